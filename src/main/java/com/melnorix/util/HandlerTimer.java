package com.melnorix.util;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Repeating timer that runs its tasks on the given Handler's thread, so a task may touch views
 * when the handler belongs to the main looper.
 */
public class HandlerTimer {

    private final Handler mHandler;

    public HandlerTimer(Handler handler) {
        mHandler = handler;
    }

    /**
     * Runs the runnable first after delay and then every period, both in the given unit, until
     * the returned task is cancelled.
     */
    public TimerTask schedule(Runnable runnable, int delay, int period, TimeUnit unit) {
        TimerTask task = new TimerTask(runnable, unit.toMillis(period));
        mHandler.postDelayed(task, unit.toMillis(delay));
        return task;
    }

    /**
     * Stops the task; a run already in progress finishes, but no further run is posted.
     */
    public void cancel(TimerTask task) {
        task.mCancelled = true;
        mHandler.removeCallbacks(task);
    }

    /**
     * One scheduled task: runs the wrapped runnable and posts itself again after the period.
     */
    public class TimerTask implements Runnable {
        private final Runnable mRunnable;
        private final long mPeriod;
        private boolean mCancelled;

        TimerTask(Runnable runnable, long period) {
            mRunnable = runnable;
            mPeriod = period;
        }

        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            mRunnable.run();
            // The runnable may cancel its own task, in which case it is not posted again.
            if (!mCancelled) {
                mHandler.postDelayed(this, mPeriod);
            }
        }
    }
}
