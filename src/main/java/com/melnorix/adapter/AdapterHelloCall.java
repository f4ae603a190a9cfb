/*
 * Binds each HelloInfo row to a title, a state label and an update button whose text, enabled flag
 * and background come from the item's state code. Tapping the button first counts how many rows in
 * the adapter's whole data list are in state 1. If exactly one is and the tapped row is that one,
 * a toast is shown and nothing opens. Otherwise TalkAddSayHelloActivity is opened for that row.
 */
package com.melnorix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.melnorix.R;
import com.melnorix.base.FclBaseAdapter;
import com.melnorix.bean.HelloInfo;
import com.melnorix.page.activity.talk.TalkAddSayHelloActivity;

import java.util.List;

public class AdapterHelloCall extends FclBaseAdapter<HelloInfo, BaseViewHolder> {
    public AdapterHelloCall(int layoutResId, @Nullable List<HelloInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelloInfo item) {
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        tv_title.setText(item.getTitle());
        TextView tv_state = helper.itemView.findViewById(R.id.tv_state);
        QMUIAlphaButton btn_update = helper.itemView.findViewById(R.id.btn_update);
        // Only states 0 (under review), 1 and 2 (review failed) are handled. Any other value
        // leaves the button and label as a recycled view last had them.
        switch (item.getState()) {
            case 0: {//审核中
                btn_update.setEnabled(false);
                btn_update.setText("审核中");
                tv_state.setText("");
                btn_update.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gray_circle));
            }
            break;
            case 1: {
                btn_update.setEnabled(true);
                btn_update.setText("修改");
                tv_state.setText("");
                btn_update.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_common_theme_circle));
            }
            break;
            case 2: {//审核失败
                btn_update.setEnabled(true);
                btn_update.setText("修改");
                tv_state.setText("审核失败");
                btn_update.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_common_theme_circle));
            }
            break;

        }
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is taken at tap time over getData(), so it reflects later list
                // changes. For example, rows in states 1, 0 and 2 give a count of 1: tapping the
                // state-1 row is refused, while tapping the state-2 row still opens the editor.
                int count = 0;
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).getState() == 1) {
                        count++;
                    }
                }
                if (count == 1 & item.getState() == 1) {
                    DisplayToast("只有一条可用时无法进行修改或者删除");
                    return;
                }
                // The arguments are passed in this order: the edit label, the row's title, then
                // its id.
                goToActivity(TalkAddSayHelloActivity.class, new Object[]{"修改", item.getTitle(), item.getId()});
            }
        });
    }
}
