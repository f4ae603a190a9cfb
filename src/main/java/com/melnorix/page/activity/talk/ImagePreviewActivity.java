/*
 * Full-screen image viewer that receives image URLs either as a String array or an ArrayList extra
 * and pages through them with ImagePreviewAdapter. A counter of the form "n/total" follows the
 * selected page. The launch overloads build the intent. onCreate then sets the layout and status
 * bar, wires the back button and pager, and calls initData. initData takes the starting page from
 * saved state when it exists, otherwise from the intent. The current page is saved under ARGS_DATA
 * so a recreated activity reopens on the same image.
 */
package com.melnorix.page.activity.talk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melnorix.R;
import com.melnorix.view.widget.HackyViewPager;
import com.melnorix.view.widget.ImagePreviewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity {

    public static final String ARGS_ARRAY    = "args_array";
    public static final String ARGS_LIST     = "args_list";
    public static final String ARGS_POSITION = "args_position";
    /**
     * Key for the pager position in saved instance state, separate from the intent's
     * ARGS_POSITION.
     */
    public static final String ARGS_DATA     = "data";
    protected int      pagerPosition;
    protected TextView mTextNum;
    protected HackyViewPager mViewPager;
    /**
     * Number of images, fixed in initData and used as the counter's denominator.
     */
    protected int            pageSize;
    /**
     * Keeps the counter in step with every page the user swipes to.
     */
    protected ViewPager.OnPageChangeListener onPagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            setPages(position);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initData restore the page the user was on instead of the launch position after
        // recreation.
        outState.putInt(ARGS_DATA, mViewPager.getCurrentItem());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_image_prview_layout);
        QMUIStatusBarHelper.translucent(this);
        attachActionBar();
        initView();
        initData(savedInstanceState);
    }

    private void attachActionBar() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mTextNum = findViewById(R.id.text_num);
        mViewPager = findViewById(R.id.viewPager);
        // A click on the pager closes the viewer with the photo dialog animations.
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.photo_dialog_in_anim, R.anim.photo_dialog_out_anim);
            }
        });
    }

    protected void initData(Bundle savedInstanceState) {
        List<String> list = null;
        // If both extras are present, the array wins. Arrays.asList wraps the array as a
        // fixed-size list for the adapter.
        if (getIntent().hasExtra(ARGS_ARRAY)) {
            String[] array = getIntent().getStringArrayExtra(ARGS_ARRAY);
            list = Arrays.asList(array);
        } else {
            list = getIntent().getStringArrayListExtra(ARGS_LIST);
        }
        pageSize = list.size();
        if (savedInstanceState != null) {
            // Saved state takes priority over the intent, so rotation keeps the current page.
            pagerPosition = savedInstanceState.getInt(ARGS_DATA);
        } else {
            pagerPosition = getIntent().getIntExtra(ARGS_POSITION, 0);
        }

        ImagePreviewAdapter imgPreviewAdapter = new ImagePreviewAdapter(this, list);
        mViewPager.setAdapter(imgPreviewAdapter);
        // The page is set before the listener is added, so onPageSelected does not fire for it;
        // the explicit setPages call below draws the first counter value.
        mViewPager.setCurrentItem(pagerPosition);
        mViewPager.addOnPageChangeListener(onPagerChangeListener);
        imgPreviewAdapter.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Tapping the photo closes the viewer with a fade instead of the pager-click
                // animations.
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        setPages(pagerPosition);
        // With one image the counter is hidden but keeps its space, since INVISIBLE is used rather
        // than GONE.
        if (pageSize == 1) {
            mTextNum.setVisibility(View.INVISIBLE);
        }
    }

    protected void setPages(int position) {
        // Positions are zero-based but shown one-based, e.g. position 2 of 5 images shows "3/5".
        mTextNum.setText((position + 1) + "/" + pageSize);
    }

    /**
     * very simple image preview
     */
    public static void launch(Context context, String... url) {
        // Opens on the first image.
        launch(context, 0, url);
    }

    public static void launch(Context context, int position, String... url) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // Varargs arrive as String[], so they go under ARGS_ARRAY, which initData checks first.
        intent.putExtra(ARGS_ARRAY, url);
        intent.putExtra(ARGS_POSITION, position);
        context.startActivity(intent);
    }

    public static void launch(Context context, ArrayList<String> urlArray) {
        launch(context, 0, urlArray);
    }

    public static void launch(Context context, int position, ArrayList<String> urlArray) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // Read by initData only when no ARGS_ARRAY extra is present.
        intent.putExtra(ARGS_LIST, urlArray);
        intent.putExtra(ARGS_POSITION, position);
        context.startActivity(intent);
    }
}
