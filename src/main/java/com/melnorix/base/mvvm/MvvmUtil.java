package com.melnorix.base.mvvm;

import androidx.databinding.BindingAdapter;

import lib.frame.view.widget.WgShapeImageView;

/**
 * Binding adapters used by the app's layouts.
 */
public class MvvmUtil {

    /** Loads the image at url into the view. */
    @BindingAdapter("imageLoader")
    public static void imageLoader(WgShapeImageView view, String url) {
        view.setUrl(url);
    }
}
