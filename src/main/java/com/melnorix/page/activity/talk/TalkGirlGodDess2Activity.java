/*
 * Lets the user apply with a video: the rules are fetched in initData and shown in a RecyclerView,
 * and a single video is picked through Matisse after the storage permission is granted. On commit,
 * an upload token is requested first. The token reply uploads the file under a key taken from
 * videoUrl, and a successful upload sends comeGirl with the full videoUrl. A successful comeGirl
 * reply closes the screen. Any HTTP error clears the chosen file and URL, so the video must be
 * picked again.
 */
package com.melnorix.page.activity.talk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.logic.Glide4Engine;
import com.melnorix.logic.LogicUser;
import com.melnorix.logic.PutCallBack;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.util.CharacterUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class TalkGirlGodDess2Activity extends BaseActivity {//女神筛选规则

    private static final int COME_GIRL = 1001;//上传视频和后台接口

    private static final int GODDESS_RULES = 1299;//担任女神的规则

    private static final int REQUEST_GET_VIDEO = 131;//选择视频的请求码

    private static final int REQUEST_GET_QINIU_TOKEN = 128;//获取七牛上传token

    @BindView(R.id.img)
    QMUIAlphaImageButton img;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Both are set together in onActivityResult and cleared together in onHttpErrorCallBack;
     * commit checks only mfileVideo.
     */
    private File mfileVideo;

    private String videoUrl;

    //说明:设置xml
    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_girl_god_dess_2;
    }

    //说明:初始化控件
    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
    }

    //说明:担任女神的规则
    public void initGodDessRules(List<String> rules) {
        Drawable drawable = getResources().getDrawable(R.drawable.shape_back_bg);
        drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.new_12px), getResources().getDimensionPixelOffset(R.dimen.new_12px));
        // The adapter is created only when the rules reply holds a non-empty list, so the recycler
        // stays empty otherwise.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        AdapterGoddessRules adapterGoddessRules = new AdapterGoddessRules(R.layout.item_goddess_rules, rules);
        recycler.setAdapter(adapterGoddessRules);
    }

    @Override
    protected void initData() {
        super.initData();
        LogicUser.goddessRulesTwo(GODDESS_RULES, getHttpHelper());//获取女神筛选规则
    }


    //说明: 点击事件
    @SuppressLint("CheckResult")
    @Override
    @OnClick({R.id.img, R.id.commit})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit://完成按钮

                // With a file chosen, commit starts the token, upload and submit chain and
                // returns. Otherwise it warns, then runs the picker case below.
                if (mfileVideo != null) {
                    showProcessBar();
                    LogicUser.getQiNiuTokenForPicture(REQUEST_GET_QINIU_TOKEN, getHttpHelper());//获取七牛上传token路径
                    return;//return不让执行
                }
                DisplayToast("请选择视频");
                // 未选视频时继续打开视频选择
            case R.id.img://选择视频按钮
                PermissionUtils.dealPermission(mContext, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // Video only, one item, no camera capture, thumbnails through
                        // Glide4Engine; the choice comes back to onActivityResult with
                        // REQUEST_GET_VIDEO.
                        Matisse.from(mContext)
                                .choose(MimeType.ofVideo())
                                .showSingleMediaType(true)
                                .countable(true)
                                .maxSelectable(1)
                                .capture(false)
                                .imageEngine(new Glide4Engine())
                                .forResult(REQUEST_GET_VIDEO);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                }, 3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
        }
    }

    //说明:结果返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result with non-null data for this request code is used.
        if (requestCode == REQUEST_GET_VIDEO && data != null) {
            // Only the first path is read, matching maxSelectable(1).
            mfileVideo = new File(Matisse.obtainPathResult(data).get(0));
            Glide.with(this).load(CharacterUtils.getVideoThum(Matisse.obtainPathResult(data).get(0))).into(img);
            videoUrl = mApp.getUserInfo().getApiUrl().getQiNiuSpace() + CharacterUtils.getImageIdString();
        }
    }

    //说明:Http 请求数据回调
    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (resultType == 1) {
            switch (reqId) {
                case REQUEST_GET_QINIU_TOKEN://获取七牛的token
                    showProcessBar();
                    // The upload starts only for a code 0 reply; the token is the reply's results
                    // cast to String.
                    if (httpResult != null && httpResult.getCode() == 0) {
                        LogicUser.putDataFile(mfileVideo, (String) httpResult.getResults(), videoUrl.replace(mApp.getUserInfo().getApiUrl().getQiNiuSpace(), ""), new PutCallBack() {
                            @Override
                            public void putScuccess() {
                                LogicUser.comeGirl(COME_GIRL, videoUrl, getHttpHelper());
                                showProcessBar();
                            }

                            @Override
                            public void putFail() {
                                // A failed upload keeps the chosen file, so commit can be pressed
                                // again.
                                dismissProcessBar();
                                DisplayToast("上传视频失败");
                            }
                        });
                    }
                    break;
                case GODDESS_RULES://担任女神的规则
                    if (httpResult != null) {
                        // The rules reply is cast to a list of plain strings.
                        List<String> list = (List<String>) httpResult.getResults();
                        if (list != null && list.size() > 0) initGodDessRules(list);
                    }
                    break;
                case COME_GIRL://提交筛选视频
                    if ((httpResult != null) && httpResult.getCode() == 0) {
                        // On code 0 the screen is closed, and then the server message is shown.
                        onBackPressed();
                        DisplayToast(httpResult.getMsg());
                    }
                    break;
            }
        }
    }

    //说明:Http 错误回调
    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Resets the selection and restores the add-video placeholder on any request error,
        // whichever request failed.
        videoUrl = "";
        mfileVideo = null;
        Glide.with(this).load(R.mipmap.talk_girl_god_add_video).into(img);
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Hides the progress bar after each request finishes.
        dismissProcessBar();
    }

    //说明:女神的规则
    class AdapterGoddessRules extends BaseQuickAdapter<String, BaseViewHolder> {
        public AdapterGoddessRules(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_rules, item);
        }
    }
}
