package com.qiniu.android.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Comment input box shared by a post page and its rows, which point it at the reply target.
 */
public class FCLEditText extends AppCompatEditText {

    public FCLEditText(Context context) {
        super(context);
    }

    public FCLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
