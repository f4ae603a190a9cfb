package com.melnorix.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import lib.frame.logic.LogicVoice;

/**
 * Voice clip button: shows the clip length, plays or stops the clip on a click and counts the
 * seconds left while it plays. Playback events of its clip are also passed to the listener.
 */
public class WgVoiceBtn extends AppCompatTextView implements View.OnClickListener, LogicVoice.PlayTriggerListener {

    private long mTag;
    private String mPath;
    private int mTime;
    private LogicVoice.PlayTriggerListener mListener;

    public WgVoiceBtn(Context context) {
        this(context, null);
    }

    public WgVoiceBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        LogicVoice.getInstance().registPlayTriggerListener(this);
    }

    /**
     * Sets the clip: tag tells its playback events apart, time is its length in seconds.
     */
    public void init(long tag, String path, int time) {
        mTag = tag;
        mPath = path;
        mTime = time;
        showSeconds(time);
    }

    public void setListener(LogicVoice.PlayTriggerListener listener) {
        mListener = listener;
    }

    private void showSeconds(int seconds) {
        setText(String.format(Locale.getDefault(), "%d″", seconds));
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(mPath)) {
            LogicVoice.getInstance().playTrigger(getContext(), mTag, mPath, mTime);
        }
    }

    /**
     * Stops the clip that is playing.
     */
    public void stop() {
        LogicVoice.getInstance().stopPlay();
    }

    public void onDesdroy() {
        stop();
        LogicVoice.getInstance().unregistPlayTriggerListener(this);
    }

    @Override
    public void countDown(long id, int total, int count) {
        if (id != mTag) {
            return;
        }
        showSeconds(Math.max(total - count, 0));
        if (mListener != null) {
            mListener.countDown(id, total, count);
        }
    }

    @Override
    public void startPlay(long id, int total) {
        if (id != mTag) {
            return;
        }
        if (mListener != null) {
            mListener.startPlay(id, total);
        }
    }

    @Override
    public void stopPlay(long id, int total) {
        if (id != mTag) {
            return;
        }
        showSeconds(mTime);
        if (mListener != null) {
            mListener.stopPlay(id, total);
        }
    }
}
