/*
 * Holds one shared RTC video engine and passes its events, plus incoming real-time text messages,
 * to optional listeners. init must run first: it creates the engine with the app id resource and
 * the event handler, applies the encoder setup and registers this object with LogicAgoraRtm for
 * messages. Callers then join a channel and attach local and remote renderer views, which are
 * stored by uid and read back through the surface view getters. Each listener kind has one slot
 * that its setter replaces, and dispatch skips an empty slot. clear destroys the engine, while
 * leaveChannel only exits the channel.
 */
package com.melnorix.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.melnorix.R;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.GiftList;
import com.melnorix.bean.rtms.Message;
import com.melnorix.logic.LogicAgoraRtm;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.RtmMessage;

import lib.frame.utils.Log;

public class AgoraManager implements LogicAgoraRtm.AgoraManagerListener {
    /**
     * Created lazily by getInstance and never reset afterwards.
     */
    private static AgoraManager instance;
    /**
     * Receives channel lifecycle, stats, and call accept, refuse and cancel events.
     */
    private OnFclCallListener listener;
    /**
     * Receives gift, balance, camera mute and warning events during a call.
     */
    private OnFclCallGetCodeListener fclCallGetCodeListener;
    private OnFclCallMainListener fclCallMainListener;
    private CallTipListener callTipListener;
    //
    private RtcEngine mRtcEngine;
    private VideoEncoderConfiguration videoEncoderConfiguration;
    private VideoEncoderConfiguration.VideoDimensions videoDimensions;
    /**
     * Renderer views keyed by uid; the map is created in init and emptied by clear.
     */
    private SparseArray<Object> mSurfaceViews;
    /**
     * The uids last passed to setupLocalVideo and setupRemoteVideo, used as keys by the surface
     * view getters.
     */
    private int localUid,remoteUid;
    /**
     * The last message parsed in onRecivedMessage, overwritten by each new message.
     */
    private Message message;
    /**
     * True only after the engine was created without an exception; clear does not reset it.
     */
    private boolean isInit = false;

    /**
     * Returns the one instance, creating it on the first call.
     */
    public static synchronized AgoraManager getInstance() {
        if (instance == null) {
            synchronized (AgoraManager.class) {
                if (instance == null) {
                    instance = new AgoraManager();
                }
            }
        }
        return instance;
    }
    private AgoraManager() {
    }

    /**
     * If engine creation throws, isInit stays false and the video setup is skipped. The object is
     * still registered as the message listener, so text commands arrive either way.
     */
    public void init(Context context) {
        try {
            mRtcEngine = RtcEngine.create(context, context.getResources().getString(R.string.private_app_id), mHandler);
            mSurfaceViews = new SparseArray<>();
            isInit = true;
            setVideoConfig();
        } catch (Exception e) {
            e.printStackTrace();
            isInit = false;
        }
        LogicAgoraRtm.INSTANCE.setAgoraManagerListener(this);
    }

    public boolean isInit(){
        return isInit;
    }

    /**
     * 加入频道
     */
    public void joinChannel(Context mContext,String channelName, int uid) {
        // Joins with no token and no extra info; success is reported through the handler's
        // onJoinChannelSuccess. Requires init, since mRtcEngine is used without a null check.
        mRtcEngine.joinChannel(null, channelName, null, uid);
    }

    /**
     * 获取rtcEngine
     */
    public RtcEngine getRtcEngine(){
        return mRtcEngine;
    }

    /**
     * 本地视频预览
     */
    public void setupLocalVideo(Context mContext, int uid) {
        // The local view is made a media overlay so its surface can sit above the remote view's
        // surface; it is stored under the uid for getLocalSurfaceView.
        this.localUid = uid;
        SurfaceView mLocalSurfaceView = RtcEngine.CreateRendererView(mContext);
        mLocalSurfaceView.setZOrderMediaOverlay(true);
        mRtcEngine.setupLocalVideo(new VideoCanvas(mLocalSurfaceView, 1, localUid));
        mSurfaceViews.put(localUid, mLocalSurfaceView);
    }

