/*
 * Photo upload screen. A grid lists chosen image paths followed by an add tile, which opens
 * DlgBottomImg with REQUEST_GET_IMG. onActivityResult turns the result into a path, adds it if it
 * is not already present, and refreshes the grid. The adapter holds the same pictureUrl list the
 * activity appends to, so each new path shows after notifyDataSetChanged. The commit button only
 * opens the feedback screen.
 */
package com.melnorix.page.activity.talk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.view.dlg.DlgBottomImg;
import com.melnorix.view.widget.WgActionBar;

import java.util.ArrayList;
import java.util.List;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.FileUtils;
import lib.frame.view.recyclerView.AdapterRecyclerView;
import lib.frame.view.recyclerView.ItemRecyclerView;
import lib.frame.view.recyclerView.RecyclerView;

// 上传照片
public class TalkAccountVerifyUploadPictureActivity extends BaseActivity {

    /**
     * Passed to DlgBottomImg from the add tile and matched in onActivityResult to read the picked
     * image.
     */
    private static final int REQUEST_GET_IMG  = 123;
    private static final int REQUEST_CLIP_IMG = 124;
    @BindView(id = R.id.a_talk_account_verify_upload_picture_recycler)
    private RecyclerView                            vRecyclerView;
    /**
     * With n photos the grid shows n+1 tiles; with none it shows this many.
     */
    private              int                        count             = 2;// 无照片时显示的条目数
    private              UploadAdapter              uploadAdapter;
    private List<String> pictureUrl;
    @BindView(id = R.id.a_talk_account_verify_upload_pic_actionbar)
    private WgActionBar                                             wgActionBar;

    @Override
    protected void setRootView () {
        super.setRootView();
        rootViewId = R.layout.a_talk_account_verify_upload_picture;
    }

    @Override
    protected void initView () {
        super.initView();
        // Created before the adapter, which keeps this same list reference.
        pictureUrl = new ArrayList<> ();

        vRecyclerView.initList (3);
        vRecyclerView.setGridSpace (12, true);
        uploadAdapter = new UploadAdapter (mContext, pictureUrl);
        vRecyclerView.setAdapter (uploadAdapter);
    }


    @OnClick (R.id.a_talk_account_verify_upload_picture_commit)
    @Override
    public void onClick (View view) {
        goToActivity (TalkAccountVerifyFeedbackActivity.class);
    }


    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Results other than RESULT_OK, such as cancellation, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GET_IMG: {
                    List<String> pathList;
                    String imgUrlPath = "";
                    if (data != null) {
                        // A returned list means a picked image, and only its first path is used.
                        // Without a list, the camera output path is assumed.
                        pathList = data.getStringArrayListExtra("data");
                        if (pathList != null) {
                            imgUrlPath = pathList.get (0);
                        }else {
                            imgUrlPath = DlgBottomImg.CAMERA_PATH;
                        }

                    } else {
                        // With no intent, the photo counts only if the camera file actually
                        // exists.
                        if (FileUtils.isFileExists (DlgBottomImg.CAMERA_PATH)) {
                            imgUrlPath = DlgBottomImg.CAMERA_PATH;
                        } else {
                            DisplayToast ("拍照获取图片失败");
                            return;
                        }
                    }

                    // Stops when no usable path was found, so empty strings never enter the grid.
                    if (imgUrlPath.isEmpty ()) {
                        return;
                    }
                    // Skips a path already in the list, so choosing the same image twice shows it
                    // once.
                    boolean other = false;
                    for(String url: pictureUrl){
                        if(url.equals (imgUrlPath)){
                            other = true;
                        }
                    }
                    if(!other){
                        pictureUrl.add (imgUrlPath);
                    }
                    // Hands back the same list and redraws every tile, including the add tile
                    // moving one slot right.
                    uploadAdapter.setPictureUrl (pictureUrl);
                    uploadAdapter.notifyDataSetChanged ();
                    break;
                }
                case REQUEST_CLIP_IMG: {
                    // Shows the string returned under "data" as a toast.
                    DisplayToast (data.getStringExtra ("data"));
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy ();
    }

    @Override
    protected void initListener () {
        super.initListener();
        wgActionBar.setOnWgActionBarBaseListener (index -> {
            if (index == 3) {
                goToActivity (MainActivity.class);
            }
        });
    }

    /**
     * Grid adapter in which the first pictureUrl.size() positions show photos and the last
     * position is always the add tile.
     */
    public class UploadAdapter extends AdapterRecyclerView {
        private List<String> pictureUrl;

        public UploadAdapter (Context context, List<String> pictureUrl) {
            super (context);
            this.pictureUrl = pictureUrl;
        }

        @Override
        protected void setData (View rooView, int position) {

            ImageView image = rooView.findViewById (R.id.des);
            TextView shadow = rooView.findViewById (R.id.shadow_img);
            TextView stateDes = rooView.findViewById (R.id.state_des);
            // Example: with 2 photos there are 3 items, so positions 0 and 1 load images and
            // position 2 falls through. With no photos there are 2 items; position 0 shows the add
            // image without a click listener.
            if (pictureUrl.size () > 0 && position < getItemCount () - 1) {
                image.setOnClickListener (null);
                LogicImgShow.getInstance (mContext).showImage (pictureUrl.get (position), image);
                shadow.setVisibility (View.GONE);
                stateDes.setVisibility (View.GONE);
            } else {
                image.setOnClickListener (null);
                image.setImageResource (R.mipmap.picture_upload_add);
            }
            // The last tile is reset on every bind, because a recycled view may still hold an
            // earlier photo or listener.
            if (position == getItemCount () - 1) {
                image.setImageResource (R.mipmap.picture_upload_add);
                image.setOnClickListener (v -> new DlgBottomImg (mContext).setRequestId (REQUEST_GET_IMG).show ());
                shadow.setVisibility (View.GONE);
                stateDes.setVisibility (View.GONE);
            }

        }

        @Override
        protected ItemRecyclerView createView (ViewGroup parent, int viewType) {
            View inflate = TalkAccountVerifyUploadPictureActivity.this.mContext.getLayoutInflater ().inflate (R.layout.item_picture_upload, null);
            return new ItemRecyclerView (inflate);
        }

        @Override
        public int getItemCount () {
            // Example: with 0 photos this returns count (2); with 3 photos it returns 4.
            if (pictureUrl.size () > 0) {
                return pictureUrl.size () + 1;
            } else {
                return count;
            }
        }

        public void setPictureUrl (List<String> url) {
            // Replaces the reference only; the caller must call notifyDataSetChanged to redraw.
            pictureUrl = url;
        }
    }
}
