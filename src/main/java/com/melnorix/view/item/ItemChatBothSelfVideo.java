/*
 * Chat layout container that inflates item_chat_self_both into itself; the two shorter
 * constructors chain to the three-argument one, so every construction path inflates exactly once.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnorix.R;

public class ItemChatBothSelfVideo extends ConstraintLayout {

    public ItemChatBothSelfVideo(Context context) {
        this(context, null);
    }

    public ItemChatBothSelfVideo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemChatBothSelfVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.item_chat_self_both, this);
    }

}
