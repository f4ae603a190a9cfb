/*
 * Lets the user fill in profile data and submit it in one setUserInfo request: nickname,
 * signature, an avatar, and a grid of up to eight pictures. Nickname and signature are seeded into
 * an MMKV store named "edit_info" and read back into the views in onResume, so values stored there
 * while other screens are open appear when this one returns. The avatar goes picker dialog,
 * ClipImgActivity, token request (REQUEST_PUT_IMG), putData with this activity as PutCallBack,
 * then a jianHuangPic request (REQUEST_JIAN_HUANG) that switches mHeader to the remote name.
 * Gallery or camera pictures are compressed with Luban into addPics, then one token request
 * (REQUEST_GET_QINIU_TOKEN), one putDataFile and one jianHuangPic per picture, after which the
 * batch names are merged into list.
 */
package com.melnorix.page.activity.talk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.melnorix.view.widget.WgActionBar;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.FileUtils;
import lib.frame.utils.StringUtils;
import lib.frame.view.recyclerView.RecyclerView;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import wk.img.album.activity.ClipImgActivity;

public class TalkImprovingDataActivity extends BaseActivity implements PutCallBack {
    /**
     * Request ids tell apart the responses in onHttpCallBack and the picker or clip results in
     * onActivityResult; each id is used by only one of those two switches.
     */
    private static final int ID_SET_USER_INFO = 1;
    private static final int REQUEST_GET_IMG = 123;
    private static final int REQUEST_CLIP_IMG = 124;
    private static final int REQUEST_PUT_IMG = 125;
    private static final int REQUEST_JIAN_HUANG = 126;
    private static final int REQUEST_GET_IMGS = 127;
    private static final int REQUEST_GET_IMGS_CAMERA = 1277;
    private static final int REQUEST_GET_QINIU_TOKEN = 128;
    private static final int REQUEST_JIAN_HUANG_PIC = 129;
    private static final int REQUEST_GET_MINE_PIC = 130;
    /**
     * Holds the local clipped path after REQUEST_CLIP_IMG, then the getQiNiuSpace prefix plus
     * dataName once REQUEST_JIAN_HUANG succeeds; empty falls back to the current avatar on submit.
     */
    private String mHeader;
    private String mName;
    private String mSign;
    /**
     * Comma-joined picture names sent by doSubmit; rebuilt on every submit.
     */
    private String images;
    @BindView(id = R.id.a_talk_info_edit_nickname)
    private TextView vName;
    @BindView(id = R.id.a_talk_info_edit_sign)
    private TextView vSign;
    @BindView(id = R.id.tv_pic_select_num)
    private TextView picSelectNum;
    @BindView(id = R.id.a_talk_info_edit_header)
    private ImageView vHeader;
    @BindView(id = R.id.actionbar)
    private WgActionBar vActionBar;
    @BindView(id = R.id.btn_commit)
    private Button btnCommit;

