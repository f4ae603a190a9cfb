/*
 * Shows one comment row through data binding and turns taps into reply-target changes and like
 * toggles. setInfo binds the CommentInfo, builds the text with tappable name spans when the
 * comment is a reply, and wires three click listeners. A tap on the text or on the comment button
 * of someone else's comment rewrites reply_id and uname in the shared MMKV store and changes the
 * hint of the edit box given to the two-argument constructor. A tap on the like icon sends a
 * request tagged REPLY_LOVE, and onHttpCallBack later flips the icon and adjusts the like count in
 * the bound CommentInfo.
 */
package com.melnorix.view.item;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qiniu.android.utils.FCLEditText;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.CommentInfo;
import com.melnorix.databinding.ItemCommentBinding;
import com.melnorix.logic.LogicUser;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.tencent.mmkv.MMKV;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.DateUtil;
import lib.frame.utils.StringUtils;

/**
 * @ Describe:动态li列表
 */
public class ItemComment extends BaseMvvmItem<ItemCommentBinding, CommentInfo> {
    @BindView(R.id.item_comment_content)
    private QMUISpanTouchFixTextView content;
    @BindView(R.id.item_comment_comment)
    private QMUIAlphaImageButton comment;
    /**
     * Edit box whose hint the reply clicks change; only the constructor that takes it assigns it.
     */
    private FCLEditText mEditText;
    /**
     * Single-process store named "CommentInfo" that holds the current reply target. Each click
     * below removes the old reply keys, then writes reply_id and uname for one user.
     */
    private MMKV mmkv = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "CommentInfo");
    //链接
    private int highlightTextNormalColor;
    /**
     * Like highlightTextNormalColor, these are loaded from resources on every generateSpTwo call
     * and shared by all the spans that call builds.
     */
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    private int highlightBgPressedColor;
    /**
     * Request id for the like toggle; onHttpCallBack only reacts to responses carrying it.
     */
    private final static int REPLY_LOVE=1001;

    /**
     * Use this constructor when the row must set reply hints, since the click handlers in setInfo
     * call mEditText.
     */
    public ItemComment(Context context, FCLEditText editText) {
        super(context);
        mEditText = editText;
    }

    public ItemComment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemComment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // The process bar shown by the like click is hidden for every response, before the result
        // is checked.
        dismissProcessBar();
        if (resultType == 1 && httpResult.getResults() != null) {
            if(reqId==REPLY_LOVE){
                // The result "1" means the comment is now liked; any other string counts as
                // unliked. Example: lsum 4 with "1" becomes 5 and a fully opaque red icon; with
                // "0" it becomes 3 and a half-transparent plain icon.
                if (((String) httpResult.getResults()).equals("1")) {
                    mBinding.itemCommentGoodicon.setBackgroundResource(R.mipmap.item_friend_good_red);
                    mBinding.itemCommentGoodicon.setAlpha(1f);
                    mBinding.getCommentInfo().setLsum(mBinding.getCommentInfo().getLsum()+1);
                } else {
                    mBinding.itemCommentGoodicon.setBackgroundResource(R.mipmap.item_friend_good);
                    mBinding.itemCommentGoodicon.setAlpha(0.5f);
                    mBinding.getCommentInfo().setLsum(mBinding.getCommentInfo().getLsum()-1);
                }
                // The count text is read back through getLSum, so it shows the lsum value that was
                // just changed.
                mBinding.txtLike.setText(getLSum());
            }
        }
    }

    @Override
    public void setInfo(CommentInfo info) {
        mBinding.setCommentInfo(info);
        mBinding.setItem(this);
        // Applies the bindings at once, so the bound views are current before the code below sets
        // the content text and listeners by hand.
        mBinding.executePendingBindings();
        //这句话必须要加，要不点击事件监听不到
        content.setMovementMethodDefault();
        content.setNeedForceEventToParent(false);
        String title=info.getTitle();
        // A reply needs both a nonzero reply_id and a non-empty uname. Example: uname "Ann" and
        // title "hi" give " 回复 Ann :hi", and generateSpTwo makes the names in it tappable.
        // Otherwise only the plain title is shown.
        if (info.getReply_id()!=0&&!StringUtils.isEmpty(info.getUname())){
            String  reply=" 回复 "+info.getUname()+" :"+info.getTitle();
            SpannableString spanString = generateSpTwo(reply,mBinding.getCommentInfo().getUid(),mBinding.getCommentInfo().getReply_id());
            content.setText(spanString);
        }else {
            content.setText(title);
        }

        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the current user's own comment, matched by uid, change nothing.
                if(mBinding.getCommentInfo().getUid()==mApp.getUserInfo().getUid()){

                }else {
                    //点击回复
                    mmkv.removeValuesForKeys(new String[]{"reply_id", "uname"});
                    // The old reply keys were removed first, so these two keys now name this author.
                    mmkv.putLong("reply_id", info.getUid());
                    mmkv.putString("uname", info.getName());
                    // The old keys were removed before the put, so after commit the store holds
                    // only this author's id and name as the reply target.
                    mmkv.commit();
                    mEditText.setHint("回复：" + mBinding.getCommentInfo().getName());
                }

            }
        });

        // Sets the same reply target as the text tap, then also opens the soft keyboard on
        // mEditText.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBinding.getCommentInfo().getUid()==mApp.getUserInfo().getUid()){

                }else {
                    //点击评论
                    mmkv.removeValuesForKeys(new String[]{"reply_id", "uname"});
                    mmkv.putLong("reply_id", info.getUid());
                    mmkv.putString("uname", info.getName());
                    mmkv.commit();
                    mEditText.setHint("回复：" + mBinding.getCommentInfo().getName());
                    QMUIKeyboardHelper.showKeyboard(mEditText, false);
                }

            }
        });

        //是否点赞
        if(StringUtils.isEmpty(mBinding.getCommentInfo().getIslove())){
            // An empty islove is the not-liked state; any non-empty value shows the red icon at
            // full opacity.
            mBinding.itemCommentGoodicon.setBackgroundResource(R.mipmap.item_friend_good);
            mBinding.itemCommentGoodicon.setAlpha(0.5f);
        }else {
            mBinding.itemCommentGoodicon.setBackgroundResource(R.mipmap.item_friend_good_red);
            mBinding.itemCommentGoodicon.setAlpha(1f);

        }
        mBinding.itemCommentGoodicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞喜欢
                LogicUser.replyGlike(REPLY_LOVE,mBinding.getCommentInfo().getId(),getHttpHelper());
                // The icon and count are not changed here; they change only when the REPLY_LOVE
                // response reaches onHttpCallBack.
                showProcessBar();
            }
        });
    }

    /**
     * 回复时间
     *
     * @return
     */
    public String getDate() {
        // addtime must be a numeric string; Long.parseLong throws NumberFormatException on
        // anything else before formatting happens.
        return DateUtil.getFriendTime(Long.parseLong(mBinding.getCommentInfo().getAddtime()), mContext);
    }

    public String getLSum() {

        // Returns lsum as a string; onHttpCallBack uses it to refresh txtLike after each toggle.
        return mBinding.getCommentInfo().getLsum() + "";
    }


    /**
     * 名字处设置点击展示详情
     *
     * @param str
     * @return
     */
    private SpannableString generateSpTwo(String str,long uid,long reply_id) {

        // Marks every match of the author's name, which opens TalkDetailsActivity with uid, and
        // every match of the replied user's name, which opens it with reply_id.
        highlightTextNormalColor= ContextCompat.getColor(getContext(),R.color.bg_blue);
        highlightTextPressedColor=ContextCompat.getColor(getContext(),R.color.qmui_config_color_50_blue);
        highlightBgNormalColor=ContextCompat.getColor(getContext(),R.color.transparent);
        highlightBgPressedColor=ContextCompat.getColor(getContext(),R.color.qmui_config_color_gray_6);
        CommentInfo commentInfo = mBinding.getCommentInfo();
        String item_name = commentInfo.getName();
        String two_name = commentInfo.getUname();
        SpannableString sp = new SpannableString(str);
        int start = 0;
        // The empty check matters: indexOf of an empty string returns start itself, so end would
        // equal start and the loop would never advance.
        while (!StringUtils.isEmpty(item_name)) {
            int index = str.indexOf(item_name, start);
            if (index > -1) {
                int end = index + item_name.length();
                // Moving start to the end of each match makes the search go forward. Example: in
                // "Bob :Bob hi" with name "Bob", the matches are at 0 and 5, then indexOf returns
                // -1.
                start = end;
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        //点击后的回调
                        goToActivity(TalkDetailsActivity.class, new Object[]{uid});

                    }
                }, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            } else {
                //最后
                break;
            }
        }

        int start2 = 0;
        // two_name is uname, and setInfo calls this method only when uname is non-empty, so this
        // loop needs no empty guard.
        while (true) {
            int index = str.indexOf(two_name, start2);
            if (index > -1) {
                int end = index + two_name.length();
                start2 = end;
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        //点击后的回调
                        goToActivity(TalkDetailsActivity.class, new Object[]{reply_id});
                    }
                }, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            } else {
                //最后
                break;
            }
        }
        return sp;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_comment;
    }
}
