/*
 * Static helper that passes an object, cast to Void, to a login listener's onSuccess.
 */
package com.melnorix.logic;

public final /* synthetic */
class LogicAgoraRtm$AgoraLoginListener$_CC {
	public static /* synthetic */ void $default$onSuccess(LogicAgoraRtm.AgoraLoginListener __this, Object responseInfo) {
		__this.onSuccess((Void) responseInfo);
	}
}
