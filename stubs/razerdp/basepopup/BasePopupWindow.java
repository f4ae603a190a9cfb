// Stand-in for BasePopup 2.x (razerdp.basepopup) written from the app's calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Full-screen popup built on android.widget.PopupWindow: the content view from
 * onCreateContentView sits centred on a dimmed background over the activity window. Tapping the
 * background or pressing back closes it. The content is created in the constructor unless
 * delayInit is set (then on the first show), so subclasses can look up views right after super().
 * onCreateShowAnimation / onCreateDismissAnimation animate the content; dismissing waits for the
 * dismiss animation before the window closes and the OnDismissListener is told.
 */
public abstract class BasePopupWindow {

    private static final int DEFAULT_BACKGROUND = 0x88000000;

    private final Context mHostContext;
    private final int mWidth;
    private final int mHeight;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PopupWindow mPopupWindow;
    private FrameLayout mRoot;
    private View mContentView;
    private OnDismissListener mOnDismissListener;
    private int mBackgroundColor = DEFAULT_BACKGROUND;
    private boolean mDismissing;

    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            mDismissing = false;
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    };

    public BasePopupWindow(Context context) {
        this(context, false);
    }

    public BasePopupWindow(Context context, boolean delayInit) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, delayInit);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, width, height, false);
    }

    /**
     * width and height size the content view (pixels or a ViewGroup.LayoutParams constant);
     * WRAP_CONTENT keeps the size from the content's own layout.
     */
    public BasePopupWindow(Context context, int width, int height, boolean delayInit) {
        mHostContext = context;
        mWidth = width;
        mHeight = height;
        if (!delayInit) {
            initView();
        }
    }

    /**
     * Builds the content view, usually with createPopupById.
     */
    public abstract View onCreateContentView();

    /** Animation played on the content when the popup shows; null for none. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** Animation played on the content before the popup closes; null for none. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * Inflates a layout for use as the content view, keeping the layout's own size.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mHostContext).inflate(layoutId, new FrameLayout(mHostContext), false);
    }

    /**
     * Finds a view in the content view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    /** Fade in (in true) or out over 300 ms. */
    protected Animation getDefaultAlphaAnimation(boolean in) {
        AlphaAnimation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        return animation;
    }

    public int getScreenWidth() {
        return mHostContext.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return mHostContext.getResources().getDisplayMetrics().heightPixels;
    }

    /** Sets the color drawn behind the content; returns this popup. */
    public BasePopupWindow setBackground(int color) {
        mBackgroundColor = color;
        if (mRoot != null) {
            mRoot.setBackgroundColor(color);
        }
        return this;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    private boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Shows the popup over the window of the activity it was created with.
     */
    public void showPopupWindow() {
        initView();
        if (mPopupWindow.isShowing()) {
            return;
        }
        Activity activity = findActivity(mHostContext);
        if (activity == null) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context to show");
        }
        mHandler.removeCallbacks(mDismissTask);
        mDismissing = false;
        mContentView.clearAnimation();
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null) {
            mContentView.startAnimation(showAnimation);
        }
    }

    /**
     * Plays the dismiss animation, then closes the popup.
     */
    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        Animation dismissAnimation = onCreateDismissAnimation();
        if (dismissAnimation == null || dismissAnimation.getDuration() <= 0) {
            mDismissTask.run();
            return;
        }
        mDismissing = true;
        mContentView.startAnimation(dismissAnimation);
        mHandler.postDelayed(mDismissTask, dismissAnimation.getDuration());
    }

    private void initView() {
        if (mContentView != null) {
            return;
        }
        mContentView = onCreateContentView();
        mContentView.setClickable(true);
        mRoot = new FrameLayout(mHostContext);
        mRoot.setBackgroundColor(mBackgroundColor);
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        FrameLayout.LayoutParams lp;
        if (mContentView.getLayoutParams() != null) {
            lp = new FrameLayout.LayoutParams(mContentView.getLayoutParams());
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (mWidth != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = mWidth;
        }
        if (mHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = mHeight;
        }
        lp.gravity = Gravity.CENTER;
        mRoot.addView(mContentView, lp);
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHandler.removeCallbacks(mDismissTask);
                mDismissing = false;
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Told after the popup has closed.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
