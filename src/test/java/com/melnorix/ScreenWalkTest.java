package com.melnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnorix.page.activity.login.ChooseSexActivity;
import com.melnorix.page.activity.login.LoginActivity;
import com.melnorix.page.activity.login.PhoneLoginActivity;
import com.melnorix.page.activity.login.StartActivity;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.page.activity.setting.SettingActivity;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.melnorix.view.item.ItemTalk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/**
 * Walks a new user from the first screen by touch on a 360 x 740 dp phone (sign-in, choose sex, the
 * main tabs, the dialogs on the way, a row of the home list to its profile, and the Me tab to the
 * settings). On every screen each button and each text that shows must
 * have a size, lie on the screen and not under the status bar, and a tap on a button's middle must
 * reach that button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void aNewUserWalksFromTheFirstScreenByTouch() throws Exception {
        Store store = new Store();
        BackendServer server = new BackendServer(store);
        BackendServer.useAsProxy(server.start(0));
        Map<String, Object> mia = store.newUser();
        mia.put("sex", 2);
        mia.put("name", "Mia");
        try {
            check(Robolectric.buildActivity(StartActivity.class).setup().get());
            Activity phoneLogin = open(Screens.next(8000), PhoneLoginActivity.class);
            check(phoneLogin);

            LoginActivity login = (LoginActivity) open(Screens.next(8000), LoginActivity.class);
            check(login);
            tap(login.findViewById(R.id.check_view));
            ((EditText) login.findViewById(R.id.et_phone)).setText("13900139000");
            tap(login.findViewById(R.id.tv_get_code));
            Screens.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            ((EditText) login.findViewById(R.id.et_code)).setText(store.smsCodes.get("13900139000"));
            tap(login.findViewById(R.id.btn_login));

            Intent chooseIntent = Screens.next(10000);
            ChooseSexActivity choose = (ChooseSexActivity) open(chooseIntent, ChooseSexActivity.class);
            check(choose);
            tap(choose.findViewById(R.id.avatar));
            Dialog photo = ShadowDialog.getLatestDialog();
            check(photo.getWindow().getDecorView());
            tap(photo.findViewById(R.id.dlg_img_cancel));
            tap(choose.findViewById(R.id.a_choose_boy));
            ((EditText) choose.findViewById(R.id.et_name)).setText("Walker");
            tap(choose.findViewById(R.id.a_choose_sex_btn));
            Screens.await(choose::isFinishing);
            shadowOf(login).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());

            MainActivity main = (MainActivity) open(Screens.next(10000), MainActivity.class);
            Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            check(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            ShadowDialog.getLatestDialog().dismiss();
            check(main);
            ViewGroup tabs = main.findViewById(R.id.a_main_bottomoptionbar);
            for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
                tap(tabs.getChildAt(i));
                assertTrue(tabs.getChildAt(i).isSelected());
                check(main);
            }

            RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewPager) main.findViewById(R.id.fm_home_pager)).getChildAt(0)).getChildAt(0);
            Screens.await(() -> rows.findViewHolderForAdapterPosition(1) != null
                    && rows.findViewHolderForAdapterPosition(1).itemView instanceof ItemTalk);
            check(main);
            tap(rows.findViewHolderForAdapterPosition(1).itemView);
            check(open(Screens.next(8000), TalkDetailsActivity.class));

            tap(tabs.getChildAt(3));
            tap(main.findViewById(R.id.fm_personal_setting));
            check(open(Screens.next(8000), SettingActivity.class));
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the middle of the view as a finger would, through its window, after checking it is reached. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        String taken = takenBy(root, view);
        assertNull(describe(view) + " is not reached by a touch, " + taken + " takes it", taken);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void check(Activity activity) {
        check(activity.getWindow().getDecorView());
    }

    /** Fails on a shown button or text that is 0 px, off the window, under the status bar or not reached. */
    private static void check(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        boolean translucent = (((WindowManager.LayoutParams) root.getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        int id = root.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = translucent ? root.getResources().getDimensionPixelSize(id) : 0;
        List<String> faults = new ArrayList<>();
        collect(root, root, statusBar, faults);
        if (!faults.isEmpty()) {
            fail(String.join("\n", faults));
        }
    }

    private static void collect(View root, View view, int statusBar, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = view.isClickable() || view instanceof EditText;
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if ((control || text) && !inScroller(view)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String name = describe(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth()
                    || at[1] + view.getHeight() > root.getHeight()) {
                faults.add(name + " is off the screen at " + at[0] + "," + at[1]);
            } else if (at[1] < statusBar && !fitsSystemWindows(view)) {
                faults.add(name + " is under the status bar");
            } else if (control) {
                String taken = takenBy(root, view);
                if (taken != null) {
                    faults.add(name + " is covered by " + taken);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(root, group.getChildAt(i), statusBar, faults);
            }
        }
    }

    /** Null when a tap at the view's middle reaches it, else what takes that tap instead. */
    private static String takenBy(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View hit = hit(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        if (hit == view || isAncestor(view, hit)) {
            return null;
        }
        return hit == null ? "nothing that takes a touch" : describe(hit);
    }

    /** The view that takes a touch at x,y: the topmost one that clicks or scrolls. */
    private static View hit(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect box = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        box.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        if (!box.contains((int) x, (int) y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taken = hit(group.getChildAt(i), x, y);
                if (taken != null) {
                    return taken;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || scrolls(view) ? view : null;
    }

    private static boolean inScroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (scrolls((View) p)) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrolls(View view) {
        return view instanceof RecyclerView || view instanceof ScrollView || view instanceof NestedScrollView
                || view instanceof HorizontalScrollView || view instanceof AbsListView || view instanceof ViewPager
                || view instanceof SmartRefreshLayout;
    }

    private static boolean fitsSystemWindows(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getFitsSystemWindows()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (Object p = view == null ? null : view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String id = view.getId() > 0 ? "@" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
