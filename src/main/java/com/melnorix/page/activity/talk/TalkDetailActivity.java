/*
 * Shows a user's profile page with two swipeable tabs, a detail block and a list, plus actions to
 * call, message, block, send gifts, recharge and share. handleObject takes the target user as a
 * UserInfo or a bare uid. loadData then requests the coin balance and the profile over HTTP, and
 * onHttpCallBack routes each reply by its request id. handleUserinfo is the shared refresh path:
 * it puts the avatar first in the image list, fills the detail block, resets the list and pushes
 * the user to data binding. When the shown user is the logged-in user, edit controls replace the
 * follow and bottom bar, and the app-wide user record is kept in step.
 */
package com.melnorix.page.activity.talk;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melnorix.R;
import com.melnorix.base.IdConfig;
import com.melnorix.base.mvvm.BaseMvvmActivity;
import com.melnorix.bean.ActressInfo;
import com.melnorix.bean.FriendInfo;
import com.melnorix.bean.MoneyInfo;
import com.melnorix.bean.UserInfo;
import com.melnorix.databinding.ATalkDetailBinding;
import com.melnorix.logic.LogicShare;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.chat.ChatRtmActivity;
import com.melnorix.page.activity.login.PhoneLoginActivity;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.melnorix.view.block.BlockTalkDetail;
import com.melnorix.view.dlg.DlgBottomMenu;
import com.melnorix.view.dlg.DlgOneCharge;
import com.melnorix.view.dlg.DlgSendGift;
import com.melnorix.view.dlg.DlgShare;
import com.melnorix.view.item.ItemFriend;
import com.melnorix.view.item.ItemGift;
import com.melnorix.view.widget.ScaleTransitionPagerTitleView;
import com.melnorix.view.widget.WgHorizontalScrollView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import lib.frame.adapter.WgAdapter;
import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.UIHelper;
import lib.frame.view.dlg.DlgPhotoViewPager;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.RecyclerView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements the share listener and the share-sheet item listener so that DlgShare and LogicShare
 * can call back into this page; the four UMShareListener callbacks at the end have empty bodies.
 */
