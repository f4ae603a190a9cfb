/*
 * Album grid cell holding an image and a check box; a cell either shows a picture through setImg
 * or turns into the add tile through setAdd.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.melnorix.R;
import com.melnorix.base.BaseView;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.ui.BindView;

public class ItemAlbum extends BaseView {

    @BindView(id = R.id.item_talk_album_img)
    private ImageView vImg;
    @BindView(id = R.id.item_talk_album_check)
    private CheckBox vCheckbox;


    public ItemAlbum(Context context) {
        super(context);
    }

    public ItemAlbum(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAlbum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initThis() {

        super.initThis();
    }

    public void setImg(String img) {
        // Image loading goes through LogicImgShow, with the black_24per color resource passed
        // along with the address.
        LogicImgShow.getInstance(mContext).showImage(img, vImg, R.color.black_24per);
    }

    public void setAdd() {
        vCheckbox.setVisibility(GONE);
        // Removing the listener stops a listener set earlier on this cell from reacting while the
        // box is hidden.
        vCheckbox.setOnCheckedChangeListener(null);
        vImg.setImageResource(R.mipmap.add);
        vImg.setBackgroundResource(R.drawable.shape_album_add);
        // CENTER keeps the add icon at its own size instead of scaling it to fill the cell.
        vImg.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Callers reach the check box through this getter to attach their own listener or read its
     * state.
     */
    public CheckBox getCheckbox() {
        return vCheckbox;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_talk_album;
    }
}
