/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), written from the app's calls. A plain
 * stand-in for the device and media service: no camera, microphone or network media.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A video-call engine. Engines of this process that join the same channel name see each other:
 * the joiner gets onJoinChannelSuccess and onUserJoined for everyone already there, those get
 * onUserJoined for the joiner, and leaving reports onLeaveChannel to the leaver and onUserOffline
 * to the rest. muteLocalVideoStream is reported to the others as onUserMuteVideo. No media flows:
 * renderer views stay blank and the capture, encoder and beauty settings are accepted as given.
 * Events run on the main thread and are dropped once the engine is destroyed.
 */
public class RtcEngine {
    /** joinChannel while already in a channel. */
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    /** onUserOffline reason: the user left. */
    private static final int USER_OFFLINE_QUIT = 0;

    /** Joined engines by channel name. */
    private static final Map<String, List<RtcEngine>> sChannels = new HashMap<>();
    private static final Random sRandom = new Random();
    /** The engine created last, released by destroy(). */
    private static RtcEngine sCurrent;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler mHandler;
    private String mChannel;
    private int mUid;
    private long mJoinTime;
    private boolean mVideoMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        sCurrent = new RtcEngine(handler);
        return sCurrent;
    }

    /**
     * Releases the engine created last: it leaves its channel (the others get onUserOffline)
     * and reports nothing more.
     */
    public static synchronized void destroy() {
        if (sCurrent != null) {
            sCurrent.leaveChannel();
            sCurrent.mHandler = null;
            sCurrent = null;
        }
    }

    /**
     * A view to pass in a VideoCanvas.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Joins channelName as optionalUid, or as a random uid when it is 0. Returns 0, or
     * ERR_JOIN_CHANNEL_REJECTED (-17) when this engine is already in a channel.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (mChannel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        List<RtcEngine> members = sChannels.get(channelName);
        if (members == null) {
            members = new ArrayList<>();
            sChannels.put(channelName, members);
        }
        mChannel = channelName;
        mUid = optionalUid != 0 ? optionalUid : 1 + sRandom.nextInt(Integer.MAX_VALUE - 1);
        mJoinTime = SystemClock.elapsedRealtime();
        final int uid = mUid;
        post(h -> h.onJoinChannelSuccess(channelName, uid, 0));
        for (final RtcEngine other : members) {
            final int otherUid = other.mUid;
            post(h -> h.onUserJoined(otherUid, 0));
            if (other.mVideoMuted) {
                post(h -> h.onUserMuteVideo(otherUid, true));
            }
            other.post(h -> h.onUserJoined(uid, 0));
            if (mVideoMuted) {
                other.post(h -> h.onUserMuteVideo(uid, true));
            }
        }
        members.add(this);
        return 0;
    }

    /**
     * Leaves the current channel: onLeaveChannel with the seconds spent there, onUserOffline for
     * the others. Does nothing outside a channel.
     */
    public int leaveChannel() {
        if (mChannel == null) {
            return 0;
        }
        List<RtcEngine> members = sChannels.get(mChannel);
        members.remove(this);
        if (members.isEmpty()) {
            sChannels.remove(mChannel);
        }
        final int uid = mUid;
        for (RtcEngine other : members) {
            other.post(h -> h.onUserOffline(uid, USER_OFFLINE_QUIT));
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinTime) / 1000);
        post(h -> h.onLeaveChannel(stats));
        mChannel = null;
        mUid = 0;
        return 0;
    }

    /**
     * Stops (true) or resumes sending local video; the others in the channel get onUserMuteVideo.
     */
    public int muteLocalVideoStream(boolean muted) {
        mVideoMuted = muted;
        if (mChannel != null) {
            final int uid = mUid;
            for (RtcEngine other : sChannels.get(mChannel)) {
                if (other != this) {
                    other.post(h -> h.onUserMuteVideo(uid, muted));
                }
            }
        }
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    /**
     * False: there is no hardware encoder behind this stand-in.
     */
    public boolean isTextureEncodeSupported() {
        return false;
    }

    private void post(final Event event) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    event.send(mHandler);
                }
            }
        });
    }

    /**
     * One callback to deliver to an engine's event handler.
     */
    private interface Event {
        void send(IRtcEngineEventHandler handler);
    }
}
