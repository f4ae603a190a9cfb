/*
 * Shows one feed post (a FriendInfo) as a list row and handles the user's actions on it. setInfo
 * passes the post and this view to the data binding, so binding expressions can use the public
 * getters below. It then fills the image grid, the gender badge, the like icon, the follow label
 * and the comment preview, and sets the click listeners. Taps on like, follow, delete and share
 * send requests tagged with the DYNAMIC_* ids, and onHttpCallBack matches replies by those ids to
 * update icons, labels and counters. The constructor chosen sets which optional fields exist: an
 * input box, an adapter and its backing list, and the host activity used for transitions.
 */
package com.melnorix.view.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.qiniu.android.utils.FCLEditText;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.CommentInfo;
import com.melnorix.bean.FriendInfo;
import com.melnorix.databinding.ItemFriendBinding;
import com.melnorix.logic.LogicShare;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.personal.FriendDetailActivity;
import com.melnorix.page.activity.talk.ImagePreviewActivity;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.melnorix.page.activity.talk.TalkVideoBannerActivity;
import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.dlg.DlgShare;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.WgAdapter;
import lib.frame.base.BaseFrameActivity;
import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.DateUtil;
import lib.frame.utils.StringUtils;

public class ItemFriend extends BaseMvvmItem<ItemFriendBinding, FriendInfo> {
    @BindView(R.id.dy_root)
    private ConstraintLayout dy_root;//主体布局
    @BindView(R.id.item_friend_comment_holder)
    private BubbleLinearLayout bubbleLinearLayout;//评论布局
    @BindView(R.id.item_friend_good)
    private QMUIAlphaImageButton itemGood;//点赞
    @BindView(R.id.tv_span1)
    private QMUISpanTouchFixTextView span1;//评论
    @BindView(R.id.tv_span2)
    private QMUISpanTouchFixTextView span2;//评论
    @BindView(R.id.tv_span3)
    private QMUISpanTouchFixTextView span3;//评论
    /**
     * Only the three custom constructors set this, so it stays null for inflated rows.
     * gotoActivity needs it for the fade transition.
     */
    private Activity activity;//用来动画加载
    /**
     * Request ids are passed to each LogicUser call and come back as reqId in onHttpCallBack,
     * which uses them to tell the replies apart.
     */
    private static final int DYNAMIC_LOVE = 1001;
    private static final int DYNAMIC_SHARE = 1002;
    private static final int DYNAMIC_ATTON = 1003;
    private static final int DYNAMIC_DELETE = 1004;
    /**
     * Stays 0 unless a custom constructor passes another value. setInfo shows the comment preview
     * only when it is 0, and isVisibleDelete hides delete when it is 11.
     */
    private int mId= 0;
    /**
     * A single-process key-value store named "CommentInfo". The comment button removes its
     * reply_id and uname keys.
     */
    private MMKV mmkv = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "CommentInfo");
    /**
     * When this is non-null, setInfo makes both comment triggers open the keyboard on this box
     * instead of opening the detail page.
     */
    private FCLEditText editText;//评论输入框
    /**
     * The adapter and list come only from the five-argument constructor. Confirming a delete
     * removes the row locally only when both are set, and isVisibleDelete returns false while the
     * adapter is null.
     */
    private WgAdapter<FriendInfo> adapter;
    private List<FriendInfo> list;

    /**
     * Constructor used for layout inflation. activity, editText, adapter and list stay null and
     * mId stays 0.
     */
    public ItemFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFriend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Row without an input box or adapter, so the comment buttons open the detail page and delete
     * is hidden.
     */
    public ItemFriend(Context mContext, Activity activity,int id) {
        super(mContext);
        this.activity = activity;
        this.mId = id;
    }

    /**
     * Row whose comment buttons open the keyboard on the given input box.
     */
    public ItemFriend(Context mContext, Activity activity,int id, FCLEditText editText) {
        super(mContext);
        this.activity = activity;
        this.mId = id;
        this.editText = editText;
    }

    /**
     * Row that can delete itself: a confirmed delete removes the entry from the given list and
     * refreshes the adapter.
     */
    public ItemFriend(Context mContext, Activity activity,int id,WgAdapter<FriendInfo> adapter,List<FriendInfo> list) {
        super(mContext);
        this.activity = activity;
        this.mId = id;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_friend;
    }

    @Override
    public void setInfo(FriendInfo info) {

        // The post and this view must be set before executePendingBindings, so that the binding
        // expressions read the new post at once rather than on the next frame.
        mBinding.setFriend(info);
        mBinding.setItem(this);
        mBinding.executePendingBindings();
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        //九宫格加载图片
        List<String> list = mBinding.getFriend().getDynamicimg();
        if(list!=null&&list.size()>0){
            for(int i = 0;i<list.size();i++){
                switch (i){
                    case 0:
                        // Only the first slot is checked. It loads blurred when the post has a
                        // video price above 0 and belongs to another user. The user's own posts
                        // and free posts load that image normally.
                        if (info.getVideoPrice()>0&&info.getUid()!=mApp.getUserInfo().getUid())
                            LogicImgShow.getInstance(mContext).showCommonImageBlur(list.get(i), mBinding.wgItem1);
                        else
                            mBinding.wgItem1.setUrl(list.get(i));
                        break;
                    case 1:
                        mBinding.wgItem2.setUrl(list.get(i));
                        break;
                    case 2:
                        mBinding.wgItem3.setUrl(list.get(i));
                        break;
                    case 3:
                        mBinding.wgItem4.setUrl(list.get(i));
                        break;
                    case 4:
                        mBinding.wgItem5.setUrl(list.get(i));
                        break;
                    case 5:
                        mBinding.wgItem6.setUrl(list.get(i));
                        break;
                    case 6:
                        mBinding.wgItem7.setUrl(list.get(i));
                        break;
                    case 7:
                        mBinding.wgItem8.setUrl(list.get(i));
                        break;
                    case 8:
                        mBinding.wgItem9.setUrl(list.get(i));
                        break;
                }
            }
        }

        //性别
        mBinding.itemVisitorSexage.setBackgroundResource(mBinding.getFriend().getSex()==1?R.drawable.shape_bg_age_b:R.drawable.shape_bg_age_g);
        //是否显示评论
        if(replySize()>0&&mId == 0){
            bubbleLinearLayout.setVisibility(View.VISIBLE);
        }else{
            bubbleLinearLayout.setVisibility(View.GONE);
        }
        //是否喜欢
        if(mBinding.getFriend().isIslove()){
            // This icon only reflects the stored flag. Later taps change it in onHttpCallBack,
            // after the server replies.
            itemGood.setBackgroundResource(R.mipmap.item_friend_good_red);
        }else{
            itemGood.setBackgroundResource(R.mipmap.item_friend_good);
        }
        //关注点击
        mBinding.itemFriendAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a follow toggle for the post's author. The label is not changed here; it
                // waits for the DYNAMIC_ATTON reply.
                LogicUser.attention(DYNAMIC_ATTON,mBinding.getFriend().getUid(),getHttpHelper());
                showProcessBar();
            }
        });
        //是否已关注和关注
        if(StringUtils.isEmpty(mBinding.getFriend().getFollow())){
            mBinding.itemFriendAttention.setText("关注");
        }else{
            mBinding.itemFriendAttention.setText("已关注");
        }

        //跳转用户主页
        mBinding.itemFriendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens TalkDetailsActivity with the author's uid followed by two null
                // arguments.
                goToActivity(TalkDetailsActivity.class,new Object[]{mBinding.getFriend().getUid(), null, null});
            }
        });

        //评论按钮点击弹出键盘
        if(editText!=null){
            // With an input box, both comment triggers open the keyboard here; only the comment
            // button also clears the reply target and resets the hint. Without one, both open the detail
            // page instead.
            mBinding.itemFriendComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMUIKeyboardHelper.showKeyboard(editText,false);
                    // The reply keys are removed, so the next comment is a top-level one. This
                    // happens before a new top-level comment is typed.
                    mmkv.removeValuesForKeys(new String[]{"reply_id", "uname"});
                    mmkv.commit();
                    editText.setHint(R.string.a_talk_text_talk_about_what);
                }
            });
            // Unlike the comment button, this trigger keeps any stored reply target and the
            // current hint, and only brings up the keyboard.
            mBinding.txtGreply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMUIKeyboardHelper.showKeyboard(editText,false);
                }
            });
        }else{
            //评论按钮跳转
            mBinding.itemFriendComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no input box, commenting happens on the detail page, which is opened
                    // with the post id under "INTENT_TAG".
                    goToActivity(FriendDetailActivity.class,"INTENT_TAG",mBinding.getFriend().getId());
                }
            });
            mBinding.txtGreply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToActivity(FriendDetailActivity.class,"INTENT_TAG",mBinding.getFriend().getId());
                }
            });
        }
    }

    @Override
    @OnClick({R.id.dy_root, R.id.item_friend_attention,R.id.item_friend_delete, R.id.txt_gshare, R.id.item_friend_good,R.id.txt_glike, R.id.item_friend_share,R.id.item_friend_more})
    public void onClick(View view) {
        // Every view listed in @OnClick comes here. It returns early while no post is bound,
        // because every branch below reads the post.
        super.onClick(view);
        if(mBinding.getFriend()==null){
            return;
        }
        switch (view.getId()){
            // Tapping the body and tapping "more" both open the same detail page.
            case R.id.dy_root://点击主体
            case R.id.item_friend_more://点击更多
                goToActivity(FriendDetailActivity.class,"INTENT_TAG",mBinding.getFriend().getId());
                break;
            case R.id.item_friend_attention:
                LogicUser.attention(DYNAMIC_ATTON,mBinding.getFriend().getUid(),getHttpHelper());
                showProcessBar();
                break;
            case R.id.item_friend_delete:
                // Deletion goes through a confirm dialog. The callback receives the id of the
                // tapped dialog button, and only confirm acts.
                DlgCommonTip dlgTip = new DlgCommonTip(mContext,"提示","确认删除这条动态吗","取消","确认");
                dlgTip.show();
                dlgTip.setCallback((id, objects) -> {
                    switch (id){
                        case R.id.ll_v_cancel:
                            //取消
                            dlgTip.dismiss();
                            break;
                        case R.id.ll_v_confirm:
                            //确认
                            dlgTip.dismiss();
                            // The delete request is sent, and with an adapter and list the row is
                            // removed at once at getCurPos(), without waiting for the reply.
                            // DYNAMIC_DELETE has no case in onHttpCallBack.
                            LogicUser.deldyna(DYNAMIC_DELETE,mBinding.getFriend().getId(),getHttpHelper());
                            if(list!=null&&adapter!=null){
                                list.remove(getCurPos());
                                adapter.notifyDataSetChanged();
                            }
                            break;
                    }
                });
                break;
            // The like icon and the like text both send the same toggle. The reply decides whether
            // the icon turns red and whether the count goes up or down.
            case R.id.item_friend_good://点赞
            case R.id.txt_glike://点赞
                LogicUser.dynamicGlike(DYNAMIC_LOVE,mBinding.getFriend().getId(),getHttpHelper());
                showProcessBar();
                break;
            case R.id.item_friend_share://分享
                // Shares a link to the post using the shared title and text and an image from the
                // configured space URL plus "share/ren.png". The link is the share base URL
                // followed by the post id. mContext must be a BaseFrameActivity, or the cast
                // throws.
                DlgShare dlg = new DlgShare(mContext);
                dlg.setOnShareItemClickListner((dialog, shareType) -> {
                    //分享朋友链接
                    LogicShare.doShare(mContext.getString(R.string.share_title), mContext.getString(R.string.share_text), mApp.getUserInfo().getApiUrl().getQiNiuSpace()+"share/ren.png", mApp.getUserInfo().getApiUrl().getDynamicGshare()+mBinding.getFriend().getId(), (BaseFrameActivity) mContext, shareType, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            //分享成功增加分享数量
                            LogicUser.dynamicGShare(mApp, DYNAMIC_SHARE,mBinding.getFriend().getId(),getHttpHelper());
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
                });
                dlg.show();
                break;
            case R.id.txt_gshare://点击分享
                // Same share flow as above, but the post's own comment text is the description and
                // the image URL is empty.
                DlgShare dlg1 = new DlgShare(mContext);
                dlg1.setOnShareItemClickListner((dialog, shareType) -> {
                    //分享动态链接
                    LogicShare.doShare(mContext.getString(R.string.share_title), mBinding.getFriend().getComment(), "", mApp.getUserInfo().getApiUrl().getDynamicGshare()+mBinding.getFriend().getId(), (BaseFrameActivity) mContext, shareType, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            //分享成功增加分享数量
                            LogicUser.dynamicGShare(mApp, DYNAMIC_SHARE,mBinding.getFriend().getId(),getHttpHelper());
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
                });
                dlg1.show();
                break;
        }
    }

    /**
     * The progress bar is dismissed for every reply before filtering, so failures also clear it.
     * Only resultCode 1 is handled, and any other code only dismisses the bar.
     */
    @Override
    public <T> void onHttpCallBack(int resultCode, int reqId, String reqMsg, Object reqData, HttpResult<T> result) {
        super.onHttpCallBack(resultCode, reqId, reqMsg, reqData, result);
        dismissProcessBar();
        switch (resultCode) {
            case 1://成功的回调
                switch (reqId) {
                    case DYNAMIC_LOVE:
                        // The result must be a String, or the cast below throws. "1" means the
                        // post is now liked: the icon turns red and glike goes up, so 5 becomes 6.
                        // Any other value sets the plain icon and lowers the count, so 5 becomes
                        // 4.
                        if (result.getResults() == null) {
                            return;
                        }
                        if(((String)result.getResults()).equals("1")){
                            itemGood.setBackgroundResource(R.mipmap.item_friend_good_red);
                            mBinding.getFriend().setGlike(mBinding.getFriend().getGlike()+1);
                        }else{
                            itemGood.setBackgroundResource(R.mipmap.item_friend_good);
                            mBinding.getFriend().setGlike(mBinding.getFriend().getGlike()-1);
                        }
                        // The count text is set directly because only the stored model changed,
                        // and the binding was not refreshed.
                        mBinding.txtGlike.setText(getGlike());
                        break;
                    case DYNAMIC_SHARE:
                        //分享
                        if (result.getResults() != null) {
                            return;
                        }
                        mBinding.getFriend().setShare(mBinding.getFriend().getShare()+1);
                        mBinding.txtGshare.setText(""+mBinding.getFriend().getShare());
                        break;
                    case DYNAMIC_ATTON:
                        //关注
                        if (result.getResults() == null) {
                            return;
                        }
                        // "1" means the author is now followed; any other string means the follow
                        // was removed.
                        if(((String)result.getResults()).equals("1")){//已关注
                            mBinding.itemFriendAttention.setText("已关注");
                        }else{//已取消
                            mBinding.itemFriendAttention.setText("关注");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 转发数量
     * @return
     */
    public String getShareNum(){
        // Reads the bound post, so it must not be called before setInfo.
        return String.valueOf(mBinding.getFriend().getShare());
    }

    /**
     * 话题数量
     * @return
     */
    public String getSum(){
        return String.valueOf(mBinding.getFriend().getSum());
    }

    /**
     * 喜欢数量
     * @return
     */
    public String getGlike(){return String.valueOf(mBinding.getFriend().getGlike());}

    /**
     * 添加时间
     * @return
     */
    public String getAddTime() {
        // addtime is passed to DateUtil as a string and formatted as "HH:mm", which shows only the
        // hour and minute, with no date.
        return DateUtil.timeStamp2Date(String.valueOf(mBinding.getFriend().getAddtime()),"HH:mm");
    }

    /**
     * 是否显示删除
     * @return
     */
    public boolean isVisibleDelete(){
        // Delete is offered only on rows built with an adapter, only on the current user's own
        // posts, and never when mId is 11.
        if(adapter == null){//不显示更多
            return false;
        }
        return mBinding.getFriend().getUid() == mApp.getUserInfo().getUid()&&mId!=11;
    }

    /**
     * 是否为本人的动态
     * @return
     */
    public boolean isVisibleFollow(){
        // True when the post's author uid equals the current user's uid. The name reads as the
        // reverse, so check the layout before reusing it.
        return mBinding.getFriend().getUid() == mApp.getUserInfo().getUid();
    }

    /**
     * 岁数
     * @return
     */
    public String getAge() {
        // The age with the "岁" suffix, so 20 becomes "20岁".
        return mBinding.getFriend().getAge()+"岁";
    }

    /**
     * 是否九宫格
     * @return
     */
    public boolean isTwoComs(){
        // Before answering, it removes every GONE child of itemFriendGrid from the grid for good,
        // so each call changes the view tree. It returns false with no post or a null image list,
        // and true for 0 to 4 images, so 4 gives true and 5 gives false.
        removeGrieItemView();
        if(mBinding.getFriend()==null){
            return false;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return false;
        }
        return mBinding.getFriend().getDynamicimg().size()<=4;
    }

    /**
     * 移除gone的item
     */
    private void removeGrieItemView(){
        int childCount = mBinding.itemFriendGrid.getChildCount();
        // The loop runs from the last child to the first, so removing one child does not shift the
        // children it has not checked yet.
        for(int i = childCount-1;i>=0;i--){
            if(mBinding.itemFriendGrid.getChildAt(i).getVisibility()==View.GONE){
                mBinding.itemFriendGrid.removeViewAt(i);
            }
        }
    }

    /**
     * Returns 1 and attaches the slot's click listener when the post has at least one image, and
     * returns 0 otherwise. A post of type 1 opens the video banner with the whole post. Other
     * posts open the image preview at index 0.
     */
    public int getItem1(){
        if(mBinding.getFriend()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg().size()>=1){
            // The cast needs getDynamicimg to return an ArrayList, because it is thrown only on
            // click.
            mBinding.wgItem1.setOnClickListener(v -> {
                if (mBinding.getFriend().getType()==1)
                    goToActivity(TalkVideoBannerActivity.class,mBinding.getFriend());
                else
                gotoActivity(0, (ArrayList<String>) mBinding.getFriend().getDynamicimg());
            });
            return 1;
        }
        return 0;
    }

    /**
     * Same pattern as getItem1 for slot n: it returns 1 when there are at least n images. For
     * example, with 3 images getItem3 returns 1 and getItem4 returns 0. The click opens the
     * preview at index n−1.
     */
    public int getItem2(){
        if(mBinding.getFriend()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg().size()>=2){
            mBinding.wgItem2.setOnClickListener(v -> gotoActivity(1, (ArrayList<String>) mBinding.getFriend().getDynamicimg()));
            return 1;
        }
        return 0;
    }

    public int getItem3(){
        if(mBinding.getFriend()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg().size()>=3){
            mBinding.wgItem3.setOnClickListener(v -> gotoActivity(2, (ArrayList<String>) mBinding.getFriend().getDynamicimg()));
            return 1;
        }
        return 0;
    }

    public int getItem4(){
        if(mBinding.getFriend()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg().size()>=4){
            mBinding.wgItem4.setOnClickListener(v -> gotoActivity(3, (ArrayList<String>) mBinding.getFriend().getDynamicimg()));
            return 1;
        }
        return 0;
    }

    public int getItem5(){
        if(mBinding.getFriend()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg().size()>=5){
            mBinding.wgItem5.setOnClickListener(v -> gotoActivity(4, (ArrayList<String>) mBinding.getFriend().getDynamicimg()));
            return 1;
        }
        return 0;
    }

    public int getItem6(){
        if(mBinding.getFriend()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg().size()>=6){
            mBinding.wgItem6.setOnClickListener(v -> gotoActivity(5, (ArrayList<String>) mBinding.getFriend().getDynamicimg()));
            return 1;
        }
        return 0;
    }
    public int getItem7(){
        if(mBinding.getFriend()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg().size()>=7){
            mBinding.wgItem7.setOnClickListener(v -> gotoActivity(6, (ArrayList<String>) mBinding.getFriend().getDynamicimg()));
            return 1;
        }
        return 0;
    }
    public int getItem8(){
        if(mBinding.getFriend()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg().size()>=8){
            mBinding.wgItem8.setOnClickListener(v -> gotoActivity(7, (ArrayList<String>) mBinding.getFriend().getDynamicimg()));
            return 1;
        }
        return 0;
    }
    /**
     * The last slot. It returns 1 only for 9 or more images, which matches the nine-slot limit in
     * setInfo.
     */
    public int getItem9(){
        if(mBinding.getFriend()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg()==null){
            return 0;
        }
        if(mBinding.getFriend().getDynamicimg().size()>=9){
            mBinding.wgItem9.setOnClickListener(v -> gotoActivity(8, (ArrayList<String>) mBinding.getFriend().getDynamicimg()));
            return 1;
        }
        return 0;
    }

    /**
     * 查看大图
     */
    public void gotoActivity(int position,ArrayList<String> listStr){
        // The preview gets the full URL list under "args_list" and the tapped index under
        // "args_position". activity must be set by a custom constructor, or the transition call
        // throws.
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putExtra("args_list",listStr);
        intent.putExtra("args_position",position);
        mContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 评论数量
     * @return
     */
    public int replySize(){
        // Counts stored comments. It returns 0 while no post is bound or the comment list is null.
        FriendInfo friend = mBinding.getFriend();
        if(friend==null){
            return 0;
        }
        if(friend.getComs()==null){
            return 0;
        }
        return friend.getComs().size();
    }

    /**
     * Highlight colours are not set here. They are read again from resources each time a span
     * string is built.
     */
    private int highlightTextNormalColor;
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    private int highlightBgPressedColor;
    public String getReply1() {
        // Touch handling is set before the early returns, so it applies even when the text view
        // ends up with no comment text.
        span1.setMovementMethodDefault();
        span1.setNeedForceEventToParent(true);
        if(isFclNull()){
            return "";
        }
        if(mBinding.getFriend().getComs().size()<1){
            return "";
        }
        CommentInfo commentInfo = mBinding.getFriend().getComs().get(0);
        // A plain form is used when reply_id is 0 or uname is empty: name "x" and title "hi" give
        // "x:hi". Otherwise the text becomes "x 回复 y :hi", and y links to reply_id.
        if(commentInfo.getReply_id()==0||StringUtils.isEmpty(commentInfo.getUname())){
            String one = commentInfo.getName()+":"+commentInfo.getTitle();
            span1.setText(generateSpOne(one, 0, commentInfo.getUid()));
            // The spans are built once for setText and again for the return value. The returned
            // String keeps only the text, without the links.
            return String.valueOf(generateSpOne(one, 0, commentInfo.getUid()));
        }else{
            String two = commentInfo.getName()+" 回复 "+commentInfo.getUname()+" :"+commentInfo.getTitle();
            span1.setText(generateSpTwo(two, 0, commentInfo.getUid(), commentInfo.getReply_id()));
            return String.valueOf(generateSpTwo(two, 0, commentInfo.getUid(), commentInfo.getReply_id()));
        }
    }

    /**
     * Same as getReply1, but for the second comment (index 1) and span2. It stays empty when there
     * are fewer than two comments.
     */
    public String getReply2() {
        span2.setMovementMethodDefault();
        span2.setNeedForceEventToParent(true);
        if(isFclNull()){
            return "";
        }
        if(mBinding.getFriend().getComs().size()<2){
            return "";
        }
        CommentInfo commentInfo = mBinding.getFriend().getComs().get(1);
        if(commentInfo.getReply_id()==0||StringUtils.isEmpty(commentInfo.getUname())){
            String one = commentInfo.getName()+":"+commentInfo.getTitle();
            span2.setText(generateSpOne(one, 1, commentInfo.getUid()));
            return String.valueOf(generateSpOne(one, 1, commentInfo.getUid()));
        }else{
            String two = commentInfo.getName()+" 回复 "+commentInfo.getUname()+" :"+commentInfo.getTitle();
            span2.setText(generateSpTwo(two, 1, commentInfo.getUid(), commentInfo.getReply_id()));
            return String.valueOf(generateSpTwo(two, 1, commentInfo.getUid(), commentInfo.getReply_id()));
        }
    }

    /**
     * Same as getReply1, but for the third comment (index 2) and span3. It stays empty when there
     * are fewer than three comments.
     */
    public String getReply3() {
        span3.setMovementMethodDefault();
        span3.setNeedForceEventToParent(true);
        if(isFclNull()){
            return "";
        }
        if(mBinding.getFriend().getComs().size()<3){
            return "";
        }
        CommentInfo commentInfo = mBinding.getFriend().getComs().get(2);
        if(commentInfo.getReply_id()==0||StringUtils.isEmpty(commentInfo.getUname())){
            String one = commentInfo.getName()+":"+commentInfo.getTitle();
            span3.setText(generateSpOne(one, 2, commentInfo.getUid()));
            return String.valueOf(generateSpOne(one, 2, commentInfo.getUid()));
        }else{
            String two = commentInfo.getName()+" 回复 "+commentInfo.getUname()+" :"+commentInfo.getTitle();
            span3.setText(generateSpTwo(two, 2, commentInfo.getUid(), commentInfo.getReply_id()));
            return String.valueOf(generateSpTwo(two, 2, commentInfo.getUid(), commentInfo.getReply_id()));
        }
    }

    /**
     * 评论是否大于3条
     * @return
     */
    public boolean isMaxThree(){
        // True only with four or more comments, which is more than the three preview rows can
        // show. A count of 3 gives false.
        if(isFclNull()){
            return false;
        }
        return mBinding.getFriend().getComs().size()>3;
    }
    /**
     * 是否为空
     * @return
     */
    public boolean isFclNull(){
        // Used by the reply getters to guard against an unbound post or a null comment list before
        // any indexing.
        return mBinding.getFriend()==null||mBinding.getFriend().getComs()==null;
    }

    /**
     * 一条评论点击事件
     * @param one
     * @param position
     * @param uid
     * @return
     */
    private SpannableString generateSpOne(String one,int position,final long uid) {
        // Links every occurrence of the commenter's name in the text to that user's
        // TalkDetailsActivity. The search starts again after each match. An empty name skips the
        // loop, so no spans are added.
        highlightTextNormalColor = ContextCompat.getColor(getContext(), R.color.bg_blue);
        highlightTextPressedColor = ContextCompat.getColor(getContext(), R.color.qmui_config_color_50_blue);
        highlightBgNormalColor = ContextCompat.getColor(getContext(), R.color.talk_reply_bg);
        highlightBgPressedColor = ContextCompat.getColor(getContext(), R.color.qmui_config_color_gray_6);

        CommentInfo commentInfo = mBinding.getFriend().getComs().get(position);
        String keyword1 = commentInfo.getName();
        SpannableString spannableString = new SpannableString(one);
        int start1 = 0;
        // A name that also appears in the title is linked there too. For example, "x:hix" gets
        // spans at [0,1) and [4,5).
        while (!StringUtils.isEmpty(keyword1)) {
            int k1Start = one.indexOf(keyword1, start1);
            if (k1Start > -1) {
                int k1End = k1Start + keyword1.length();
                start1 = k1End;
                spannableString.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        goToActivity(TalkDetailsActivity.class,uid);
                    }
                }, k1Start, k1End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return spannableString;
    }
    /**
     * 两条评论点击事件
     * @param two
     * @param position
     * @param uid
     * @param reply_id
     * @return
     */
    private SpannableString generateSpTwo(String two,int position, final long uid, final long reply_id) {
        // First links each occurrence of the commenter's name to uid, then each occurrence of
        // uname to reply_id. For "x 回复 y :hi", x gets [0,1) and y gets [5,6).
        highlightTextNormalColor = ContextCompat.getColor(getContext(), R.color.bg_blue);
        highlightTextPressedColor = ContextCompat.getColor(getContext(), R.color.qmui_config_color_50_blue);
        highlightBgNormalColor = ContextCompat.getColor(getContext(), R.color.talk_reply_bg);
        highlightBgPressedColor = ContextCompat.getColor(getContext(), R.color.qmui_config_color_gray_6);
        CommentInfo commentInfo = mBinding.getFriend().getComs().get(position);
        String keyword1 = commentInfo.getName();
        String keyword2 = commentInfo.getUname();
        SpannableString spannableString = new SpannableString(two);
        int start1 = 0;
        while (!StringUtils.isEmpty(keyword1)) {
            int k1Start = two.indexOf(keyword1, start1);
            if (k1Start > -1) {
                int k1End = k1Start + keyword1.length();
                start1 = k1End;
                spannableString.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        goToActivity(TalkDetailsActivity.class,uid);
                    }
                }, k1Start, k1End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        // This loop does not check for an empty keyword. Callers reach this method only after
        // checking that uname is not empty, which keeps indexOf moving forward.
        int start2 = 0;
        while (true) {
            int k2Start = two.indexOf(keyword2, start2);
            if (k2Start > -1) {
                int k2End = k2Start + keyword2.length();
                start2 = k2End;
                spannableString.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        // The span captures reply_id and passes it as the profile id to open.
                        goToActivity(TalkDetailsActivity.class,reply_id);
                    }
                }, k2Start, k2End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return spannableString;
    }

}
