/*
 * Lets the user publish a post made of either a batch of pictures or one video with an optional
 * price, together with the bound text content and the current city. Picked files come back in
 * onActivityResult and are compressed with Luban. Each becomes an AddPic in addPics, which backs
 * the grid adapter, while listImage and listHash gather picture names and hashes. Submitting first
 * fetches an upload token. The HTTP callbacks then chain the uploads: for pictures, each upload is
 * followed by a per-picture request and the post is sent after the last reply; for a video, the
 * thumbnail is uploaded, then the video, then the post. The type field, set when files are picked,
 * chooses which chain runs.
 */
package com.melnorix.page.activity.personal;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.common.base.Joiner;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.melnorix.R;
import com.melnorix.adapter.AdapterAddDynamic;
import com.melnorix.base.mvvm.BaseMvvmActivity;
import com.melnorix.bean.AddPic;
import com.melnorix.databinding.AFriendAddBinding;
import com.melnorix.logic.Glide4Engine;
import com.melnorix.logic.LogicUser;
import com.melnorix.logic.PutCallBack;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.util.CharacterUtils;
import com.melnorix.util.Etag;
import com.melnorix.util.FullyGridLayoutManager;
import com.melnorix.view.dlg.DlgBottomImg;
import com.melnorix.view.dlg.DlgCommonTipSub;
import com.melnorix.view.dlg.DlgSetVideoPrice;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own data-binding view model (see loadData), and receives the adapter's add and
 * delete callbacks to switch between picture mode and video mode.
 */
public class FriendAddActivity extends BaseMvvmActivity<AFriendAddBinding> implements AdapterAddDynamic.AddChangeListener, AdapterAddDynamic.DeleteChangeListener {
    private AdapterAddDynamic adapterAddDynamic;
    //发布内容
    private String mContent = "";
    /**
     * Request code for the picture picker dialog; onActivityResult reads its result as a string
     * list extra named "data".
     */
    private static final int REQUEST_GET_IMGS = 127;
    /**
     * Upload names of the picked pictures, kept in step with addPics by the compress callback and
     * onChangeDel; joined with commas into images on submit.
     */
    private List<String> listImage = new ArrayList<>();
    /**
     * Content hashes of the picked items; picking a video clears it down to that video's single
     * hash.
     */
    private List<String> listHash = new ArrayList<>();
    /**
     * Request id for the upload-token call; its success reply carries the token string in
     * getResults().
     */
    private static final int REQUEST_GET_QINIU_TOKEN = 128;
    /**
     * Request id for the call made after each picture upload; every success reply counts toward
     * checkedPicCount.
     */
    private static final int REQUEST_JIAN_HUANG_PIC = 129;
    private static final int REQUEST_GET_VIDEO = 131;
    /**
     * Kept in a field so the confirm callback can read the typed price and dismiss the same
     * dialog.
     */
    private DlgSetVideoPrice dlgSetVideoPrice;
    @BindView(R.id.a_friend_add_btn)
    private TextView addBtn;

    @BindView(R.id.btnAddPic)
    private QMUIAlphaLinearLayout btnAddPic;

    @BindView(R.id.btnAddVideo)
    private QMUIAlphaLinearLayout btnAddVideo;


    /**
     * Shared with the adapter, which was built over this list, so its size is what the submit
     * path, the counter check and the button toggling rely on.
     */
    public List<AddPic> addPics = new ArrayList<>();
    @BindView(R.id.md_video_charge)
    QMUIButton btnVideoCharge;

    @BindView(R.id.md_video_free)
    QMUIButton btnVideoFree;

    /**
     * Holds the free/charged buttons; shown only while a video item is present.
     */
    @BindView(R.id.md_control_video_price)
    Group mdControlVideoPrice;

    /**
     * Price sent with a video post; 0 means free, which is also the starting value.
     */
    private int videoPrice;

    @Override
    protected void setRootView() {
        super.setRootView();
        // Set after super so that this layout is the one used as the root view.
        rootViewId = R.layout.a_friend_add;
    }


    @Override
    protected void initView() {
        super.initView();
        // Starts the price buttons in the free-selected look.
        initVideoPrice();
    }

