package com.melnorix.util;

import android.content.Context;

import com.melnorix.view.dlg.DlgCommonTip;
import com.melnorix.view.dlg.DlgCommonTipSub;

public class DlgUtils {
    private static DlgCommonTip dlgCommonTip;
    private static DlgCommonTipSub dlgCommonTipSub;

    /**
     * Each call builds a new dialog and stores it in the shared static field, replacing the one
     * built before. The field keeps the last dialog, and its Context, reachable until the next
     * call.
     */
    public static DlgCommonTip showMoney1(Context mContext) {
        dlgCommonTip = new DlgCommonTip(mContext,
                "提示",
                "你的余额不足，只有充足的余额才能发起视频聊天~",
                "我没钱", "去充值");
        return dlgCommonTip;
    }

    public static DlgCommonTip showMoney2(Context mContext) {
        dlgCommonTip = new DlgCommonTip(mContext,
                "提示",
                "你的余额不多了，只能与TA通话2分钟是否前往充值~",
                "继续通话", "去充值");
        return dlgCommonTip;
    }

    public static DlgCommonTip showMoney3(Context mContext) {
        dlgCommonTip = new DlgCommonTip(mContext,
                "提示",
                "你的余额不足，正在使用免费通话一分钟的机会(限一次)，是否继续",
                "继续通话", "去充值");
        return dlgCommonTip;
    }

    /**
     * Follows the same overwrite rule as the money dialogs, but uses its own static field for the
     * single-button variant.
     */
    public static DlgCommonTipSub showTip(Context mContext, String title, String contetn, String confirm) {
        dlgCommonTipSub = new DlgCommonTipSub(mContext, title, contetn, confirm);
        return dlgCommonTipSub;
    }
}
