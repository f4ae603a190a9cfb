/*
 * Runs the signed-in user's main screen: a four-tab bottom bar that switches between home, friend,
 * message and personal fragments, plus the setup and listeners for real-time messaging. On start
 * it opens a per-user local database and message store and requests configuration. It also logs
 * into the messaging service with the user id and registers itself for message, command and
 * incoming-call callbacks. Server replies come back through onHttpCallBack, keyed by the request
 * id constants. They decide whether invite or sign dialogs appear, store filter words and refresh
 * the cached user. Incoming messages from the other party play a tip sound and raise an unread
 * badge that opening the message tab clears.
 */
package com.melnorix.page.activity.main;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.BaseFragment;
import com.melnorix.base.ConfigRation;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.SignInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.db.LogicDB;
import com.melnorix.logic.LogicAgoraRTMData;
import com.melnorix.logic.LogicAgoraRtm;
import com.melnorix.logic.LogicShare;
import com.melnorix.logic.LogicUpdate;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.HeadsetPlugReceiver;
import com.melnorix.page.activity.login.PhoneLoginActivity;
import com.melnorix.page.activity.talk.TalkCallActivitys;
import com.melnorix.page.fragment.main.FriendFragment;
import com.melnorix.page.fragment.main.HomeFragment;
import com.melnorix.page.fragment.main.MessageFragment;
import com.melnorix.page.fragment.main.PersonalFragment;
import com.melnorix.util.AgoraManager;
import com.melnorix.util.ConfigUser;
import com.melnorix.util.GsonUtils;
import com.melnorix.view.dlg.DlgBoySign;
import com.melnorix.view.dlg.DlgFirstin;
import com.melnorix.view.dlg.DlgInivate;
import com.melnorix.view.dlg.DlgShare;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xupdate.XUpdate;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.RtmMessage;

import java.util.Set;

import lib.frame.logic.LogicBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.Log;
import lib.frame.utils.SystemTool;
import lib.frame.view.block.BottomImgOptionBar;

public class MainActivity extends BaseActivity implements LogicAgoraRtm.AgoraCommandListener, LogicAgoraRtm.AgoraSendMessageListener {

