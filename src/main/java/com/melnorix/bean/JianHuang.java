package com.melnorix.bean;

/**
 * Schedule of the in-call image check: delay (time), window (startTime, endTime), whether it is on
 * (open 1) and whether a warning bar shows first (switchBar 1).
 */
public class JianHuang {
    private int time;
    private int startTime;
    private int endTime;
    private int open;
    private int switchBar;

    public int getTime() {
        return time;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getOpen() {
        return open;
    }

    public int getSwitchBar() {
        return switchBar;
    }
}
