/*
 * Shows the talk verification screen with three items (photo, voice and an agent code), whose
 * states come from a TalkInfo requested in loadData. Each source of a new TalkInfo goes through
 * handleTalkinfo: the HTTP reply, an EVENT_UPDATE_VERIFY event and a result returned by a child
 * screen. handleTalkinfo stores it in mTalkinfo and redraws the labels, the avatar and the voice
 * button. Clicks on the photo, voice and code holders open the matching child screen, passing
 * mTalkinfo, only after a TalkInfo has arrived and only while that item is still open. The voice
 * button is stopped on pause and released on destroy.
 */
package com.melnorix.page.activity.talk;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.TalkInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgVoiceBtn;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.StringUtils;

/**
 * @Description 通话-基础验证
 */
public class TalkVerifyActivity extends BaseActivity {

    /**
     * Request codes handed to goToActivity for the three child screens; onActivityResult does not
     * compare them and handles every returned result the same way.
     */
    private static final int REQUEST_PHOTO = 12345;
    private static final int REQUEST_VOICE = 12346;
    private static final int REQUEST_VERIFY_CODE = 12347;
    /**
     * Tags the getTalkInfo request so onHttpCallBack can pick out its reply among other callbacks.
     */
    private static final int ID_GET_TALK_INFO = 1;

	@BindView(id = R.id.a_talk_verify_faq,click = true)
    private TextView vFaq;

	@BindView(id = R.id.a_talk_verify_copy,click = true)
    private TextView vCopy;

    @BindView(id = R.id.a_talk_verify_photo_holder,click = true)
    private LinearLayout vPhotoHolder;

    @BindView(id = R.id.a_talk_verify_photo_result)
    private TextView vPhotoResult;

    @BindView(id = R.id.a_talk_verify_voice_holder,click = true)
    private LinearLayout vVoiceHolder;

    @BindView(id = R.id.a_talk_verify_voice_result)
    private TextView vVoiceResult;

    @BindView(id = R.id.a_talk_verify_code_holder,click = true)
    private LinearLayout vVerifyCodeHolder;

    @BindView(id = R.id.a_talk_verify_photo,click = true)
    private ImageView vHeader;

    @BindView(id = R.id.a_talk_verify_code)
    private TextView vVerifyCode;

    @BindView(id = R.id.a_talk_verify_voice)
    private WgVoiceBtn vVoice;

    private TalkInfo mTalkinfo;

    @Override
    protected void setRootView() {
        super.setRootView();
        this.rootViewId = R.layout.a_talk_verify;
    }

    @Override
    protected void initView() {
        super.initView();
        // Underlines the FAQ text so it reads as a link; anti-aliasing keeps the underlined glyphs
        // smooth.
        vFaq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vFaq.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The reply arrives later in onHttpCallBack under ID_GET_TALK_INFO. Until then mTalkinfo
        // is null and the holder clicks do nothing.
        LogicUser.getTalkInfo(ID_GET_TALK_INFO,getHttpHelper());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Opens the photo upload only when the avatar status is neither TYPE_SUC nor TYPE_ING.
            // So a photo under review or already accepted cannot be sent again, and a status of
            // TYPE_FAIL or any other value opens it.
            case R.id.a_talk_verify_photo_holder:
                //认证状态    1 认证中 2 认证成功 3 认证失败
                if (mTalkinfo != null && mTalkinfo.getAvatarStatus() != TalkInfo.TYPE_SUC && mTalkinfo.getAvatarStatus() != TalkInfo.TYPE_ING){
                    goToActivity(TalkImgUploadActivity.class,null,new Object[]{mTalkinfo},REQUEST_PHOTO);
                }
                break;
            case R.id.a_talk_verify_voice_holder:
                // Same rule as the photo item, applied to the voice status.
                if (mTalkinfo != null && mTalkinfo.getVioceStatus() != TalkInfo.TYPE_SUC && mTalkinfo.getVioceStatus() != TalkInfo.TYPE_ING){
                    goToActivity(TalkVoiceUploadActivity.class,null,new Object[]{mTalkinfo},REQUEST_VOICE);
                }
                break;
            case R.id.a_talk_verify_copy:
                // Copies a fixed text to the clipboard, then confirms it with a toast.
                StringUtils.copy2Clipboard(this,"sample000001");
                DisplayToast("复制成功");
                break;
            case R.id.a_talk_verify_code_holder:
                // Opens the code screen unless getIsagentid() is exactly 1. With 0 the label reads
                // unbind and a click opens the screen; with 1 it reads binded and the click is
                // ignored.
                if (mTalkinfo != null && mTalkinfo.getIsagentid() != 1){
                    goToActivity(TalkVerifyCodeActivity.class,null,new Object[]{mTalkinfo},REQUEST_VERIFY_CODE);
                }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground so audio does not keep running
        // behind other screens.
        if (vVoice != null){
            vVoice.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the voice button before the base class tears the activity down.
        if (vVoice != null){
            vVoice.onDesdroy();
        }
        super.onDestroy();
    }

    @Override
    public void handleEvent(int state, Object[] datas) {
        super.handleEvent(state, datas);
        // EVENT_UPDATE_VERIFY carries an updated TalkInfo as its first element, and the screen is redrawn
        // from it.
        if (state == IdConfig.EVENT_UPDATE_VERIFY && datas != null && datas.length > 0){
            mTalkinfo = (TalkInfo) datas[0];
            handleTalkinfo(mTalkinfo);
        }
    }

    @Override
    public <T> void onHttpCallBack(int state, int id, String json, Object tagObject, HttpResult<T> result) {
        super.onHttpCallBack(state, id, json, tagObject, result);
        if (id == ID_GET_TALK_INFO){
            // A null result leaves the screen showing whatever it held before.
            TalkInfo talkInfo = (TalkInfo) HttpResult.getResults(result);
            if (talkInfo != null){
                handleTalkinfo(talkInfo);
            }
        }
    }

    /**
     * Stores the TalkInfo first, so the click handlers see the new statuses as soon as the views
     * are redrawn.
     */
    private void handleTalkinfo(TalkInfo talkInfo){
        this.mTalkinfo = talkInfo;
        // Calls the base class initData directly; this class does not override it.
        super.initData();
        vPhotoResult.setText(TalkInfo.getStateStr(talkInfo.getAvatarStatus()));
        vVoiceResult.setText(TalkInfo.getStateStr(talkInfo.getVioceStatus()));
        // An empty thumb falls back to the launcher icon; otherwise the thumb is drawn with
        // corners rounded by the new_10px dimension.
        if (TextUtils.isEmpty(talkInfo.getThumb())){
            LogicImgShow.getInstance(mContext).showImage(R.mipmap.ic_launcher,vHeader);
        }else{
            LogicImgShow.getInstance(mContext).showRoundCornerImage(talkInfo.getThumb(),getResources().getDimensionPixelOffset(R.dimen.new_10px),vHeader);
        }
        vVerifyCode.setText(talkInfo.getIsagentid() == 0 ? R.string.a_talk_verify_unbind : R.string.a_talk_verify_binded);
        // Loads the voice button with the current user's uid and the clip returned in the
        // TalkInfo, with its duration.
        vVoice.init(mApp.getUserInfo().getUid(),talkInfo.getVideo(),talkInfo.getVideotime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens return their data as an Object[] under the "values" extra, with the
        // updated TalkInfo as the first element. Cancelled results and results with no data are
        // ignored.
        if (resultCode == RESULT_OK && data != null){
            Object[] datas = (Object[]) data.getSerializableExtra("values");
            handleTalkinfo(mTalkinfo = (TalkInfo) datas[0]);
        }
    }
}
