/*
 * Shows one post and its comments, and lets the user add a comment or a reply. handleObject must
 * supply the post id first: loadData makes the GET_DATA request only when that id is nonzero. The
 * GET_DATA reply fills the header item and the comment list. Send builds a CommentInfo on the
 * device, posts it with SEND_DATA and, on success, appends that same object to the list. The input
 * box is shared with the header item and with every comment row.
 */
package com.melnorix.page.activity.personal;

import android.content.Context;
import android.view.View;

import com.qiniu.android.utils.FCLEditText;
import com.melnorix.R;
import com.melnorix.base.BaseListActivity;
import com.melnorix.bean.CommentInfo;
import com.melnorix.bean.FriendInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.item.ItemComment;
import com.melnorix.view.item.ItemFriend;
import com.melnorix.view.widget.WgList;
import com.tencent.mmkv.MMKV;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.adapter.WgAdapter;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;
import lib.frame.utils.UIHelper;
import lib.frame.view.item.ItemBase;

public class FriendDetailActivity extends BaseListActivity<CommentInfo> {

	/**
	 * Request ids that come back in the HTTP callbacks, so a post load (GET_DATA) can be told
	 * apart from a comment post (SEND_DATA).
	 */
	private final static int GET_DATA = 1001;
	private final static int SEND_DATA = 1002;

	ItemFriend itemFriend;

	FriendInfo friendInfo;
	@BindView(R.id.a_list_input)
	private FCLEditText editText;
	/**
	 * Id of the post to show, taken from the first argument of handleObject; 0 means no post, and
	 * loadData then sends nothing.
	 */
	private long did;
	private long replyId;
	private MMKV mmkv;
	@Override
	protected String setActionTitle() {
		return "动态详情";
	}

	@Override
	protected void setRootView() {
		super.setRootView();
		rootViewId = R.layout.a_friend_detail_list;
		// The "CommentInfo" store holds the reply target ("reply_id", "uname") read in onClick.
		// Removing them on every setup makes each screen start with no reply target.
		mmkv = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "CommentInfo");
		mmkv.removeValuesForKeys(new String[]{"reply_id", "uname"});
	}
	@Override
	protected AdapterBaseList<CommentInfo> setAdapter() {
		return new WgAdapter<CommentInfo>(mContext) {

			@Override
			protected ItemBase<CommentInfo> createItem(Context com) {
				// Each comment row gets the same input box that the send button reads.
				return new ItemComment(com, editText);
			}

		};

	}
	@Override
	protected void initList(WgList<CommentInfo> list) {
		super.initList(list);
		// The post item is added as the first header, then a grey spacer with width -1 and the
		// new_20px dimension as its height.
		itemFriend = new ItemFriend(mContext, this, 11, editText);
		View vHeader = new View(mContext);
		vHeader.setBackgroundResource(R.color.grey);
		UIHelper.setView(vHeader, -1, getResources().getDimensionPixelOffset(R.dimen.new_20px));

		list.addHeader(itemFriend);
		list.addHeader(vHeader);
		// Pull-to-refresh is turned off, because the whole page comes from a single GET_DATA
		// request.
		vList.setRefreshEnable(false);
	}

	@Override
	@OnClick({ R.id.a_list_back, R.id.a_list_send })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.a_list_send:
				// friendInfo stays null until GET_DATA succeeds, so a tap on send before that does
				// nothing.
				if(friendInfo == null){
					return;
				}
				String content = editText.getText().toString();
				// Input made only of whitespace is rejected; the trimmed text is what gets sent.
				if (StringUtils.isEmpty(content.trim())) {
					DisplayToast("请输入您要评论的内容");
					return;
				}
				showProcessBar();
				// A nonzero "reply_id" marks a reply to an existing comment. 0 (the default, and
				// the value after removal) sends a top-level comment with an empty reply id.
				if (mmkv.getInt("reply_id",0) != 0){
					// In the reply branch, the reply id goes out as decimal text (42 becomes "42")
					// and uname is kept for display. Both branches pass "" as the third argument.
					commentInfo = new CommentInfo();
					commentInfo.setTitle(editText.getText().toString().trim());
					commentInfo.setAvatar(mApp.getUserInfo().getAvatar());
					commentInfo.setDid(friendInfo.getId());
					commentInfo.setName(mApp.getUserInfo().getName());
					commentInfo.setReply_id(mmkv.getInt("reply_id",0));
					commentInfo.setUname(mmkv.getString("uname",""));
					// The uid is turned into text and parsed as an int; text that is not a valid
					// int makes parseInt throw NumberFormatException.
					commentInfo.setUid(Integer.parseInt("" + mApp.getUserInfo().getUid()));
					// Local epoch milliseconds, kept as text; this is the time shown for the new
					// comment until the page is reloaded.
					commentInfo.setAddtime("" + System.currentTimeMillis());
					LogicUser.dynamicSetcomment(SEND_DATA, "" + commentInfo.getDid(), commentInfo.getTitle(), "",
							""+ commentInfo.getReply_id(), getHttpHelper());
				}else {
					commentInfo = new CommentInfo();
					commentInfo.setTitle(editText.getText().toString().trim());
					commentInfo.setAvatar(mApp.getUserInfo().getAvatar());
					commentInfo.setDid(friendInfo.getId());
					commentInfo.setUid(Integer.parseInt("" + mApp.getUserInfo().getUid()));
					commentInfo.setName(mApp.getUserInfo().getName());
					commentInfo.setAddtime("" + System.currentTimeMillis());
					LogicUser.dynamicSetcomment(SEND_DATA, "" + commentInfo.getDid(), commentInfo.getTitle(), "",
							"", getHttpHelper());
				}
				break;
		}
	}

	/**
	 * Holds the comment last built in onClick. The SEND_DATA callback appends whatever object this
	 * field holds when the reply arrives.
	 */
	CommentInfo commentInfo;

	@Override
	public <T> void onHttpCallBack(int resultType, int reqId, String resContent,
			Object reqObject, HttpResult<T> httpResult) {
		super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
		dismissProcessBar();
		// Only resultType 1 with a non-null result updates the screen; any other outcome just
		// dismisses the progress bar.
		if (resultType == 1 && httpResult != null) {
			switch (reqId) {
				case GET_DATA:
					// GET_DATA replaces the whole post, redraws the comments from it and clears
					// the input box.
					friendInfo = (FriendInfo) httpResult.getResults();
					vList.handleData(friendInfo.getComs());
					itemFriend.setInfo(friendInfo);
					editText.setText("");
					break;
				case SEND_DATA:
					// The server result is not read here: the locally built comment is added to
					// the current list, and the list is then redrawn.
					friendInfo.getComs().add(commentInfo);
					vList.handleData(friendInfo.getComs());
					editText.setText("");
					break;
			}
		}
	}

	@Override
	public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent,
			Object reqObject, HttpResult<T> httpResult) {
		super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
		dismissProcessBar();
		switch (reqId) {
			case GET_DATA:
				// For GET_DATA only, the refresh indicator stops and the loading view is hidden.
				vList.setRefreshing(false);
				vList.hideLoadView();
				break;
		}
	}

	@Override
	protected void loadData() {
			if (did == 0) {
				return;
			}
			LogicUser.getDynamicInfo(GET_DATA, did, getHttpHelper());
			showProcessBar();
	}

	@Override
	public void handleObject(String tag, Object... datas) {
		super.handleObject(tag, datas);
		if (datas != null && datas.length > 0) {
			// datas[0] must be a boxed Long; any other type throws ClassCastException on this
			// cast.
			did = (long) datas[0];
		}
	}
}
