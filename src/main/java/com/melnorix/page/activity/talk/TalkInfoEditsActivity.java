/*
 * Lets the user edit their profile (avatar, name, age, city, signature and a grid of up to eight
 * pictures) and sends it all in one setUserInfo request. Name and signature are seeded into an
 * MMKV store named edit_info when the view is built and read back into the fields on every
 * onResume, and an is_edit flag in the same store marks local changes so that leaving can ask to
 * save. Picked images come back through onActivityResult, are compressed with Luban, and then pass
 * through a token request, a file upload and a REQUEST_JIAN_HUANG or REQUEST_JIAN_HUANG_PIC
 * request before the avatar is shown or the pictures join list. A gallery or camera batch is
 * tracked by addPics, pendingPicCount and isLoadJianHuang, which the success, HTTP-error and
 * upload-failure paths all update.
 */
package com.melnorix.page.activity.talk;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.melnorix.R;
import com.melnorix.adapter.GridImageAdapter;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.AddPic;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.logic.PutCallBack;
import com.melnorix.util.CharacterUtils;
import com.melnorix.util.FullyGridLayoutManager;
import com.melnorix.view.dlg.DlgBottomImg;
import com.melnorix.view.dlg.DlgBottomImgs;
import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.dlg.DlgLocPicker;
import com.melnorix.view.dlg.DlgNumberSingle;
import com.melnorix.view.widget.WgActionBar;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.frame.base.BaseFrameDialog;
import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;
import lib.frame.view.recyclerView.RecyclerView;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能描述: 用户个人信息管理页面
 **/
public class TalkInfoEditsActivity extends BaseActivity implements PutCallBack {

    @BindView(id = R.id.a_talk_setting_actionbar)
    private WgActionBar vActionBar;
    @BindView(click = true,id = R.id.a_talk_info_edit_city)
    private TextView vCity;
    @BindView(id = R.id.a_talk_info_edit_age)
    private TextView vAge;
    @BindView(id = R.id.a_talk_info_edit_nickname)
    private TextView vName;
    @BindView(id = R.id.a_talk_info_edit_header)
    private ImageView vHeader;
    @BindView(id = R.id.a_talk_info_edit_sign)
    private TextView vSign;

    @BindView(id = R.id.recycler)
    private RecyclerView recycler;
    /**
     * Built in initView around the list that exists at that moment; later replacements of list
     * reach it only through setList.
     */
    private GridImageAdapter adapter;
    @BindView(id = R.id.tv_pic_select_num)
    private TextView picSelectNum;

    /**
     * City code passed to DlgLocPicker and sent on submit; it starts as the stored city and is
     * replaced by the picker's pos.
     */
    private int mCity;
    /**
     * Display text "province city". It is only assigned by the city picker, and it is what the
     * success handler writes into UserInfo.
     */
    private String mCityStr;
    private String mName;
    private String age;
    private String mSign;
    /**
     * URL of a newly uploaded avatar. It stays empty until REQUEST_JIAN_HUANG answers, and
     * doSubmit falls back to the current avatar while it is empty.
     */
    private String mHeader;
    private String images;

    /**
     * Compressed avatar file, kept until the REQUEST_PUT_IMG handler has a token to upload it.
     */
    private File mHeaderFile;
    /**
     * URLs of the grid pictures. Its size drives the "(n/8)" counter and the limit checks in
     * onActivityResult.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Current upload batch: each entry pairs a compressed file with its full URL name. It is
     * cleared at the start of every gallery or camera batch.
     */
    List<AddPic> addPics = new ArrayList<>();

