/*
 * Shows another user's profile page and lets the viewer call, message, greet, follow, gift or
 * guard that user. The user id arrives through handleObject; initData checks whether that account
 * is banned, and loadData fetches the viewer's wallet and the profile. Every server reply returns
 * through onHttpCallBack and is routed by its request-id constant. The profile reply drives
 * handleUserinfo, then setUserinfo, which builds the tab pager, and then the dynamics fetch. The
 * tab pager has to wait for the profile, because its page count depends on mUserinfo's sex. The
 * shared mUserinfo stays null until then, and onClick ignores taps while it is.
 */
package com.melnorix.page.activity.talk;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pili.pldroid.player.PLMediaPlayer;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmActivity;
import com.melnorix.bean.ActressInfo;
import com.melnorix.bean.FriendInfo;
import com.melnorix.bean.GiftList;
import com.melnorix.bean.HelloInfo;
import com.melnorix.bean.Judge;
import com.melnorix.bean.MoneyInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.rtms.Message;
import com.melnorix.databinding.ATalkDetailsBinding;
import com.melnorix.logic.LogicShare;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.page.activity.login.PhoneLoginActivity;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.util.AgoraManager;
import com.melnorix.util.DlgUtils;
import com.melnorix.view.block.BlockRankGuard;
import com.melnorix.view.block.BlockTalkDetail;
import com.melnorix.view.dlg.DlgBottomMenu;
import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.dlg.DlgCommonTipSub;
import com.melnorix.view.dlg.DlgOneCharge;
import com.melnorix.view.dlg.DlgSayHello;
import com.melnorix.view.dlg.DlgSendGifts;
import com.melnorix.view.dlg.DlgShare;
import com.melnorix.view.item.ItemFriend;
import com.melnorix.view.widget.ScaleTransitionPagerTitleView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import lib.frame.adapter.WgAdapter;
import lib.frame.base.BaseFrameDialog;
import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.view.dlg.DlgPhotoViewPager;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.RecyclerView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TalkDetailsActivity extends BaseMvvmActivity<ATalkDetailsBinding>
        implements UMShareListener, DlgShare.OnShareItemClickListner, AgoraManager.CallTipListener {

    /**
     * Request ids passed to LogicUser calls. onHttpCallBack and onHttpErrorCallBack switch on them
     * to route each reply, so the values must stay distinct from one another.
     */
    private static final int GET_DYNAMIC = 900;
    private static final int KEY_HELLOW = 901;
    private static final int GUARDIAN = 902;
    private static final int GUARD_TOWATCH = 903;
    private static final int GUARD_LIST = 904;
    private static final int ID_ATTENTION = 2;
    private static final int ID_SET_BLACK = 3;
    private static final int ID_CALL = 4;
    private static final int SEND_GIFT = 6;
    private static final int ID_MONEY_LIST = 8;
    private static final int ACCOUNT_BAN = 1002;
    private static final int LIST_OR_SEND = 1212; //,发招呼
    private static final int CALL = 1001; // 拨打电话
    private static final int TEMP_ID_GETUSER_INFO = 7;

    @BindView(id = R.id.a_talk_detail_appbar)
    private AppBarLayout vAppbar;
    /**
     * Page 2 of the pager. It is filled by the GUARD_LIST reply each time that tab is selected.
     */
    private BlockRankGuard vBlockRankGuard;
    /**
     * Page 1 of the pager. It receives the ActressInfo in handleUserinfo and supplies the media
     * player that onPause and onDestroy stop and release.
     */
    private BlockTalkDetail vBlockTalkDetail;
    @BindView(click = true, id = R.id.base_gift)
    private LinearLayout
            vGift; //   送礼
    @BindView(click = true, id = R.id.a_talk_detail_message)
    private RelativeLayout
            vMsg;
    @BindView(R.id.a_talk_detail_more)
    private ImageView iConMore;
    @BindView(R.id.a_talk_detail_edit)
    private ImageView iConEdit;
    @BindView(R.id.fm_follow)
    private QMUIFrameLayout fmFollow;
    @BindView(click = true, id = R.id.follow)
    private TextView follow;
    @BindView(R.id.bottom)
    private ConstraintLayout bottom;
    /**
     * Page 0 of the pager, listing the user's dynamics from the GET_DYNAMIC reply.
     */
    private RecyclerView vList;

    /**
     * Id of the profile being shown, set in handleObject. A value of 0 makes initData, loadData
     * and onClick return early.
     */
    private long uid;

    private DlgCommonTip dlgGuard, dlgCommonTip;

    private DlgCommonTipSub dlgCommonTipSub;

    private DlgSayHello dlgSayHello;

    private DlgSendGifts dlgSendGifts;
    /**
     * Gift id picked in the currently open gift dialog. It is reset to 0 whenever the dialog
     * opens, and 0 means nothing is picked, which blocks the send.
     */
    private int SelecdGid = 0;

    /**
     * Created lazily in showDlgCharge and reused on later calls.
     */
    DlgOneCharge dlgOneCharge;

    private MoneyInfo mMoneyInfo;

    /**
     * Profile user, null until the TEMP_ID_GETUSER_INFO reply arrives. The layout binding reads it
     * through getUserinfo.
     */
    UserInfo mUserinfo;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_details;
    }

    @Override
    protected void setTranslucentStatus() {
        setStatusColor(this, true);
        setTranslucentStatus(R.color.transparent);
    }

    /**
     * Switches the page to own-profile mode: shows edit and hides the more menu, the follow button
     * and the bottom action bar.
     */
    private void initDetail() {
        iConMore.setVisibility(View.GONE);
        iConEdit.setVisibility(View.VISIBLE);
        follow.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // Routes call tips from AgoraManager to commondTip, so they show up as a dialog on this
        // page.
        AgoraManager.getInstance().setCallTipListener(this::commondTip);
        if (mApp.getUserInfo().getSex() == 1)
            findViewById(R.id.a_talk_detail_hi).setVisibility(View.GONE);
        fmFollow.setRadius((int) (mContext.getResources().getDimension(R.dimen.new_10px)));
        mDlgPhotoViewPager = new DlgPhotoViewPager(mContext);
        vBlockTalkDetail = new BlockTalkDetail(mContext);
        // Receives uid at construction, so it keeps whatever uid held when initView ran.
        vBlockRankGuard = new BlockRankGuard(mContext, uid);
        vList = new RecyclerView(mContext);
        vList.setDividerDecration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.grey).sizeResId(R.dimen.new_20px).build());
        list = new ArrayList<>();

        // Each row is an ItemFriend that shares this activity's list and adapter.
        adapter = new WgAdapter<FriendInfo>(mContext) {
            @Override
            protected ItemBase<FriendInfo> createItem(Context context) {
                return new ItemFriend(context, TalkDetailsActivity.this, 0, adapter, list);
            }
        };
        vList.setAdapter(adapter);
        // Computed once, as the tab strip's original top padding plus the status bar height. For
        // example, 20 + 60 gives 80, so the tabs sit below the translucent status bar.
        heightNavegition = mBinding.aTalkDetailTab.getPaddingTop() + QMUIStatusBarHelper.getStatusbarHeight(mContext);
    }

    /**
     * Runs on each setUserinfo call and builds a fresh pager adapter and navigator. It reads
     * mUserinfo, so it needs a loaded profile. The top padding uses the precomputed
     * heightNavegition instead of adding to the current padding, so repeated calls do not make it
     * grow.
     */
    private void initNavegition() {
        mBinding.aTalkDetailTab.setPadding(mBinding.aTalkDetailTab.getPaddingLeft(), heightNavegition, mBinding.aTalkDetailTab.getPaddingRight(), mBinding.aTalkDetailTab.getPaddingBottom());
        mBinding.aTalkDetailPager.setAdapter(new AdapterViewPager());
        CommonNavigator navegtor = new CommonNavigator(mContext);
        navegtor.setAdjustMode(false);
        navegtor.setAdapter(commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Sex 1 gives two tabs, without the guard tab at index 2; any other value gives
                // three. This count must match AdapterViewPager.getCount.
                return mUserinfo.getSex() == 1 ? 2 : 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Titles are read from the titles array when the view is built. That is why
                // rewriting titles[0] and calling notifyDataSetChanged updates the dynamics tab
                // label.
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.new_38px));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.normal_text_color_gray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                simplePagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.new_12px), 0, getResources().getDimensionPixelOffset(R.dimen.new_12px), 0);
                simplePagerTitleView.setOnClickListener(v -> mBinding.aTalkDetailPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the selected title; only its colour and
                // scale change.
                return null;
            }
        });

        mBinding.aTalkDetailTab.setNavigator(navegtor);
        ViewPagerHelper.bind(mBinding.aTalkDetailTab, mBinding.aTalkDetailPager);
        mBinding.aTalkDetailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guard data is requested each time the guard tab is selected, so the ranking is
                // refreshed on every visit.
                if (position == 2)
                    LogicUser.myGuardList(GUARD_LIST, uid, 0, getHttpHelper());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The first extra argument is taken as the uid. The unboxing cast needs a Long, so any other
     * boxed type throws ClassCastException.
     */
    @Override
    public void handleObject(String tag, Object... obj) {
        super.handleObject(tag, obj);
        if (obj != null && obj.length > 0) {
            uid = (long) obj[0];
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (uid == 0)
            return;
        long myUid = mApp.isLogin() ? mApp.getUserInfo().getUid() : 0;
        // Ban check. If the account is frozen, the ACCOUNT_BAN reply shows a dialog that cannot be
        // cancelled and leaves the page.
        LogicUser.accountban(ACCOUNT_BAN,
                uid, getHttpHelper());
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (uid == 0)
            return;
        // Makes this activity the layout's view model, so the binding expressions can call
        // getUserinfo and the formatter methods below.
        mBinding.setViewModel(this);
        LogicUser.getMoney(ID_MONEY_LIST, 1, getHttpHelper());
        if (mApp.isLogin()) {
            // Viewing your own profile switches the page to edit mode before the profile data
            // arrives.
            if (uid == mApp.getUserInfo().getUid())
                initDetail();
        }
        // Its reply sets mUserinfo and builds the pager, so most of the page depends on this
        // request.
        LogicUser.getTempWomanUserinfo(TEMP_ID_GETUSER_INFO, uid, getHttpHelper());
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.a_talk_detail_back).setOnClickListener(v -> onBackPressed());
    }

    @OnClick({R.id.a_talk_detail_edit, R.id.base_gift, R.id.a_talk_detail_hi, R.id.a_talk_detail_message, R.id.a_talk_detail_bottom_btn})
    @Override
    public void onClick(View v) {
        if (mUserinfo == null)
            return;
        if (uid == 0)
            return;
        long userUid = mUserinfo.getUid();
        if (userUid == 0)
            return;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_talk_detail_bottom_btn: //打电话
                if (mUserinfo != null) {
                    if (mApp.isLogin()) {
                        // Profile state 5 combined with the viewer's huawei state 0 first shows a
                        // free-minute offer. Its confirm id opens the charge dialog, and its
                        // cancel id goes on to the call check.
                        if (mUserinfo.getState() == 5 && mApp.getUserInfo().getHuaweiState() == 0) {
                            DlgCommonTip dlgCommonTip = new DlgCommonTip(mContext, "提示", "你的余额不足，正在使用免费通话一分钟的机会(限一次)，是否继续", "继续通话", "去充值");
                            dlgCommonTip.setCallback((id, args) -> {
                                switch (id) {
                                    case R.id.ll_v_confirm:
                                        showDlgCharge();
                                        dlgCommonTip.dismiss();
                                        break;
                                    case R.id.ll_v_cancel:
                                        // Microphone, camera and storage permissions (request code
                                        // 2) must be granted before the server is asked whether
                                        // the call may proceed.
                                        PermissionUtils.dealPermission(TalkDetailsActivity.this, new PermissionListener() {
                                            @Override
                                            public void permissionGranted(String[] permission) {
                                                // The server decides whether the call can proceed,
                                                // and the CALL reply branches on its state.
                                                LogicUser.judge(CALL, mUserinfo.getUid(), getHttpHelper());
                                            }

                                            @Override
                                            public void permissionDenied(String[] permission) {
                                                DisplayToast("我们需要您的一些权限才可以进行通话");
                                            }
                                        }, 2, new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                                        dlgCommonTip.dismiss();
                                        break;

                                }
                            });
                            dlgCommonTip.show();
                            return;
                        }
                        PermissionUtils.dealPermission(TalkDetailsActivity.this, new PermissionListener() {
                            @Override
                            public void permissionGranted(String[] permission) {
                                LogicUser.judge(CALL, mUserinfo.getUid(), getHttpHelper());
                            }

                            @Override
                            public void permissionDenied(String[] permission) {
                                DisplayToast("我们需要您的一些权限才可以进行通话");
                            }
                        }, 2, new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        goToActivity(PhoneLoginActivity.class);
                    }
                }
                break;
            case R.id.a_talk_detail_edit:
                goToActivity(TalkInfoEditsActivity.class);
                break;
            case R.id.a_talk_detail_hi: // 打招呼
                // The LIST_OR_SEND reply either lists greetings to choose from or carries a
                // message. The progress bar shown next is dismissed in onHttpFinishCallBack.
                LogicUser.sayHelloAutoSendOrList(LIST_OR_SEND, String.valueOf(mUserinfo.getUid()), getHttpHelper());
                showProcessBar();
                break;
            case R.id.a_talk_detail_message:
                if (mUserinfo == null)
                    return;
                // Refreshes the viewer's own info before the chat or block checks.
                mApp.updateUserInfo();
                if (mApp.isLogin()) {
                    // Chat opens only when neither block flag is set. isblack2 is checked first,
                    // so being blocked wins over having blocked the other user.
                    if (mUserinfo.getIsblack() == 0 && mUserinfo.getIsblack2() == 0)
                        goToActivity(ChatRtmActivity.class, null, mUserinfo);
                    else {
                        if (mUserinfo.getIsblack2() == 1) {
                            DisplayToast(R.string.dlg_blacked_content);
                            //我是被黑的
                        } else {
                            if (mUserinfo.getIsblack() == 1) {
                                //我拉黑  TA
                                DisplayToast(R.string.dlg_black_content);
                            }
                        }
                    }
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.a_talk_detail_more: //    一系列操作
                if (mUserinfo == null)
                    return;
                // Confirming in the menu sets the user as blocked, and the ID_SET_BLACK reply then
                // closes this page.
                new DlgBottomMenu(mContext, () -> {
                    LogicUser.setBlack(ID_SET_BLACK,
                            mUserinfo.getUid(), 1, getHttpHelper());
                }).setUserinfo(mUserinfo).show();
                break;
            case R.id.base_gift: //    送礼
                // Cleared so that a gift picked in an earlier dialog is not sent from this one.
                SelecdGid = 0;
                dlgSendGifts = new DlgSendGifts(
                        TalkDetailsActivity.this, new DlgSendGifts.DlgGiftListener() {
                    @Override
                    public void getGid(int gid) {
                        SelecdGid = gid;
                    }

                    @Override
                    public void giftData(GiftList giftList) {
                    }
                });
                dlgSendGifts.show();
                // Shows the cached credit. The SEND_GIFT reply refreshes it through a new wallet
                // fetch.
                dlgSendGifts.setvUserBalance("" + mApp.getUserInfo().getCredit());
                dlgSendGifts.getWindow().setGravity(Gravity.BOTTOM);
                // Anchors the dialog to the bottom and stretches it to the full display width.
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = dlgSendGifts.getWindow().getAttributes();
                p.width = display.getWidth();    //当前使用屏幕的宽度
                dlgSendGifts.getWindow().setAttributes(p);
                TextView submit = dlgSendGifts.findViewById(R.id.a_talk_dlg_send_gift_btn);
                submit.setOnClickListener(v1 -> {
                    if (SelecdGid == 0) {
                        DisplayToast("还未选择礼物");
                    } else {
                        showProcessBar();
                        // Sends a quantity of 1 of the picked gift to uid. The reply is handled
                        // under SEND_GIFT.
                        LogicUser.getTempSendGift(SEND_GIFT, uid, SelecdGid, 1, getHttpHelper());
                    }
                });
                TextView recharge = dlgSendGifts.findViewById(R.id.a_talk_dlg_recharge);
                recharge.setOnClickListener(v12 -> {
                    showDlgCharge();
                });
                break;
            case R.id.follow:
                // The ID_ATTENTION reply tells whether this call followed or unfollowed, and
                // updates the counts and the button to match.
                LogicUser.attention(ID_ATTENTION, uid, getHttpHelper());
                showProcessBar();
                break;
            case R.id.btn_guard:
                LogicUser.guardian(GUARDIAN, getHttpHelper());
                break;
        }
    }

    /**
     * Reuses one charge dialog, shown anchored to the bottom at full screen width.
     */
    public void showDlgCharge() {
        if (dlgOneCharge == null) {
            dlgOneCharge = new DlgOneCharge(this, this);
        }
        dlgOneCharge.show();
        dlgOneCharge.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dlgOneCharge.getWindow().getAttributes();
        p.width = display.getWidth();    //当前使用屏幕的宽度
        dlgOneCharge.getWindow().setAttributes(p);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent,
                                   Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent,
                             reqObject, httpResult);
        switch (reqId) {
            case SEND_GIFT:
                // The balance is written at once from the cached credit, which still holds the old
                // value. The ID_MONEY_LIST reply requested just above then writes the new value
                // into the dialog.
                DisplayToast(httpResult.getMsg());
                LogicUser.getMoney(ID_MONEY_LIST, 1, getHttpHelper());
                dlgSendGifts.setvUserBalance("" + mApp.getUserInfo().getCredit());
                //刷新余额
                break;
            case ID_ATTENTION:
                // A non-null result other than "1" means an unfollow; a null result or "1" is
                // treated as a follow. The viewer's following count (gnum) and the target's fan
                // count (fnum) move by one in the matching direction.
                if (httpResult.getResults() != null && !httpResult.getResults().equals("1")) {
                    //取关成功
                    mApp.getUserInfo().setGnum(mApp.getUserInfo().getGnum() - 1);
                    mUserinfo.setFnum(mUserinfo.getFnum() - 1);
                    mUserinfo.setIsfav(0);
                    follow.setText(getResources().getString(R.string.a_talk_detail_attention));
                    follow.setBackgroundColor(getResources().getColor(R.color.detail_attention_btn));
                } else {
                    //关注成功
                    mApp.getUserInfo().setGnum(mApp.getUserInfo().getGnum() + 1);
                    mUserinfo.setFnum(mUserinfo.getFnum() + 1);
                    mUserinfo.setIsfav(1);
                    follow.setText(getResources().getString(R.string.a_talk_detail_attentioned));
                    follow.setBackgroundColor(getResources().getColor(R.color.normal_text_color_gray));
                }
                break;
            case ID_SET_BLACK:
                DisplayToast(R.string.a_talk_detail_set_suc);
                // After blocking, the profile is closed.
                finish();
                break;
            case ID_CALL: // 拨打电话
                // A missing call id is stored as 0.
                Integer callId = HttpResult.getResults(httpResult);
                PermissionUtils.dealPermission(TalkDetailsActivity.this, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        mUserinfo.setCallId(callId == null ? 0 : callId);
                        mUserinfo.setInCallState(1);
                        goToActivity(TalkCallActivitys.class, mUserinfo);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                    }
                }, 2, new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});

                break;
            case ACCOUNT_BAN:// 是否被封
                // A null result is ignored. A result equal to "1" shows a frozen-account dialog,
                // and its confirm leaves the page.
                if (httpResult.getResults() == null)
                    return;
                if (((String) httpResult.getResults()).equals("1")) {
                    DlgCommonTipSub dlg = DlgUtils.showTip(mContext, "提示", "该用户涉嫌违规已被冻结", "确定");
                    dlg.setCallback((id1, args1) -> {
                        if (id1 == R.id.ll_v_confirm) {
                            TalkDetailsActivity.this.onBackPressed();
                        }
                    });
                    dlg.setCancelable(false);
                    dlg.show();
                }
                break;
            case ID_MONEY_LIST: // 获取钱包列表
                // Copies the wallet credit into the app's user info and into an open gift dialog,
                // then sets RESULT_OK for the activity that launched this page.
                mMoneyInfo = HttpResult.getResults(httpResult);
                mApp.getUserInfo().setCredit(mMoneyInfo.getCredit());
                if (dlgSendGifts != null) {
                    dlgSendGifts.setvUserBalance("" + mMoneyInfo.getCredit());
                }
                mApp.updateUserInfo();
                setResult(RESULT_OK);
                break;
            case CALL: // 判断能不能拨打电话
                // State 0 starts the call directly. State 1 offers only charging. State 2 lets
                // cancel still start the call, while confirm goes to charging. Any other state
                // does nothing.
                Judge judge = ((Judge) httpResult.getResults());
                if (judge != null) {
                    switch (judge.getState()) {
                        case 0://直接拨打电话
                            mUserinfo.setInCallState(1);
                            goToActivity(TalkCallActivitys.class, mUserinfo);
                            break;
                        case 1:// 余额不足
                            dlgCommonTip = DlgUtils.showMoney1(mContext);
                            dlgCommonTip.setCallback((f, args) -> {
                                switch (f) {
                                    case R.id.ll_v_cancel:
                                        dlgCommonTip.dismiss();
                                        break;
                                    case R.id.ll_v_confirm:
                                        dlgCommonTip.dismiss();
                                        goToActivity(TalkChargeActivity.class);
                                        break;
                                }
                            });
                            dlgCommonTip.show();
                            break;
                        case 2:// 余额不足
                            dlgCommonTip = DlgUtils.showMoney2(mContext);
                            dlgCommonTip.setCallback((f, args) -> {
                                switch (f) {
                                    case R.id.ll_v_cancel:
                                        dlgCommonTip.dismiss();
                                        mUserinfo.setInCallState(1);
                                        goToActivity(TalkCallActivitys.class, mUserinfo);
                                        break;
                                    case R.id.ll_v_confirm:
                                        dlgCommonTip.dismiss();
                                        goToActivity(TalkChargeActivity.class);
                                        break;
                                }
                            });
                            dlgCommonTip.show();
                            break;
                    }
                }
                break;
            case GET_DYNAMIC:
                // The list is cleared first, so a null result leaves the dynamics page empty
                // instead of stale.
                list.clear();
                if (httpResult.getResults() != null)
                    list.addAll((List<FriendInfo>) httpResult.getResults());
                adapter.setList(list);
                break;
            case TEMP_ID_GETUSER_INFO:
                // handleUserinfo runs before the title check. It reaches initNavegition, which
                // assigns commonNavigatorAdapter, so the first reply already updates the title:
                // for example, 5 dynamics set titles[0] to "动态(5)".
                results = HttpResult.getResults(httpResult);
                if (results != null) {
                    handleUserinfo(mUserinfo = results.getActress());
                    LogicUser.getDynamic(GET_DYNAMIC, uid, 1, getHttpHelper());
                    if (commonNavigatorAdapter != null) {
                        titles[0] = "动态(" + mUserinfo.getDongtai() + ")";
                        commonNavigatorAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case LIST_OR_SEND:
                if (httpResult == null)
                    return;
                List<HelloInfo> hellolist = ((List<HelloInfo>) httpResult.getResults());
                // A non-empty list opens the greeting picker. An empty or null list only shows the
                // server message.
                if ((hellolist != null && hellolist.size() != 0)) {
                    dlgSayHello = new DlgSayHello(mContext, hellolist, String.valueOf(mUserinfo.getUid()));
                    dlgSayHello.show();
                    dlgSayHello.setCallback(new BaseFrameDialog.DlgCallback() {
                        @Override
                        public void callback(int tag, Object... args) {
                            // Callback tag 0 closes the picker.
                            if (tag == 0)
                                dlgSayHello.dismiss();
                        }
                    });
                } else {
                    DisplayToast(httpResult.getMsg());
                }
                break;
            case KEY_HELLOW:
                DisplayToast(String.valueOf(httpResult.getResults()));
                break;
            case GUARDIAN:
                // Shows the server's guard message. Confirming sends GUARD_TOWATCH, and if that
                // fails with "余额不足" the error callback opens the charge dialog.
                dlgGuard = new DlgCommonTip(mContext, "", httpResult.getMsg(), "否",
                                            "是", R.mipmap.talkt_icon_guard_title);
                dlgGuard.setCallback(new BaseFrameDialog.DlgCallback() {
                    @Override
                    public void callback(int tag, Object... args) {
                        if (tag == R.id.ll_v_confirm) {
                            LogicUser.guardtowatch(GUARD_TOWATCH, mUserinfo.getUid(), getHttpHelper());
                        }
                    }
                });
                dlgGuard.show();
                break;
            case GUARD_TOWATCH:
                DisplayToast("守护成功");
                break;
            case GUARD_LIST:
                if (httpResult == null)
                    return;
                if (vBlockRankGuard != null) {
                    List list = (List) httpResult.getResults();
                    vBlockRankGuard.setInfo(list);
                }
                break;
        }
    }


    /**
     * 自定义Adapter
     */
    private class AdapterViewPager extends PagerAdapter {

        /**
         * Must stay equal to the navigator's getCount, or the tabs and the pages fall out of step.
         */
        @Override
        public int getCount() {
            return mUserinfo.getSex() == 1 ? 2 : 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same three view instances are reused for their positions, and -1 is MATCH_PARENT
            // for both width and height.
            if (position == 2)
                container.addView(vBlockRankGuard, -1, -1);
            else container.addView(position == 0 ? vList : vBlockTalkDetail, -1, -1);
            // The page key is the view itself, which is why isViewFromObject can compare by
            // identity.
            return position == 2 ? vBlockRankGuard : position == 0 ? vList : vBlockTalkDetail;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view stays in its field and is added again when that position is
            // instantiated next time.
            container.removeView((View) object);
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent,
                                        Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent,
                                  reqObject, httpResult);
        switch (reqId) {
            case ID_CALL:
                if (httpResult == null)
                    return;
                int code = httpResult.getCode();
                break;
            case GUARD_TOWATCH:
                if (httpResult == null)
                    return;
                if (httpResult.getMsg().equals("余额不足")) {
                    showDlgCharge();
                }
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent,
                                         Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent,
                                   reqObject, httpResult);
        // Dismisses the progress bar on each finished request, whether it succeeded or failed and
        // whatever its reqId.
        dismissProcessBar();
    }


    /**
     * Tab labels shared with the navigator. Index 0 is rewritten with the dynamics count when the
     * profile arrives.
     */
    String[] titles = new String[]{"动态", "资料", "守护"};

    private DlgPhotoViewPager mDlgPhotoViewPager;

    private PLMediaPlayer plMediaPlayer;

    private CommonNavigatorAdapter commonNavigatorAdapter;

    List<FriendInfo> list;


    WgAdapter<FriendInfo> adapter;

    private ActressInfo results;

    private int heightNavegition;

    /**
     * Formatting helpers called from the layout binding, since the activity is the view model.
     */
    public String getIDStr(long id) {
        return "海呼号:" + id;
    }

    public String getAge(long age) {
        return age + "岁";
    }

    /**
     * Builds a throwaway UserInfo only to reuse its getCityShi lookup for a city code.
     */
    public String getCity(int city) {
        UserInfo user = new UserInfo();
        user.setCity(city);
        return "城市：" + user.getCityShi(mContext);
    }

    /**
     * A huawei value of 5 shows the free label. Otherwise the per-minute price is shown, for
     * example 30 becomes "30聊币/分钟".
     */
    public String getCredit(int credit, int huawei) {
        if (huawei == 5)
            return "限时免费";
        return credit + "聊币/分钟";
    }

    @Bindable
    public UserInfo getUserinfo() {
        return mUserinfo;
    }

    /**
     * notifyChange refreshes every binding that reads this activity. The bottom bar shows only
     * when getGirl is false. The guard button appears only for another user whose sex value is 2,
     * pulsing from 1 to 1.2 and back every 2300 ms without end.
     */
    public void setUserinfo(UserInfo mUserinfo) {
        this.mUserinfo = mUserinfo;
        notifyChange();
        initNavegition();
        if (getGirl())
            bottom.setVisibility(View.GONE);
        else
            bottom.setVisibility(View.VISIBLE);
        if (mUserinfo.getUid() != mApp.getUserInfo().getUid() && mUserinfo.getSex() == 2) {
            mBinding.btnGuard.setVisibility(View.VISIBLE);
            ViewAnimator.animate(mBinding.btnGuard)
                    .scale(1f, 1.2f, 1f)
                    .repeatCount(ValueAnimator.INFINITE)
                    .repeatMode(ValueAnimator.RESTART)
                    .duration(2300).start();
        } else mBinding.btnGuard.setVisibility(View.GONE);
    }

    /**
     * Puts the avatar at the front of the user's image list and passes the ActressInfo to the
     * detail block. It keeps the detail block's media player so onPause and onDestroy can control
     * it, then applies the profile. For another user, isfav is normalised to 1 (following) or 2
     * (not following), and the follow button is styled to match.
     */
    private void handleUserinfo(UserInfo userinfo) {
        userinfo.getImages().add(0, userinfo.getAvatar());
        if (results != null)
            vBlockTalkDetail.setInfo(results);
        plMediaPlayer = vBlockTalkDetail.getmMediaPlayer();
        setUserinfo(userinfo);
        if (userinfo != null && userinfo.getUid() != mApp.getUserInfo().getUid()) {        // 等级
            userinfo.getLevelObject();
            if (mUserinfo.getIsfav() > 0) {
                mUserinfo.setIsfav(1);
                follow.setText(getResources().getString(R.string.a_talk_detail_attentioned));
                follow.setBackgroundColor(getResources().getColor(R.color.normal_text_color_gray));
            } else {
                mUserinfo.setIsfav(2);
                follow.setText(getResources().getString(R.string.a_talk_detail_attention));
                follow.setBackgroundColor(getResources().getColor(R.color.detail_attention_btn));
            }
        }
    }

    public static void showBlur(Context context, String img, ImageView imageView) {
        if (!TextUtils.isEmpty(img)) {
            if (img.startsWith("/"))
                img = "file://" + img;
            LogicImgShow.getInstance(context).getDefaultRequest(imageView, img).apply(new RequestOptions()
                                                                                              .transform(new BlurTransformation())).into(imageView);
        } else {
            imageView.setImageResource(0);
        }
    }

    /**
     * Loads a drawable resource through the shared Glide request with a blur transformation.
     */
    public static void showBlur(Context context, int res, ImageView imageView) {
        RequestBuilder<Drawable> drawableRequestBuilder = LogicImgShow.getInstance(context).getDefaultRequest(imageView, res);
        drawableRequestBuilder.apply(new RequestOptions()
                                             .transform(new BlurTransformation())).into(imageView);
        drawableRequestBuilder.into(imageView);
    }

    /**
     * Returns a full-width horizontal row with a fixed height, centred by its layout params.
     */
    public LinearLayout getHorizontalLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelOffset(R.dimen.new_180px));
        params.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }

    public Drawable getSexImg(int sex) {
        return ContextCompat.getDrawable(mContext, sex == 1 ? R.mipmap.detail_male : R.mipmap.detail_female);
    }

    /**
     * Levels 1 to 6 map to the zero through five icons, for example level 3 gives talk_level_two.
     * Level 7 and any other value, including 0 or a negative, fall to the six icon.
     */
    public Drawable getLevelIcon(int level) {
        switch (level) {
            case 1:
                return ContextCompat.getDrawable(mContext, R.mipmap.talk_level_zero);
            case 2:
                return ContextCompat.getDrawable(mContext, R.mipmap.talk_level_one);
            case 3:
                return ContextCompat.getDrawable(mContext, R.mipmap.talk_level_two);
            case 4:
                return ContextCompat.getDrawable(mContext, R.mipmap.talk_level_three);
            case 5:
                return ContextCompat.getDrawable(mContext, R.mipmap.talk_level_four);
            case 6:
                return ContextCompat.getDrawable(mContext, R.mipmap.talk_level_five);
            case 7:
            default:
                return ContextCompat.getDrawable(mContext, R.mipmap.talk_level_six);
        }
    }

    /**
     * True when the profile is the viewer's own or has the same sex value as the viewer; false
     * when no profile is loaded. setUserinfo uses it to hide the bottom action bar.
     */
    public boolean getGirl() {
        if (mUserinfo != null) {
            if (mUserinfo.getUid() == mApp.getUserInfo().getUid())
                return true;
            else if (mUserinfo.getSex() == mApp.getUserInfo().getSex())
                return true;
            else return false;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Acts only when viewing your own profile. It makes sure the avatar is in the global image
     * list, rebinds the page from the global user info, and refetches the profile.
     */
    @Override
    protected void onUserInfoChanged(UserInfo userinfo) {
        super.onUserInfoChanged(userinfo);
        if (mUserinfo == null)
            return;
        if (mUserinfo.getUid() == mApp.getUserInfo().getUid()) {
            if (!mApp.getUserInfo().getImages().contains(mUserinfo.getAvatar()))
                mApp.getUserInfo().getImages().add(0, mUserinfo.getAvatar());
            setUserinfo(mApp.getUserInfo());
            LogicUser.getTempWomanUserinfo(TEMP_ID_GETUSER_INFO, uid, getHttpHelper());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the detail block's player when the page leaves the foreground; onDestroy releases
        // it.
        if (plMediaPlayer != null)
            plMediaPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plMediaPlayer != null)
            plMediaPlayer.release();
    }

    @Override
    public void commondTip(Message message) {
        // Shows the call tip's content in a one-button dialog, and keeps it in dlgCommonTipSub.
        dlgCommonTipSub = new DlgCommonTipSub(mContext, "提示", message.getContent(), "确定");
        dlgCommonTipSub.show();
    }

    /**
     * True for values of 1 or less, so 0 and 1 give true and 2 gives false.
     */
    public boolean isVisibelLevel(int userinfo) {
        return userinfo <= 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the share SDK can finish its flow.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }


    @Override
    public void onShareClick(BottomSheetDialog dialog, int type) {
        // Shares the profile user on the platform type that was picked, with this activity as the
        // share listener, then closes the sheet.
        LogicShare.doShareUser(mApp, mUserinfo, TalkDetailsActivity.this, type, TalkDetailsActivity.this);
        dialog.dismiss();
    }
}
