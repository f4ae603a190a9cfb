/*
 * Walks a newly signed-in user through choosing a gender, a nickname and an avatar, then saves
 * them. handleObject receives the UserInfo, stores it on the app and asks ShareInstall for install
 * info, which leads to an invite-code request. The avatar goes through a chain of steps: pick an
 * image, compress it with Luban, request an upload token, upload through LogicUser.putData (which
 * reports back via the PutCallBack methods), then run the jianHuangPic request. Only after that
 * last step succeeds are header and isCommit set. The submit button checks gender, avatar state
 * and nickname before calling LogicUser.setSex, and on success returns the new UserInfo to the
 * caller.
 */
package com.melnorix.page.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.logic.PutCallBack;
import com.melnorix.page.activity.H5PageActivityFcl;
import com.melnorix.util.CharacterUtils;
import com.melnorix.view.dlg.DlgBottomImg;

import java.io.File;
import java.util.List;

import lib.frame.logic.LogicImgShow;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;
import lib.frame.view.widget.WgShapeImageView;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * describe: 选择性别页面
 */
public class ChooseSexActivity extends BaseActivity  implements PutCallBack {

	/**
	 * Request id given to DlgBottomImg and matched in onActivityResult when the picked image comes
	 * back.
	 */
	private final static int GET_IMAGE = 1050;
	@BindView(id = R.id.a_choose_sex)
	private RadioGroup vGroup;
	@BindView(id = R.id.a_choose_boy, click = true)
	private RadioButton tvBoy;
	@BindView(id = R.id.a_choose_girl, click = true)
	private RadioButton tvGirl;
	@BindView(id = R.id.a_choose_sex_btn, click = true)
	private TextView vBtn;
	@BindView(id = R.id.avatar,click = true)
	private WgShapeImageView avatar;
	@BindView(id = R.id.et_name)
	private EditText etName;

	@BindView(id = R.id.root,click = true)
	ConstraintLayout root;
	@BindView(id = R.id.tv_xieyi,click = true)
	private TextView tv_xieyi;

	@BindView(id = R.id.tv_avatar,click = true)
	TextView tvAvatar;

	public static final int ID_SET_SEX = 1;
	private static final int ID_SET_USER_INFO = 1206;

	/**
	 * Result code for a clipped image whose file path arrives in the "data" extra.
	 */
	private static final int  REQUEST_CLIP_IMG = 124;
	/**
	 * Request id for the upload-token call; its success starts the actual upload.
	 */
	private static final int REQUEST_PUT_IMG  = 125;
	/**
	 * Request id for the jianHuangPic call made after an upload; its result decides whether the
	 * avatar can be submitted.
	 */
	private static final int REQUEST_JIAN_HUANG = 126;

	/**
	 * Set by handleObject; initData, the click handlers and every token lookup read it, so it must
	 * be filled before any of them run.
	 */
	private UserInfo mUserinfo;
	/**
	 * Remote file name of the latest upload, built fresh for each token response and cleared on
	 * any upload failure.
	 */
	private String dataName;
	/**
	 * Local path of the last compressed avatar, used both for upload and for the round preview.
	 */
	private String mHeader;
	@Override
	protected void setRootView() {
		super.setRootView();
		rootViewId= R.layout.a_choose_sex_new;
		setTranslucentStatus();
		setStatusColor(this,true);
	}