    /**
     * Styles the free button as selected (theme fill, white text) and the charge button as
     * unselected (gray border, transparent). Only the look changes, never videoPrice.
     */
    public void initVideoPrice(){
        btnVideoCharge.setBorderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.new_1px));
        btnVideoCharge.setBorderColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
        btnVideoCharge.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        btnVideoCharge.setTextColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
        btnVideoCharge.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));

        btnVideoFree.setBorderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.new_1px));
        btnVideoFree.setBorderColor(mContext.getResources().getColor(R.color. fcl_theme_color));
        btnVideoFree.setBackgroundColor(mContext.getResources().getColor(R.color.fcl_theme_color));
        btnVideoFree.setTextColor(mContext.getResources().getColor(R.color.white));
        btnVideoFree.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Location is requested here, so city may still be null until the first location callback
        // arrives.
        initLocation();
        // The activity itself is the binding's view model, so the layout reads getNum and
        // getContent and writes setContent.
        mBinding.setViewModel(this);

        // Three columns, vertical, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // The adapter works directly on addPics and reports deletes and adds back through
        // onChangeDel and onChangeAdd.
        adapterAddDynamic = new AdapterAddDynamic(R.layout.item_add, addPics,this::onChangeDel,this::onChangeAdd);
        adapterAddDynamic.openLoadAnimation();
        recycler.setAdapter(adapterAddDynamic);

    }

    @OnClick({R.id.a_friend_add_btn, R.id.btnAddPic,R.id.btnAddVideo, R.id.md_video_charge, R.id.md_video_free})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.a_friend_add_btn:
                // Reset on every submit so the picture-check count starts over for this attempt.
                checkedPicCount = 0;
                if(addPics.size()>0){
                    // Pictures: for example, with one picture the names and its hash are used.
                    // With two or more, hashs becomes an empty string while images still joins
                    // every name.
                    if (type == 0) {
                        images = Joiner.on(",").skipNulls().join(listImage);
                        if (listHash.size() <= 1) {
                            hashs = Joiner.on(",").skipNulls().join(listHash);
                        }else{
                            hashs = "";
                        }
                    }else{
                        // Video: only the first item is read; images carries the thumbnail name
                        // and videoUrl the video's upload name.
                        images = addPics.get(0).getVideoThumName();
                        hashs = addPics.get(0).getHash();
                        videoUrl = addPics.get(0).getName();
                    }
                }else{
                    images = "";
                    hashs = "";
                    videoUrl = "";
                }

                // An empty images means nothing was picked, so no token is requested and the
                // progress bar is never shown.
                if (StringUtils.isEmpty(images)) {
                    DisplayToast("您还没有选择图片或者视频哦");
                    break;
                }
                showProcessBar();
                // Starts the chain; the uploads themselves begin in onHttpCallBack once the token
                // arrives.
                LogicUser.getQiNiuTokenForPicture(REQUEST_GET_QINIU_TOKEN, getHttpHelper());
                break;
            case R.id.btnAddPic:
                // Nothing happens when permission is denied; the dialog opens only after write
                // access is granted.
                PermissionUtils.dealPermission(mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                // The result of this dialog is handled in onActivityResult under
                                // REQUEST_GET_IMGS.
                                new DlgBottomImg(mContext).setRequestId(REQUEST_GET_IMGS).show();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {

                            }
                        }
                        , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.btnAddVideo:
                PermissionUtils.dealPermission(mContext, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {

                                // Single video selection, with result code REQUEST_GET_VIDEO.
                                Matisse.from(mContext)
                                        .choose(MimeType.ofVideo())
                                        .showSingleMediaType(true)
                                        .countable(true)
                                        .maxSelectable(1)
                                        .imageEngine(new Glide4Engine())
                                        .forResult(REQUEST_GET_VIDEO);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {

                            }
                        }
                        , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.md_video_charge:
                //视频收费，弹框填写收费
                String priceTip = "(请输入" + mApp.getUserInfo().getShortVideoPriceStart() + "-" + mApp.getUserInfo().getShortVideoPriceEnd() + "聊币/次)";
                dlgSetVideoPrice = new DlgSetVideoPrice(mContext, "聊币/次", priceTip, videoPrice);
                dlgSetVideoPrice.show();
                // The dialog stays open on validation failures because dismiss is only reached on
                // cancel or a valid confirm.
                dlgSetVideoPrice.setCallback((id, objects) -> {
                    switch (id) {
                        case R.id.ll_v_cancle:
                            dlgSetVideoPrice.dismiss();
                            break;
                        case R.id.ll_v_confirm:
                            // A price of -1 from the dialog means nothing usable was entered.
                            if (dlgSetVideoPrice.getPrice() == -1) {
                                DisplayToast("请输入您要修改的价格");
                                break;
                            }
                            // Both ends of the range are inclusive. With a range of 10 to 100, 5
                            // or 101 shows the tip and keeps the dialog open, while 10 is
                            // accepted.
                            if (dlgSetVideoPrice.getPrice() < mApp.getUserInfo().getShortVideoPriceStart() || dlgSetVideoPrice.getPrice() > mApp.getUserInfo().getShortVideoPriceEnd()) {
                                DisplayToast(priceTip);
                                break;
                            }

                            // A valid price is stored, and the charge button takes the selected
                            // look while the free button turns gray.
                            dlgSetVideoPrice.dismiss();
                            videoPrice = dlgSetVideoPrice.getPrice();
                            btnVideoCharge.setBorderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.new_1px));
                            btnVideoCharge.setBorderColor(mContext.getResources().getColor(R.color. fcl_theme_color));
                            btnVideoCharge.setBackgroundColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                            btnVideoCharge.setTextColor(mContext.getResources().getColor(R.color.white));

                            btnVideoFree.setBorderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.new_1px));
                            btnVideoFree.setBorderColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                            btnVideoFree.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                            btnVideoFree.setTextColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                            break;
                    }
                    // Runs after every dialog callback, including cancel and failed validation.
                    QMUIKeyboardHelper.hideKeyboard(getCurrentFocus());
                });
                break;
            case R.id.md_video_free:
                // Already free, so there is nothing to restyle.
                if(videoPrice == 0){
                    break;
                }
                // Clears the price and swaps the button looks back to free-selected.
                videoPrice = 0;
                btnVideoFree.setBorderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.new_1px));
                btnVideoFree.setBorderColor(mContext.getResources().getColor(R.color. fcl_theme_color));
                btnVideoFree.setBackgroundColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                btnVideoFree.setTextColor(mContext.getResources().getColor(R.color.white));

                btnVideoCharge.setBorderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.new_1px));
                btnVideoCharge.setBorderColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                btnVideoCharge.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                btnVideoCharge.setTextColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                break;
        }
    }

    @BindView(R.id.a_friend_add_grid)
    private RecyclerView recycler;
    /**
     * Request id for publishing the post, kept apart from the 127 to 131 request codes.
     */
    private static final int ID_ADD_FORUM = 1;
    /**
     * Comma-joined hashes for pictures, or the single video hash; computed on submit.
     */
    private String hashs;
    private String images;
    private String videoUrl;

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (resultType == 1) {// 成功
            switch (reqId) {
                case ID_ADD_FORUM:
                    Log.d("调试","listimage:"+listImage.size());
                    Log.d("调试","addPics:"+addPics.size());
                    Log.d("调试","listHash:"+listHash.size());
                    dismissProcessBar();
                    // Shows the server message, fires a follow-up call with the returned result
                    // string, then closes the page.
                    DisplayToast(httpResult.getMsg());
                    LogicUser.DynamicAiShen(10, (String) httpResult.getResults(), getHttpHelper());
                    finish();

                    break;
                case REQUEST_GET_QINIU_TOKEN:
                    showProcessBar();
                    // type is 0 or 1, as set by the last compress callback; any other value starts
                    // no upload.
                    switch (type) {
                        case 0:
                            for (int j = 0; j < addPics.size(); j++) {
                                showProcessBar();
                               // This is a per-iteration copy captured by the callback, so each
                               // upload checks its own picture.
                               int finalI = j;
                                // Each picture is stored under its name with the space prefix
                                // removed, and all uploads start at once, so their callbacks may
                                // arrive in any order.
                                LogicUser.putDataFile(addPics.get(j).getData(), ((String) httpResult.getResults()), addPics.get(j).getName().replace(mApp.getUserInfo().getApiUrl().getQiNiuSpace(), ""), new PutCallBack() {
                                    @Override
                                    public void putScuccess() {
                                        showProcessBar();
                                        // Uses the full prefixed name; its reply is handled under
                                        // REQUEST_JIAN_HUANG_PIC.
                                        LogicUser.jianHuangPic(REQUEST_JIAN_HUANG_PIC, addPics.get(finalI).getName(), mApp.getUserInfo().getToken(), getHttpHelper());
                                    }

                                    @Override
                                    public void putFail() {
                                        dismissProcessBar();
                                        DisplayToast("上传图片失败");
                                    }
                                });

                            }
                            break;
                        case 1:
                            showProcessBar();
                            // The thumbnail goes first; the video upload is only started from its
                            // success callback, so a failed thumbnail stops the chain.
                            LogicUser.putDataFile(addPics.get(0).getVideoThum(), ((String) httpResult.getResults()), addPics.get(0).getVideoThumName().replace(mApp.getUserInfo().getApiUrl().getQiNiuSpace(), ""), new PutCallBack() {
                                @Override
                                public void putScuccess() {
                                    showProcessBar();
                                    // Reuses the same token for the video file itself, named
                                    // without the space prefix.
                                    LogicUser.putDataFile(addPics.get(0).getData(), ((String) httpResult.getResults()), addPics.get(0).getName().replace(mApp.getUserInfo().getApiUrl().getQiNiuSpace(), ""), new PutCallBack() {
                                        @Override
                                        public void putScuccess() {
                                            showProcessBar();
                                            // The video post adds videoUrl and videoPrice to the
                                            // fields a picture post sends.
                                            LogicUser.addDynamic(ID_ADD_FORUM, city, images, hashs, videoUrl, getContent(), videoPrice, getHttpHelper());
                                        }

                                        @Override
                                        public void putFail() {
                                            dismissProcessBar();
                                            DisplayToast("上传视频失败");
                                        }
                                    });
                                }

                                @Override
                                public void putFail() {
                                    dismissProcessBar();
                                    DisplayToast("上传视频缩略图失败");
                                }
                            });
                            break;
                    }
                    break;
                case REQUEST_JIAN_HUANG_PIC:
                    showProcessBar();
                    //图片检测成功，可以进行添加动态
                    if (type == 0) {
                        // A picture count must reach addPics.size() exactly. If any reply fails,
                        // the counter never gets there and no post is sent.
                        checkedPicCount++;
                        if (addPics.size() == checkedPicCount) {
                            Log.d("调试","finalI"+checkedPicCount);
                            Log.d("调试","addPics.size()"+addPics.size());
                            // The picture post is sent once, after the last check; with three
                            // pictures, the third reply brings the counter to 3.
                            LogicUser.addDynamic(ID_ADD_FORUM, city, images, hashs, getContent(), getHttpHelper());
                        }
                    }
                    break;
            }

        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only publish errors show a dialog, and only when the error carries text.
        if (reqId == ID_ADD_FORUM) {
            if (httpResult != null && !StringUtils.isEmpty(httpResult.getContent())) {

                dlgCommonTipSub = new DlgCommonTipSub(mContext, "提示", httpResult.getContent(), "确定");
                //添加失败
                dlgCommonTipSub.show();
            }
        }
    }

    private DlgCommonTipSub dlgCommonTipSub;

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Runs after every request ends, which is why the success paths call showProcessBar again
        // while their chain continues.
        dismissProcessBar();
    }

    public void initLocation() {
        // Uses the application context so the client does not hold on to the activity.
        mLocationClient = new LocationClient(mContext.getApplicationContext()); //声明LocationClient类
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // With no city from the location fix, the user's stored city is used and the label
                // shows a failure text instead.
                if (StringUtils.isEmpty(bdLocation.getCity())) {
                    city = mApp.getUserInfo().getCityShi(mContext);
                    tvLocation.setText("无法获取您的位置信息");
                } else {
                    tvLocation.setText("当前定位城市：" + bdLocation.getCity());
                    city = bdLocation.getCity();
                }


            }
        });
        LocationClientOption option = new LocationClientOption();
        // Address output is what fills getCity.
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式
        mLocationClient.setLocOption(option);
        // The client only starts once all four permissions are granted; denial shows a toast and
        // city stays null.
        PermissionUtils.dealPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                mLocationClient.start();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                DisplayToast("我们需要您的一些权限才可以发布动态");
            }
        }, 2, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});

    }

    @BindView(R.id.tv_location)
    private TextView tvLocation;
    public LocationClient mLocationClient = null;
    private String city;

    @Override
    protected void onDestroy() {
        // The client is created in loadData, so it can still be null if the activity dies earlier.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }
    /**
     * Number of successful picture checks in the current submit; compared with addPics.size().
     */
    private int checkedPicCount;
    /**
     * 0 for pictures, 1 for video; stays 0 until a video is picked.
     */
    private int type;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case REQUEST_GET_IMGS:
                    if (data != null) {
                        // Clears addPics before a new picture batch, while listImage and listHash
                        // keep their entries.
                        addPics.clear();
                        // Files of 100 KB or less are left uncompressed, and compressed copies are
                        // written to the cache directory.
                        Luban.with(this)
                                .load(data.getStringArrayListExtra("data"))
                                .ignoreBy(100)
                                .setTargetDir(getCacheDir().getPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Returns false for empty paths and GIFs, so those are not
                                        // compressed.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        showProcessBar();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Runs once per picture, so the bar is hidden after each
                                        // file even when more remain.
                                        dismissProcessBar();
                                        AddPic addPic = new AddPic();
                                        addPic.setData(file);
                                        addPic.setName(mApp.getUserInfo().getApiUrl().getQiNiuSpace() + CharacterUtils.getImageIdString() +
                                                CharacterUtils.getRandomString2(25));
                                        addPic.setType(0);
                                        // Marks the submit path as pictures for this activity.
                                        type = 0;
                                        try {
                                            // If hashing fails, only the stack trace is printed,
                                            // and the picture is still added with whatever hash
                                            // AddPic holds.
                                            addPic.setHash(Etag.file(file));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Name and hash are appended in the same order the adapter
                                        // gets the item.
                                        listHash.add(addPic.getHash());
                                        listImage.add(addPic.getName());
                                        adapterAddDynamic.addData(addPic);
                                        Log.d("调试",adapterAddDynamic.getData().size()+"__"+addPics.size());


                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissProcessBar();
                                        DisplayToast("很抱歉，处理图片时出现一个问题");
                                    }
                                }).launch();

                    }
                    break;
                case REQUEST_GET_VIDEO:
                    if (data != null) {
                        //拿到返回的文件名，压缩
                        File mfile = new File(Matisse.obtainPathResult(data).get(0));

                        // Only the thumbnail taken from the video is compressed; the video file
                        // itself is uploaded unchanged.
                        Luban.with(this)
                                .load(CharacterUtils.getFile(CharacterUtils.getVideoThum(Matisse.obtainPathResult(data).get(0))))
                                .ignoreBy(100)
                                .setTargetDir(getCacheDir().getPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        AddPic addPic = new AddPic();
                                        // The data is the original video file, and the compressed
                                        // thumbnail is kept separately.
                                        addPic.setData(mfile);
                                        addPic.setType(1);
                                        addPic.setVideoThum(file);
                                        addPic.setVideoThumName(mApp.getUserInfo().getApiUrl().getQiNiuSpace() + CharacterUtils.getImageIdString() +
                                                CharacterUtils.getRandomString2(25));
                                        addPic.setName(mApp.getUserInfo().getApiUrl().getQiNiuSpace() + CharacterUtils.getImageIdString() +
                                                CharacterUtils.getRandomString2(25));
                                        // Switches the submit path to the thumbnail, video and
                                        // post chain.
                                        type = 1;
                                        try {
                                            addPic.setHash(Etag.file(mfile));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Leaves exactly one hash, the video's, as the submit path
                                        // reads it.
                                        listHash.clear();
                                        listHash.add(addPic.getHash());
                                        adapterAddDynamic.addData(addPic);
                                        Log.d("调试",adapterAddDynamic.getData().size()+"__"+addPics.size());

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                }).launch();
                    }
                    break;
            }


        }
    }

    public String getContent() {
        return this.mContent;
    }

    public boolean isMan() {
        // Sex code 1 counts as male; onChangeDel reads this to decide whether the video button is
        // shown again.
        return mApp.getUserInfo().getSex() == 1;
    }

    /**
     * Length counter for the bound view; with 12 characters it reads "12/140".
     */
    @Bindable
    public String getNum() {

        return mContent.length() + "/140";
    }

    public void setContent(String txt) {
        this.mContent = txt;
        // Refreshes all bindings so the counter from getNum follows each edit.
        notifyChange();
    }

    @Override
    public void onChangeDel(AddPic item,int postion) {
        // Removes the matching name and the first equal hash, so the lists shrink along with
        // addPics.
        addPics.remove(item);
        listImage.remove(item.getName());
        listHash.remove(item.getHash());
        adapterAddDynamic.notifyDataSetChanged();
        // Once the grid is empty, the add buttons come back and the price group is hidden. The
        // price look is reset, while videoPrice keeps its value.
        if(addPics.size()==0){
            btnAddPic.setVisibility(View.VISIBLE);
            // The video button is only restored when isMan is false.
            if(!isMan()){
                btnAddVideo.setVisibility(View.VISIBLE);
            }
            mdControlVideoPrice.setVisibility(View.GONE);
            initVideoPrice();
        }

    }

    @Override
    public void onChangeAdd(AddPic item) {
        // A video item shows the price choice, starting in the free look.
        if(item.getType() == 1){
            mdControlVideoPrice.setVisibility(View.VISIBLE);
            initVideoPrice();
        }
        // Any item present hides both add buttons, so a post holds one picked batch or one video.
        if(addPics.size()>0){
            btnAddPic.setVisibility(View.GONE);
            btnAddVideo.setVisibility(View.GONE);
        }
    }
}