public class TalkDetailActivity extends BaseMvvmActivity<ATalkDetailBinding> implements UMShareListener,
        DlgShare.OnShareItemClickListner {

    /**
     * Request ids are passed to LogicUser calls and matched again in onHttpCallBack's switch, so
     * each must differ from the others, including TEMP_ID_GETUSER_INFO (7).
     */
    private static final int ID_ATTENTION = 2;
    private static final int ID_SET_BLACK = 3;
    private static final int ID_CALL = 4;
    private static final int ID_REPORT = 5;
    private static final int SEND_GIFT = 6;
    private static final int ID_MONEY_LIST = 8;

    /**
     * Holds the last profile reply. It stays null until TEMP_ID_GETUSER_INFO answers, and
     * handleUserinfo skips filling the detail block while it is null.
     */
    private ActressInfo results;

    private static final int TEMP_ID_GETUSER_INFO = 7;


    private UserInfo mUserinfo;
    /**
     * Set by the ID_MONEY_LIST reply; its credit is copied into the app-wide user.
     */
    private MoneyInfo mMoneyInfo;//余额
    /**
     * Created anew on each gift tap and kept in a field so the gift and balance replies can update
     * its balance text; it is null before the first tap.
     */
    private DlgSendGift dlgSendGift;
    private DlgPhotoViewPager mDlgPhotoViewPager;
    private BlockTalkDetail vBlockTalkDetail;

    @BindView(id = R.id.a_talk_detail_appbar)
    private AppBarLayout vAppbar;

    /**
     * Built in code rather than bound, and shown as the second pager page.
     */
    private RecyclerView vList;

    @BindView(R.id.a_talk_detail_edit)
    private ImageView iConEdit;

    @BindView(R.id.a_talk_detail_more)
    private ImageView iConMore;

    @BindView(R.id.follow)
    private TextView follow;

    @BindView(R.id.bottom)
    private ConstraintLayout bottom;

    /**
     * click = true routes taps to onClick, where the R.id.base_gift case opens the gift dialog.
     */
    @BindView(id = R.id.base_gift, click = true)
    private LinearLayout vGift;//礼物俩

    @BindView(id = R.id.base_gift, click = true)
    private LinearLayout vSendGift;//礼物俩

    /**
     * click = true routes taps to the a_talk_detail_message case, which opens chat or explains a
     * block.
     */
    @BindView(id = R.id.a_talk_detail_message, click = true)
    private RelativeLayout vMsg;

    @Override
    protected void setRootView() {
        super.setRootView();
        // Set after super so the base class inflates this layout.
        rootViewId = R.layout.a_talk_detail;
    }

    @Override
    protected void setTranslucentStatus() {
        // The status bar is made transparent, which is why initView later pads the tab bar by the
        // status bar height.
        setStatusColor(this, true);
        setTranslucentStatus(R.color.transparent);
    }

    /**
     * Own-profile mode: shows the edit icon and hides the more menu, the follow button and the
     * bottom action bar.
     */
    private void initDetail() {
        iConMore.setVisibility(View.GONE);
        iConEdit.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.GONE);
        follow.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();

        mDlgPhotoViewPager = new DlgPhotoViewPager(mContext);

        vBlockTalkDetail = new BlockTalkDetail(mContext);

        // The list uses grey dividers 20px high and renders each FriendInfo with ItemFriend.
        vList = new RecyclerView(mContext);
        vList.setDividerDecration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.grey)
                .sizeResId(R.dimen.new_20px)
                .build());
        vList.setAdapter(new WgAdapter<FriendInfo>(mContext) {
            @Override
            protected ItemBase<FriendInfo> createItem(Context context) {
                return new ItemFriend(context, TalkDetailActivity.this, 0);
            }
        });

        // Adds UIHelper.statusBarH to the top padding so the tab bar is not drawn under the
        // translucent status bar.
        mBinding.aTalkDetailTab.setPadding(
                mBinding.aTalkDetailTab.getPaddingLeft(),
                mBinding.aTalkDetailTab.getPaddingTop() + UIHelper.statusBarH,
                mBinding.aTalkDetailTab.getPaddingRight(),
                mBinding.aTalkDetailTab.getPaddingBottom());

        mBinding.aTalkDetailPager.setAdapter(new AdapterViewPager());

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, titles keep their natural width instead of being spread evenly
        // across the bar.
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must match the length of titles and AdapterViewPager.getCount(); change all
                // three together.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // titles is read each time a title view is built, so handleUserinfo can relabel
                // tab 1 and call notifyDataSetChanged.
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.new_38px));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext,
                        R.color.normal_text_color_gray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,
                        R.color.normal_text_color));
                // Uses the new_12px dimension for horizontal padding and replaces the zero padding
                // set just above.
                simplePagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.new_12px),
                        0, getResources().getDimensionPixelOffset(R.dimen.new_12px), 0);
                simplePagerTitleView.setOnClickListener(v ->
                        mBinding.aTalkDetailPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn; the selected tab is shown only by
                // its color and scaling.
                return null;
            }
        });
        mBinding.aTalkDetailTab.setNavigator(commonNavigator);
        // Keeps the tab selection and the pager page in step in both directions.
        ViewPagerHelper.bind(mBinding.aTalkDetailTab, mBinding.aTalkDetailPager);
    }

    @Override
    public void handleObject(String actionType, Object... objects) {
        super.handleObject(actionType, objects);
        if (objects != null && objects.length > 0) {
            if (objects[0] instanceof UserInfo) {
                mUserinfo = (UserInfo) objects[0];
            } else {
                long uid = (long) objects[0];
                mUserinfo = new UserInfo();
                mUserinfo.setUid(uid);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (mApp.isLogin()) {
            String UID = mUserinfo.getUid() + "";
            String id = mApp.getUserInfo().getUid() + "";
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Makes this activity the binding's view model, so the layout's expressions call getIDStr,
        // getAge, getCity, getCredit and getSexImg.
        mBinding.setViewModel(this);
        LogicUser.getMoney(ID_MONEY_LIST, 1, getHttpHelper());
        // Own profile only when logged in and the uids match. The own-profile request is chosen by
        // sex: 1 uses the man endpoint and anything else uses the other; another user's profile is
        // fetched by uid.
        if (mApp.isLogin() && mUserinfo.getUid() == mApp.getUserInfo().getUid()) {
            initDetail();
            if (mUserinfo.getSex() == 1)
                LogicUser.getTempManUserinfo(TEMP_ID_GETUSER_INFO, getHttpHelper());//获取当前登陆的男人的主播信息
            else
                LogicUser.getTempUserinfo(TEMP_ID_GETUSER_INFO, getHttpHelper());//获取当前登陆的女人的主播信息
        } else {
            LogicUser.getTempWomanUserinfo(TEMP_ID_GETUSER_INFO, mUserinfo.getUid(), getHttpHelper());//获取该女人的主播信息
        }
        // Renders at once with what handleObject supplied. results is still null here, so the
        // detail block waits for the profile reply.
        handleUserinfo(mUserinfo);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    @OnClick({R.id.a_talk_detail_back, R.id.a_talk_detail_bottom_btn, R.id.a_talk_detail_edit, R.id.a_talk_detail_more})
    public void onClick(View v) {
        // A uid of 0 means no target user; the method returns before super and the switch, so no
        // button, not even back, does anything.
        final long uid = mUserinfo.getUid();
        if (uid == 0L) {
            return;
        }


        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_talk_detail_back:
                finish();
                break;
            case R.id.a_talk_detail_bottom_btn:
                final UserInfo userlist = mUserinfo;
                if (userlist != null) {
                    // READ_PHONE_STATE must be granted before the call screen opens; on denial
                    // nothing happens, and the login check runs only after the grant.
                    PermissionUtils.dealPermission(mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permission) {
                                    if (mApp.isLogin()) {
                                        goToActivity(TalkCallActivitys.class, null, mUserinfo);
                                    } else {
                                        goToActivity(PhoneLoginActivity.class);
                                    }
                                }

                                @Override
                                public void permissionDenied(String[] permission) {
                                }
                            }, new String[]{"android.permission.READ_PHONE_STATE"}
                    );
                }
                break;
            case R.id.a_talk_detail_edit://编辑资料
                goToActivity(TalkInfoEditsActivity.class);
                break;
            case R.id.a_talk_detail_message:
                mApp.updateUserInfo();
                if (mApp.isLogin()) {
                    // Both block flags at 0 open chat. isblack2 is checked before isblack, so with
                    // both at 1 the user sees the dlg_blacked_content message.
                    if (mUserinfo.getIsblack() == 0 && mUserinfo.getIsblack2() == 0) {
                        goToActivity(ChatRtmActivity.class, null, mUserinfo);
                    } else if (mUserinfo.getIsblack2() == 1) {
                        DisplayToast(R.string.dlg_blacked_content);
                    } else if (mUserinfo.getIsblack() == 1) {
                        DisplayToast(R.string.dlg_black_content);
                    }
                } else {
                    goToActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.a_talk_detail_more:
                // Confirming in the bottom menu sends setBlack with value 1; the ID_SET_BLACK
                // reply then shows a toast and closes the page.
                new DlgBottomMenu(mContext, () -> {
                    LogicUser.setBlack(ID_SET_BLACK, mUserinfo.getUid(), 1, getHttpHelper());
                }).setUserinfo(mUserinfo).show();
                break;
            case R.id.base_gift:
                //送礼物,并且调出充值框
                dlgSendGift = new DlgSendGift(this);
                dlgSendGift.show();
                // Shows the cached credit first; a later ID_MONEY_LIST reply overwrites it with
                // the server value.
                dlgSendGift.setvUserBalance("" + mApp.getUserInfo().getCredit());

                Window win = dlgSendGift.getWindow();
                // Anchors the dialog at the bottom and sets its width to the display width so it
                // spans the screen.
                win.setGravity(Gravity.BOTTOM);
                //获取可视屏幕宽度
                Display d = getWindowManager().getDefaultDisplay();
                //设置dialog的宽度
                WindowManager.LayoutParams lp = dlgSendGift.getWindow().getAttributes();
                lp.width = d.getWidth();
                dlgSendGift.getWindow().setAttributes(lp);
                TextView vSend = dlgSendGift.findViewById(R.id.a_talk_dlg_send_gift_btn);
                //送礼物
                vSend.setOnClickListener(view1 -> {
                    // findIsCheck returns 0 when no gift is selected, which is why 0 takes the
                    // toast branch.
                    int gid = findIsCheck((WgHorizontalScrollView) dlgSendGift.findViewById(R.id.a_talk_dlg_scroll_view));
                    if (gid != 0) {
                        // Sends a quantity of 1 of the chosen gift to the uid captured at the top
                        // of onClick.
                        LogicUser.getTempSendGift(SEND_GIFT, uid, gid, 1, getHttpHelper());
                    } else {
                        DisplayToast("还未选择礼物");
                    }
                });

                TextView vCharge = dlgSendGift.findViewById(R.id.a_talk_dlg_recharge);
                //充值
                vCharge.setOnClickListener(view -> {
                    // The recharge dialog gets the same bottom anchoring and full-screen width as
                    // the gift dialog.
                    DlgOneCharge dlgOneCharge = new DlgOneCharge(this, this);
                    dlgOneCharge.show();

                    Window win1 = dlgOneCharge.getWindow();
                    win1.setGravity(Gravity.BOTTOM);
                    //获取可视屏幕宽度
                    Display d1 = getWindowManager().getDefaultDisplay();
                    //设置dialog的宽度
                    WindowManager.LayoutParams lp1 = dlgOneCharge.getWindow().getAttributes();
                    lp1.width = d1.getWidth();
                    dlgOneCharge.getWindow().setAttributes(lp1);
                });
                break;
        }
    }

    //遍历礼物面板，返回选中礼物的gid，未选中时返回0
    private int findIsCheck(WgHorizontalScrollView vScrollView) {
        // Walks three levels: children of the scroll view are grids, their children are rows, and
        // row children are ItemGift views. The first item whose gift_isCheck marker is visible
        // wins. Its price text is parsed as an int and mapped by price2gid, so an item showing
        // "10" yields price2gid(10). Text that is not numeric throws NumberFormatException.
        int gid = 0;
        int count = vScrollView.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout vGrid = (LinearLayout) vScrollView.getChildAt(i);
            int count1 = vGrid.getChildCount();
            for (int j = 0; j < count1; j++) {

                LinearLayout vLine = (LinearLayout) vGrid.getChildAt(j);
                // Reads the same child as vLine.
                int count2 = ((LinearLayout) vGrid.getChildAt(j)).getChildCount();
                for (int k = 0; k < count2; k++) {
                    ItemGift item = (ItemGift) vLine.getChildAt(k);
                    //判断gift中是否选中

                    View vIsCheck = item.findViewById(R.id.gift_isCheck);
                    if (vIsCheck.getVisibility() == View.VISIBLE) {
                        TextView vPrice = item.findViewById(R.id.money_des);
                        gid = dlgSendGift.price2gid(Integer.parseInt(vPrice.getText().toString()));
                        return gid;
                    }
                }
            }
        }
        return gid;
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, result);
        switch (reqId) {
            case SEND_GIFT:
                DisplayToast(result.getMsg());
                // After a gift, the balance is requested again. The dialog first gets the cached
                // credit, then the money reply replaces it.
                LogicUser.getMoney(ID_MONEY_LIST, 1, getHttpHelper());
                dlgSendGift.setvUserBalance("" + mApp.getUserInfo().getCredit());
                break;
            case ID_CALL:
                Integer ret = (Integer) HttpResult.getResults(result);
                // A null result counts as 0 seconds.
                int sec = (ret == null ? 0 : ret);
                goToActivity(TalkCallActivitys.class, null, mUserinfo, sec);
                break;
            case ID_REPORT:
                DisplayToast(R.string.a_talk_detail_report_suc);
                break;
            case ID_ATTENTION:
                // Follow state is chosen by comparing the server message with the success string.
                // A match means follow: our gnum +1, target fnum +1, isfav 1. Any other message
                // means unfollow: both counts -1, isfav 2.
                if (result.getMsg().equals(getString(R.string.a_talk_detail_attention_suc))) {
                    mApp.getUserInfo().setGnum(mApp.getUserInfo().getGnum() + 1);
                    mUserinfo.setFnum(mUserinfo.getFnum() + 1);
                    mUserinfo.setIsfav(1);
                } else {
                    mApp.getUserInfo().setGnum(mApp.getUserInfo().getGnum() - 1);
                    mUserinfo.setFnum(mUserinfo.getFnum() - 1);
                    mUserinfo.setIsfav(2);
                }
                mApp.updateUserInfo();
                handleUserinfo(mUserinfo);
                break;
            case ID_SET_BLACK:
                DisplayToast(R.string.a_talk_detail_set_suc);
                finish();
                break;
            case ID_MONEY_LIST:
                mMoneyInfo = (MoneyInfo) HttpResult.getResults(result);
                // Copies the fresh credit into the app-wide user, updates the gift dialog only if
                // one was opened, saves, and marks the result RESULT_OK.
                mApp.getUserInfo().setCredit(mMoneyInfo.getCredit());
                if (dlgSendGift != null) {
                    dlgSendGift.setvUserBalance("" + mMoneyInfo.getCredit());
                }
                mApp.updateUserInfo();
                setResult(RESULT_OK);
                break;
            case TEMP_ID_GETUSER_INFO:
                results = (ActressInfo) HttpResult.getResults(result);
                if (results != null) {
                    // The reply's actress record replaces mUserinfo. For one's own profile, the
                    // token, IM token and listen setting are carried over from the stored user
                    // before it becomes the app-wide record.
                    mUserinfo = results.getActress();
                    if (mApp.isLogin() && mApp.getUserInfo().getUid() == mUserinfo.getUid()) {
                        mUserinfo.setToken(mApp.getUserInfo().getToken());
                        mUserinfo.setImtoken(mApp.getUserInfo().getImtoken());
                        mUserinfo.setListen(mApp.getUserInfo().getListen());
                        mApp.setUserInfo(mUserinfo);
                    }
                    handleUserinfo(mUserinfo);

                    initGiftList();
                }
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> result) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, result);
        if (reqId == ID_CALL && result != null) {
            result.getCode();
        }
    }

    public String getIDStr(long uid) {
        // Binding formatters: getIDStr(123) gives "ID:123"; getAge(25) and getCredit(30) append an
        // age unit and a coins-per-minute unit to the number.
        return "ID:" + uid;
    }

    public String getAge(long v) {
        return v + "岁";
    }

    public String getCity(UserInfo u) {
        return "城市：" + u.getCity(this);
    }

    public String getCredit(int v) {
        return v + "金币/分钟";
    }

    /**
     * notifyChange in setUserinfo refreshes every binding expression, not only this property.
     */
    @Bindable
    public UserInfo getUserinfo() {
        return mUserinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        mUserinfo = userinfo;
        notifyChange();
    }

    /**
     * Tab labels. Index 1 is rewritten by handleUserinfo with the list size appended, so 8 items
     * show the base label followed by 8.
     */
    String[] titles = new String[]{"资料", "动态"};

    /**
     * Page 0 is vBlockTalkDetail and page 1 is vList. The same view instances are reused, and the
     * view itself is the page key, so isViewFromObject is an identity check and destroyItem must
     * remove the view before it can be added again.
     */
    private class AdapterViewPager extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(position == 0 ? vBlockTalkDetail : vList,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return position == 0 ? vBlockTalkDetail : vList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Puts the avatar at index 0 only if it is not already first, so repeated calls on the same
     * list do not stack it. For example, images [a, b] with avatar x become [x, a, b], and [x, a]
     * is left as is. getImages() must return a mutable list.
     */
    private void handleUserinfo(UserInfo u) {
        //头像放第一个
        if (u.getImages().isEmpty() || !TextUtils.equals(u.getImages().get(0), u.getAvatar())) {
            u.getImages().add(0, u.getAvatar());
        }
        if (results!=null)
        vBlockTalkDetail.setInfo(results);

        WgAdapter<FriendInfo> adapter = (WgAdapter<FriendInfo>) vList.getAdapter();
        // The list is filled with eight empty FriendInfo entries, and that count goes into the tab
        // title.
        List<FriendInfo> placeholders = new ArrayList<>();
        placeholders.add(new FriendInfo());
        placeholders.add(new FriendInfo());
        placeholders.add(new FriendInfo());
        placeholders.add(new FriendInfo());
        placeholders.add(new FriendInfo());
        placeholders.add(new FriendInfo());
        placeholders.add(new FriendInfo());
        placeholders.add(new FriendInfo());

        this.titles[1] = "动态" + placeholders.size();
        // Rebuilds the title views so the new titles[1] text appears.
        mBinding.aTalkDetailTab.getNavigator().notifyDataSetChanged();

        adapter.setList(placeholders);

        // Pushes the user to data binding last, after the image list has been adjusted.
        setUserinfo(u);

        if (u != null) {
            u.getLevelObject();
        }
    }

    public void initGiftList() {
    }


    public static void showBlur(Context context, String uri, ImageView draweeView) {
        if (!TextUtils.isEmpty(uri)) {
            if (uri.startsWith("/")) {
                uri = "file://" + uri;
            }
            RequestBuilder<Drawable> request = LogicImgShow.getInstance(context).
                    getDefaultRequest(draweeView, uri);
            // Applies a blur transformation on top of the default request from LogicImgShow.
            RequestOptions options = new RequestOptions().transform(new BlurTransformation());
            request.apply(options)
                    .into(draweeView);
        } else {
            draweeView.setImageResource(0);
        }
    }

    public static void showBlur(Context context, int drawable, ImageView draweeView) {
        // Same blurred load, but from a drawable resource id.
        RequestBuilder<Drawable> request = LogicImgShow.getInstance(context).
                getDefaultRequest(draweeView, drawable);
        RequestOptions options = new RequestOptions().transform(new BlurTransformation());
        request.apply(options).into(draweeView);
        request.into(draweeView);
    }

    public LinearLayout getHorizontalLinearLayout() {
        // Builds a full-width horizontal row, new_180px high, centered in its parent.
        LinearLayout llContent = new LinearLayout(mContext);
        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelOffset(R.dimen.new_180px));
        paramsContent.gravity = Gravity.CENTER;
        llContent.setLayoutParams(paramsContent);
        llContent.setOrientation(LinearLayout.HORIZONTAL);
        return llContent;
    }

    @Override
    protected void onUserInfoChanged(UserInfo userInfo) {
        super.onUserInfoChanged(userInfo);
        // Re-renders from the app-wide record only when this page shows the logged-in user.
        if (mUserinfo.getUid() == mApp.getUserInfo().getUid()) {
            handleUserinfo(mApp.getUserInfo());
        }
    }

    public Drawable getSexImg(int sex) {
        // Sex 1 shows the male icon; every other value shows the female icon.
        return ContextCompat.getDrawable(mContext, sex == 1 ? R.mipmap.detail_male : R.mipmap.detail_female);
    }

    @Override
    public void handleEvent(int eventType, Object[] event) {
        super.handleEvent(eventType, event);
        switch (eventType) {
            case IdConfig.EVENT_UPDATE_ALBUM:
                // Album updates apply only to one's own profile. event[0] is the new photo path
                // list, and handleUserinfo puts the avatar back at its front.
                if (mUserinfo.getUid() == mApp.getUserInfo().getUid()) {
                    if (event != null && event.length > 0) {
                        //相册修改啦
                        List<String> photos = (List<String>) event[0];
                        mUserinfo.setImages(photos);
                        handleUserinfo(mUserinfo);
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share library can finish platform share
        // flows and call back this listener.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareClick(BottomSheetDialog d, int n) {
        // Shares the shown user on the channel at item index n, with this activity as the result
        // listener, then closes the share sheet.
        LogicShare.doShareUser(mApp, mUserinfo, this, n, this);
        d.dismiss();
    }

    /**
     * The share callbacks are empty, so share start, success, error and cancel show no feedback.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {}

    @Override
    public void onResult(SHARE_MEDIA share_media) {}

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {}

    @Override
    public void onCancel(SHARE_MEDIA share_media) {}
}
