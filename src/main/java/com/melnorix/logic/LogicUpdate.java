/*
 * Runs the app update check. checkUpdate sends a version request, and onHttpCallBack compares the
 * server version number with the installed version code; when the server's is newer, it shows a
 * non-cancelable DlgUpdate wired back to this object. The download path uses WolfDownloader with
 * this object as listener, shows progress in a notification and installs the file on success.
 * update instead opens a URL in an outside viewer. isRuning allows one version request at a time,
 * and the update notification channel is registered in the constructor on Android O and later.
 */
package com.melnorix.logic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;

import androidx.core.app.NotificationCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.R;
import com.melnorix.base.App;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.VersionInfo;
import com.melnorix.downloader.DownloadProgressListener;
import com.melnorix.downloader.DownloaderConfig;
import com.melnorix.downloader.WolfDownloader;
import com.melnorix.page.activity.setting.SettingActivity;
import com.melnorix.view.dlg.DlgUpdate;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.utils.FileUtils;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;
import lib.frame.utils.SysTools;
import lib.frame.utils.UIHelper;

/**
 * 检查更新
 * 
 * 
 */
public class LogicUpdate implements HttpHelper.OnHttpCallBack, DownloadProgressListener, DlgUpdate.UpdateListener {
	private final static String TAG = LogicUpdate.class.getSimpleName();

	private final static int ID_UPDATE = 1;
	/**
	 * Set in checkUpdate and cleared by both the success and the error callbacks; while it is set,
	 * further checks return at once.
	 */
	private boolean isRuning = false;

	private App mApp;

	private MaterialDialog mUpdateDialog;
	private long reference;

	private MaterialDialog mProgressDialog;
	private WolfDownloader wolfDownloader;
	private DlgUpdate dlgUpdate;
	private NotificationManager updateNotificationManager;

	/**
	 * Must be the same id for the registered channel and for every progress notification builder.
	 */
	private String channelId = "update";

	// 通知栏
	private final static int notification_id = 356927089;

	public final static int HANDLE_DOWNLOAD = 1;

