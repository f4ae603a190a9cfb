/*
 * Records a voice clip, lets the user play it back, and submits it. Once the audio and storage
 * permissions are granted, initRecord wires the recorder button's listeners, which switch between
 * the start, end and re-record layouts and keep the clip path and its length in seconds. Tapping
 * commit requests an upload token, and the token response starts the file upload. A successful
 * upload sends the file URL and length as the new introduction, and that response closes the
 * screen. The play button's tag tracks playback, so a second tap stops it and onDestroy releases
 * the player only while a clip is playing.
 */
package com.melnorix.page.activity.talk;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.logic.LogicUser;
import com.melnorix.logic.PutCallBack;
import com.melnorix.page.activity.talk.recorder.MediaPlayUtil;
import com.melnorix.page.activity.talk.recorder.MediaRecorderButton;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.util.CharacterUtils;
import com.melnorix.view.widget.WgActionBar;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;

/**
 * 编辑语音介绍
 */
public class TalkInfoEditAudioActivity extends BaseActivity {
    /**
     * Request id for the upload token; its response in onHttpCallBack starts the file upload.
     */
    private static final int GET_QINIU_PUT_TOKEN = 1000;
    /**
     * Request id for saving the uploaded clip's URL and length; its response shows a toast and
     * closes the activity.
     */
    private static final int UPDATE_INTRODUCE = 1001;

    @BindView(id = R.id.a_talk_setting_actionbar)
    private WgActionBar vActionBar;
    @BindView(id = R.id.ll_commit)
    private LinearLayout commit;
    @BindView(id = R.id.ll_re_record)
    private LinearLayout reRecord;
    @BindView(id = R.id.root_1)
    private ConstraintLayout root1;
    @BindView(id = R.id.root_0)
    private ConstraintLayout root0;
    @BindView(id = R.id.ivb_audio)
    private ImageButton ivbAudio;
    @BindView(id = R.id.txt_time)
    private TextView tvTime;
    @BindView(id = R.id.iv_record)
    private MediaRecorderButton btRecorder;

    /**
     * Path of the last finished recording, set by the finish listener; playback and upload both
     * refuse to run while it is empty.
     */
    private String filePath;

