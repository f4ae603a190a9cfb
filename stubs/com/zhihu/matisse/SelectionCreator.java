// Stand-in for Matisse (com.zhihu.matisse) written from the app's calls: it opens the system picker
// instead of Matisse's own gallery.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * Picker options collected by the Matisse chain. The system picker shows its own thumbnails and
 * has no counters or camera button, so only the media types and maxSelectable (more than one
 * allows multiple picks) shape the request.
 */
public final class SelectionCreator {

    private final Context mContext;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;

    SelectionCreator(Context context, Set<MimeType> mimeTypes) {
        mContext = context;
        mMimeTypes = mimeTypes;
    }

    /** Offer only the chosen media types (always the case with the system picker). */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** Numbered selection marks (the system picker has none). */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    /** Camera entry in the picker (the system picker has none). */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    /** Thumbnail loader (the system picker draws its own). */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * Starts the picker; the activity gets the pick in onActivityResult with this request code.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(intentType());
        if (mMimeTypes.size() > 1) {
            String[] types = new String[mMimeTypes.size()];
            int i = 0;
            for (MimeType type : mMimeTypes) {
                types[i++] = type.toString();
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    private String intentType() {
        if (mMimeTypes.size() == 1) {
            return mMimeTypes.iterator().next().toString();
        }
        String group = null;
        for (MimeType type : mMimeTypes) {
            String prefix = type.toString().substring(0, type.toString().indexOf('/'));
            if (group == null) {
                group = prefix;
            } else if (!group.equals(prefix)) {
                return "*/*";
            }
        }
        return group + "/*";
    }
}
