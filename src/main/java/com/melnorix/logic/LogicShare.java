/*
 * Builds share content and hands it to the share SDK. Each doShareX method fills a title, text,
 * logo and link from string resources and the user's API URLs, then calls doShare. doShare first
 * requests the external storage write permission and, only once it is granted, wraps the link in a
 * web card and sends it to the platform chosen by shareType. doShareImg sends an image instead and
 * skips the permission step. When the target client is not installed, a tip from CLIENT is
 * toasted.
 */
package com.melnorix.logic;

import android.Manifest;
import android.text.TextUtils;

import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.bean.UserInfo;
import com.melnorix.permission.PermissionListener;
import com.melnorix.permission.PermissionUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import lib.frame.base.BaseFrameActivity;
import lib.frame.utils.UIHelper;

/**
 * 处理分享类逻辑
 * 
 * 
 */

public class LogicShare {

	/**
	 * Share type codes, also used as indexes into CLIENT, so they must stay 0 to 3 in this order.
	 */
	public static final int SHARE_WX = 0;
	public static final int SHARE_PY = 1;
	public static final int SHARE_QQ = 2;
	public static final int SHARE_QZ = 3;

	/**
	 * Install tip per share type: types 0 and 1 use the WEIXIN tip, and types 2 and 3 use the QQ
	 * tip.
	 */
	private final static int CLIENT[] = { R.string.install_wx_tip, R.string.install_wx_tip, R.string.install_qq_tip, R.string.install_qq_tip };

	/**
	 * 分享用户
	 * 
	 * @param uinfo
	 * @param activity
	 * @param shareType
	 * @param shareListener
	 */
	public static void doShareUser(App mApp, UserInfo uinfo, BaseFrameActivity activity, int shareType, UMShareListener shareListener) {
		String title = activity.getString(R.string.share_user_title, uinfo.getName());
		String text = activity.getString(R.string.share_user_text, uinfo.getName());
		String logo = uinfo.getAvatar();
		// The uid is appended directly to the share talk URL, with no separator.
		String url = mApp.getUserInfo().getApiUrl().getShareTalkUrl() + uinfo.getUid();
		doShare(title, text, logo, url, activity, shareType, shareListener);
	}

	/**
	 * 分享粉丝俱乐部
	 * 
	 * @param uinfo
	 * @param activity
	 * @param shareType
	 * @param shareListener
	 */
	public static void doShareFcl(UserInfo uinfo, BaseFrameActivity activity, int shareType, UMShareListener shareListener) {
		String title = activity.getString(R.string.share_title);
		String text = activity.getString(R.string.share_text);
		String logo = uinfo.getApiUrl().getQiNiuSpace() + "share/ren.png";
		// The invite code is appended directly to the share space URL.
		String url = uinfo.getApiUrl().getShareSpace() + uinfo.getInvite_code();
		doShare(title, text, logo, url, activity, shareType, shareListener);
	}

	/**
	 * 分享粉丝俱乐部
	 * 
	 * @param activity
	 * @param shareType
	 * @param shareListener
	 */
	public static void doShareFclNull(App mApp, BaseFrameActivity activity, int shareType, UMShareListener shareListener) {
		String title = activity.getString(R.string.share_title);
		String text = activity.getString(R.string.share_text);
		String logo = mApp.getUserInfo().getApiUrl().getQiNiuSpace() + "share/ren.png";
		// Same as doShareFcl, but it reads the URLs from the app's current user and appends the
		// fixed "1" where the invite code would go.
		String url = mApp.getUserInfo().getApiUrl().getShareSpace() + "1";
		doShare(title, text, logo, url, activity, shareType, shareListener);
	}

	/**
	 * 分享app
	 * 
	 * @param activity
	 * @param shareType
	 */
	public static void doShareInvite(BaseFrameActivity activity, int shareType, UMShareListener shareListener) {
		App mApp = (App) activity.getApplicationContext();
		String title = activity.getString(R.string.share_title);
		String text = activity.getString(R.string.share_text);
		// An empty logo makes doShare fall back to the bundled share_logo image.
		String logo = "";
		String url = mApp.getUserInfo().getApiUrl().getShareApkUrl();
		doShare(title, text, logo, url, activity, shareType, shareListener);
	}

