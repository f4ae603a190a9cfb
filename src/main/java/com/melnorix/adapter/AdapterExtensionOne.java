/*
 * Shows ExetensionData cards with title, content and image inside a rounded layout, and keeps a
 * single selection across the list. The selected card gets a theme-coloured border and the others
 * a transparent one. A tap clears the flag on every item, sets it on the tapped one, reports the
 * position to SelecedListener and then redraws all rows, so only one border shows.
 */
package com.melnorix.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melnorix.R;
import com.melnorix.bean.ExetensionData;

import java.util.List;

import lib.frame.view.widget.WgShapeImageView;

public class AdapterExtensionOne extends BaseQuickAdapter<ExetensionData, BaseViewHolder> {


    private SelecedListener selecedListener;

    public AdapterExtensionOne(int layoutResId, @Nullable List<ExetensionData> data, SelecedListener selecedListener) {
        super(layoutResId, data);
        this.selecedListener = selecedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExetensionData item) {
        helper.setText(R.id.title, item.getTitle()).setText(R.id.content, item.getContent());
        WgShapeImageView imageView = helper.itemView.findViewById(R.id.avatar);
        QMUILinearLayout root = helper.itemView.findViewById(R.id.root);
        imageView.setUrl(item.getUrl());
        // 15 dp is converted to pixels for the screen density, for example 45 px at density 3.
        root.setRadius(QMUIDisplayHelper.dp2px(mContext, 15));
        if (item.isSeleced()) {
            root.setBorderColor(mContext.getResources().getColor(R.color.fcl_theme_color));
            root.setShowBorderOnlyBeforeL(true);
        } else {
            root.setBorderColor(mContext.getResources().getColor(R.color.transparent));
        }
        root.setOnClickListener(v -> {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSeleced(false);
            }
            item.setSeleced(true);
            selecedListener.onSelecd(helper.getPosition());
            notifyDataSetChanged();
        });
    }

    /**
     * Calls the base class behaviour and nothing else.
     */
    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
    }

    public interface SelecedListener {
        void onSelecd(int sel);
    }
}
