package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Quick-reply lines of the call-close dialog, one text row each. The row layout shows the line in
 * its TextView with id android:id/text1.
 */
public class AdapterCallClose extends BaseQuickAdapter<String, BaseViewHolder> {

    public AdapterCallClose(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(android.R.id.text1, item);
    }
}
