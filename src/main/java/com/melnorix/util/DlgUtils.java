package com.melnorix.util;

import android.content.Context;

import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.dlg.DlgCommonTipSub;

public class DlgUtils {
    private static DlgCommonTipSub dlgCommonTipSub;

    /**
     * Each call builds a new dialog and returns it without keeping a reference to it, so the
     * dialog and its Context are not held once the caller lets them go.
     */
    public static DlgCommonTip showMoney1(Context mContext) {
        DlgCommonTip dlgCommonTip = new DlgCommonTip(mContext,
                "提示",
                "你的余额不足，只有充足的余额才能发起视频聊天~",
                "我没钱", "去充值");
        return dlgCommonTip;
    }

    public static DlgCommonTip showMoney2(Context mContext) {
        DlgCommonTip dlgCommonTip = new DlgCommonTip(mContext,
                "提示",
                "你的余额不多了，只能与TA通话2分钟是否前往充值~",
                "继续通话", "去充值");
        return dlgCommonTip;
    }

    public static DlgCommonTip showMoney3(Context mContext) {
        DlgCommonTip dlgCommonTip = new DlgCommonTip(mContext,
                "提示",
                "你的余额不足，正在使用免费通话一分钟的机会(限一次)，是否继续",
                "继续通话", "去充值");
        return dlgCommonTip;
    }

    /**
     * Stores the single-button variant in its own static field, replacing the one built before.
     */
    public static DlgCommonTipSub showTip(Context mContext, String title, String contetn, String confirm) {
        dlgCommonTipSub = new DlgCommonTipSub(mContext, title, contetn, confirm);
        return dlgCommonTipSub;
    }
}
