/*
 * Lazily created singleton that keeps the application object for a debug-only logger and two
 * private toast helpers, one for a text and one for a string resource.
 */
package com.melnorix.logic;

import android.content.Context;
import android.util.Log;

import com.melnorix.base.App;

import lib.frame.utils.UIHelper;

public class LogicMsg {
	private App mApp;

	private final static String TAG = LogicMsg.class.getSimpleName();

	private static LogicMsg logicMsg;

	private LogicMsg(Context context) {
		// Only the application context is kept, not the caller's context.
		mApp = (App) context.getApplicationContext();
	}

	private void mLog(Object o) {
		if (App.DEBUG) {
			Log.i(TAG, TAG + "   " + o);
			Log.i(App.TAG, TAG + "    " + o);
		}
	}

	public static LogicMsg getInstance(Context context) {
		if (logicMsg == null) {
			logicMsg = new LogicMsg(context);
		}
		return logicMsg;
	}

	private void DisplayToast(String obj) {
		UIHelper.ToastMessage(mApp, obj);
	}

	private void DisplayToast(int res) {
		UIHelper.ToastMessage(mApp, mApp.getString(res));
	}

}
