package lib.frame.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;
import java.lang.ref.WeakReference;

import lib.frame.bean.UserBaseInfo;
import lib.frame.module.http.HttpHelper;
import okhttp3.Headers;

/**
 * Application base of the frame. It keeps the signed-in user (through the abstract user hooks),
 * the default HTTP headers and the activity currently in front, and starts pages with the
 * frame's extras ("key" and "values", read back by {@link BaseFrameActivity}).
 */
public abstract class AppBase extends Application {

    /** Intent extra holding the String tag of a page start. */
    public static final String EXTRA_KEY = "key";
    /** Intent extra holding the Object[] arguments of a page start. */
    public static final String EXTRA_VALUES = "values";

    /** True when the app is built debuggable. */
    public static boolean DEBUG = false;

    public static String TAG = "AppBase";

    /** Default request headers; built by {@link #creatNewHeadBuilder()}. */
    public Headers.Builder defBuilder;

    private WeakReference<Activity> mCurActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        TAG = getPackageName();
        initFolders();
        creatNewHeadBuilder();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (getCurActivity() == activity) {
                    mCurActivity = null;
                }
            }
        });
    }

    /**
     * Points the working folders of {@link IdConfigBase} at the app's external files folder, or
     * at its internal one when no external storage is mounted.
     */
    private void initFolders() {
        File root = getExternalFilesDir(null);
        if (root == null) {
            root = getFilesDir();
        }
        String base = root.getAbsolutePath() + File.separator;
        IdConfigBase.DOWNLOAD_FILE = base + "download" + File.separator;
        IdConfigBase.IMGS_FILE = base + "imgs" + File.separator;
        IdConfigBase.RECORD_FILE = base + "record" + File.separator;
        new File(IdConfigBase.IMGS_FILE).mkdirs();
        new File(IdConfigBase.RECORD_FILE).mkdirs();
    }

    /**
     * Builds the default request headers into {@link #defBuilder}; subclasses add theirs after
     * calling super.
     */
    protected void creatNewHeadBuilder() {
        defBuilder = new Headers.Builder();
    }

    /** Creates the HTTP helper used by pages that do not bring their own. */
    public HttpHelper createHttpHelper(Context context) {
        return new HttpHelper(context);
    }

    /** The activity most recently created or resumed, or null when none is alive. */
    public Activity getCurActivity() {
        return mCurActivity == null ? null : mCurActivity.get();
    }

    /** This app's package info, or null if the package manager cannot find it. */
    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Starts cls from activity with the tag and arguments as extras. With no activity the
     * application context starts it in a new task.
     */
    public void goToActivity(Activity activity, Class<?> cls, String key, Object... values) {
        Context context = activity != null ? activity : this;
        Intent intent = createIntent(context, cls, key, values);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The intent every frame page start uses: "key" holds the tag and "values" the arguments,
     * which the target receives in {@link BaseFrameActivity#handleObject(String, Object...)}.
     */
    public static Intent createIntent(Context context, Class<?> cls, String key, Object[] values) {
        Intent intent = new Intent(context, cls);
        if (key != null) {
            intent.putExtra(EXTRA_KEY, key);
        }
        if (values != null) {
            intent.putExtra(EXTRA_VALUES, values);
        }
        return intent;
    }

    public abstract boolean isLogin();

    public abstract UserBaseInfo getUserInfo();

    public abstract void setUserInfo(UserBaseInfo userInfo);

    /** Saves and republishes the current user after it was changed in place. */
    public abstract void updateUserInfo();

    public abstract void logout();

    /** A new empty user of the app's own user type. */
    public abstract UserBaseInfo createUserinfo();
}
