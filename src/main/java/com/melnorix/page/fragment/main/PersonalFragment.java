/*
 * Runs the personal tab: it sets itself as the data-binding view model of its layout and fetches
 * the user's profile on every load, resume, pull-to-refresh and video-setting event. Server
 * replies come back through onHttpCallBack and onHttpFinishCallBack, matched by the request-code
 * constants. A fetched profile takes the cached tokens, is stored on the application object and is
 * pushed to the layout through setUserinfo. Taps go through onClick, where most entries send
 * logged-out users to phone login. As a share listener, it requests a share record only when the
 * stored last-share time is not today.
 */
package com.melnorix.page.fragment.main;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.melnorix.R;
import com.melnorix.base.IdConfig;
import com.melnorix.base.mvvm.BaseMvvmFragment;
import com.melnorix.bean.UserInfo;
import com.melnorix.databinding.FmPersonalBinding;
import com.melnorix.logic.LogicShare;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.login.PhoneLoginActivity;
import com.melnorix.page.activity.personal.AttentionActivity;
import com.melnorix.page.activity.personal.FansActivity;
import com.melnorix.page.activity.personal.MyMoneyActivity;
import com.melnorix.page.activity.personal.InviteActivity;
import com.melnorix.page.activity.personal.RewardPromotionActivity;
import com.melnorix.page.activity.talk.TalkGirlGodDess2Activity;
import com.melnorix.page.activity.personal.TalkRecommenFriend;
import com.melnorix.page.activity.setting.SettingActivity;
import com.melnorix.page.activity.talk.TalkChargeActivity;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.melnorix.page.activity.talk.TalkGiftDetailActivity;
import com.melnorix.page.activity.talk.TalkIdentityAuthenticationActivity;
import com.melnorix.page.activity.talk.TalkInfoEditsActivity;
import com.melnorix.page.activity.talk.TalkWithdrawalActivity;
import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.dlg.DlgJinE;
import com.melnorix.view.dlg.DlgSetVideoPrice;
import com.melnorix.view.dlg.DlgShare;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.DateUtil;
import lib.frame.utils.SpHelper;
import lib.frame.view.widget.WgSwitchButton;

/**
 * The fragment is also the layout's view model, so the public getters below are called from
 * binding expressions. mUserinfo is the profile those expressions read.
 */
