/*
 * Key strings and one int id; the string FOR_TALK_DETAIL and the int MINE_FOR_TALK_DETAIL are
 * separate constants.
 */
package com.melnorix.base;

public class MMKVKEYS {
    /**
     * 提现账号
     */
    public static final String TI_XIAN = "ACCOUNT_TI_XIAN";
    /**
     * 获取侃币
     */
    public static final String FOR_TALK_DETAIL = "MINE_FOR_TALK_DETAIL";

    public static final int MINE_FOR_TALK_DETAIL  = 101;

    public static final String ROOT_MINE_TEMP = "ROOT_MINE_TEMP";
}
