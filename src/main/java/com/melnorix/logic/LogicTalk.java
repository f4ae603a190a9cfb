/*
 * Static request builders for the home lists, the daily recommendation, the start page, the
 * version check and sign-in. Each fills a TreeMap of form parameters, picks a fixed endpoint and
 * calls post. The arguments are the caller's request id, an extra value, false, and a TypeToken
 * naming the HttpResult type the reply is parsed into. The reply reaches whichever callback the
 * caller set on its HttpHelper, which tells requests apart by the id.
 */
package com.melnorix.logic;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melnorix.bean.MainPageInfo;
import com.melnorix.bean.RecommenInfo;
import com.melnorix.bean.StartPageInfo;
import com.melnorix.bean.VersionInfo;
import com.melnorix.http.HttpResult;

import java.util.Map;
import java.util.TreeMap;

import lib.frame.module.http.HttpHelper;

public class LogicTalk {
	private final static String TAG = LogicTalk.class.getSimpleName();

	/**
	 * 首页
	 * 
	 * @param ID
	 * @param page
	 * @param mHttpHelper
	 */
	public static void homeList(int ID, int page, HttpHelper mHttpHelper) {
		// TreeMap keeps the parameters sorted by key.
		Map<String, String> param = new TreeMap<>();
		param.put("page", String.valueOf(page));
		String sUrl = "http://api.melnorix.example/api/index/index";
		// The fourth argument is -1 for page 1 and 200 for any later page; page 3, for example,
		// sends 200.
		mHttpHelper.post(ID, sUrl, param, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<MainPageInfo>>() {
		});
	}

	/**
	 * 推荐
	 * 
	 * @param ID
	 * @param mHttpHelper
	 */
	public static void recommend(int ID, HttpHelper mHttpHelper) {
		String sUrl = "http://api.melnorix.example/api/index/daytext";
		// No parameters, and null as the extra value.
		mHttpHelper.post(ID, sUrl, new TreeMap<String, String>(), null, false, new TypeToken<HttpResult<RecommenInfo>>() {
		});
	}

	/**
	 * 获取启动页信息
	 * 
	 * @param ID
	 * @param mHttpHelper
	 */
	public static void startup(int ID, StartPageInfo object, HttpHelper mHttpHelper) {
		String sUrl = "http://api.melnorix.example/api/index/startup";
		// The caller's stored StartPageInfo is sent as the extra value; LogicHttp casts it back
		// from its callback's object argument to compare thumbs.
		mHttpHelper.post(ID, sUrl, new TreeMap<String, String>(), object, false, new TypeToken<HttpResult<StartPageInfo>>() {
		});
	}

	/**
	 * 获取版本信息
	 * 
	 * @param ID
	 * @param context
	 * @param mHttpHelper
	 */
	public static void version(int ID, Context context, HttpHelper mHttpHelper) {
		Map<String, String> param = new TreeMap<>();
		// A fixed version string is sent; the context goes as the extra value so LogicUpdate can
		// show a dialog or toast on it.
		param.put("version", "7.7.17");
		String sUrl = "http://api.melnorix.example/api/index/version";
		mHttpHelper.post(ID, sUrl, param, context, false, new TypeToken<HttpResult<VersionInfo>>() {
		});
	}

	public static void dosign(int ID, HttpHelper mHttpHelper) {
		String sUrl = "http://api.melnorix.example/api/user/doSign";
		// The reply is parsed as an Integer.
		mHttpHelper.post(ID, sUrl, new TreeMap<String, String>(), null, false, new TypeToken<HttpResult<Integer>>() {
		});
	}

	/**
	 * 首页
	 * 
	 * @param ID
	 * @param page
	 * @param mHttpHelper
	 */
	public static void homeTempList(int ID, int page, HttpHelper mHttpHelper) {
		Map<String, String> param = new TreeMap<>();
		param.put("page", String.valueOf(page));
		// shua is "1" only on page 1; page 2 and beyond send "0".
		if (page == 1) {
			param.put("shua", "1");
		} else {
			param.put("shua", "0");
		}
		// Unlike the other requests, this one goes to a separate temp host.
		String sUrl = " http://temp.melnorix.example/api/index";
		mHttpHelper.post(ID, sUrl, param, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<MainPageInfo>>() {
		});
	}

	/**
	 * @param ID
	 * @param page
	 * @param mHttpHelper
	 */
	public static void nvGoddessList(int ID, int page, HttpHelper mHttpHelper) {
		Map<String, String> param = new TreeMap<>();
		param.put("page", String.valueOf(page));
		if (page == 1) {
			param.put("shua", "1");
		} else {
			param.put("shua", "0");
		}
		String sUrl = "http://api.melnorix.example/api/index/nvgoddess";
		mHttpHelper.post(ID, sUrl, param, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<MainPageInfo>>() {
		});
	}

	/**
	 * @param ID
	 * @param page
	 * @param mHttpHelper
	 */
	public static void goddessList(int ID, int page, HttpHelper mHttpHelper) {
		Map<String, String> param = new TreeMap<>();
		param.put("page", String.valueOf(page));
		if (page == 1) {
			param.put("shua", "1");
		} else {
			param.put("shua", "0");
		}
		String sUrl = "http://api.melnorix.example/api/index/goddess";
		mHttpHelper.post(ID, sUrl, param, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<MainPageInfo>>() {
		});
	}

	/**
	 * 活跃
	 * 
	 * @param ID
	 * @param page
	 * @param mHttpHelper
	 */
	public static void homeTempHuoYueList(int ID, int page, HttpHelper mHttpHelper) {
		Map<String, String> param = new TreeMap<>();
		param.put("page", String.valueOf(page));
		if (page == 1) {
			param.put("shua", "1");
		} else {
			param.put("shua", "0");
		}
		// Same endpoint as homeList, but with the shua flag added.
		String sUrl = "http://api.melnorix.example/api/index/index";
		mHttpHelper.post(ID, sUrl, param, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<MainPageInfo>>() {
		});
	}

	/**
	 * 关注
	 * 
	 * @param ID
	 * @param page
	 * @param mHttpHelper
	 */
	public static void homeTempFollowList(int ID, int page, HttpHelper mHttpHelper) {
		Map<String, String> param = new TreeMap<>();
		param.put("page", String.valueOf(page));
		if (page == 1) {
			param.put("shua", "1");
		} else {
			param.put("shua", "0");
		}
		// Follow list endpoint; its paging and shua rules match the other list builders.
		String sUrl = "http://api.melnorix.example/api/index/follow";
		mHttpHelper.post(ID, sUrl, param, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<MainPageInfo>>() {
		});
	}

}