	@Override
	protected void initBase() {
		super.initBase();
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	protected void initData() {
		super.initData();
		etName.setText(mUserinfo.getName());
		// Gender 2 selects girl and any other value selects boy; performClick goes through
		// onClick, so the avatar preview is refreshed too.
		if(mUserinfo.getGender()==2){
			findViewById(R.id.a_choose_girl).performClick();
		}else{
			findViewById(R.id.a_choose_boy).performClick();
		}
	}

	@Override
	public void handleObject(String act,Object... object) {
		super.handleObject(act, object);
		// Without arguments the previous mUserinfo is kept and stored on the app again.
		if (object != null && object.length>0) {
			mUserinfo=(UserInfo)object[0];
		}
		mApp.setUserInfo(mUserinfo);
		// The result arrives later in listener, not inline.
		ShareInstall.getInstance().getInfo(getIntent(), listener);
	}

	@Override
	protected void initListener() {
		super.initListener();
	}

	/**
	 * True only after the jianHuangPic request succeeds; every upload or check failure resets it
	 * to false.
	 */
	private boolean isCommit=false;
	/**
	 * 分享安装
	 */
	private AppGetInfoListener listener = new AppGetInfoListener() {
		// Reads the "page" field of the install info as the invite code and sends it with request
		// id 1001; if the JSON does not parse, the invite request is skipped.
		@Override
		public void onGetInfoFinish(String s) {
			Log.d("ShareInstall", "info = " + s);
			try {
				JSONObject jsonObject = new JSONObject(s);
				//拿到 分享安装 携带的页面信息

				String iCode = jsonObject.optString("page");

				//绑定用户 的 时候调用一下 请求设置邀请码的接口

				LogicUser.setInviteToken(1001,iCode,mUserinfo.getToken(), getHttpHelper());


			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};


	/**
	 * Remote avatar URL sent with setSex: the storage space prefix plus dataName, set only after
	 * the check passes.
	 */
	private String header;
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.a_choose_sex_btn:
				// If boy is not checked, the gender is 2, even when nothing is selected.
				int gender=0;
				if(vGroup.getCheckedRadioButtonId()==R.id.a_choose_boy){
					gender=1;
				}else{
					gender=2;
				}


				boolean isGirl = false;
				if(gender==2){
					isGirl = true;
				}

				// A girl profile needs an uploaded avatar; a boy profile may submit without one.
				if(gender==2&StringUtils.isEmpty(header)){
					DisplayToast("您还没有上传头像");
					return;
				}


				// Here header is set but isCommit is false, which means an upload or check is
				// still running.
				if(!isCommit & isGirl){
					DisplayToast("正在拼命上传图片中。。");
					return;
				}
				if(StringUtils.isEmpty(etName.getText().toString())){
					DisplayToast("请设置您的昵称");
					return;
				}

				// The local UserInfo is updated before the request; the saved profile comes back
				// in the ID_SET_SEX callback.
				mUserinfo.setSex(gender);
				LogicUser.setSex(ID_SET_SEX,gender,header,etName.getText().toString(),mUserinfo.getToken(), getHttpHelper());
				showProcessBar();

				break;
			case R.id.a_choose_boy:
				// Boy shows the account's existing avatar URL, or the add-placeholder if it has
				// none.
				if (!StringUtils.isEmpty(mUserinfo.getAvatar())) {
					avatar.setUrl(mUserinfo.getAvatar());
				}else{
					avatar.setImageResource(R.mipmap.talk_icon_choose_sex_add);
				}
				break;
			case R.id.a_choose_girl:
				// Girl shows the locally uploaded image only once header is set.
				if(StringUtils.isEmpty(header)){
					avatar.setImageResource(R.mipmap.talk_icon_choose_sex_add);
				}else{
					LogicImgShow.getInstance(mContext).showRoundImage(mHeader,avatar);
				}

				break;

			case R.id.avatar:
				new DlgBottomImg(mContext).setRequestId(GET_IMAGE).setMax(1).show();
				break;
			case R.id.root:
				QMUIKeyboardHelper.hideKeyboard(rootView);
				break;
			case R.id.tv_xieyi:
				// The agreement page URL is built from the account's share base URL.
				goToActivity(H5PageActivityFcl.class,mApp.getUserInfo().getApiUrl().getShareBase()+"/share//agreement.html","用户协议");
				break;
			case R.id.tv_avatar:
				new DlgBottomImg(mContext).setRequestId(GET_IMAGE).setMax(1).show();
				break;
		}
	}

	@Override
	public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
		super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
		switch (reqId){
			case ID_SET_SEX:
				// The server's UserInfo goes back in the "data" extra with RESULT_OK; then the
				// registration is reported and the page closes.
				showProcessBar();
				UserInfo userInfo= (UserInfo) HttpResult.getResults(httpResult);
				Intent intent=getIntent();
				intent.putExtra("data",userInfo);
				setResult(RESULT_OK,intent);
				// 回报安装事件
				ShareInstall.getInstance().reportRegister();
				onBackPressed();
				break;
			case 1001:

				showProcessBar();
				DisplayToast(httpResult.getMsg());

				break;
			// The token from the response is used to upload mHeader; the progress bar stays up
			// because onHttpFinishCallBack skips this id.
			case REQUEST_PUT_IMG:
				showProcessBar();
				// The name is an image id followed by 25 random characters, e.g. id "img" gives
				// "img" plus 25 characters, 28 in total.
				dataName = CharacterUtils.getImageIdString() + CharacterUtils.getRandomString2(25);
				Log.d("调试","REQUEST_PUT_IMG");
				LogicUser.putData(mHeader, (String)httpResult.getResults(), dataName, this);

				break;
			case REQUEST_JIAN_HUANG:
				showProcessBar();
				Log.d("调试","REQUEST_JIAN_HUANG");
				LogicImgShow.getInstance(mContext).showRoundImage(mHeader,avatar);
				header = mApp.getUserInfo().getApiUrl().getQiNiuSpace() + dataName;
				isCommit = true;

				break;
		}
	}

