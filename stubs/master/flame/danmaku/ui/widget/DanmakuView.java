// Stand-in for DanmakuFlameMaster (master.flame.danmaku) written from the app's calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Surface for scrolling comments ("danmaku"). The app only ever clears it, so it holds no
 * comments of its own; clear redraws it empty.
 */
public class DanmakuView extends View {

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Removes every comment shown. */
    public void clear() {
        invalidate();
    }
}
