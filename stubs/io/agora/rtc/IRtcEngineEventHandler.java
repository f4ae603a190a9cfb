/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), written from the app's calls. A plain
 * stand-in for the device and media service: no camera, microphone or network media.
 */
package io.agora.rtc;

/**
 * Engine events. Subclasses override the ones they need; every callback runs on the main thread.
 */
public abstract class IRtcEngineEventHandler {

    /**
     * Call statistics. totalDuration is the time in the channel, in seconds.
     */
    public static class RtcStats {
        public int totalDuration;
    }

    /**
     * Client roles for RtcEngine.setClientRole.
     */
    public static class ClientRole {
        public static final int CLIENT_ROLE_BROADCASTER = 1;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    /**
     * Another user joined the channel (or was already there when this engine joined).
     */
    public void onUserJoined(int uid, int elapsed) {
    }

    /**
     * Another user left the channel; reason 0 is a normal leave.
     */
    public void onUserOffline(int uid, int reason) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    /**
     * Another user stopped (muted true) or resumed sending video.
     */
    public void onUserMuteVideo(int uid, boolean muted) {
    }
}