    /**
     * Request ids that onHttpCallBack switches on; the values declared here all differ, so each
     * reply reaches exactly one case.
     */
    public static final int ID_GET_SHARE = 12150;
    public static final int ID_SHAR = 12151;
    public static final int ID_DO_SIGN = 1238;
    private static final int GET_CONFIG = 12152;
    public static final int REQUEST_RECOMMEND_DETAIL = 12345;
    /**
     * Time in milliseconds of the last back press that showed the exit toast, compared against a
     * 2000 ms window.
     */
    private long exitTime;
    @BindView(id = R.id.a_main_bottomoptionbar)
    private BottomImgOptionBar vBottomBar;
    @BindView(id = R.id.a_main_unread)
    private TextView vUnRead;
    /**
     * The three tab arrays are parallel to each other and to fragments: index 0 is home, 1 friend,
     * 2 message, 3 personal.
     */
    private static final int[] bottomStr = {R.string.a_main_home, R.string.a_main_friend,
            R.string.a_main_message, R.string.a_main_personal};
    private static final int[] bottomResPress = {R.mipmap.home_red, R.mipmap.friend_red,
            R.mipmap.message_red, R.mipmap.me_red};
    private static final int[] bottomRes = {R.mipmap.home_gray, R.mipmap.friend_gray,
            R.mipmap.message_gray, R.mipmap.me_gray};
    private BaseFragment[] fragments;
    /**
     * Index of the fragment on screen; it starts at 0 because initView adds the home fragment
     * first.
     */
    private int curIndex = 0;
    private DlgInivate mDlgInivate;
    private DlgBoySign mDlgBoySign;
    private MMKV mmkv;
    /**
     * Unread incoming messages since the message tab was last opened, held at 99 or below.
     */
    private int unRead;
    private Message message; //收到的消息
    private MediaPlayer mPlayer;//消息提示音
    public static final int ID_GET_MSG = 1234;
    public static final int ID_GET_USERINFO = 1239;//获取用户信息
    public static final int ID_GET_FILTER_TEXT = 1250;//阿拾铃 过滤词汇
    public static final int ID_GET_NAN_SHARE = 12122;
    private SignInfo signInfo;
    private DlgFirstin mDlgFirstin;
    HeadsetPlugReceiver headsetPlugReceiver;
    private int mNum;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying FLAG_ACTIVITY_CLEAR_TOP send the user to phone login; other new
        // intents are ignored.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            goToActivity(PhoneLoginActivity.class);
        }
    }

    @Override
    protected void initBase() {
        super.initBase();
        //初始化数据库
        LogicDB.init(mApp, "IM_DATA_" + mApp.getUserInfo().getUserId());
        LogicAgoraRTMData.INSTANCE.init(mApp.getUserInfo().getUid());
        //获取配置
        LogicUser.getConfigRation(GET_CONFIG, getHttpHelper());
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_main;
        // Registers the incoming-call listener while the root view is being set.
        initBeauty();
    }

    private UserMessage commandUserMessage;
    private LogicUpdate logicUpdate;

    @Override
    protected void initView() {
        super.initView();
        // Created up front so playTip can replay the same player; playTip rebuilds it if it is
        // null.
        mPlayer = MediaPlayer.create(this, R.raw.music_talk_msg_tip);
        LogicAgoraRtm.INSTANCE.setLoginListener(new LogicAgoraRtm.AgoraLoginListener() {
            @Override
            public void onSuccess(Void aVoid) {
                DisplayToast("登录成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                DisplayToast("登录失败");
            }
        });
        // This activity receives send results and remote commands; the empty onSuccess and
        // onFailure near the end satisfy the listener interfaces.
        LogicAgoraRtm.INSTANCE.setSendMessageListener(this);
        LogicAgoraRtm.INSTANCE.setAdoraCommandListener(this);
        LogicAgoraRtm.INSTANCE.setUserId(mApp.getUserInfo().getUserId());
        LogicAgoraRtm.INSTANCE.setUserAvatar(mApp.getUserInfo().getAvatar());
        LogicAgoraRtm.INSTANCE.login(null, mApp.getUserInfo().getUserId());
        // Fragments are built only once; if initView runs again, the existing instances are kept.
        if (fragments == null) {
            fragments = new BaseFragment[4];
            fragments[0] = new HomeFragment();
            fragments[1] = new FriendFragment();
            fragments[2] = new MessageFragment();
            fragments[3] = new PersonalFragment();
        }
        vBottomBar.initPressed(bottomStr, bottomResPress, R.style.TEXT_THEME2_22PX_100A);
        vBottomBar.initNormal(bottomStr, bottomRes, R.style.TEXT_BLACK_22PX_54A);
        addFm(R.id.a_main_body, fragments[0]);
    }

    @Override
    protected void loadData() {
        super.loadData();
        mmkv = MMKV.defaultMMKV();
        LogicUser.aShiLingFilter(ID_GET_FILTER_TEXT, getHttpHelper());
        // Sex value 2 asks whether the invite-share dialog is due; any other value asks for the
        // sign data, and each reply is handled under its own id.
        if (mApp.getUserInfo().getSex() == 2) {
            LogicUser.ifShare(ID_GET_SHARE, getHttpHelper());
        } else {
            LogicUser.ifNaShare(ID_GET_NAN_SHARE, getHttpHelper());
        }
        String url = "https://update.example/api/index/newversion?token=" + mApp.getUserInfo().getToken() + "&version=7.7.17&androidVersion=" + SystemTool.getSystemVersion();
        // 不记录带token的参数
        Log.d("调试升级:", url.substring(0, url.indexOf('?')));
        //检测软件更新
        XUpdate.newBuild(this)
                .updateUrl(url)
                .themeColor(mContext.getResources().getColor(R.color.theme_color2))
                .update();
        mApp.getUserInfo().getHuaweiState();
        mDlgFirstin = new DlgFirstin(mContext);
        // The user profile is refreshed only when the app reports a login.
        if (mApp.isLogin()) {
            LogicUser.getUserinfo(ID_GET_USERINFO, getHttpHelper());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        vBottomBar.setOnBottomOptionBarListener((position) -> setCurrentFm(position));
    }

    /**
     * Tapping the current tab does nothing. The last goToFm argument is true when moving to a
     * lower index, e.g. from 3 to 1. Reaching index 2 resets the badge.
     */
    private void setCurrentFm(int p) {
        if (p != curIndex) {
            goToFm(R.id.a_main_body, fragments[p], p < curIndex);
            curIndex = p;
            if (p == 2) {
                unRead = 0;
                vUnRead.setText("");
                vUnRead.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On any tab but home, Back returns to home and keeps the bar in sync. On home, the first
        // press shows a toast; a second press within 2000 ms opens the launcher.
        if (fragments != null && curIndex != 0) {
            setCurrentFm(0);
            vBottomBar.setPosition(0);
        } else if (System.currentTimeMillis() - exitTime > 2000) {
            DisplayToast(R.string.touch_again_to_exit);
            exitTime = System.currentTimeMillis();
        } else {
            // Starting the launcher home intent moves the app to the background instead of
            // finishing this activity.
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String reqMethod, Object reqIf, HttpResult<T> res) {
        super.onHttpCallBack(resultType, reqId, reqMethod, reqIf, res);
        switch (reqId) {
            case GET_CONFIG:
                ConfigRation configRation = (ConfigRation) res.getResults();
                ConfigUser.INSTANCE.setConfigRation(mApp, configRation);
                break;
            case ID_GET_SHARE:
                // A null result leaves the whole callback, not just this case.
                if (res == null) return;
                String flag = (String) res.getResults();
                // A result of "0" shows the invite dialog. Its action opens the share dialog, and
                // a successful share reports the chosen type under ID_SHAR, whose reply dismisses
                // the invite dialog.
                if (flag.equals("0")) {
                    mDlgInivate = new DlgInivate(mContext, () -> {
                        new DlgShare(mContext)
                                .setOnShareItemClickListner((dialog, type) -> {
                                    LogicShare.doShareFcl(mApp.getUserInfo(), this, type, new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            LogicUser.doShare(ID_SHAR, type, getHttpHelper());
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {

                                        }
                                    });
                                })
                                .show();
                    }, res.getMsg());
                    mDlgInivate.show();
                }
                break;
            case ID_GET_NAN_SHARE:
                if (res == null) return;
                String index = (String) res.getResults();
                // The sign dialog appears only for code 0 and receives the result string.
                if (res.getCode() == 0) {
                    mDlgBoySign = new DlgBoySign(mContext, index);
                    mDlgBoySign.show();
                }
                break;
            case ID_SHAR:
                if (mDlgInivate != null) {
                    mDlgInivate.dismiss();
                }
                break;
            case ID_GET_FILTER_TEXT: //阿拾灵过滤词
                Set<String> result = (Set<String>) res.getResults();
                // A null or empty set keeps any filter list stored earlier under "filter".
                if (result != null && result.size() > 0) {
                    mmkv.putStringSet("filter", result);
                }
                break;
            case ID_GET_USERINFO: //获取用户信息
                UserInfo userInfo = (UserInfo) HttpResult.getResults(res);
                // The freshly fetched user takes its token and imtoken from the cached user before
                // replacing it, so they carry over.
                userInfo.setToken(mApp.getUserInfo().getToken());
                userInfo.setImtoken(mApp.getUserInfo().getImtoken());
                mApp.setUserInfo(userInfo);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish its share callbacks.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void handleEvent(int reqType, Object[] args) {
        super.handleEvent(reqType, args);
        switch (reqType) {
            // Event type 1 logs the user out; other types only reach the base class.
            case 1:
                mApp.logout();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the call listener stops initBeauty's callback from opening call screens after
        // this activity is gone. The player is released and the per-user database closed before
        // the base teardown runs.
        AgoraManager.getInstance().leaveChannel();
        AgoraManager.getInstance().setFclCallMainListener(null);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (logicUpdate != null) {
            logicUpdate.dismissDialog();
        }
        LogicDB.close();
        super.onDestroy();
    }

    @Override
    protected void onUserInfoChanged(UserInfo userInfo) {
        super.onUserInfoChanged(userInfo);
    }

    private void initBeauty() {
        AgoraManager.getInstance().setFclCallMainListener(new AgoraManager.OnFclCallMainListener() {
            @Override
            public void laiDian(Message message) {
                // The work runs on the UI thread because it starts an activity. Calls arriving
                // before AgoraManager is initialised are dropped.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!AgoraManager.getInstance().isInit()) {
                            return;
                        }
                        Log.d("调试来电", message.getData());
                        UserInfo userInfo = LogicBase.getInstance().handleData(message.getData(), UserInfo.class);
                        // The caller parsed from the message data is marked with in-call state 2.
                        // It goes to the call screen as {userInfo, true} under "values", in a new
                        // task kept out of recents.
                        userInfo.setInCallState(2);
                        Intent intent = new Intent(mContext, TalkCallActivitys.class);
                        Object[] objects = {userInfo, true};
                        intent.putExtra("values", objects);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                });
            }
        });
    }


    @Override
    public void onChangeRemoteLogin() {
        // A login from elsewhere shows a toast and logs this session out.
        DisplayToast("您被顶掉了");
        mApp.logout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRecivedMessage(RtmMessage rtmMessage, String s) {
        // Posted to the UI thread because the badge views are updated here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("调试收到消息：", rtmMessage.getText());
                // A text that cannot be parsed leaves message null, which the next check handles.
                message = GsonUtils.fromJson(rtmMessage.getText(), Message.class);
                if (message == null) {//防止转换对象失败
                    DisplayToast("收到的消息格式有误，无法显示");
                    return;
                }
                // Other-party types are stored, play the tip and count toward the badge. Own types
                // are only stored, and any other type is ignored.
                switch (message.getType()) {
                    case IdConfig.TARGET_TEXT: //对方的消息
                    case IdConfig.TARGET_GIFT:
                    case IdConfig.TARGET_VIDEO:
                        LogicAgoraRTMData.INSTANCE.addMessageTarget(message);
                        playTip();
                        unRead += 1;
                        // From 98 the count shows 99; the next message makes it 100, which is
                        // clamped back to 99.
                        if (unRead >= 99) {
                            unRead = 99;
                        }
                        vUnRead.setText(unRead + "");
                        vUnRead.setVisibility(View.VISIBLE);
                        break;
                    case IdConfig.SELF_TEXT: //自己的消息
                    case IdConfig.SELF_GIFT:
                    case IdConfig.SELF_VIDEO:
                        LogicAgoraRTMData.INSTANCE.addMessageSelf(message, mApp);
                        break;
                }
            }
        });
    }

    @Override
    public void onSuccess(Void aVoid) {

    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {

    }

    /**
     * Rebuilds the player when it has been nulled and turns looping off on that new player only;
     * otherwise it restarts the existing one.
     */
    public void playTip() {
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(this, R.raw.music_talk_msg_tip);
            mPlayer.setLooping(false);
            mPlayer.start();//直接播放
        } else {
            mPlayer.start();
        }
    }
}