    /**
     * Generated remote name for the avatar, shared in order by REQUEST_PUT_IMG, putScuccess and
     * REQUEST_JIAN_HUANG, so it must not change between them.
     */
    private String dataName;
    /**
     * Holds the last index of the gallery upload batch. Each upload callback uses its own picture,
     * and a failed upload lowers this index along with the batch size.
     */
    private int lastPicIndex;
    private MMKV mmkv;
    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_improving_data;
    }

    @BindView(id = R.id.recycler)
    private RecyclerView recycler;
    private GridImageAdapter adapter;
    /**
     * Picture names shown in the grid and submitted; REQUEST_GET_MINE_PIC replaces the whole
     * object, which is why the adapter is handed the new list with setList.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Pending batch of compressed pictures with generated names, cleared at the start of every
     * gallery or camera result.
     */
    List<AddPic> addPics = new ArrayList<>();
    /**
     * Set when a batch starts and cleared after its names are merged, so later
     * REQUEST_JIAN_HUANG_PIC responses for the same batch append nothing.
     */
    private boolean isLoadJianHuang = false;

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);

        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "edit_info");
        // Clearing first drops values left from an earlier session, so the store starts from the
        // current user info.
        mmkv.clear();
        mmkv.putString("mSign", mApp.getUserInfo().getInfo());
        mmkv.putString("mName", mApp.getUserInfo().getName());
        mmkv.commit();

        // Reading back from the store gives mSign and mName the same source that onResume uses
        // later.
        mSign = mmkv.getString("mSign", "");
        mName = mmkv.getString("mName", "");

        list = new ArrayList<>();
        adapter = new GridImageAdapter(list, this, onAddPicClickListener);
        adapter.setOnChangeListLitener(() -> {
            // The listener reads the field list, not the one captured at construction, so the
            // count stays right after REQUEST_GET_MINE_PIC swaps the list; 8 matches the picker's
            // setMax(8).
            picSelectNum.setText("("+list.size()+"/8" +")");
        });

        // Existing pictures load asynchronously; the response is handled under
        // REQUEST_GET_MINE_PIC.
        LogicUser.getMinePic(REQUEST_GET_MINE_PIC, getHttpHelper());
        // 3 columns, vertical orientation
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, 1, false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // Picked pictures come back as REQUEST_GET_IMGS and a camera shot as
        // REQUEST_GET_IMGS_CAMERA, each handled in onActivityResult.
        new DlgBottomImgs(mContext).setMax(8).setRequestId(REQUEST_GET_IMGS).setCameraRequestId(REQUEST_GET_IMGS_CAMERA).show();
    };

    @Override
    protected void initData() {
        super.initData();
        if (TextUtils.isEmpty(mApp.getUserInfo().getAvatar())) {
            LogicImgShow.getInstance(mContext).showRoundImage(R.mipmap.default_photo, vHeader);
        } else {
            LogicImgShow.getInstance(mContext).showRoundImage(mApp.getUserInfo().getAvatar(), vHeader);
        }
        vName.setText(mName);

        vSign.setText(mSign);
    }

    @Override
    @OnClick({R.id.a_talk_info_edit_header, R.id.btn_commit, R.id.cons_nick_name, R.id.cons_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_talk_info_edit_header:
                new DlgBottomImg(mContext).setRequestId(REQUEST_GET_IMG).show();
                break;
            case R.id.cons_nick_name:
                goToActivity(TalkInfoEditNickName.class);
                break;
            case R.id.cons_sign:
                goToActivity(TalkInfoEditSign.class);
                break;
            case R.id.btn_commit:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Reads the visible text, so values set by onResume from the store are the ones sent.
        mName = vName.getText().toString();
        mSign = vSign.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            DisplayToast(R.string.a_talk_info_edit_fail_tip);
            return;
        }
        if (TextUtils.isEmpty(mHeader)) {
            mHeader = mApp.getUserInfo().getAvatar();
        }
        // For list ["a", null, "b"], skipNulls yields "a,b"; an empty list sends "".
        if (list.size() > 0)
            images = Joiner.on(",").skipNulls().join(list);
        else
            images = "";
        // The 0 and "" arguments fill fields this screen does not edit.
        LogicUser.setUserInfo(ID_SET_USER_INFO, mName, mHeader, 0, mSign, "", images, getHttpHelper());

    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        // Only resultType 1 is handled; other results reach only the superclass.
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // 1 = request succeeded
        if (resultType == 1)
            switch (reqId) {
                case REQUEST_GET_QINIU_TOKEN:
                    dismissProcessBar();
                    showProcessBar();
                    // The token arrives as httpResult.getResults(). Each picture is uploaded under
                    // its name with the getQiNiuSpace prefix removed, e.g. prefix plus "X" gives
                    // key "X", while jianHuangPic is later sent the full name. After the loop
                    // lastPicIndex is addPics.size() - 1.
                    for (int i = 0; i < addPics.size(); i++) {
                        lastPicIndex = i;
                        final AddPic pic = addPics.get(i);
                        LogicUser.putDataFile(addPics.get(i).getData(), (String) httpResult.getResults(),
                                addPics.get(i).getName().replace(mApp.getUserInfo().getApiUrl().getQiNiuSpace(), ""),  new PutCallBack() {
                                    @Override
                                    public void putScuccess() {
                                        LogicUser.jianHuangPic(REQUEST_JIAN_HUANG_PIC, pic.getName(), mApp.getUserInfo().getToken(), getHttpHelper());
                                    }

                                    @Override
                                    public void putFail() {
                                        dismissProcessBar();
                                        DisplayToast("上传失败");
                                        // Removing an entry shortens addPics, so the index that
                                        // the REQUEST_JIAN_HUANG_PIC check compares against is
                                        // lowered with it.
                                        addPics.remove(pic);
                                        lastPicIndex--;
                                    }
                                });
                    }
                    break;
                case REQUEST_JIAN_HUANG_PIC:
                    dismissProcessBar();
                    // Only the first response while the flag is set can append, because the flag
                    // is cleared after merging. With 3 pictures, lastPicIndex is 2 and size 3, so
                    // all three names are appended once.
                    if (isLoadJianHuang){
                        // A mismatch returns without clearing isLoadJianHuang, so a later response
                        // for the same batch can still merge.
                        if (addPics.size() != lastPicIndex + 1) {
                            return;
                        }
                        // Every name in the batch is appended here, not only the picture this
                        // response belongs to.
                        for (int i = 0; i < addPics.size(); i++) {
                            list.add(addPics.get(i).getName());
                        }
                        picSelectNum.setText("("+list.size()+"/8" +")");
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        isLoadJianHuang = false;
                    }

                    break;
                case ID_SET_USER_INFO:
                    dismissProcessBar();
                    // Only the signature and the picture list are written to the cached user info
                    // before it is persisted.
                    UserInfo userInfo = mApp.getUserInfo();
                    userInfo.setInfo(mSign);
                    userInfo.setImages(list);
                    mApp.updateUserInfo();
                    // Leaves this screen first, then opens the feedback screen.
                    onBackPressed();
                    goToActivity(TalkAccountVerifyFeedbackActivity.class);
                    break;
                case REQUEST_GET_MINE_PIC:
                    // A null result leaves list and the grid unchanged.
                    if (httpResult.getResults()==null){
                        return;
                    }
                    list = (List<String>) httpResult.getResults();
                    // A result holding one empty string is treated as no pictures; it returns
                    // before the counter and adapter are touched.
                    if (list.size() ==1 && list.get(0).isEmpty()){
                        list.clear();
                        return;
                    }
                    picSelectNum.setText("("+list.size()+"/8" +")");
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_PUT_IMG:
                    dismissProcessBar();
                    showProcessBar();
                    // A fresh name per upload; putScuccess and REQUEST_JIAN_HUANG both rebuild the
                    // remote name from this value.
                    dataName = CharacterUtils.getImageIdString() + CharacterUtils.getRandomString2(25);
                    // Passing this activity makes putScuccess or putFail below the next step of
                    // the avatar flow.
                    LogicUser.putData(mHeader, (String) httpResult.getResults(), dataName, this);
                    break;
                case REQUEST_JIAN_HUANG:
                    dismissProcessBar();
                    // Runs while mHeader is still the local clipped path, so the local image is
                    // shown; the next line then replaces it with the remote name that doSubmit
                    // will send.
                    LogicImgShow.getInstance(mContext).showRoundImage(mHeader, vHeader);
                    mHeader = mApp.getUserInfo().getApiUrl().getQiNiuSpace() + dataName;
                    break;
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers or clips, i.e. any result other than RESULT_OK, are ignored.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_GET_IMG:
                    String path;
                    // With an intent the first "data" path is used, or the camera path if that
                    // extra is missing; with no intent the camera file is used only if it exists.
                    if (intent != null) {
                        List<String> paths = intent.getStringArrayListExtra("data");
                        path = paths != null ? paths.get(0) : DlgBottomImg.CAMERA_PATH;
                    } else {
                        if (FileUtils.isFileExists(DlgBottomImg.CAMERA_PATH)) {
                            path = DlgBottomImg.CAMERA_PATH;
                        } else {
                            DisplayToast("拍照获取图片失败");
                            return;
                        }
                    }
                    goToActivity(ClipImgActivity.class, null, new String[]{path}, REQUEST_CLIP_IMG);
                    break;
                case REQUEST_CLIP_IMG:
                    // The clipped local path is kept and a token is requested; the upload itself
                    // starts in the REQUEST_PUT_IMG response.
                    mHeader = intent.getStringExtra("data");
                    LogicUser.getQiNiuTokenForPicture(REQUEST_PUT_IMG, getHttpHelper());
                    break;
                case REQUEST_GET_IMGS:
                    if (intent != null) {
                        // A new batch replaces any pending one and raises the merge flag before
                        // compression starts.
                        addPics.clear();
                        int len = intent.getStringArrayListExtra("data").size();
                        isLoadJianHuang = true;
                        // The total may reach at most 8: with 6 existing and 3 picked, 9 is not
                        // below 9, so the toast is shown and nothing is compressed.
                        if (list.size() + len < 9) {
                            Luban.with(this)
                                    .load(intent.getStringArrayListExtra("data"))
                                    .ignoreBy(100)
                                    .setTargetDir(getCacheDir().getPath())
                                    .filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {
                                            // Empty paths and .gif files make the predicate return
                                            // false, which excludes them from compression.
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
                                            // Each file gets the getQiNiuSpace prefix plus a
                                            // generated id and 25 random characters as its remote
                                            // name.
                                            addPic.setName(mApp.getUserInfo().getApiUrl().getQiNiuSpace() + CharacterUtils.getImageIdString() + CharacterUtils.getRandomString2(25));
                                            addPics.add(addPic);
                                            // The token is requested only once all picked files
                                            // are in addPics; with 3 picked, the third onSuccess
                                            // sends it.
                                            if (len == addPics.size()) {
                                                LogicUser.getQiNiuTokenForPicture(REQUEST_GET_QINIU_TOKEN, getHttpHelper());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dismissProcessBar();
                                            DisplayToast("很抱歉，处理图片时出现一个问题");
                                        }
                                    }).launch();
                        }else {
                            DisplayToast("超出相册图片限制数量");
                        }
                    }
                    break;
                case REQUEST_GET_IMGS_CAMERA:
                    String path1;
                    if (intent != null) {
                        List<String> list1 = intent.getStringArrayListExtra("data");
                        // Same path choice as the avatar picker, using DlgBottomImgs.CAMERA_PATH.
                        path1 = list1 != null ? list1.get(0) : DlgBottomImgs.CAMERA_PATH;
                    } else {
                        if (FileUtils.isFileExists(DlgBottomImgs.CAMERA_PATH)) {
                            path1 = DlgBottomImgs.CAMERA_PATH;
                        } else {
                            DisplayToast("拍照获取图片失败");
                            return;
                        }
                    }
                    addPics.clear();
                    isLoadJianHuang = true;
                    // A camera shot adds one picture, so it is accepted only while the grid holds
                    // 7 or fewer.
                    if (list.size() + 1 < 9) {
                        Luban.with(this)
                                .load(path1)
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
                                        addPic.setName(mApp.getUserInfo().getApiUrl().getQiNiuSpace() + CharacterUtils.getImageIdString() + CharacterUtils.getRandomString2(25));
                                        addPics.add(addPic);
                                        // The batch holds one picture, so the first compressed
                                        // file triggers the token request.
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
                    }else {
                        DisplayToast("超出相册图片限制数量");
                    }

            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks use the non-short-circuit &, but each operand is only a null comparison, so
        // the result is the same as with &&.
        if(mmkv != null & vSign != null&vName != null) {
            mSign = mmkv.getString("mSign", "");
            mName = mmkv.getString("mName", "");
            vSign.setText(mSign);
            vName.setText(mName);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both back (1) and finish (3) leave without submitting; submitting is done only by
        // btn_commit.
        vActionBar.setOnWgActionBarBaseListener(leaType -> {
            switch (leaType) {
                case 1: // back
                    onBackPressed();
                    break;
                case 3: // finish
                    onBackPressed();
                    break;
            }
        });
    }

    @Override
    public void handleObject(String tag, Object... obj) {
        super.handleObject(tag, obj);
        // A non-empty first argument, cast to String, clears the action bar's right title.
        if (obj != null && obj.length > 0) {
            String arg = (String) obj[0];
            if (!StringUtils.isEmpty(arg)) {
                vActionBar.setTitleRight("");
            }
        }
    }

    @Override
    public void putScuccess() {
        dismissProcessBar();
        showProcessBar();
        LogicUser.jianHuangPic(REQUEST_JIAN_HUANG, mApp.getUserInfo().getApiUrl().getQiNiuSpace() + dataName, mApp.getUserInfo().getToken(), getHttpHelper());
    }

    @Override
    public void putFail() {
        dismissProcessBar();
        DisplayToast("上传图片失败");
    }
}
