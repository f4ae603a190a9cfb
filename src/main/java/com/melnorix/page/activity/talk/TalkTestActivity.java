/*
 * Exercises the RTC engine. onCreate takes the shared RtcEngine from LogicAgora and sets the
 * layout directly. It attaches a local preview to test_frame and a remote view for a fixed uid to
 * test2_frame, then joins a fixed channel only after audio and camera permissions are granted.
 * onDestroy leaves the channel before the base teardown.
 */
package com.melnorix.page.activity.talk;

import android.Manifest;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.logic.LogicUser;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import lib.agora.logic.LogicAgora;

public class TalkTestActivity extends BaseActivity {

    private RtcEngine mRtcEngine;

    private static final int SEND_MORE_MSG = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_test);

        // Must be assigned before the two setup calls below, since both call into the engine.
        mRtcEngine = LogicAgora.getInstance(mContext).getmRtcEngine();


        setupLocalVideo();
        // The remote canvas is bound before the channel is joined.
        setupRemoteVideo(1120);

        PermissionUtils.dealPermission(this,new PermissionListener(){
            @Override
            public void permissionGranted(String[] permission) {
                joinChannel();
            }

            @Override
            public void permissionDenied(String[] permission) {
                DisplayToast("no permission");
            }
        },new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA});



    }

    private void setupLocalVideo() {
        FrameLayout container = findViewById(R.id.test_frame);
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // Keeps the local preview surface above other surfaces in the window so it is not hidden
        // by the remote view.
        surface.setZOrderMediaOverlay(true);
        container.addView(surface);
        // Uid 0 in the canvas refers to the local user.
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, 0));
    }

    private void setupRemoteVideo(int uid) {
        FrameLayout container = findViewById(R.id.test2_frame);
        // If the container already holds a view, it is kept and no second surface is added.
        if (container.getChildCount() >= 1) {
            return;
        }

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        container.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, uid));
    }


    private void joinChannel() {

        // Sends a balance request that uses the same number as the channel name joined below.
        LogicUser.getCountBalance(0,1111L,getHttpHelper());

        mRtcEngine.joinChannel(null, "1111", "Extra Optional Data", 0); // if you do not specify the uid, Agora will assign one.
    }

    @Override
    protected void onDestroy() {
        // Guards the case where the engine could not be obtained.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        super.onDestroy();
    }
}
