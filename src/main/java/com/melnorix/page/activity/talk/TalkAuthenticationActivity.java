/*
 * Collects a voice sample and a photo for account verification, then uploads both and submits
 * them. Holding the record button drives an MP3 recorder whose tick messages reach the handler,
 * which advances the timer text, the progress bar and a marker image. Releasing keeps the take
 * only if it lasted more than 6 ticks. The photo goes through a picker dialog and then the clip
 * screen, and comes back through onActivityResult into clip. Submitting first fetches an upload
 * token; both files are then uploaded with it, each upload success posts its own verify request,
 * and the second verify response opens the feedback screen.
 */
package com.melnorix.page.activity.talk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.logic.LogicUpload;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.dlg.DlgBottomImg;

import java.util.List;
import java.util.Locale;

import lib.frame.logic.LogicImgShow;
import lib.frame.logic.LogicVoice;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.DateUtil;
import lib.frame.utils.FileUtils;
import lib.frame.utils.PermissionUtils;
import lib.mp3.recorder.RecMicToMp3;

import wk.img.album.activity.ClipImgActivity;

public class TalkAuthenticationActivity extends BaseActivity implements LogicVoice.PlayTriggerListener {
    @BindView(id = R.id.progress_time)
    private TextView vTime;
    @BindView(id = R.id.total_time_text)
    private TextView vTotalTime;
    @BindView(click = true, id = R.id.a_authentication_play_btn)
    private ImageView vPlayBtn;
    @BindView(R.id.authentication_progressBarHorizontal)
    private ProgressBar vProgressBar;
    @BindView(click = true, id = R.id.a_authentication_re_record_btn)
    private ImageView vReRecordBtn;
    @BindView(click = true, id = R.id.a_authentication_record_btn)
    private ImageView vRecordBtn;
    @BindView(click = true, id = R.id.upload_verify)
    private Button vUpload;
    @BindView(R.id.authentication_progressBarHorizontal_rec)
    private ImageView imageView;
    @BindView(click = true, id = R.id.upload_picture_authentication)
    private ImageView vUploadPicture;
    /**
     * Set by startPlay and cleared by stopPlay, so the stop toast only shows after a start toast.
     */
    private boolean isPlay = false;
    /**
     * Becomes true once a clipped photo is shown, and then tapping the photo no longer opens the
     * picker; onDestroy resets it.
     */
    private boolean isHavePicture = false;
    /**
     * Only read in initView; nothing in this class sets it, so it stays false.
     */
    private boolean isHaveVoice = false;
    /**
     * Request codes for onActivityResult: the picker dialog answers under REQUEST_GET_IMG, the
     * clip screen under REQUEST_CLIP_IMG.
     */
    private final static int REQUEST_GET_IMG = 123;
    private final static int REQUEST_CLIP_IMG = 124;
    /**
     * Request ids that onHttpCallBack switches on: the token fetch and the two verify submissions.
     */
    private final static int GET_QINIU_TOKEN = 2;
    private final static int ID_VERIFY_IMG = 4;
    private final static int ID_VERIFY_VOICE = 5;
    public static final int TYPE_WAITE = 0;
    public static final int TYPE_RECORD = 1;
    /**
     * Recorder ticks only count while this is TYPE_RECORD.
     */
    private int status = TYPE_WAITE;
    private RecMicToMp3 recMicToMp3;
    /**
     * An empty path means there is no usable take: the touch listener empties it for takes that
     * are too short, and the upload check refuses it.
     */
    private String recordPath = "";
    /**
     * Path returned by the clip screen; while it is null or empty the upload is refused.
     */
    private String clip;
    /**
     * Counted in recorder ticks, shown as mm:ss, passed as the playback length and sent with the
     * voice verification.
     */
    private int recordTime = 0;
    /**
     * Counts verify responses after a token arrives; reaching 2 means both the image and the voice
     * request were answered.
     */
    private int verifyDone = 0;

