/*
 * Singleton wrapper around the Agora RTM client that creates the client, logs in and out, sends
 * text messages to peers and serves as the client's event listener. init must run before anything
 * else, because it builds both the client and the shared SendMessageOptions. Most calls silently
 * do nothing while the client is null. Incoming messages fan out to up to four listeners, each
 * held in a single slot that its setter replaces. A login from elsewhere with the same user id is
 * reported to the command listener.
 */
package com.melnorix.logic;

import android.content.Context;
import android.util.Log;

import com.melnorix.R;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

public enum LogicAgoraRtm implements RtmClientListener {
    INSTANCE;

    private RtmClient mRtmClient;
    private Context mContext;
    /**
     * Every send reuses this one options object, so the offline flag set by the last send or by
     * enableOfflineMessage stays in effect for later calls.
     */
    private SendMessageOptions mSendMsgOptions;
    private AgoraLoginListener loginListener;
    private AgoraSendMessageListener sendMessageListener;
    private AgoraMessageListener messageListener;
    private AgoraCommandListener commandListener;
    private AgoraMsgFragmentRtmListener msgFragmentRtmListener;
    private AgoraManagerListener managerListener;
    private String userAvatar;
    private String userId;

    public void setAgoraManagerListener(AgoraManagerListener managerListener) {
        this.managerListener = managerListener;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void init(Context context) throws Exception {
        mContext = context;
        // Registers this enum as the client's listener, so connection changes and incoming
        // messages arrive in the overridden callbacks below. The app id comes from a string
        // resource, and a failure to create the client propagates as the declared Exception.
        mRtmClient = RtmClient.createInstance(context, context.getString(R.string.private_app_id), this);
        mSendMsgOptions = new SendMessageOptions();
        mSendMsgOptions.enableOfflineMessaging = true;
    }


    public void setLoginListener(AgoraLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setSendMessageListener(AgoraSendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    public void setAgoraMessageListener(AgoraMessageListener agoraMessageListener) {
        this.messageListener = agoraMessageListener;
    }

    public void setAdoraCommandListener(AgoraCommandListener adoraCommandListener) {
        this.commandListener = adoraCommandListener;
    }

    public void setMsgFragmentRtmListener(AgoraMsgFragmentRtmListener msgFragmentRtmListener) {
        this.msgFragmentRtmListener = msgFragmentRtmListener;
    }


    /**
     * Does nothing unless init has run and a login listener is set; only that listener receives
     * the login result.
     */
    public void login(String token,String userId){
        if (mRtmClient != null && loginListener != null) {
            mRtmClient.login(token,userId, loginListener);
        }
    }
    /**
     * No callback is passed, so no listener learns the outcome of the logout.
     */
    public void logout(){
        if (mRtmClient != null) {
            mRtmClient.logout(null);
        }    }
    /**
     * Always turns offline messaging back on before sending, even if an earlier call disabled it.
     * Without init or a send listener, the message is dropped without notice.
     */
    public void sendMessage(String userId,String text){
        if (mRtmClient != null & sendMessageListener != null) {
            this.mSendMsgOptions.enableOfflineMessaging = true;
            RtmMessage message = mRtmClient.createMessage();
            message.setText(text);
            mRtmClient.sendMessageToPeer(userId, message, mSendMsgOptions, sendMessageListener);
        }    }
    /**
     * The chosen flag is written into the shared options and stays there, also as seen by
     * isOfflineMessageEnabled, until a later send or enableOfflineMessage changes it.
     */
    public void sendMessage(String userId,String text,boolean enableOfflineMessaging){
        if (mRtmClient != null & sendMessageListener != null) {
            this.mSendMsgOptions.enableOfflineMessaging = enableOfflineMessaging;
            RtmMessage message = mRtmClient.createMessage();
            message.setText(text);
            mRtmClient.sendMessageToPeer(userId, message, mSendMsgOptions, sendMessageListener);
        }
    }




    /**
     * Returns the field as it is, so the result is null before init.
     */
    public RtmClient getmRtmClient() {
        if (mRtmClient != null) {
            return mRtmClient;
        }
        return null;
    }


    /**
     * Only logs the state and the reason. The one action taken is for reason 8, where the same
     * user id has logged in elsewhere and the command listener is told through
     * onChangeRemoteLogin.
     */
    @Override
    public void onConnectionStateChanged(int i, int reason) {
        // i: 1 未连接, 2 正在连接, 3 已连接, 4 正在重连, 5 已停止
        switch (i) {
            case 3:
                Log.d("调试RTM", "SDK 已登录 Agora RTM 系统。");
                break;
            case 5:
                Log.d("调试RTM", "SDK 停止登录 Agora RTM 系统。");
                break;
            case 2:
                Log.d("调试RTM", "SDK 正在登录 Agora RTM 系统。");
                break;
            case 1:
                Log.d("调试RTM", "初始状态。SDK 未连接到 Agora RTM 系统。");
                break;
            case 4:
                Log.d("调试RTM", "SDK 与 Agora RTM 系统连接由于网络原因出现中断，SDK 正在尝试自动重连 Agora RTM 系统。");
                break;
        }
        // The reason is handled independently of the state, so one callback can log two lines;
        // values not listed in either switch log nothing.
        switch (reason) {
        case 1:
            Log.d("调试RTM", "SDK 正在登录 Agora RTM 系统。");
            break;
        case 2:
            Log.d("调试RTM", "SDK 登录 Agora RTM 系统成功。");
            break;
        case 3:
            Log.d("调试RTM", "SDK 登录 Agora RTM 系统失败。");
            break;
        case 4:
            Log.d("调试RTM", "SDK 无法登录 Agora RTM 系统超过 6 秒，停止登录。可能原因：用户正处于 CONNECTION_STATE_ABORTED 状态或 CONNECTION_STATE_RECONNECTING 状态。");
            break;
        case 5:
            Log.d("调试RTM", "SDK 与 Agora RTM 系统的连接被中断。");
            break;
        case 6:
            Log.d("调试RTM", "用户已调用 logout() 方法登出 Agora RTM 系统。");
            break;
        case 7:
            Log.d("调试RTM", "SDK 被服务器禁止登录 Agora RTM 系统。");
            break;
        case 8:
            Log.d("调试RTM", "另一个用户正以相同的用户 ID 登陆 Agora RTM 系统。");
            if (this.commandListener!=null){
                this.commandListener.onChangeRemoteLogin();
            }
            break;
        }

    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String s) {
        if (this.commandListener!=null){
            this.commandListener.onRecivedMessage(rtmMessage,s);
        }
        if (this.messageListener!=null){
            this.messageListener.onRecivedMessage(rtmMessage,s);
        }
        if (this.msgFragmentRtmListener!=null){
            this.msgFragmentRtmListener.onRecivedMessage(rtmMessage,s);
        }
        if (this.managerListener!=null){
            this.managerListener.onRecivedMessage(rtmMessage,s);
        }
    }

    @Override
    public void onTokenExpired() {

    }

    /**
     * These three accessors need init to have run, because the options object is created there;
     * before that, the first two throw NullPointerException.
     */
    public void enableOfflineMessage(boolean enable){
        this.mSendMsgOptions.enableOfflineMessaging = enable;
    }
    public boolean isOfflineMessageEnabled() {
        return this.mSendMsgOptions.enableOfflineMessaging;
    }
    public SendMessageOptions getSendMessageOptions() {
        return mSendMsgOptions;
    }


    /**
     * Passed straight to RtmClient.login, so its onSuccess or onFailure reports the login result.
     */
    public interface AgoraLoginListener extends ResultCallback<Void> {
        @Override
        void onSuccess(Void responseInfo);

        @Override
        void onFailure(ErrorInfo errorInfo);
    }

    /**
     * Serves as the callback for every sendMessageToPeer call made by both sendMessage overloads.
     */
    public interface AgoraSendMessageListener extends ResultCallback<Void> {
        @Override
        void onSuccess(Void responseInfo);

        @Override
        void onFailure(ErrorInfo errorInfo);
    }

    public interface AgoraMessageListener{

        void onRecivedMessage(RtmMessage rtmMessage, String s);
    }
    /**
     * Besides receiving messages, this listener is told when reason 8 reports a login with the
     * same user id elsewhere.
     */
    public interface AgoraCommandListener{

        void onRecivedMessage(RtmMessage rtmMessage, String s);

        void onChangeRemoteLogin();
    }
    public interface AgoraMsgFragmentRtmListener{

        void onRecivedMessage(RtmMessage rtmMessage, String s);

    }
    public interface AgoraManagerListener{
        void onRecivedMessage(RtmMessage rtmMessage, String s);

    }

}
