/*
 * A full-screen black dialog built in code, holding a ViewPager with a top-centred counter.
 * show(urls, position) copies the list into mUrls, refreshes the adapter, jumps to position and
 * only then opens the dialog. The inner adapter reads mUrls live, creates one ImageView per page
 * loaded through Glide, and dismisses the dialog when any page is tapped. The page-change listener
 * and show both feed showIndex, which keeps the counter in step with swipes.
 */
package lib.frame.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo browser: swipes through a list of image URLs starting at a given one, shows
 * "current/total" at the top and closes on a tap.
 */
public class DlgPhotoViewPager extends Dialog {

    private final ViewPager vPager;
    private final TextView vIndex;
    /**
     * Shared by the adapter and the counter, so a new list is cleared and copied in rather than
     * assigned, leaving the adapter's view of it current.
     */
    private final List<String> mUrls = new ArrayList<>();

    public DlgPhotoViewPager(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        vPager = new ViewPager(context);
        root.addView(vPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vIndex = new TextView(context);
        vIndex.setTextColor(Color.WHITE);
        vIndex.setTextSize(16);
        // 16 dp of padding in px; at density 2.0 this is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        vIndex.setPadding(pad, pad, pad, pad);
        root.addView(vIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        vPager.setAdapter(new PhotoAdapter());
        vPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    /** Shows the photos, starting at position. */
    public void show(List<String> urls, int position) {
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        // Must come before setCurrentItem so the pager knows the new count, which setCurrentItem
        // uses to limit the position.
        vPager.getAdapter().notifyDataSetChanged();
        vPager.setCurrentItem(position, false);
        // Called directly because jumping to the page already shown fires no onPageSelected, which
        // would leave the old total on screen.
        showIndex(position);
        show();
    }

    private void showIndex(int position) {
        // Position is zero-based, so position 0 of 5 URLs shows "1/5".
        vIndex.setText((position + 1) + "/" + mUrls.size());
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView img = new ImageView(container.getContext());
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Every page closes the whole dialog on a tap, not just the page.
            img.setOnClickListener(v -> dismiss());
            Glide.with(img).load(mUrls.get(position)).into(img);
            container.addView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return img;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a new
            // list never keeps images from the old one.
            return POSITION_NONE;
        }
    }
}