    /**
     * Created on the activity's thread, so the recorder's messages are handled there and can
     * update views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // verification submitted
                case 110:
                    goToActivity(TalkAccountVerifyFeedbackActivity.class);
                    finish();
                    break;
                // Every recorder error shows the same failure toast.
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
                    if (status == TYPE_RECORD) {
                        recordTime++;
                        // Example: the 75th tick shows 01:15.
                        vTime.setText(String.format(Locale.CHINA, "%02d:%02d", (recordTime / 60), recordTime % 60));
                        // The bar spans 60 ticks; from the 61st tick on, the bar and marker stay
                        // put and every tick shows the max-time toast while the recorder keeps
                        // running.
                        if (recordTime <= 60) {
                            int totalTime = 60;
                            vProgressBar.setMax(totalTime);
                            vProgressBar.setProgress(recordTime);
                            setPosition(recordTime, totalTime);
                        } else {
                            DisplayToast(mContext.getResources().getString(R.string.a_anchor_authentication_max_time));
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_anchor_authentication;
    }

    @Override
    protected void initView() {
        super.initView();
        // isHaveVoice starts false, so the first layout shows only the record button.
        if (!isHaveVoice) {
            vPlayBtn.setVisibility(View.INVISIBLE);
            vReRecordBtn.setVisibility(View.INVISIBLE);
            vRecordBtn.setVisibility(View.VISIBLE);
        } else {
            vPlayBtn.setVisibility(View.VISIBLE);
            vReRecordBtn.setVisibility(View.VISIBLE);
            vRecordBtn.setVisibility(View.INVISIBLE);
        }

        // Registering this activity makes countDown, startPlay and stopPlay below receive playback
        // progress.
        LogicVoice.getInstance().registPlayTriggerListener(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_authentication_play_btn:
                // Plays the current take, with recordTime passed as its length.
                LogicVoice.getInstance().playTrigger(mContext, 100, recordPath, recordTime);
                break;
            case R.id.a_authentication_re_record_btn:
                // Stops playback and restores the empty recording layout with a 01:00 limit;
                // recordPath and recordTime keep the old take until the next press starts a new
                // one.
                LogicVoice.getInstance().stopPlay();
                vPlayBtn.setVisibility(View.INVISIBLE);
                vReRecordBtn.setVisibility(View.INVISIBLE);
                vRecordBtn.setVisibility(View.VISIBLE);
                vTime.setText(String.format(Locale.CHINA, "%02d:%02d", 0, 0));
                vTotalTime.setText(String.format(Locale.CHINA, "%02d:%02d", 1, 0));
                vProgressBar.setProgress(0);
                setPositionZero();
                vProgressBar.setMax(60);
                break;
            case R.id.upload_picture_authentication:
                // Once a photo is set, the tap is ignored.
                if (!isHavePicture) {
                    new DlgBottomImg(mContext)
                            .setRequestId(REQUEST_GET_IMG)
                            .show();
                }
                break;
            case R.id.upload_verify:
                // The photo is checked before the recording; a null recordPath passes neither
                // branch, so nothing happens.
                if (clip == null) {
                    DisplayToast("请添加照片");
                } else {
                    if (clip.isEmpty()) {
                        DisplayToast("请添加照片");
                    } else {
                        if (recordPath != null) {
                            if (recordPath.isEmpty()){
                                DisplayToast("请添加录音");
                            } else {
                                // Only the token is requested here; both uploads start when it
                                // arrives in onHttpCallBack.
                                LogicUser.getQiNiuTokenForPicture(GET_QINIU_TOKEN, getHttpHelper());
                            }
                        }
                    }

                }
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        super.initListener();
        // Press and hold records: down starts the recorder, and up or cancel stops it and decides
        // whether the take is kept.
        vRecordBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecord();
                    // Takes of 7 ticks or more are kept; with 6 ticks the timer, bar and marker
                    // reset and recordPath is emptied, so submitting asks for a recording.
                    if (recordTime > 6) {
                        vPlayBtn.setVisibility(View.VISIBLE);
                        vReRecordBtn.setVisibility(View.VISIBLE);
                        vRecordBtn.setVisibility(View.INVISIBLE);
                    } else {
                        vTime.setText(String.format(Locale.CHINA, "%02d:%02d", 0, 0));
                        vProgressBar.setProgress(0);
                        setPositionZero();
                        recordPath = "";
                        DisplayToast(mContext.getResources().getString(R.string.a_anchor_authentication_less_time));
                    }
                    break;
            }
            // Returning false leaves the touch event unconsumed.
            return false;
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GET_IMG:
                // The path comes from the picker's data list first, then from the camera file; if
                // it stays empty, the clip step is skipped.
                String filePath = "";
                if (data != null) {
                    List<String> photos = data.getStringArrayListExtra("data");
                    if (photos != null) {
                        // Only the first selected photo is used.
                        filePath = photos.get(0);
                    } else {
                        // Data without a photo list is taken to mean the camera was used, so its
                        // fixed output path is chosen.
                        filePath = DlgBottomImg.CAMERA_PATH;
                    }
                } else if (FileUtils.isFileExists(DlgBottomImg.CAMERA_PATH)) {
                    filePath = DlgBottomImg.CAMERA_PATH;
                } else {
                    DisplayToast(mContext.getResources().getString(R.string.a_anchor_authentication_take_picture_fail));
                }
                if (!filePath.isEmpty()) {
                    // The clip screen's result comes back here under REQUEST_CLIP_IMG.
                    goToActivity(ClipImgActivity.class, null, new String[]{filePath}, REQUEST_CLIP_IMG);
                }

                break;
            case REQUEST_CLIP_IMG:
                if (data != null) {
                    // clip is assigned before the check, so an empty result still replaces an
                    // earlier path.
                    clip = data.getStringExtra("data");
                    if (!clip.isEmpty()) {
                        LogicImgShow.getInstance(mContext).showImage(clip, vUploadPicture);
                        isHavePicture = true;
                    }
                }
                break;
        }
    }

    private void startRecord() {
        // Storage permission is checked before audio permission; whenever either one is requested,
        // this press records nothing and a new press is needed once it is granted.
        if (PermissionUtils.hasExternalStoragePermission(mContext)) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext, new String[]{
                        Manifest.permission.RECORD_AUDIO}, 1);
                return;
            } else {
                // recordTime restarts at 0 for each new take.
                recordTime = 0;
                status = TYPE_RECORD;
                // The file name is the record directory plus the current system date text, so each
                // take gets its own path.
                recordPath = IdConfig.RECORD_FILE + DateUtil.getSystemDate();
                recMicToMp3 = new RecMicToMp3(recordPath, 8000);
                // The recorder reports its ticks and errors through the handler above.
                recMicToMp3.setHandle(handler);
                recMicToMp3.start();
            }
        } else {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }
    }

    public void stopRecord() {
        // status changes before the recorder stops, so a tick that arrives afterwards is not
        // counted.
        status = TYPE_WAITE;
        if (recMicToMp3 != null) {
            recMicToMp3.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isHavePicture = false;
    }

    @Override
    public void countDown(long seconds, int maxTime, int offset) {
        // maxTime - offset is the elapsed part; e.g. maxTime 20 and offset 15 set the bar to 5 and
        // show 00:05.
        vProgressBar.setProgress(maxTime - offset);
        setPosition(maxTime - offset, maxTime);
        vTime.setText(String.format(Locale.CHINA, "%02d:%02d", (maxTime - offset) / 60, (maxTime - offset) % 60));
    }

    @Override
    public void startPlay(long seconds, int maxTime) {
        isPlay = true;
        DisplayToast(mContext.getResources().getString(R.string.a_anchor_authentication_start_play));
        vProgressBar.setMax(maxTime);
        vTime.setText(String.format(Locale.CHINA, "%02d:%02d", 0, 0));
        // Example: maxTime 75 shows 01:15 as the total.
        vTotalTime.setText(String.format(Locale.CHINA, "%02d:%02d", maxTime / 60, maxTime % 60));
    }

    @Override
    public void stopPlay(long seconds, int maxTime) {
        if (isPlay) {
            DisplayToast(mContext.getResources().getString(R.string.a_anchor_authentication_stop_play));
            isPlay = false;
        }
    }

    // Moves the marker image along the progress bar
    public void setPosition(int recordTime, int total) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        int width = vProgressBar.getWidth();
        // total must be above 0, and recordTime at least 1 while below total, since both are
        // divisors. Example: bar 600 px, total 60, marker 30 px, recordTime 10 give widthPerTime
        // 10, left = 30/50 + 9*10 = 90 and right = 30/10 + 90 = 93, which is below 600, so the
        // margin becomes 90.
        int widthPerTime = width / total;
        int hWidth = imageView.getWidth();
        int leftTime = total - recordTime;
        if (leftTime > 0) {
            int left = hWidth / leftTime + (recordTime - 1) * widthPerTime;
            int right = hWidth / recordTime + left;
            // If the marker would pass the bar's end, the previous margin is kept.
            if (right < width) {
                layoutParams.leftMargin = left;
                imageView.setLayoutParams(layoutParams);
            }
        } else {
            layoutParams.leftMargin = width - hWidth;
            imageView.setLayoutParams(layoutParams);
        }
    }

    public void setPositionZero() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // Puts the marker back at the start of the bar.
        layoutParams.leftMargin = 0;
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case GET_QINIU_TOKEN:
                // The result is cast to String; a null token starts no upload.
                String token = (String) httpResult.getResults();
                if (token != null) {
                    // Reset before both uploads start, so a repeated submission counts from zero
                    // again.
                    verifyDone = 0;
                    // Both uploads use the same token; the two keys differ by prefix, extension
                    // and timestamp.
                    String key = "uploadPicture" + System.currentTimeMillis() + ".png";
                    LogicUpload.upLoadqiuniuFile(clip, key, token, new LogicUpload.OnFilesUploadCallBack() {
                        @Override
                        public void onUploadStart() {
                            DisplayToast("正在上传图片");
                        }

                        @Override
                        public void onUploadedSize(long totalSize, long currentSize, long percentage) {

                        }

                        @Override
                        public void onUploadedSuccess(String url) {
                            // The verify request carries the upload space prefix joined with the
                            // returned url.
                            LogicUser.verifyHeader(ID_VERIFY_IMG, mApp.getUserInfo().getApiUrl().getQiNiuSpace() + url, getHttpHelper());
                        }

                        @Override
                        public void onUploadeError() {
                            // A failed upload sends no verify request, so verifyDone stays below 2
                            // and the screen stays open.
                            DisplayToast("图片上传失败");
                        }
                    });
                    String videkey = "uploadVideo" + System.currentTimeMillis() + ".mp3";
                    LogicUpload.upLoadqiuniuFile(recordPath, videkey, token, new LogicUpload.OnFilesUploadCallBack() {
                        @Override
                        public void onUploadStart() {
                            DisplayToast("正在上传语音文件");
                        }

                        @Override
                        public void onUploadedSize(long totalSize, long currentSize, long percentage) {

                        }

                        @Override
                        public void onUploadedSuccess(String url) {
                            // recordTime is sent with the voice as its length.
                            LogicUser.verifyVoice(ID_VERIFY_VOICE, mApp.getUserInfo().getApiUrl().getQiNiuSpace() + url, recordTime, getHttpHelper());
                        }

                        @Override
                        public void onUploadeError() {
                            DisplayToast(R.string.a_talk_voice_upload_fail);
                        }
                    });
                }
                break;
            case ID_VERIFY_IMG:
                DisplayToast(httpResult.getMsg());
                // Each verify response counts whatever its message says; whichever of the two
                // answers comes second sends message 110, which opens the feedback screen and
                // closes this one.
                if (++verifyDone == 2) {
                    handler.sendEmptyMessage(110);
                }
                break;
            case ID_VERIFY_VOICE:
                DisplayToast(httpResult.getMsg());
                if (++verifyDone == 2) {
                    handler.sendEmptyMessage(110);
                }
                break;

        }
    }
}