	/**
	 * The notification manager comes from the application context, so this object does not hold
	 * the caller's context.
	 */
	public LogicUpdate(Context mContext) {
		mApp = (App) mContext.getApplicationContext();
		updateNotificationManager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
		// 8.0 通知栏通道
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			final int importance = NotificationManager.IMPORTANCE_HIGH;// 允许悬浮通知
			AudioAttributes.Builder usage = new AudioAttributes.Builder()
					.setLegacyStreamType(AudioManager.STREAM_MUSIC);
			NotificationChannel channel = new NotificationChannel(channelId, "升级版本", importance);
			// 注册通道，注册后除非卸载再安装否则不改变
			updateNotificationManager.createNotificationChannel(channel);
		}

	}

	public DlgUpdate getDlgUpdate() {
		return dlgUpdate;
	}

	public void setDlgUpdate(DlgUpdate dlgUpdate) {
		this.dlgUpdate = dlgUpdate;
	}

	protected void mLog(Object text) {
		if (App.DEBUG) {
			Log.i(TAG, TAG + "   " + text);
			Log.i(App.TAG, TAG + "    " + text);
		}
	}

	/**
	 * 检查更新
	 * 
	 * @param context
	 */
	public void checkUpdate(Context context) {
		if (isRuning) {
			return;
		}
		isRuning = true;
		// A fresh HttpHelper is created for each check and reports to this object.
		com.melnorix.http.HttpHelper mHttpHelper = new com.melnorix.http.HttpHelper(context);
		mHttpHelper.setOnHttpCallBack(this);
		// The context is sent along and comes back as object in onHttpCallBack.
		LogicTalk.version(ID_UPDATE, context, mHttpHelper);
	}

	@Override
	public <T> void onHttpErrorCallBack(int type, int id, String sUrl, Object object, HttpResult<T> result) {
		isRuning = false;
	}

	@Override
	public <T> void onHttpCallBack(int type, int id, String sUrl, Object object, HttpResult<T> result) {
		// Cleared before the type check, so an ignored reply still frees the next check.
		isRuning = false;
		if (!(type == 1)) {
			return;
		}
		if (id == ID_UPDATE) {
			Context context = (Context) object;
			VersionInfo versionInfo = (VersionInfo) HttpResult.getResults(result);
			// Example: server number 12 against installed code 11 opens the dialog; 11 against 11
			// only shows a toast, and only from SettingActivity.
			if (versionInfo != null && versionInfo.getNumber() > SysTools.getVersionCode(mApp)) {
				showUpdateDlg(context, versionInfo);
			} else {
				if (context instanceof SettingActivity) {
					UIHelper.ToastMessage(context, R.string.a_setting_version_new);
				}
			}

		}
	}

	/**
	 * 显示更新对话框
	 * 
	 * @param context
	 * @param info
	 */
	private void showUpdateDlg(final Context context, final VersionInfo info) {

		// A dialog appears only when the info has a download url; otherwise nothing is shown.
		if (!StringUtils.isEmpty(info.getUrl())) {
			String content = info.getContent();
			SpannableStringBuilder ssb = new SpannableStringBuilder(content);
			dlgUpdate = new DlgUpdate(context, this, info);
			dlgUpdate.setCancelable(false);
			dlgUpdate.show();
		} else {
			StringUtils.isEmpty(info.getUpdateUrl());
		}

	}

	private void download(Context context, boolean isForce, VersionInfo info) {
		// Stops with a toast if the download directory cannot be created.
		if (FileUtils.createPath(IdConfig.DOWNLOAD_FILE) == FileUtils.PathStatus.ERROR) {
			UIHelper.ToastMessage(context, R.string.tip_create_path_fail);
			return;
		}
		// Forced updates block the screen with an indeterminate, non-cancelable progress dialog.
		if (isForce) {
			mProgressDialog = new MaterialDialog.Builder(context).title(R.string.a_version_force_updating).progress(false, 0, true).progressIndeterminateStyle(true).cancelable(false).build();
			mProgressDialog.show();
		}
		// Three threads save into IdConfig.DOWNLOAD_FILE and report progress, success and failure
		// back to this listener.
		wolfDownloader = new DownloaderConfig().setThreadNum(3).setDownloadUrl(info.getUrl()).setSaveDir(new File(IdConfig.DOWNLOAD_FILE)).setDownloadListener(this).buildWolf(context);
		wolfDownloader.startDownload();

	}

	@SuppressWarnings("unused")
	private int byteToKB(long size) {
		return Math.round(size / 1024);
	}

	private void install(Context context, String path) {
		try {
			// The path is URL-decoded as UTF-8 before installation; a decoding exception is only
			// printed.
			SysTools.installApp(context, URLDecoder.decode(path, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each dialog is dismissed only if it was created.
	 */
	public void dismissDialog() {
		if (mUpdateDialog != null)
			mUpdateDialog.dismiss();
		if (dlgUpdate != null)
			dlgUpdate.dismiss();
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	@Override
	public void onPauseDownload() {

	}

	@Override
	public void onStopDownload() {
		updateNotificationManager.cancel(notification_id);
	}

	@Override
	public void onDownloadTotalSize(int total_size) {

	}

	@Override
	public void updateDownloadProgress(int compile_size, float progress, float speed) {
		// A new builder is made on every update but with the same notification_id, so each call
		// replaces the previous notification.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mApp, channelId);
		Log.i(TAG, compile_size + " " + progress);
		// Progress is cast to int, so 42.7 shows as 42% on a bar whose maximum is 100.
		mBuilder.setContentTitle("正在更新").setContentText("更新中：" + ((int) progress) + "%").setProgress(100, (int) progress, false)// 第二个参数进行的值，第三个参数是否使用模糊进度条(不能知道进度时使用)
				.setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher);
		final Notification notification = mBuilder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		updateNotificationManager.notify(notification_id, notification);
	}

	@Override
	public void onDownloadSuccess(String path) {
		install(mApp, path);
		// The notification is removed after installation starts, as on stop and on failure.
		updateNotificationManager.cancel(notification_id);
	}

	@Override
	public void onDownloadFailed() {
		updateNotificationManager.cancel(notification_id);
	}

	@Override
	public void update(Context context, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets the viewer start even when the context is not an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);

	}
}
