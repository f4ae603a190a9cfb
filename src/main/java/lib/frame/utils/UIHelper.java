package lib.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Screen metrics (filled by getScreenInfo at start-up), view sizing and toasts.
 */
public class UIHelper {

    /** Screen width in px. */
    public static int scrW;
    /** Screen height in px. */
    public static int scrH;
    /** Status bar height in px. */
    public static int statusBarH;

    /** Reads the screen size and status bar height into scrW, scrH and statusBarH. */
    public static void getScreenInfo(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        scrW = dm.widthPixels;
        scrH = dm.heightPixels;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarH = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Sets the view's layout width and height (px or MATCH_PARENT/WRAP_CONTENT). */
    public static void setView(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void ToastMessage(Context context, int msgRes) {
        Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
    }
}
