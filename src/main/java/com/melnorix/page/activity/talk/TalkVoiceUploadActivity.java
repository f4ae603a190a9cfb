/*
 * Records a voice clip while the record button is held, then lets the user replay it, record again
 * or submit it. It saves the clip as an MP3 and sends it through `LogicUpload`. It then reports
 * the uploaded path with `LogicUser.verifyVoice`. When that request answers, it updates the
 * `TalkInfo` handed in by `handleObject`, posts an update event and closes. The recorder handler,
 * the playback callbacks and the touch listener share `status`, `recordPath` and `recordTime`.
 * `status` decides whether recorder ticks are counted and whether releasing the button shows the
 * replay panel.
 */
package com.melnorix.page.activity.talk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.TalkInfo;
import com.melnorix.logic.LogicUpload;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.main.MainActivity;
import com.melnorix.view.widget.WgBackActionBar;
import com.melnorix.view.widget.WgVoiceBtn;

import java.util.Locale;

import lib.frame.bean.EventBase;
import lib.frame.logic.LogicVoice;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.DateUtil;
import lib.frame.utils.Log;
import lib.frame.utils.PermissionUtils;
import lib.mp3.recorder.RecMicToMp3;

import org.greenrobot.eventbus.EventBus;

public class TalkVoiceUploadActivity extends BaseActivity implements LogicVoice.PlayTriggerListener , LogicUpload.OnFilesUploadCallBack{

    /**
     * Values for `status`: recording, playing back, or idle.
     */
    public static final int TYPE_RECORD = 1;
    public static final int TYPE_PLAY = 2;
    public static final int TYPE_WAITE = 0;

    @BindView(id = R.id.a_talk_voice_upload_actionbar)
    private WgBackActionBar vActionBar;
    @BindView(id = R.id.a_talk_voice_play)
    private WgVoiceBtn vPlay;
    @BindView(id = R.id.a_talk_voice_upload_reholder)
    private LinearLayout vReholder;
    @BindView(id = R.id.a_talk_voice_progress)
    private CircularProgressBar vProgress;
    @BindView(id = R.id.a_talk_voice_time)
    private TextView vTime;
    @BindView(id = R.id.a_talk_voice_upload_btn, click = true)
    private TextView vBtn;
    @BindView(id = R.id.a_talk_voice_upload_rebtn, click = true)
    private TextView vRebtn;
    @BindView(id = R.id.a_talk_voice_upload_submit, click = true)
    private TextView vSubmit;

