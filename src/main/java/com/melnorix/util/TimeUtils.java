/*
 * Drives a three-minute cooldown on a chat button. RunTimer() starts a CountDownTimer whose tick
 * each second disables the text and its container, shows the remaining time through
 * millisToStringShort and hides the icon. On finish it restores the label, the given color,
 * clickability and the icon. Views are held weakly and each is touched only while still reachable,
 * and cancle() stops the timer.
 */
package com.melnorix.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.lang.ref.WeakReference;

public class TimeUtils {
    WeakReference<TextView> tvCodeWr;
    WeakReference<QMUILinearLayout> rootViewWr;
    WeakReference<ImageView> ivIconWr;
    /**
     * Passed to Color.parseColor when the countdown ends, so it must be a color string that method
     * accepts, such as "#RRGGBB".
     */
    private String color;

    private CountDownTimer timer;

    public TimeUtils(TextView tvCode, QMUILinearLayout rootView, ImageView ivIcon, String color) {
        tvCodeWr = new WeakReference<>(tvCode);
        rootViewWr = new WeakReference<>(rootView);
        ivIconWr = new WeakReference<>(ivIcon);
        this.color = color;
    }

    public void RunTimer() {
        // 179999 ms is just under three minutes, so the first tick reads "2:59" rather than
        // "3:00"; later ticks come every 1000 ms.
        timer = new CountDownTimer(179999, 1000) {
            @Override
            public void onTick(long mss) {
                if (tvCodeWr.get() != null) {
                    tvCodeWr.get().setClickable(false);
                    tvCodeWr.get().setEnabled(false);
                    String time = millisToStringShort(mss);
                    tvCodeWr.get().setText(time);
                    tvCodeWr.get().setTextColor(Color.parseColor("#ffffff"));
                }
                if (rootViewWr.get() != null) {
                    rootViewWr.get().setClickable(false);
                    rootViewWr.get().setEnabled(false);
                }
                if (ivIconWr.get() != null) {
                    ivIconWr.get().setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                if (tvCodeWr.get() != null) {
                    tvCodeWr.get().setText("求聊");
                    tvCodeWr.get().setTextColor(Color.parseColor(color));
                    tvCodeWr.get().setClickable(true);
                    tvCodeWr.get().setEnabled(true);
                }
                if (rootViewWr.get() != null) {
                    rootViewWr.get().setClickable(true);
                    rootViewWr.get().setEnabled(true);
                }
                if (ivIconWr.get() != null) {
                    ivIconWr.get().setVisibility(View.VISIBLE);
                }
                // Inside the anonymous class this is the timer's own cancel(); the timer field
                // stays set until cancle() is called.
                cancel();
            }
        }.start();
    }

    /**
     * Clearing the field after cancelling makes a second call do nothing.
     */
    public void cancle() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Formats as hours, then minutes followed by ":", then seconds. Zero hours and minutes are left
     * out, and seconds after minutes are padded to two digits: 125000 gives "2:05", 120000 gives
     * "2:00", and 59000 gives "59".
     */
    public String millisToStringShort(long mss) {
        StringBuilder tss = new StringBuilder();
        // Hours are appended with no separator before the minutes, so 3725000 (1 h 2 min 5 s)
        // gives "12:05".
        long hours = mss / (60 * 60 * 1000);
        if (hours > 0) {
            tss.append(hours).append("");
        }
        mss %= (60 * 60 * 1000);
        long minutes = (mss) / (60 * 1000);
        if (minutes > 0) {
            tss.append(minutes).append(":");
        }
        mss %= (60 * 1000);
        long seconds = mss / 1000;

        if (minutes > 0) {
            tss.append(seconds < 10 ? "0" : "").append(seconds);
        } else if (seconds > 0) {
            tss.append(seconds).append("");
        }
        return tss.toString();

    }
}
