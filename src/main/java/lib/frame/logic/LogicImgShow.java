package lib.frame.logic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * Loads images into ImageViews with Glide: plain, circular (optionally with a border), with
 * rounded corners, or blurred. Sources are URLs/paths (String) or drawable resource ids (int).
 */
public class LogicImgShow {

    private static LogicImgShow instance;
    private Context mContext;

    /** The shared loader, bound to the given context's application. */
    public static synchronized LogicImgShow getInstance(Context context) {
        if (instance == null) {
            instance = new LogicImgShow();
        }
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    /** Request for the source, ready for more options; the caller calls into(). */
    public RequestBuilder<Drawable> getDefaultRequest(ImageView view, String url) {
        return Glide.with(mContext).load(url);
    }

    /** Request for the drawable resource, ready for more options; the caller calls into(). */
    public RequestBuilder<Drawable> getDefaultRequest(ImageView view, int res) {
        return Glide.with(mContext).load(res);
    }

    public void showImage(String url, ImageView view) {
        getDefaultRequest(view, url).into(view);
    }

    public void showImage(int res, ImageView view) {
        getDefaultRequest(view, res).into(view);
    }

    /** Shows the image with the given placeholder (drawable or color resource) while loading. */
    public void showImage(String url, ImageView view, int placeholder) {
        getDefaultRequest(view, url).apply(new RequestOptions().placeholder(placeholder)).into(view);
    }

    /** Shows the image cropped to a circle. */
    public void showRoundImage(String url, ImageView view) {
        getDefaultRequest(view, url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
    }

    public void showRoundImage(int res, ImageView view) {
        getDefaultRequest(view, res).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
    }

    /** Shows the image cropped to a circle with a border of the given width (px) and color. */
    public void showRoundImage(String url, int borderWidth, int borderColor, ImageView view) {
        getDefaultRequest(view, url)
                .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(borderWidth, borderColor)))
                .into(view);
    }

    /** Shows the image center-cropped with corners of the given radius (px). */
    public void showRoundCornerImage(String url, int radius, ImageView view) {
        getDefaultRequest(view, url).apply(roundCorner(radius)).into(view);
    }

    public void showRoundCornerImage(int res, int radius, ImageView view) {
        getDefaultRequest(view, res).apply(roundCorner(radius)).into(view);
    }

    /** Shows the image blurred. */
    public void showCommonImageBlur(String url, ImageView view) {
        getDefaultRequest(view, url).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(view);
    }

    /**
     * Shows a video cover: type 1 blurs it (locked paid video), any other type shows it plainly.
     */
    public void showVideoThume(int type, String url, ImageView view) {
        if (type == 1) {
            showCommonImageBlur(url, view);
        } else {
            showImage(url, view);
        }
    }

    private RequestOptions roundCorner(int radius) {
        return RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
    }
}
