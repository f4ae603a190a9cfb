/*
 * Sends the start page and IM token requests through one shared HttpHelper whose callback is this
 * object, then handles each reply by its request id. A start page reply reuses the earlier cached
 * image path when the thumb is unchanged and the file is still on disk; otherwise Glide downloads
 * the thumb first. Either way, the info is saved as JSON under the "welcome" key in SpHelper. An
 * IM token reply is written into the app's user info and saved with updateUserInfo.
 */
package com.melnorix.logic;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.melnorix.base.App;
import com.melnorix.bean.StartPageInfo;

import java.io.File;

import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.utils.Log;
import lib.frame.utils.SpHelper;

/**
 * 处理后台网络数据
 * 
 */
public class LogicHttp implements HttpHelper.OnHttpCallBack {
	private final static String TAG = LogicHttp.class.getSimpleName();
	private com.melnorix.http.HttpHelper mHttpHelper;
	private static LogicHttp logicHttp;

	/**
	 * Request ids sent with each post and matched in onHttpCallBack to tell the two replies apart.
	 */
	private final int ID_START_PAGE = 4012;
	private final int ID_GET_IMTOKEN = 4013;
	private App mApp;

	private Context mContext;

	private LogicHttp(Context context) {
		this.mContext = context;
		mApp = (App) context.getApplicationContext();
	}

	protected void mLog(Object text) {
		if (App.DEBUG) {
			Log.i(TAG, TAG + "   " + text);
			Log.i(App.TAG, TAG + "    " + text);
		}
	}

	/**
	 * Created on first use with the context held at that moment, and registered to report back to
	 * this instance.
	 */
	public com.melnorix.http.HttpHelper getHttpHelper() {
		if (mHttpHelper == null) {
			mHttpHelper = new com.melnorix.http.HttpHelper(mContext);
			mHttpHelper.setOnHttpCallBack(this);
		}
		return mHttpHelper;
	}

	/**
	 * Each call replaces mContext with the given context, so later callbacks use the latest one.
	 */
	public static LogicHttp getInstance(Context context) {
		if (logicHttp == null) {
			logicHttp = new LogicHttp(context);
		}
		logicHttp.mContext = context;
		return logicHttp;
	}

	

	/**
	 * oldInfo travels with the request and returns as object in onHttpCallBack, where it is
	 * compared with the new info.
	 */
	public void getStartPage(StartPageInfo oldInfo) {
		LogicTalk.startup(ID_START_PAGE, oldInfo, getHttpHelper());
	}

	

	public void getImToken() {
		LogicUser.getIMToken(ID_GET_IMTOKEN, mApp.getUserInfo().getUid(), getHttpHelper());
	}

	

	private void handleStartPage(final StartPageInfo startPageInfo) {
		if (startPageInfo == null || TextUtils.isEmpty(startPageInfo.getThumb())) {
			return;
		}
		// Downloads the file only; the cache path and the saved JSON are written once Glide
		// reports it ready.
		Glide.with(mContext.getApplicationContext()).load(startPageInfo.getThumb()).downloadOnly(new SimpleTarget<File>() {
			@Override
			public void onResourceReady(File resourcePath, Transition<? super File> arg1) {
				startPageInfo.setCache(resourcePath.getAbsolutePath());
				SpHelper.getInstance(mContext).setString("welcome", new Gson().toJson(startPageInfo));
				// Cleared after saving; getInstance sets it again before the next request.
				mContext = null;
			}
		});

	}

	

	

	@Override
	public <T> void onHttpErrorCallBack(int uid, int id, String surl, Object object, HttpResult<T> result) {
	}

	@Override
	public <T> void onHttpCallBack(int uid, int id, String surl, Object object, HttpResult<T> result) {
		// Replies with any other uid are ignored.
		if (uid == 1) {

			if (id == ID_START_PAGE) {
				StartPageInfo old = (StartPageInfo) object;
				StartPageInfo newInfo = (StartPageInfo) HttpResult.getResults(result);
				if (newInfo == null)
					return;
				// Example: the thumb is the same and the cached file exists, so the old cache path
				// is copied and no download happens; a new thumb or a deleted file goes to
				// handleStartPage.
				if (old != null && old.getThumb().equals(newInfo.getThumb()) && new File(old.getCache()).exists()) {
					newInfo.setCache(old.getCache());
					SpHelper.getInstance(mContext).setString("welcome", new Gson().toJson(newInfo));
				} else {
					handleStartPage(newInfo);
				}

			} else if (id == ID_GET_IMTOKEN) {
				String imToken = (String) HttpResult.getResults(result);
				mApp.getUserInfo().setImtoken(imToken);
				mApp.updateUserInfo();
			}

		}
	}

	@Override
	public <T> void onHttpFinishCallBack(int uid, int id, String surl, Object object, HttpResult<T> result) {
	}

}
