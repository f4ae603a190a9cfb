/*
 * Pops up a window showing a given bitmap in a rounded image view, shrinking it on show and fading
 * it on dismiss.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.melnorix.R;

import razerdp.basepopup.BasePopupWindow;

public class DlgImgScreen extends BasePopupWindow {
    private Bitmap mBitmap;
    private QMUIRadiusImageView bg;
    public DlgImgScreen(Context context, Bitmap bitmap) {
        super(context);
        this.mBitmap = bitmap;
        // The bitmap is put into the item_bg view directly in the constructor, so it is set before
        // the popup is shown.
        bg = (QMUIRadiusImageView) findViewById(R.id.item_bg);
        bg.setImageBitmap(mBitmap);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.a_talk_screen);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales from full size to 70% on both axes around the screen centre over 560 ms, and
        // fill-after keeps it at 70% once the animation ends.
        Animation animation = new ScaleAnimation(1.0f, 0.7f, 1.0f, .7f, getScreenWidth() / 2, getScreenHeight() / 2);
        animation.setDuration(560);
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }
}