    /**
     * Only `TYPE_RECORD` lets `MSG_TIME` ticks advance `recordTime`, so ticks during playback or
     * after release are ignored.
     */
    private int status = TYPE_WAITE;
    private TalkInfo mTalkinfo;
    private RecMicToMp3 recMicToMp3;
    /**
     * Empty until the first recording starts; submit treats empty as nothing recorded.
     */
    private String recordPath = "";
    /**
     * Counts `MSG_TIME` ticks of the current take; the display treats each tick as one second.
     */
    private int recordTime = 0;
    private int playTime = 0;
    private static final int ID_VERIFY_VOICE = 1;


    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_voice_upload;
    }

    @Override
    protected void initView() {
        super.initView();
        vPlay.setListener(this);
    }

    @Override
    public void handleObject(String action, Object... objects) {
        super.handleObject(action, objects);
        // Expects a `TalkInfo` as the first argument; `onHttpCallBack` writes into it, so it must
        // be set before a submit succeeds.
        if (objects != null && objects.length > 0) {
            mTalkinfo = (TalkInfo) objects[0];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        vBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //按下开始录音
                    startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //松开结束录音
                    if (status == TYPE_RECORD) {
                        vReholder.setVisibility(View.VISIBLE);
                        vBtn.setVisibility(View.GONE);
                    }
                    stopRecord();
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        });

        vActionBar.setOnWgActionBarBaseListener((btnType) -> {
            switch (btnType) {
                // Only action-bar button type 3 is handled here, and it opens `MainActivity`.
                case 3:
                    goToActivity(MainActivity.class);
                    break;
            }
        });
    }


    /**
     * 开始录音
     */
    private void startRecord() {
        // Storage permission is checked first with request code 3, and the audio check is only
        // reached once it is granted.
        if (!PermissionUtils.hasExternalStoragePermission(mContext)) {
            ActivityCompat.requestPermissions(mContext
                    , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}//申请写SD卡的权限
                    , 3);//请求返回编号用以重写回调方法
            return;
        }

        int hasAudio = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
        if (hasAudio != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext
                    , new String[]{Manifest.permission.RECORD_AUDIO}//申请录音的权限
                    , ID_VERIFY_VOICE);//请求返回编号用以重写回调方法
            return;
        }

        // Resets the tick count before the recorder starts, so its first `MSG_TIME` counts as
        // second 1 of the new take.
        recordTime = 0;
        status = TYPE_RECORD;

        // Appends the current system date to the record directory, so each take gets its own file
        // path.
        recordPath = IdConfig.RECORD_FILE + DateUtil.getSystemDate();
        recMicToMp3 = new RecMicToMp3(recordPath, 8000);
        // Recorder ticks and errors arrive through `handler` below.
        recMicToMp3.setHandle(handler);
        recMicToMp3.start();

    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Clearing `status` first makes any tick that arrives after release be ignored.
        status = TYPE_WAITE;
        if (null != recMicToMp3) {
            // Loads the just-finished take into the play button with its path and tick count, so
            // it can be replayed before submitting.
            vPlay.init(100L, recordPath, recordTime);
            recMicToMp3.stop();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id){
            case R.id.a_talk_voice_upload_rebtn:
                // Only swaps the panels back; `recordPath` and `recordTime` keep the previous take
                // until the next press records a new one.
                vReholder.setVisibility(View.GONE);
                vBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.a_talk_voice_upload_submit:
                if (TextUtils.isEmpty(recordPath)) {
                    DisplayToast(R.string.a_talk_voice_upload_tip);
                }else if(recordTime < 6){
                    DisplayToast(R.string.a_talk_voice_upload_too_short);
                }else {
                    LogicUpload.getInstance(mContext).upLoadMp3(recordPath,this);
                }
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String poster, Object object, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, poster, object, httpResult);
        // Second step after the file upload: `object` is cast to the stored voice path. It is
        // written into the `TalkInfo` with the duration and the in-progress status, and broadcast
        // with `EVENT_UPDATE_VERIFY` before closing.
        if (ID_VERIFY_VOICE == reqId) {
            mTalkinfo.setVideotime(recordTime);
            mTalkinfo.setVideo((String) object);
            mTalkinfo.setVioceStatus(TalkInfo.TYPE_ING);
            EventBus.getDefault().post(new EventBase(IdConfig.EVENT_UPDATE_VERIFY, mTalkinfo));
            DisplayToast(R.string.a_talk_img_upload_suc);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(null!= vPlay){
            // Stops any playback when the screen leaves the foreground.
            vPlay.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if(null!= vPlay){
            // Releases the play button before the base class tears down the activity.
            vPlay.onDesdroy();
        }
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every recorder error shows the same failure toast.
            switch (msg.what) {
                case RecMicToMp3.MSG_ERROR_GET_MIN_BUFFERSIZE:
                case RecMicToMp3.MSG_ERROR_CREATE_FILE:
                case RecMicToMp3.MSG_ERROR_REC_START:
                case RecMicToMp3.MSG_ERROR_AUDIO_RECORD:
                case RecMicToMp3.MSG_ERROR_AUDIO_ENCODE:
                case RecMicToMp3.MSG_ERROR_WRITE_FILE:
                case RecMicToMp3.MSG_ERROR_CLOSE_FILE:
                    DisplayToast(R.string.a_talk_voice_upload_fail);
                    break;
                case RecMicToMp3.MSG_TIME:
                    //时间变化
                    if (status == TYPE_RECORD) {
                        recordTime++;
                        // The progress ring is scaled to 60 seconds: 30 ticks give 50, and past 60
                        // the value goes above 100.
                        vProgress.setProgress(recordTime * 100 / 60);
                        // Splits ticks into minutes and seconds, so 75 shows "01:15".
                        vTime.setText(String.format(Locale.CHINA, "%02d:%02d", recordTime / 60, (recordTime % 60)));
                    }
                break;

                default:
                    break;
            }
        }
    };


    @Override
    public void countDown(long tag, int all, int process) {
        // Playback reuses the same ring and label on the same 60-second scale, showing how far
        // playback has reached.
        playTime = process;
        vProgress.setProgress(process * 100 / 60);
        vTime.setText(String.format(Locale.CHINA, "%02d:%02d", playTime / 60, (playTime % 60)));
    }

    @Override
    public void startPlay(long tag, int all) {
        // Marks playback so recorder ticks are not counted while it runs.
        status = TYPE_PLAY;
    }

    @Override
    public void stopPlay(long tag, int all) {
        status = TYPE_WAITE;
    }


    @Override
    public void onUploadStart() {
        // Shows a progress bar for the upload; the error path dismisses it.
        showProcessBar();
    }

    @Override
    public void onUploadedSuccess(String filePath) {
        Log.i(TAG, filePath);
        // Sends the uploaded path and duration as the verification request; its answer arrives in
        // `onHttpCallBack` under `ID_VERIFY_VOICE`.
        LogicUser.verifyVoice(ID_VERIFY_VOICE, filePath, recordTime, getHttpHelper());
    }


    @Override
    public void onUploadedSize(long position, long bytesWritten, long totalSize) {
        // Only the position is logged; the byte counts are not used.
        Log.i(TAG, position + "");
    }

    @Override
    public void onUploadeError() {
        dismissProcessBar();
        DisplayToast(R.string.upload_file_fail);
    }
}