public class PersonalFragment extends BaseMvvmFragment<FmPersonalBinding> implements
        UMShareListener, DlgShare.OnShareItemClickListner {
    /**
     * The price chosen in the price dialog. It is kept until the REQUEST_UPDATE_VIDEO_PRICE reply
     * arrives, so that a successful change can be written into the cached user info.
     */
    private int videoPrice;
    /**
     * Set through setUserinfo. getEarnStr, getID and the withdraw tap read it directly, so they
     * expect it to be set before they run.
     */
    private UserInfo mUserinfo;
    @BindView(R.id.txt_fans)
    private TextView fans;
    @BindView(R.id.txt_follow)
    private TextView follows;
    @BindView(R.id.fm_money_msg)
    WgSwitchButton switchButton;
    private int CheckCreditCount = 0;
    /**
     * Request codes passed to LogicUser calls and matched in both HTTP callbacks. They must stay
     * distinct, or replies would reach the wrong branch.
     */
    private static final int ID_SET_LISTEN = 1;
    private static final int ID_DOSHARE = 2;
    private static final int ID_GET_USER_INFO = 3;
    private static final int REQUEST_UPDATE_VIDEO_PRICE = 4;
    private boolean isCheck = false;
    private static final int ID_CHARGES = 6;
    public static boolean isCall = false;

    @Override
    protected void setRootView() {
        super.setRootView();
        // The layout the base fragment inflates for this screen.
        rootViewId = R.layout.fm_personal;
    }

    @Override
    protected void initView() {
        super.initView();
        // Seeds mUserinfo from the application's cached profile, so bindings have data before the
        // first server reply.
        handleUserinfo();
        // The font is loaded from assets on each initView and applied to the follow and fan
        // counters.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/RTWSShangGoG0v1-Bold.otf");
        follows.setTypeface(typeface);
        fans.setTypeface(typeface);
        switchButton.setThumbColorRes(R.color.white);
        // ColorStateList takes the first state set that matches. The checked state comes first and
        // gets the theme color. The empty set matches everything, so it must stay last. For
        // example, a checked switch gets color1 and an unchecked one falls through to color2.
        // Putting the empty set first would hide the checked color.
        int color1 = getResources().getColor(R.color.fcl_theme_color);
        int color2 =getResources().getColor(R.color.black_26per);
        int[] colors = new int[]{color1,color2};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states,colors);
        switchButton.setBackColor(colorList);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh requests the profile again. The spinner is stopped in
        // onHttpFinishCallBack for ID_GET_USER_INFO.
        mBinding.fmPersonalRefresh.setOnRefreshListener(() -> LogicUser.getUserinfo(ID_GET_USER_INFO, getHttpHelper()));
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Rebinds this fragment as the view model on every load, so layout expressions call the
        // getters below.
        mBinding.setViewModel(this);
        LogicUser.getUserinfo(ID_GET_USER_INFO, getHttpHelper());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume refetches the profile each time the tab becomes visible again.
        loadData();
    }

    /**
     * Registers this method for the listed view ids. The switch below dispatches on view.getId().
     */
    @OnClick({2131296951, 2131296954, 2131296952, 2131296972, 2131296968, 2131296971, 2131296966, 2131296961,
            2131296960, 2131296955, 2131296969, 2131296962, 2131296959, 2131296956, 2131296964, 2131296893})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Attention, fans, profile, balance, money, settings, mine share, offer and edit open
        // their page only when logged in and otherwise go to PhoneLoginActivity. The other cases
        // open without that check.
        switch (view.getId()) {
            case R.id.fm_personal_attention_text:
                if (mApp.isLogin()) {
                    goToActivity(AttentionActivity.class);
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.fm_personal_fans_text:
                if (mApp.isLogin()) {
                    goToActivity(FansActivity.class);
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.fm_personal_bg:
                if (mApp.isLogin()) {
                    goToActivity(TalkDetailsActivity.class, "INTENT_TAG", mApp.getUserInfo().getUid());

                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.fm_personal_money_left:

                if (mApp.isLogin()) {
                    goToActivity(TalkChargeActivity.class);

                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.fm_personal_msg_money:
                // Tapping the row flips the switch, the same as tapping the switch itself.
                switchButton.setChecked(!switchButton.isChecked());
                break;
            case R.id.fm_personal_money_charge:
                goToActivity(TalkChargeActivity.class);
                break;
            case R.id.fm_personal_money_btn:
                // Avatar status 2 is the value getAvatarStatus shows as approved. Only then does
                // withdrawal open, with the current earnings passed along. Any other status shows
                // a tip dialog that offers identity authentication.
                if (mUserinfo.getAvatarStatus() == 2) {
                    goToActivity(TalkWithdrawalActivity.class, mApp.getUserInfo().getMakemoney());
                } else {
                    DlgCommonTip tip = new DlgCommonTip(mContext,
                            "提示",
                            "真人认证通过后才可提现哟，赶快去认证吧",
                            "取消", "去认证");
                    tip.show();
                    // Both buttons dismiss the dialog. Only confirm goes on to the authentication
                    // page, with a string extra.
                    tip.setCallback(((viewId, data) -> {
                        switch (viewId) {
                            case R.id.ll_v_cancel:
                                tip.dismiss();
                                break;
                            case R.id.ll_v_confirm:
                                tip.dismiss();
                                goToActivity(TalkIdentityAuthenticationActivity.class, "真人认证跳过来的");
                                break;
                        }
                    }));
                }
                break;
            case R.id.fm_personal_money:
                if (mApp.isLogin()) {
                    goToActivity(MyMoneyActivity.class);

                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.fm_personal_video_verfiy:
                goToActivity(TalkIdentityAuthenticationActivity.class, "真人认证跳过来的");
                break;
            case R.id.fm_personal_video_price:
                DlgSetVideoPrice dlgSetVideoPrice = new DlgSetVideoPrice(mContext);
                dlgSetVideoPrice.show();
                dlgSetVideoPrice.setCallback(((viewId, data) -> {
                    switch (viewId) {
                        case R.id.ll_v_confirm:
                            // A price of -1 is treated as no input: a toast is shown and the
                            // dialog stays open. Otherwise the price is saved in videoPrice before
                            // the request, so the finish callback can apply it.
                            if (dlgSetVideoPrice.getPrice() == -1) {
                                DisplayToast("请输入您要修改的价格");
                                break;
                            }
                            dlgSetVideoPrice.dismiss();
                            videoPrice = dlgSetVideoPrice.getPrice();
                            LogicUser.ChangeTalkPrice(REQUEST_UPDATE_VIDEO_PRICE, dlgSetVideoPrice.getPrice(), getHttpHelper());
                            break;
                        case R.id.ll_v_cancle:
                            dlgSetVideoPrice.dismiss();
                            break;
                    }
                    // Runs after every dialog button, including the -1 case, so the keyboard is
                    // hidden either way.
                    QMUIKeyboardHelper.hideKeyboard(getView());
                }));
                break;
            case R.id.fm_personal_setting:
                if (mApp.isLogin()) {
                    goToActivity(SettingActivity.class);
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;

            case R.id.fm_personal_share:
                goToActivity(InviteActivity.class);
                break;
            case R.id.fm_personal_mine_share:

                if (mApp.isLogin()) {
                    goToActivity(TalkRecommenFriend.class);
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.fm_personal_offer:
                if (mApp.isLogin()) {
                    goToActivity(RewardPromotionActivity.class);
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.fm_personal_god_dess:
                goToActivity(TalkGirlGodDess2Activity.class);
                break;
            case R.id.fm_personal_gift:
                goToActivity(TalkGiftDetailActivity.class);
                break;
            case R.id.edit:  //编辑页面
                if (mApp.isLogin()) {
                    goToActivity(TalkInfoEditsActivity.class);
                }else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
        }
    }

    /**
     * Forwards to setUserinfo, so every profile update goes through notifyChange.
     */
    private void handleUserinfo(UserInfo userinfo) {
        setUserinfo(userinfo);
    }

    @Bindable
    public UserInfo getUserinfo() {
        return mUserinfo;
    }

    /**
     * The same rule as the next two methods: false when sex is 1, otherwise true only when tuijian
     * is 0. For example, sex 2 with tuijian 0 gives true, and sex 1 gives false whatever tuijian
     * is.
     */
    public boolean visibleGodDessSub() {
        boolean is = mApp.getUserInfo().getTuijian()==0;
        return mApp.getUserInfo().getSex() == 1 ? false : is;
    }
    public boolean visibleGodDessSubTitle() {
        boolean is = mApp.getUserInfo().getTuijian()==0;
        return mApp.getUserInfo().getSex() == 1 ? false : is;
    }
    public boolean visibleGodDessSubArrow() {
        boolean is = mApp.getUserInfo().getTuijian()==0;
        return mApp.getUserInfo().getSex() == 1? false: is;
    }

    /**
     * notifyChange re-evaluates every binding on this view model, not just getUserinfo, so all
     * derived strings and icons refresh too.
     */
    public void setUserinfo(UserInfo userinfo) {
        this.mUserinfo = userinfo;
        notifyChange();
    }

    /**
     * Fills the integer into the resource's format string.
     */
    public String getPriceStr(int price) {
        return getString(R.string.fm_personal_price, price);
    }

    public String getEarnStr() {
        return getString(R.string.fm_personal_money, mUserinfo.getMakemoney());
    }

    public String getLeftStr(int integer) {
        return getString(R.string.fm_personal_money_left, integer);
    }

    /**
     * Prefixes the uid with a fixed label. It reads mUserinfo directly.
     */
    public String getID() {
        return "海呼号：" + mUserinfo.getUid();
    }

    /**
     * Returns an empty string for sex 1. Otherwise 1 maps to approved, 2 to pending and 0 to
     * apply. Any other value also gives an empty string.
     */
    public String getGoddessStatus(int integer) {

        if (mApp.getUserInfo().getSex() == 1) {
            return "";
        }
        if (integer == 1) {
            return "审核通过";
        } else if (integer == 2) {
            return "待审核";
        } else if (integer == 0) {
            return "去申请";
        }
        return "";

    }

    /**
     * Levels are shifted by one against the icon names. For example, level 1 maps to
     * talk_level_zero and level 3 to talk_level_two. Any value outside 1 to 6, such as 0, a
     * negative number or 7, falls to talk_level_six.
     */
    public Drawable getLevelIcon(int level) {
        Drawable drawable = null;
        switch (level) {
            case 1://新手
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.talk_level_zero);
                break;
            case 2: //1级
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.talk_level_one);
                break;
            case 3: //2级
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.talk_level_two);
                break;
            case 4://3级
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.talk_level_three);
                break;
            case 5://4级
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.talk_level_four);
                break;
            case 6://5级
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.talk_level_five);
                break;
            default:
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.talk_level_six);
        }
        return drawable;
    }

    /**
     * Only sex 1 gets the male icon. Every other value, 0 included, gets the female one.
     */
    public Drawable getSexImg(int sex) {
        return ContextCompat.getDrawable(mContext, sex == 1 ? R.mipmap.detail_male : R.mipmap.detail_female);
    }

    /**
     * Maps 1 to pending, 2 to approved, -1 to rejected and 0 to not verified. Unknown values give
     * an empty string.
     */
    public String getAvatarStatus(int status) {

        if (status == 1) {//待审核
            return "待审核";
        } else if (status == 2) {//通过
            return "审核通过";
        }else if (status == -1){
            return "审核未通过";
        } else if (status == 0) {//未认证
            return "未认证";
        }
        return "";

    }

    /**
     * Does nothing when mApp is null. Otherwise it rebinds from the application's cached profile.
     */
    private void handleUserinfo() {
        if (mApp != null) {
            handleUserinfo(mApp.getUserInfo());
        }
    }

    @Override
    protected void onUserInfoChanged(UserInfo userInfo) {
        super.onUserInfoChanged(userInfo);
        handleUserinfo();
    }

    @Override
    public <T> void onHttpCallBack(int type, int requestCode, String methodName, Object result, HttpResult<T> httpResult) {
        super.onHttpCallBack(type, requestCode, methodName, result, httpResult);
        // Only type 1 replies are handled here. Other types get no action in this override.
        switch (type) {
            case 1:
                switch (requestCode) {
                    case ID_SET_LISTEN:
                        mApp.updateUserInfo();

                        break;
                    case ID_GET_USER_INFO:
                        // Copies token and imtoken from the cached profile onto the fetched one
                        // before storing it. This keeps them when the cached profile is replaced.
                        UserInfo userinfo = (UserInfo) HttpResult.getResults(httpResult);
                        userinfo.setToken(mApp.getUserInfo().getToken());
                        userinfo.setImtoken(mApp.getUserInfo().getImtoken());
                        // The switch is checked for any non-zero goddess value and unchecked for
                        // 0.
                        switchButton.setChecked(userinfo.getGoddess()==0?false:true);
                        switchButton.setOnCheckedChangeListener((v,check)->{
                            if(!mApp.isLogin()){
                                return;
                            }
                        });
                        // Stores the profile on the application first, then binds it, so later
                        // reads of mApp.getUserInfo() match what is shown.
                        mApp.setUserInfo(userinfo);
                        handleUserinfo(userinfo);
                        break;
                    case ID_DOSHARE:
                        // Saves the current time under a per-uid key. onResult compares that time
                        // with today.
                        SpHelper.getInstance(mContext).setLong("lastShare" + mApp.getUserInfo().getUid(), System.currentTimeMillis());
                        break;
                }
                break;
        }

    }

    @Override
    public <T> void onHttpFinishCallBack(int type, int requestCode, String methodName, Object result, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(type, requestCode, methodName, result, httpResult);
        // Dispatches on request code alone, without checking type.
        switch (requestCode) {
            case ID_GET_USER_INFO:
                // Stops the pull-to-refresh spinner.
                mBinding.fmPersonalRefresh.setRefreshing(false);
                break;

            case REQUEST_UPDATE_VIDEO_PRICE:
                    // A null result is ignored. A non-zero code shows DlgJinE and leaves the
                    // cached price unchanged. On code 0, videoPrice is written into the cached
                    // user, stored, and rebound.
                    if(httpResult==null)return;
                    if(httpResult.getCode()!=0){
                        new DlgJinE(mContext).show();
                        return;
                    }
                    DisplayToast("修改成功");
                    UserInfo userInfo = mApp.getUserInfo();
                    userInfo.setSetVideo(videoPrice);
                    mApp.setUserInfo(userInfo);
                    handleUserinfo();
                    break;

        }
    }

    /**
     * Cancel, error and start need no action. Only onResult acts on a share.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (mApp.isLogin()) {
            // QZONE and QQ report share type 2. Every other platform reports 1.
            int type = 1;
            switch (share_media) {
                case QZONE:
                case QQ:
                    type = 2;
                    break;
            }
            // Reads the last share time with 0 as the default when none is recorded. The request
            // is sent only when that time is not today and the user is logged in.
            if (!DateUtil.isToday(DateUtil.getMillon(SpHelper.getInstance(mContext).getLong("lastShare" + mApp.getUserInfo().getUid(), 0L)))) {
                // A successful reply to ID_DOSHARE records today's share time.
                LogicUser.doShare(ID_DOSHARE, type, getHttpHelper());
            }
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onShareClick(BottomSheetDialog dialog, int which) {
        // Passes this fragment as the share listener, so onResult runs when the share completes.
        LogicShare.doShareInvite(mContext, which, this);
    }

    @Override
    public void handleEvent(int eventCode, Object[] args) {
        super.handleEvent(eventCode, args);
        switch (eventCode) {
            // A video-setting update triggers a full reload, which rebinds and refetches the
            // profile.
            case IdConfig.EVENT_UPDATE_SET_VIDEO:
                loadData();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
