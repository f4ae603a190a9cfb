/*
 * Binds picked pictures into a grid where each cell loads its image with Glide and has a delete
 * button. A delete tap goes to DeleteChangeListener with the item and its position, and the
 * adapter does not remove the item itself. addData appends through the base class first and then
 * reports the new item, so the listener sees a list that already holds it.
 */
package com.melnorix.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.melnorix.R;
import com.melnorix.base.FclBaseAdapter;
import com.melnorix.bean.AddPic;

import java.util.List;

public class AdapterAddDynamic extends FclBaseAdapter<AddPic, BaseViewHolder> {

    private AddChangeListener addChangeListener;
    private DeleteChangeListener deleteChangeListener;


    public AdapterAddDynamic(int layoutResId, @Nullable List<AddPic> data, DeleteChangeListener deleteChangeListener, AddChangeListener addChangeListener) {
        super(layoutResId, data);
        this.deleteChangeListener = deleteChangeListener;
        this.addChangeListener = addChangeListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddPic item) {
        QMUIRadiusImageView2 img = helper.itemView.findViewById(R.id.img);
        QMUIAlphaImageButton del = helper.itemView.findViewById(R.id.btn_del);
        Glide.with(mContext).asBitmap().load(item.getData()).apply(new RequestOptions().centerCrop()).into(img);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped, not when the cell is bound, so
                // it still matches after earlier cells have been removed.
                deleteChangeListener.onChangeDel(item, helper.getAdapterPosition());
            }
        });
    }

    @Override
    public void addData(AddPic data) {
        super.addData(data);
        addChangeListener.onChangeAdd(data);
    }

    public interface DeleteChangeListener {
        void onChangeDel(AddPic color, int position);
    }

    public interface AddChangeListener {
        void onChangeAdd(AddPic color);
    }

}
