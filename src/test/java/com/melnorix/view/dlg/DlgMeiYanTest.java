/*
 * Checks that DlgMeiYan reads the strength that DlgMeiYan2 saved, using two popups built on one
 * bare Activity.
 */
package com.melnorix.view.dlg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SeekBar;

import com.melnorix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Beauty popup: a strength set in the call screen's beauty popup shows on this one's SeekBar. */
@RunWith(RobolectricTestRunner.class)
public class DlgMeiYanTest {

    @Test
    public void showsTheStrengthTheOtherBeautyPopupSaved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DlgMeiYan2 other = new DlgMeiYan2(activity);
        // Picks the same tv_mopi item in each popup so both bars show the same setting.
        other.findViewById(R.id.tv_mopi).performClick();
        SeekBar otherBar = (SeekBar) other.findViewById(R.id.seek_bar);
        otherBar.setProgress(80);
        // setProgress does not fire onStopTrackingTouch, so the test calls it directly, as the end
        // of a drag would.
        shadowOf(otherBar).getOnSeekBarChangeListener().onStopTrackingTouch(otherBar);

        DlgMeiYan dlg = new DlgMeiYan(activity);
        dlg.findViewById(R.id.tv_mopi).performClick();
        assertEquals(80, ((SeekBar) dlg.findViewById(R.id.seek_bar)).getProgress());
    }
}