    private CountDownTimer mTimer;
    /**
     * Seconds computed in onEnd from the last status below 150, reset to 0 when a recording
     * starts, and sent as a string with the introduction update.
     */
    private long relong;
    /**
     * Set when the recorder reports a too-short clip and cleared on each new start; on release it
     * picks the re-record layout instead of the end layout.
     */
    private boolean isShort = false;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_info_edit_audio;
    }

    /**
     * 方法描述：初始化布局
     */
    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
    }

    /**
     * 方法描述：初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Recording is wired up only after all three permissions are granted; on denial the
        // recorder button's listeners are never set.
        PermissionUtils.dealPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                initRecord();
            }

            @Override
            public void permissionDenied(String[] permissions) {

            }
        }, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});

    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Only callbacks with resultType 1 are handled here; anything else is left to the base
        // class.
        if (resultType == 1) {
            switch (reqId) {
                case GET_QINIU_PUT_TOKEN:
                    dismissProcessBar();
                    // Uploading needs both a recorded file and a non-empty token string; otherwise
                    // the progress bar stays dismissed and the user is asked to try again.
                    if (StringUtils.isEmpty(filePath) || httpResult.getResults() == null || StringUtils.isEmpty((String) httpResult.getResults())) {
                        DisplayToast("操作异常，您可以重新尝试一次");
                        break;
                    }
                    showProcessBar();
                    // The remote object name joins an id string with 25 random characters.
                    String name = CharacterUtils.getImageIdString() + CharacterUtils.getRandomString(25);
                    LogicUser.putData(filePath, (String) httpResult.getResults(), name, new PutCallBack() {
                        @Override
                        public void putScuccess() {
                            // Runs only after the upload succeeds, so the saved URL (storage space
                            // prefix plus object name) refers to the uploaded name; relong goes
                            // along as the duration.
                            LogicUser.updateIntroduce(UPDATE_INTRODUCE, mApp.getUserInfo().getApiUrl().getQiNiuSpace() + name, relong + "", getHttpHelper());
                        }

                        @Override
                        public void putFail() {
                            dismissProcessBar();
                            DisplayToast("上传录音文件失败");
                        }
                    });
                    break;
                case UPDATE_INTRODUCE:
                    dismissProcessBar();
                    DisplayToast("已提交语音审核");
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.ivb_audio, R.id.ivb_commit, R.id.ll_commit, R.id.ivb_re_record, R.id.ll_re_record})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivb_re_record:
            case R.id.ll_re_record:
                Log.d("调试录音", "重新录制");
                statusReRecord();
                break;
            case R.id.ivb_commit:
            case R.id.ll_commit:
                Log.d("调试录音", "提交审核");
                // Submission starts with the token request; the upload and the introduction update
                // follow from onHttpCallBack.
                LogicUser.getQiNiuTokenForPicture(GET_QINIU_PUT_TOKEN, getHttpHelper());
                break;
            case R.id.ivb_audio:
                if (StringUtils.isEmpty(filePath)) {
                    DisplayToast("文件路径错误");
                    return;
                }
                // The tag marks playback: "showing" while playing, "showed" after a stop or
                // completion, null before the first play; a tap while showing stops and releases
                // the player.
                if (v.getTag() != null && "showing".equals((String) v.getTag())) {
                    ivbAudio.setImageResource(R.mipmap.talk_audio_play);
                    MediaPlayUtil.release();
                    v.setTag("showed");
                    return;
                }
                v.setTag("showing");
                // The player is initialized before each play because every stop path releases it.
                MediaPlayUtil.init(getApplicationContext());
                MediaPlayUtil.playSound(filePath, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The icon switches only once the player is prepared, not at the tap
                        // itself.
                        ivbAudio.setImageResource(R.mipmap.talk_audio_parse);
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        v.setTag("showed");
                        ivbAudio.setImageResource(R.mipmap.talk_audio_play);
                        MediaPlayUtil.release();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * 初始化录音
     */
    private void initRecord() {
        // The path is kept only for STATUS_FINISH, so after other statuses filePath still holds
        // the previous clip.
        btRecorder.setFinishListener((status, path, second) -> {
            // 录音完成
            if (status == MediaRecorderButton.STATUS_FINISH) {
                this.filePath = path;
            }
        });

        btRecorder.setRecorderStatusListener(new MediaRecorderButton.RecorderStatusListener() {
            @Override
            public void onStart(int status) {
                // 开始录音
                if (status == MediaRecorderButton.STATUS_START) {
                    Log.d("调试录音", "开始录音！");
                    relong = 0;
                    isShort = false;
                    statusStartRecord();
                    root0.setVisibility(View.GONE);
                    root1.setVisibility(View.VISIBLE);
                    tvTime.setText("00:00");
                }
            }

            @Override
            public void onEnd(int status) {
                // 更新录音时长
                if (status < 150) {
                    int s = 20 - status;
                    if (s < 10) {
                        tvTime.setText("00:0" + s);
                    } else if (s == 60) {
                        tvTime.setText("01:00");
                    } else if (status < 60) {
                        tvTime.setText("00:" + s);
                    }
                    // relong is overwritten on every countdown tick, so it holds the length at the
                    // last tick before the recording ends.
                    relong = s;
                }
                switch (status) {
                    case 15:
                        Log.d("调试录音", "录音15秒啦，5秒后自动完成");
                        break;
                    case MediaRecorderButton.STATUS_FINISH:
                        Log.d("调试录音", "录音已经完成");
                        break;
                    case MediaRecorderButton.STATUS_TOO_SHORT:
                        DisplayToast("您录音时间不足5秒请重新录音");
                        Log.d("调试录音", "讲话时间太短啦！");
                        isShort = true;
                        break;
                    case MediaRecorderButton.STATUS_AUTO_FINISH:
                        Log.d("调试录音", "录音已经自动完成");
                        statusEndRecord();
                        break;
                    case MediaRecorderButton.STATUS_RELEASE:
                        Log.d("调试录音", "取消录音");
                        // A too-short clip sends the user back to the record layout; otherwise the
                        // commit, re-record and play controls for the finished clip are shown.
                        if (!isShort) {
                            statusEndRecord();
                        } else {
                            statusReRecord();
                        }
                        if (mTimer != null)
                            mTimer.cancel();
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Shows root0, hides root1 and hides all three controls; reRecord is set twice and the second
     * call, GONE, decides.
     */
    public void statusReRecord() {
        root0.setVisibility(View.VISIBLE);
        root1.setVisibility(View.GONE);
        //重新录制
        reRecord.setVisibility(View.VISIBLE);
        //提交审核
        commit.setVisibility(View.GONE);
        //重新录制
        reRecord.setVisibility(View.GONE);
        //录音试听
        ivbAudio.setVisibility(View.GONE);

    }

    /**
     * Shows root1 while recording and hides the commit, re-record and play controls; again the
     * second reRecord call leaves it GONE.
     */
    public void statusStartRecord() {
        root0.setVisibility(View.GONE);
        root1.setVisibility(View.VISIBLE);
        //重新录制
        reRecord.setVisibility(View.VISIBLE);
        //提交审核
        commit.setVisibility(View.GONE);
        //重新录制
        reRecord.setVisibility(View.GONE);
        //录音试听
        ivbAudio.setVisibility(View.GONE);
    }

    /**
     * Shows root1 with commit, play and re-record visible; here the second reRecord call, VISIBLE,
     * is the one that holds.
     */
    public void statusEndRecord() {
        root1.setVisibility(View.VISIBLE);
        root0.setVisibility(View.GONE);
        //重新录制
        reRecord.setVisibility(View.GONE);
        //提交审核
        commit.setVisibility(View.VISIBLE);
        //重新录制
        reRecord.setVisibility(View.VISIBLE);
        //录音试听
        ivbAudio.setVisibility(View.VISIBLE);
    }

    /**
     * 方法描述：设置监听器
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Index 1 of the action bar acts as back; other indices do nothing.
        vActionBar.setOnWgActionBarBaseListener(index -> {
            switch (index) {
                case 1:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Because of the tag check, the player is released only if a clip is still playing; a
        // stopped or finished playback has already released it.
        if (ivbAudio != null && "showing".equals(ivbAudio.getTag())) {
            MediaPlayUtil.release();
        }
        super.onDestroy();
    }

}
