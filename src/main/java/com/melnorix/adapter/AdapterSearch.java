/*
 * Binds search results (UserBase) to an avatar, name, signature, age badge and follow button.
 * Follow taps are reported by holder position through an optional FollowListener. The age badge
 * background depends on sex, and the button reads as followed whenever the item's follow string is
 * non-empty.
 */
package com.melnorix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorix.R;
import com.melnorix.bean.UserBase;

import java.util.List;

import lib.frame.utils.StringUtils;
import lib.frame.view.widget.WgShapeImageView;

public class AdapterSearch extends BaseQuickAdapter<UserBase, BaseViewHolder> {

    private FollowListener followListener;

    /**
     * These view fields are overwritten on every convert call, so they only ever point at the row
     * bound most recently.
     */
    private TextView age;
    private WgShapeImageView avatar;
    private TextView sign;
    private TextView name;
    private TextView btnFollow;

    public AdapterSearch(int layoutResId, @Nullable List<UserBase> data) {
        super(layoutResId, data);
    }

    public AdapterSearch(@Nullable List<UserBase> data) {
        super(data);
    }

    public AdapterSearch(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBase item) {
        avatar = helper.itemView.findViewById(R.id.iv_avatar);
        name = helper.itemView.findViewById(R.id.tv_name);
        sign = helper.itemView.findViewById(R.id.tv_sign);
        age = helper.itemView.findViewById(R.id.tv_age);
        btnFollow = helper.itemView.findViewById(R.id.btn_follow);

        avatar.setUrl(item.getAvatar());
        name.setText(item.getName());
        sign.setText(item.getInfo());

        //1为男2为女
        if (item.getSex() == 1) {
            age.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_age_b));
        } else {
            // Any sex value other than 1 gets this second badge background.
            age.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_age_g));

        }
        // For example, an age of 23 shows as "23岁".
        age.setText(item.getAge() + "岁");
        // followListener is read when the tap happens, so a listener set after rows are bound
        // still receives taps. With none set, the tap is ignored.
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followListener == null) {
                    return;
                }
                // The position is read from the holder at tap time, not at bind time, so it
                // follows the row if it has moved since.
                followListener.follow(helper.getPosition());
            }
        });
        // An empty follow value per StringUtils.isEmpty shows "关注" (follow); anything else shows
        // "已关注" (followed).
        if (StringUtils.isEmpty(item.getFollow())) {
            btnFollow.setText("关注");
        } else {
            btnFollow.setText("已关注");
        }

    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public interface FollowListener {
        void follow(int postion);
    }
}