	@Override
	public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
		super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
		switch (reqId){
			case REQUEST_JIAN_HUANG:
				// A failed check clears all upload state, so the user has to pick the image again.
				dataName = "";
				header = "";
				isCommit = false;

				break;
		}
	}

	@Override
	public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
		super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
		// Upload-token responses keep the progress bar visible until putData calls putScuccess or
		// putFail.
		if(reqId!=REQUEST_PUT_IMG){
			dismissProcessBar();
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			switch (requestCode){
				case  REQUEST_CLIP_IMG:
					// Files under 100 KB, and files the filter rejects, are not compressed; output
					// goes to the cache directory.
					Luban.with(mContext)
							.load(data.getStringExtra("data"))
							.ignoreBy(100)
							.setTargetDir(mContext.getCacheDir().getPath())
							.filter(new CompressionPredicate() {
								@Override
								public boolean apply(String path) {
									// Empty paths and GIFs are rejected so they are never
									// compressed.
									return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
								}
							})
							.setCompressListener(new OnCompressListener() {
								@Override
								public void onStart() {
									// TODO 压缩开始前调用，可以在方法内启动 loading UI
									showProcessBar();
								}

								@Override
								public void onSuccess(File file) {
									// TODO 压缩成功后调用，返回压缩后的图片文件
									mHeader = file.getPath();
									// The compressed path becomes mHeader, and the upload-token
									// request starts the upload chain.
									if (!StringUtils.isEmpty(mHeader)) {
										LogicUser.getQiNiuTokenForPictures(REQUEST_PUT_IMG, mUserinfo.getToken(), getHttpHelper());
									}else {
										dismissProcessBar();
										DisplayToast("出现一个异常，请稍后重试");
									}
								}

								@Override
								public void onError(Throwable e) {
									// TODO 当压缩过程出现问题时调用

									if (!StringUtils.isEmpty(mHeader)) {
										// If compression fails, any mHeader left from an earlier
										// compression is uploaded instead; with none, only the
										// error toast is shown.
										LogicUser.getQiNiuTokenForPictures(REQUEST_PUT_IMG, mUserinfo.getToken(), getHttpHelper());
										showProcessBar();
									}else {
										dismissProcessBar();
										DisplayToast("出现一个异常，请稍后重试");
									}
								}
							}).launch();
					break;
				case GET_IMAGE:
					if(data!=null){
						List<String> paths = data.getStringArrayListExtra("data");
						String path="";
						// The first entry of the picker's "data" list is used; if the list is
						// absent or empty, the intent's data URI string is used.
						if (paths == null || paths.size() == 0) {
							path = data.getDataString();
						}else {
							path = paths.get(0);
						}
						// The compress-then-upload chain here matches the REQUEST_CLIP_IMG branch.
						Luban.with(mContext)
								.load(path)
								.ignoreBy(100)
								.setTargetDir(mContext.getCacheDir().getPath())
								.filter(new CompressionPredicate() {
									@Override
									public boolean apply(String path) {
										return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
									}
								})
								.setCompressListener(new OnCompressListener() {
									@Override
									public void onStart() {
										// TODO 压缩开始前调用，可以在方法内启动 loading UI
										showProcessBar();
									}

									@Override
									public void onSuccess(File file) {
										// TODO 压缩成功后调用，返回压缩后的图片文件
										mHeader = file.getPath();
										if (!StringUtils.isEmpty(mHeader)) {
											LogicUser.getQiNiuTokenForPictures(REQUEST_PUT_IMG, mUserinfo.getToken(), getHttpHelper());
										}else {
											dismissProcessBar();
											DisplayToast("出现一个异常，请稍后重试");
										}
									}

									@Override
									public void onError(Throwable e) {
										// TODO 当压缩过程出现问题时调用

										if (!StringUtils.isEmpty(mHeader)) {
											LogicUser.getQiNiuTokenForPictures(REQUEST_PUT_IMG, mUserinfo.getToken(), getHttpHelper());
											showProcessBar();
										}else {
											dismissProcessBar();
											DisplayToast("出现一个异常，请稍后重试");
										}
									}
								}).launch();
					}else{
						DisplayToast("拍照获取图片失败");
					}

					break;
			}
		}
	}

	@Override
	public void putScuccess() {
		// Runs after putData succeeds and asks for the jianHuangPic check on the full remote URL;
		// header is only set when that check succeeds.
		showProcessBar();
		LogicUser.jianHuangPic(REQUEST_JIAN_HUANG, mApp.getUserInfo().getApiUrl().getQiNiuSpace() + dataName, mApp.getUserInfo().getToken(), getHttpHelper());
		Log.d("调试","putScuccess");
	}

	@Override
	public void putFail() {
		// Hides the progress bar and clears the upload state so that submit is blocked again for a
		// girl profile.
		dismissProcessBar();
		dataName = "";
		header = "";
		isCommit = false;

		DisplayToast("上传图片失败");
		Log.d("调试","putFail");
	}
}
