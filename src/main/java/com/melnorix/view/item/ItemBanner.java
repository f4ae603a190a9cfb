/*
 * Banner page holder: createView builds one center-cropped ImageView, and UpdateUI loads the
 * banner thumbnail into it and sets its click action by banner type. createView must run before
 * UpdateUI, because UpdateUI uses the image view that createView stored.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.melnorix.bean.BannerInfo;
import com.melnorix.page.activity.H5PageActivityFcl;

import lib.frame.logic.LogicImgShow;

public class ItemBanner implements Holder<BannerInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerInfo data) {
        LogicImgShow.getInstance(context).showImage(data.getThumb(), imageView);
        // The listener is replaced on each UpdateUI call, so a reused holder acts on the latest
        // banner it was given.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Type 2 starts the activity whose class name is the page value. Type 1 opens
                // H5PageActivityFcl with the page value and title in an array under "values". Any
                // other type ignores the tap.
                if (data.getType() == 2) {//原生
                    Intent intent = new Intent();
                    intent.setClassName(context, data.getPage());
                    context.startActivity(intent);
                } else if (data.getType() == 1) {//H5
                    Intent intent = new Intent();
                    intent.setClass(context, H5PageActivityFcl.class);
                    intent.putExtra("key", "INTENT_TAG");
                    intent.putExtra("values",
                            new Object[]{data.getPage(),
                                    data
                                            .getTitle()});
                    context.startActivity(intent);
                }
            }
        });
    }
}