	/**
	 * 分享
	 * 
	 * @param title
	 * @param text
	 * @param logo
	 * @param url
	 * @param activity
	 * @param shareType
	 */
	public static void doShare(final String title, final String text, final String logo, final String url, final BaseFrameActivity activity, final int shareType, final UMShareListener shareListener) {
		// All sharing happens inside permissionGranted; a denial is ignored and nothing is shown.
		PermissionUtils.dealPermission(activity, new PermissionListener() {

			@Override
			public void permissionGranted(String[] permissions) {
				SHARE_MEDIA share_media = null;
				ShareAction shareAction = new ShareAction(activity);
				// Default text; the SHARE_PY and SHARE_QZ cases replace it with the title, a
				// space, then the text.
				shareAction.withText(text);
				switch (shareType) {
				case SHARE_WX:
					share_media = SHARE_MEDIA.WEIXIN;
					break;
				case SHARE_PY:
					share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
					shareAction.withText(title + " " + text);
					break;
				case SHARE_QQ:
					share_media = SHARE_MEDIA.QQ;
					break;
				case SHARE_QZ:
					share_media = SHARE_MEDIA.QZONE;
					shareAction.withText(title + " " + text);
					break;
				default:
					break;
				}

				// A shareType outside 0 to 3 leaves share_media null, so nothing is shared and no
				// tip is shown.
				if (share_media != null) {
					UMImage img = TextUtils.isEmpty(logo) ? new UMImage(activity, R.mipmap.share_logo) : new UMImage(activity, logo);
					UMWeb web = new UMWeb(url);
					web.setTitle(title);// 标题
					web.setThumb(img);// 缩略图
					web.setDescription(text);// 描述
					shareAction.withMedia(web);

					SHARE_MEDIA temp = share_media;
					// QZONE is checked against the installed QQ client, which is why its tip is
					// also the QQ one.
					if (share_media == SHARE_MEDIA.QZONE) {
						temp = SHARE_MEDIA.QQ;
					}
					if (UMShareAPI.get(activity).isInstall(activity, temp)) {
						shareAction.setPlatform(share_media).setCallback(shareListener).share();
					} else {
						UIHelper.ToastMessage(activity, CLIENT[shareType]);
					}
				}
			}

			@Override
			public void permissionDenied(String[] permissions) {

			}

		}, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });

	}

	/**
	 * 分享图片
	 * 
	 * @param spath
	 *            地址
	 * @param url
	 * @param activity
	 * @param shareType
	 */
	public static void doShareImg(String spath, String url, BaseFrameActivity activity, int shareType, UMShareListener shareListener) {
		// Unlike doShare, no permission is requested here, and the url is the only text attached.
		SHARE_MEDIA share_media = null;
		ShareAction shareAction = new ShareAction(activity);
		shareAction.withText(url);
		switch (shareType) {
		case SHARE_WX:
			share_media = SHARE_MEDIA.WEIXIN;

			break;
		case SHARE_PY:
			share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
			break;
		case SHARE_QQ:
			share_media = SHARE_MEDIA.QQ;
			break;
		case SHARE_QZ:
			share_media = SHARE_MEDIA.QZONE;
			break;
		default:
			break;
		}

		if (share_media != null) {
			UMImage img = new UMImage(activity, spath);
			shareAction.withMedia(img);

			SHARE_MEDIA temp = share_media;
			if (share_media == SHARE_MEDIA.QZONE) {
				temp = SHARE_MEDIA.QQ;
			}
			if (UMShareAPI.get(activity).isInstall(activity, temp)) {
				shareAction.setPlatform(share_media).setCallback(shareListener).share();
			} else {
				UIHelper.ToastMessage(activity, CLIENT[shareType]);
			}
		}

	}
}