    /**
     * 远程视频接收
     */
    public void setupRemoteVideo(Context mContext, int uid) {
        // Calling again with a new uid adds another view and repoints getRemoteSurfaceView at it;
        // the earlier view stays in the map until clear.
        this.remoteUid = uid;
        SurfaceView mRemoteSurfaceView = RtcEngine.CreateRendererView(mContext);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteSurfaceView, 1, remoteUid));
        mSurfaceViews.put(remoteUid, mRemoteSurfaceView);
    }

    private void setupVideoProfile(Context mContext) throws Exception {
        mRtcEngine.enableVideo();
        if (!mRtcEngine.isTextureEncodeSupported()) {
            throw new RuntimeException("Can not work on device do not supporting texture" +
                    getInstance().getRtcEngine().isTextureEncodeSupported());
        }
        mRtcEngine.setExternalVideoSource(true, true,true);
        mRtcEngine.setVideoProfile(50,true);
    }


    /**
     * Does nothing when no engine exists; the engine and views are kept for a later join.
     */
    public void leaveChannel(){
        if(mRtcEngine!=null)
            mRtcEngine.leaveChannel();
    }

    /**
     * After this, init must run again before joinChannel or the setup methods, which use the
     * engine without a null check.
     */
    public void clear(){
        RtcEngine.destroy();
        mRtcEngine = null;
        if (mSurfaceViews != null)
            mSurfaceViews.clear();
    }

    /**
     * Turns on video and applies a 640x360, 30 fps, portrait-locked encoder setting, with bitrate
     * 0 passed as given. The configuration object is built once and reused on later calls. It then
     * sets channel profile 1 and the broadcaster role so this client publishes its own stream.
     */
    public void setVideoConfig() {
        if(mRtcEngine!=null) {
            mRtcEngine.enableVideo();
        if (videoEncoderConfiguration == null)
            videoEncoderConfiguration = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        mRtcEngine.setVideoEncoderConfiguration(videoEncoderConfiguration);
        mRtcEngine.setChannelProfile(1);
        mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        }
    }

    public SurfaceView getLocalSurfaceView(){
        // Returns null when no view was stored under that uid, for example before setupLocalVideo,
        // and throws if init never created the map.
        return (SurfaceView) mSurfaceViews.get(localUid);
    }
    public SurfaceView getRemoteSurfaceView(){
        return (SurfaceView) mSurfaceViews.get(remoteUid);
    }

    public void switchCamrea(){
        if(mRtcEngine!=null)
            mRtcEngine.switchCamera();

    }

    /**
     * Engine callbacks forwarded to whichever listener is set when the event fires.
     */
    private IRtcEngineEventHandler mHandler = new IRtcEngineEventHandler() {
        @Override // 初始化加入房间成功
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            if (listener != null) {
                listener.onJoinSuccess(channel, uid, elapsed);
            }
        }

        @Override // 加入房间失败后重新加入频道成功
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            if (listener != null) {
                listener.onRejoinSuccess(channel, uid, elapsed);
            }
        }

        @Override // 离开频道
        public void onLeaveChannel(RtcStats stats) {
            if (listener != null) {
                listener.onLeaveChannel(stats);
            }
        }

        @Override // 视频用户加入之后回调
        public void onUserJoined(int uid, int elapsed) {
            if (listener != null) {
                listener.onUserJoined(uid, elapsed);
            }
        }

        @Override // 视频用户断开
        public void onUserOffline(int uid, int reason) {
            if (listener != null) {
                listener.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            if (listener != null) {
                // Only the call's total duration is taken from the stats and passed on.
                listener.onRtcStats(stats.totalDuration);
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) { //摄像头或退后台
            super.onUserMuteVideo(uid, muted);
            if (fclCallGetCodeListener != null) {
                fclCallGetCodeListener.msgCloseCamera(uid, muted);
            }

        }
    };

    public void setFclCallGetCodeListener(OnFclCallGetCodeListener listener){
        this.fclCallGetCodeListener = listener;
    }

    /**
     * 主页视频通话临时方法
     * @param listener
     */
    public void setFclCallMainListener(OnFclCallMainListener listener){
        this.fclCallMainListener = listener;
    }

    public void setCallTipListener(CallTipListener listener){
        this.callTipListener = listener;
    }

    @Override
    public void onRecivedMessage(RtmMessage message, String userid) {

        Log.d("调试","RtmMessage message, String userid");
        this.message = GsonUtils.fromJson(message.getText(), Message.class);
        if(this.message == null){
            Log.d("调试","this.message==null");
            return;
        }

        switch (this.message.getType()){
            // A gift request both hands the decoded gift list to the in-call listener and reports
            // the call as accepted to listener.
            case IdConfig.COMMAND_REQ_GET_GIFT: // 请求礼物
                if(fclCallGetCodeListener !=null){
                    // The content field is itself JSON and is decoded a second time; a null result
                    // skips the gift callback.
                    GiftList giftList = new Gson().fromJson(this.message.getContent(),GiftList.class);
                    if(giftList !=null)
                        fclCallGetCodeListener.msgReqGift(giftList);
                }

                if(this.listener != null){
                    this.listener.onCallAccept();
                }
                //不用else，当可接受礼物的时候进else，接受
                break;
            case IdConfig.COMMAND_NEW_GET_GIFT: // 新礼物
                if(fclCallGetCodeListener !=null){
                    GiftList giftList = new Gson().fromJson(this.message.getContent(),GiftList.class);
                    if(giftList !=null)
                        fclCallGetCodeListener.msgNewGift(giftList);
                }
                break;
            case IdConfig.COMMAND_YU_E_BU_ZU: // 余额不足
                if(fclCallGetCodeListener !=null){
                    this.fclCallGetCodeListener.msgYuEBuZu(this.message.getContent());
                }
                break;
            // Incoming calls go to the main-screen listener along with the whole message.
            case IdConfig.COMMAND_CALL: // 来电
                if(fclCallMainListener !=null){
                    this.fclCallMainListener.laiDian(this.message);
                }
                break;
            case IdConfig.COMMAND_TIP: // 通用提示
                if(callTipListener !=null){
                    this.callTipListener.commondTip(this.message);
                }
                break;
            case IdConfig.COMMAND_CALL_SHOW_WARN: // 鉴黄警告
                if(fclCallGetCodeListener !=null){
                    this.fclCallGetCodeListener.msgShowWarnJianHuang();
                }
                break;
            case IdConfig.COMMAND_REFUSE: // 拒绝通话
                if(listener!=null){
                    listener.onCallRefuse();
                }
                break;
            case IdConfig.COMMAND_ACCEPT: // 接受通话
                if(listener!=null){
                    listener.onCallAccept();
                }
                break;
            // Types not listed here are ignored.
            case IdConfig.COMMAND_CANCEL: // 取消通话
                if(listener!=null){
                    listener.onCallCancel();
                }
                break;
        }
    }

    public interface OnFclCallGetCodeListener{
        void msgYuEBuZu(String content);
        void msgNewGift(GiftList giftList);
        void msgReqGift(GiftList giftList);
        void msgCloseCamera(int uid, boolean muted);
        void msgShowWarnJianHuang();
    }

    public interface OnFclCallMainListener{
        void laiDian(Message message);
    }

    public interface CallTipListener{
        void commondTip(Message message);
    }


    public void setOnFclCallListener(OnFclCallListener listener){
        this.listener = listener;
    }

    public interface OnFclCallListener{
        void onJoinSuccess(String channel, int uid, int elapsed);
        void onRejoinSuccess(String channel, int uid, int elapsed);
        void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);
        void onUserJoined(int uid, int elapsed);
        void onUserOffline(int uid, int reason);
        void onRtcStats(int totalDuration);
        void onCallCancel();
        void onCallAccept();
        void onCallRefuse();
    }
}
