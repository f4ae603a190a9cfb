/*
 * Inflates the item_chat_target_both layout into this ConstraintLayout and keeps a reference to
 * its feedback_base container. The one- and two-argument constructors pass null attrs and a zero
 * style on to the three-argument one, which does all the work.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnorix.R;

/**
 * @Describe: 聊天框左边视频类型
 */
public class ItemChatBothTargetVideo extends ConstraintLayout {
    private LinearLayout feedBack;

    public ItemChatBothTargetVideo(Context context) {
        this(context, null);
    }

    public ItemChatBothTargetVideo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemChatBothTargetVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_chat_target_both, this);

        feedBack = findViewById(R.id.feedback_base);
    }

}
