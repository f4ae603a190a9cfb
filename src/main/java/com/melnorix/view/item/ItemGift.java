/*
 * Inflates the item_gift layout and fills its image, check mark, name and price either from XML
 * attributes or later through the public setters. The constructors chain to the three-argument
 * one, and attributes are read only when attrs is non-null. The setters can then overwrite any of
 * these values at runtime.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnorix.R;

import lib.frame.logic.LogicImgShow;

/**
 * @Describe:礼物Item自定义控件
 */
public class ItemGift extends ConstraintLayout {
    private ImageView gift_img;
    private TextView money_des;
    private ImageView gift_is_check;
    private TextView gift_img_text;

    /**
     * Attributes are looked up by raw name in this res-auto namespace rather than through a
     * styleable.
     */
    private final String NameSpace = "http://schemas.android.com/apk/res-auto";

    public ItemGift(Context context) {
        this(context, null);
    }

    public ItemGift(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGift(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.item_gift, this);

        gift_img = (ImageView) findViewById(R.id.gift_img);
        money_des = (TextView) findViewById(R.id.money_des);
        gift_is_check = (ImageView) findViewById(R.id.gift_isCheck);
        gift_img_text = (TextView) findViewById(R.id.gift_img_text);

        // With XML attributes present, gift_img and gift_is_check must be set, since parseInt and
        // equals run on their values with no null check.
        if (attrs != null) {
            String gift_img_url = attrs.getAttributeValue(NameSpace, "gift_img");
            // A compiled reference attribute comes back as "@" followed by the decimal resource
            // id. Stripping "@" leaves a parsable int, e.g. "@123" becomes 123.
            int gift_img_id = Integer.parseInt(gift_img_url.replace("@", ""));
            gift_img.setImageResource(gift_img_id);

            String isCheck = attrs.getAttributeValue(NameSpace, "gift_is_check");
            // Only the exact text "true" shows the check mark; anything else hides it but keeps
            // its space.
            if (isCheck.equals("true")) {
                gift_is_check.setVisibility(View.VISIBLE);
            } else {
                gift_is_check.setVisibility(View.INVISIBLE);
            }

            String name = attrs.getAttributeValue(NameSpace, "gift_is_name");
            gift_img_text.setText(name);

            String money_des_name = attrs.getAttributeValue(NameSpace, "money_des");
            money_des.setText(money_des_name);
        }
    }

    public void setGift_img(String url, Context context) {
        LogicImgShow.getInstance(context).showImage(url, gift_img);
    }

    public void setName(String str) {
        gift_img_text.setText(str);
    }

    public void setGift_is_check(boolean isCheck) {
        if (isCheck) {
            gift_is_check.setVisibility(View.VISIBLE);
        } else {
            gift_is_check.setVisibility(View.INVISIBLE);
        }
    }

    public void setMoney_des(int price) {
        // Shows the bare number, e.g. 30 shows "30".
        money_des.setText(price + "");
    }
}