    /**
     * Request codes are shared between activity results and HTTP callbacks, so each value must
     * stay distinct from the others.
     */
    private static final int REQUEST_GET_IMG = 123;
    private static final int REQUEST_CLIP_IMG = 124;
    private static final int REQUEST_PUT_IMG = 125;
    private static final int REQUEST_JIAN_HUANG = 126;
    private static final int REQUEST_GET_IMGS = 127;
    private static final int REQUEST_GET_QINIU_TOKEN = 128;
    private static final int REQUEST_JIAN_HUANG_PIC = 129;
    private static final int REQUEST_GET_MINE_PIC = 130;
    private static final int ID_SET_USER_INFO = 1;
    private static final int REQUEST_GET_IMGS_CAMERA = 1277;
    /**
     * Random object key for the avatar, built in the REQUEST_PUT_IMG handler and reused by
     * putScuccess and REQUEST_JIAN_HUANG to form the same URL.
     */
    private String dataName;
    private MMKV mmkv;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_info_edits;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
        // The store is cleared first, so an is_edit flag left from an earlier visit is dropped
        // before the current name and signature are written.
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "edit_info");
        mmkv.clear();
        mmkv.putString("mSign",mApp.getUserInfo().getInfo());
        mmkv.putString("mName",mApp.getUserInfo().getName());
        mmkv.commit();
        // The fields are read back from the store rather than from UserInfo, so onResume and
        // initView take them from the same source.
        mSign = mmkv.getString("mSign","");
        mName = mmkv.getString("mName","");
        list = new ArrayList<>();
        adapter = new GridImageAdapter(list,this,onAddPicClickListener);
        // Keeps the "(n/8)" label in step whenever the adapter reports a list change.
        adapter.setOnChangeListLitener(() -> picSelectNum.setText("("+list.size()+"/8)"));
        // The existing pictures arrive later in the REQUEST_GET_MINE_PIC branch of onHttpCallBack.
        LogicUser.getMinePic(REQUEST_GET_MINE_PIC, getHttpHelper());
        // 3 columns, vertical
        FullyGridLayoutManager manager = new FullyGridLayoutManager(TalkInfoEditsActivity.this, 3, 1, false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no avatar URL, a bundled default picture is shown.
        if (TextUtils.isEmpty(mApp.getUserInfo().getAvatar())) {
            LogicImgShow.getInstance(mContext).showRoundImage(R.mipmap.default_photo, vHeader);
        } else {
            LogicImgShow.getInstance(mContext).showRoundImage(mApp.getUserInfo().getAvatar(), vHeader);
        }
        vName.setText(mName);
        vAge.setText(String.valueOf(mApp.getUserInfo().getAge()));
        // The label is the city text, while mCity keeps the numeric code that the picker and the
        // submit request use.
        vCity.setText(mApp.getUserInfo().getCity(this));
        vSign.setText(mSign);
        mCity = mApp.getUserInfo().getCity();
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Results come back in onActivityResult, under REQUEST_GET_IMGS for the gallery and
            // REQUEST_GET_IMGS_CAMERA for the camera.
            new DlgBottomImgs(mContext)
                    .setMax(8)
                    .setRequestId(REQUEST_GET_IMGS)
                    .setCameraRequestId(REQUEST_GET_IMGS_CAMERA)
                    .show();
        }
    };

    @OnClick({R.id.a_talk_info_edit_header, R.id.cons_nick_name, R.id.commit
            , R.id.cons_audio, R.id.cons_age, R.id.cons_sign, R.id.cons_city, R.id.tv_tip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_talk_info_edit_header:
            case R.id.tv_tip:
                // Both the avatar and the tip open the single-image dialog. Its result starts the
                // avatar chain under REQUEST_GET_IMG.
                new DlgBottomImg(mContext)
                        .setRequestId(REQUEST_GET_IMG)
                        .show();
                break;
            case R.id.commit:
                doSubmit();
                break;
            case R.id.cons_age:
                // Preset to the stored age. The picked value is written both to the label and to
                // age, but doSubmit reads it from the label.
                DlgNumberSingle dlg1 = new DlgNumberSingle(mContext, mApp.getUserInfo().getAge());
                dlg1.setOnSelectListner(pos -> {
                    vAge.setText(pos);
                    age = pos;
                    mmkv.putBoolean("is_edit",true);
                });
                dlg1.show();
                break;
            case R.id.cons_city:
                //修改所在城市
                DlgLocPicker dlg = new DlgLocPicker(mContext, "123");
                // Preselects the current code so the picker opens on the city now shown.
                dlg.setLocInfo(mCity);
                dlg.setOnCityPickListner((province, city, district, pos) -> {
                    mCityStr = province + " " + city;
                    vCity.setText(mCityStr);
                    mCity = pos;
                    mmkv.putBoolean("is_edit",true);
                });
                dlg.show();
                break;
            case R.id.cons_nick_name:
                // Name, signature and audio are edited on their own screens, and this one takes no
                // result back from them.
                goToActivity(TalkInfoEditNickName.class);
                break;
            case R.id.cons_sign:
                goToActivity(TalkInfoEditSign.class);
                break;
            case R.id.cons_audio:
                goToActivity(TalkInfoEditAudioActivity.class);
                break;
        }
    }

    private void doSubmit() {
        // The labels are the source of truth on submit, so a value edited in a dialog or reloaded
        // in onResume is sent as shown.
        mName = vName.getText().toString();
        age = vAge.getText().toString();
        mSign = vSign.getText().toString();
        // An empty nickname stops the submit with a toast, and no request is sent.
        if (TextUtils.isEmpty(mName)) {
            DisplayToast(R.string.a_talk_info_edit_fail_tip);
            return;
        }

        // Without a new upload, the current avatar URL is sent again, so the avatar is not
        // blanked.
        if (TextUtils.isEmpty(mHeader)) {
            mHeader = mApp.getUserInfo().getAvatar();
        }
        // Comma-joined URLs with null entries skipped, e.g. ["u1","u2"] gives "u1,u2"; an empty
        // list sends "".
        if(list.size()>0)
            images = Joiner.on(",").skipNulls().join(list);
        else
            images = "";
        // The reply arrives in onHttpCallBack under ID_SET_USER_INFO, which is also where the
        // screen closes.
        LogicUser.setUserInfo(ID_SET_USER_INFO, mName, mHeader, mCity, mSign
                , age,images, getHttpHelper());
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // A check that did not pass has answered too, so it counts towards the end of the batch.
        if (reqId == REQUEST_JIAN_HUANG_PIC && isLoadJianHuang && --pendingPicCount == 0) {
            appendJianHuangBatch();
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only resultType 1 is handled. Any other result type leaves the screen state unchanged.
        if (resultType == 1) {
            switch (reqId) {
                // Applies the sent city text, signature, picture list and avatar to the cached
                // UserInfo. It then clears the store, including is_edit, so leaving does not
                // prompt again.
                case ID_SET_USER_INFO:
                    dismissProcessBar();
                    UserInfo userInfo = mApp.getUserInfo();
                    userInfo.setCityStr(mCityStr);
                    userInfo.setInfo(mSign);
                    userInfo.setImages(list);
                    userInfo.setAvatar(mHeader);
                    mApp.setUserInfo(userInfo);
                    mApp.updateUserInfo();
                    DisplayToast(R.string.a_talk_info_edit_tip);
                    mmkv.clear();
                    onBackPressed();
                    break;
                // The result is an upload token. The avatar is uploaded under dataName with this
                // activity as PutCallBack, so the outcome goes to putScuccess or putFail.
                case REQUEST_PUT_IMG:
                    dismissProcessBar();
                    showProcessBar();
                    // Key = getImageIdString() plus a 25-character random string; putScuccess
                    // later prefixes getQiNiuSpace() to it.
                    dataName = CharacterUtils.getImageIdString() + CharacterUtils.getRandomString2(25);
                    showProcessBar();
                    if(null!=mHeaderFile){
                        LogicUser.putDataFile(mHeaderFile, (String) httpResult.getResults(),dataName,this);
                    }else{
                        DisplayToast("获取图片失败");
                    }
                    Log.d("TalkTalk调试——mHeaderFile",mHeaderFile.getPath());
                    break;
                // Final step of the avatar chain: mHeader becomes the full URL that doSubmit will
                // send, and it is shown at once.
                case REQUEST_JIAN_HUANG:
                    dismissProcessBar();
                    mHeader = mApp.getUserInfo().getApiUrl().getQiNiuSpace() + dataName;
                    LogicImgShow.getInstance(mContext).showRoundImage(mHeader, vHeader);
                    break;
                case REQUEST_GET_QINIU_TOKEN:
                    dismissProcessBar();
                    showProcessBar();
                    // The counter is set before any upload starts, so every later success, check
                    // or failure counts down from the full batch size.
                    pendingPicCount = addPics.size();
                    for (int i = 0; i < addPics.size(); i++) {
                        final AddPic addPic = addPics.get(i);
                        // Each name holds the full URL, so the getQiNiuSpace() prefix is stripped
                        // to get the upload key, while the check request receives the full name.
                        LogicUser.putDataFile(addPic.getData(),
                                (String) httpResult.getResults(), addPic.getName()
                                        .replace(mApp.getUserInfo().getApiUrl().getQiNiuSpace(), ""), new PutCallBack() {
                            @Override
                            public void putScuccess() {
                                LogicUser.jianHuangPic(REQUEST_JIAN_HUANG_PIC
                                        , addPic.getName(), mApp.getUserInfo().getToken(), getHttpHelper());
                            }

                            @Override
                            public void putFail() {
                                DisplayToast("上传失败");
                                // A failed upload is removed so that it is not appended. Example:
                                // 3 pictures with one failure give 3 to 2 here, then two checks
                                // give 0, and 2 URLs are appended.
                                if (addPics.remove(addPic) && --pendingPicCount == 0 && isLoadJianHuang) {
                                    appendJianHuangBatch();
                                }
                            }
                        });
                    }
                    break;
                case REQUEST_JIAN_HUANG_PIC:
                    // Once a batch has been appended, isLoadJianHuang is false, so any late answer
                    // no longer changes the counter.
                    if (isLoadJianHuang) {
                        if (--pendingPicCount == 0) {
                            // The whole batch is appended at once, when every started upload has
                            // been checked or has failed.
                            appendJianHuangBatch();
                        }
                    }
                    break;
                case REQUEST_GET_MINE_PIC:
                    // With no result, the grid keeps the empty list from initView.
                    if(null == httpResult.getResults()) return;
                    // Replaces the list reference. The adapter is pointed at the new list by
                    // setList below.
                    list = (List<String>) httpResult.getResults();
                    //针对返回的数据为空得情况
                    if(list.size()==1 && list.get(0).isEmpty()){
                        list.clear();
                        return;
                    }
                    picSelectNum.setText("(" + list.size() + "/8)");
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**
     * pendingPicCount is the number of uploads of the current batch not yet checked or failed;
     * REQUEST_JIAN_HUANG_PIC counts it down to detect the end of a batch.
     */
    private int pendingPicCount;
    /**
     * Copy of the store's is_edit flag, refreshed each time the back button is pressed.
     */
    private boolean isEdit = false;

    /**
     * True while a gallery or camera batch is being uploaded. Callbacks decrement pendingPicCount
     * only while it is set, and appendJianHuangBatch clears it.
     */
    private boolean isLoadJianHuang = false;

    /**
     * Ends a batch. It appends the full URLs of the entries still in addPics, refreshes the
     * counter and the grid, and stops counting further checks. It is reached from the success,
     * error and upload-failure paths.
     */
    private void appendJianHuangBatch() {
        dismissProcessBar();
        for (int i = 0; i < addPics.size(); i++) {
            list.add(addPics.get(i).getName());
        }
        picSelectNum.setText("(" + list.size() + "/8)");
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        isLoadJianHuang = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored entirely, including the is_edit flag.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GET_IMG:
                    mmkv.putBoolean("is_edit",true);
                    //获取手机相册图片
                    if(null!=data){
                        // The path is the first entry of the "data" list extra, or else the
                        // intent's data URI. An empty list throws, and that is reported by toast.
                        List<String> result = data.getStringArrayListExtra("data");
                        String imgPath;
                        try {
                            imgPath = null != result ? result.get(0) : data.getDataString();
                        }catch (Exception e){
                            DisplayToast("出现一个异常，请重试一次吧");
                            dismissProcessBar();
                            return;
                        }
                        Luban.with(this)
                                .load(imgPath)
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
                                        showProcessBar();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The avatar chain continues: token (REQUEST_PUT_IMG),
                                        // upload, putScuccess, check (REQUEST_JIAN_HUANG), and
                                        // then mHeader is set.
                                        mHeaderFile = file;
                                        Log.d("TalkTalk调试——REQUEST_CLIP_IMGonSuccess",mHeaderFile.getPath());
                                        if(null != mHeaderFile) {
                                            showProcessBar();
                                            LogicUser.getQiNiuTokenForPicture(REQUEST_PUT_IMG, getHttpHelper());
                                        }else{
                                            dismissProcessBar();
                                            DisplayToast("出现一个异常，请稍后重试");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.d("TalkTalk调试——REQUEST_CLIP_IMGoonError", mHeader);
                                        dismissProcessBar();
                                        DisplayToast("出现一个异常，请稍后重试");
                                    }
                                }).launch();
                    }else{
                        DisplayToast("获取图片失败");
                    }
                    break;
                // This request code only marks the profile as edited.
                case REQUEST_CLIP_IMG:
                    mmkv.putBoolean("is_edit",true);
                    break;
                case REQUEST_GET_IMGS:
                    //获取手机相已存图片
                    if (null != data) {
                        mmkv.putBoolean("is_edit",true);
                        // A new batch replaces any leftover one. The batch size is known up front
                        // so the code can tell when all files are compressed.
                        addPics.clear();
                        int maxRequestSize = data.getStringArrayListExtra("data").size();
                        // The batch flag is raised before the limit check, so it is also set when
                        // the selection is rejected.
                        isLoadJianHuang = true;
                        //判断选择的图片是否超出限制数
                        if (list.size() + maxRequestSize < 9) {
                            //直接一股脑进行全部上传
                            Luban.with(this)
                                    .load(data.getStringArrayListExtra("data"))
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
                                            showProcessBar();
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            dismissProcessBar();
                                            AddPic addPic = new AddPic();
                                            addPic.setData(file);
                                            addPic.setName(mApp.getUserInfo().getApiUrl().getQiNiuSpace()
                                                    + CharacterUtils.getImageIdString() + CharacterUtils.getRandomString2(25));
                                            addPics.add(addPic);
                                            // The token is requested once, after the last file of
                                            // the selection is compressed. If any file fails, the
                                            // count is never reached and nothing is uploaded.
                                            if (maxRequestSize == addPics.size()) {
                                                LogicUser.getQiNiuTokenForPicture(REQUEST_GET_QINIU_TOKEN, getHttpHelper());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dismissProcessBar();
                                            DisplayToast("很抱歉，处理图片时出现一个问题");
                                        }
                                    }).launch();
                        } else {
                            DisplayToast("超出相册图片限制数量");
                        }
                    }
                    break;
                case REQUEST_GET_IMGS_CAMERA:
                    mmkv.putBoolean("is_edit",true);
                    //获取手机相机图片
                    if (null != data) {
                        // The camera returns one image as the intent's data URI, so the batch size
                        // is fixed at 1.
                        String url = data.getDataString();
                        addPics.clear();
                        isLoadJianHuang = true;
                        //判断选择的图片是否超出限制数
                        if (list.size() + 1 < 9) {
                            //直接一股脑进行全部上传
                            Luban.with(this)
                                    .load(url)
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
                                        showProcessBar();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        dismissProcessBar();
                                        AddPic addPic = new AddPic();
                                        addPic.setData(file);
                                        addPic.setName(mApp.getUserInfo().getApiUrl().getQiNiuSpace()
                                                + CharacterUtils.getImageIdString() + CharacterUtils.getRandomString2(25));
                                        addPics.add(addPic);
                                        // With a single image, the first compressed file completes
                                        // the batch and triggers the token request.
                                        if (1 == addPics.size()) {
                                            LogicUser.getQiNiuTokenForPicture(REQUEST_GET_QINIU_TOKEN, getHttpHelper());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissProcessBar();
                                        DisplayToast("很抱歉，处理图片时出现一个问题");
                                    }
                                }).launch();
                        } else {
                            DisplayToast("超出相册图片限制数量");
                        }
                    } else {
                        DisplayToast("拍照获取图片失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the name and signature from the store each time the screen comes back, after the
        // views are bound.
        if(mmkv!=null & vSign!=null& vName!=null) {
            mSign = mmkv.getString("mSign","");
            mName = mmkv.getString("mName","");
            vSign.setText(mSign);
            vName.setText(mName);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(index -> {
            switch (index) {
                // back
                case 1:
                    // Asks before leaving only if a local change set is_edit since the store was
                    // last cleared.
                    isEdit = mmkv.getBoolean("is_edit",false);
                    if (isEdit) {
                        DlgCommonTip dlgCommonTip = new DlgCommonTip(mContext, "提示", "你填写的资料还没保存，退出不会保存资料哦~"
                                , "放弃修改", "保存");
                        dlgCommonTip.setCallback(new BaseFrameDialog.DlgCallback() {
                            @Override
                            public void callback(int flag, Object... params) {
                                switch (flag) {
                                    case R.id.ll_v_cancel:
                                        dlgCommonTip.dismiss();
                                        // Discarding leaves without sending anything.
                                        onBackPressed();
                                        break;
                                    case R.id.ll_v_confirm:
                                        dlgCommonTip.dismiss();
                                        // Saving does not leave right away. The screen closes only
                                        // when ID_SET_USER_INFO succeeds.
                                        doSubmit();
                                        break;
                                }
                            }
                        });
                        dlgCommonTip.show();
                    } else {
                        onBackPressed();
                    }
                    break;
                // commit
                case 3:
                    doSubmit();
                    break;
            }
        });
    }


    /**
     * Avatar upload succeeded. The same URL that was uploaded (getQiNiuSpace() + dataName) is sent
     * for checking with the user's token, and the answer arrives as REQUEST_JIAN_HUANG.
     */
    @Override
    public void putScuccess() {
        dismissProcessBar();
        showProcessBar();
        LogicUser.jianHuangPic(REQUEST_JIAN_HUANG, mApp.getUserInfo().getApiUrl().getQiNiuSpace() + dataName, mApp.getUserInfo().getToken(), getHttpHelper());
    }

    /**
     * Ends the avatar chain. mHeader is left unchanged, so submit keeps the previous avatar.
     */
    @Override
    public void putFail() {
        dismissProcessBar();
        DisplayToast("上传图片失败");
    }

}
