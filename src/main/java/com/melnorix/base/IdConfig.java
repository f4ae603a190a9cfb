/*
 * Shared ids extending the framework's IdConfigBase. It groups call and gift command codes, chat
 * item view types, SpHelper preference keys, EventBus event ids and intent extra keys.
 */
package com.melnorix.base;

import lib.frame.base.IdConfigBase;

public class IdConfig extends IdConfigBase {

    /**
     * Command codes for calls and gifts sit in the 1000s, apart from COMMAND_CALL_SHOW_WARN and
     * COMMAND_TIP.
     */
    public static final int COMMAND_CALL = 1000;//打电话
    public static final int COMMAND_ACCEPT = 1001;//接受
    public static final int COMMAND_REFUSE = 1002;//拒绝
    public static final int COMMAND_CANCEL = 1003;//挂断


    public static final int COMMAND_GIFT = 1004;//送礼物
    public static final int COMMAND_NEW_GET_GIFT = 1005;//收礼物


    public static final int COMMAND_REQ_GET_GIFT = 1006;//请求收礼物
    public static final int COMMAND_CALL_SHOW_WARN = 100010;

    public static final int COMMAND_YU_E_BU_ZU = 1010;//余额不足



    public static final int COMMAND_TIP = 10000;//提示


    /**
     * The other side's types are odd and this side's are the next even number: text 1 and 2, gift
     * 3 and 4, video 5 and 6.
     */
    public static final int SELF_TEXT = 2;
    public static final int SELF_GIFT = 4;
    public static final int SELF_VIDEO = 6;
    public static final int TARGET_TEXT = 1;
    public static final int TARGET_GIFT = 3;
    public static final int TARGET_VIDEO = 5;


    /**
     * Key strings for SpHelper preferences, not displayed text.
     */
    public static final String SP_VERSON_CODE = "SP0";
    public static final String SP_LAST_LOCATION_LAT = "SP1";
    public static final String SP_LAST_LOCATION_LON = "SP2";
    public static final String SP_IS_NEWS = "isNew";


    /**
     * Event ids reuse command values (1001, 1005, 1006), so an id means something only within its
     * own kind.
     */
    public static final int EVENT_UPDATE_USERINFO = 1001;
    public static final int EVENT_UPDATE_CHARGE = 1005;
    public static final int EVENT_UPDATE_ALBUM = 1006;
    public static final int EVENT_UPDATE_VERIFY = 1007;
    public static final int EVENT_UPDATE_IM_LOGIN = 1008;
    public static final int EVENT_CALL_STATE = 1009;
    /**
     * BaseService posts these three ids when the phone's call state changes.
     */
    public static final int EVENT_CALL_STATE_IDLE = 1102;
    public static final int EVENT_CALL_STATE_OFFHOOK = 1103;
    public static final int EVENT_CALL_STATE_RINGING = 1104;
    public static final int EVENT_APP_DETAIL = 11000;
    public static final int EVENT_POST_COMMENT = 11001;

    public static final int EVENT_UPDATE_MARQUEE_CONTENT = 1111;
    public static final int EVENT_UPDATE_SET_VIDEO = 1112;

    /**
     * Keys for intent extras or tags.
     */
    public static final String INTENT_GET_ADDRESS = "INTENT_GET_ADDRESS";
    public static final String NOTICE_TAG = "NOTICE_TAG";
    public static final String INTENT_TAG_LIVE = "INTENT_TAG_LIVE";
    public static final String INTENT_TAG_RECORD = "INTENT_TAG_RECORD";


}
