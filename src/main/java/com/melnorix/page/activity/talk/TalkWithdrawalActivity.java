/*
 * Handles a withdrawal request against a balance passed in through `handleObject`. It pre-fills
 * the account number and name from an MMKV store and checks either the whole balance or a typed
 * amount. After a confirmation dialog it sends `LogicUser.apply`. A typed amount is only confirmed
 * when the user's avatar status is 2; otherwise a reminder points to authentication. When the
 * request answers, it saves the account fields for next time and closes.
 */
package com.melnorix.page.activity.talk;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.dlg.DlgRemind;
import com.tencent.mmkv.MMKV;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.dlg.DlgSys;

public class TalkWithdrawalActivity extends BaseActivity {

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(id = R.id.a_talk_withdrawals_input)
    private EditText vEdit;
    @BindView(id = R.id.a_talk_account_input)
    private EditText vAccountInput;

    @BindView(id = R.id.a_talk_account)
    private EditText vAccount;
    @BindView(id = R.id.tv_type)
    private TextView vType;
    @BindView(click = true, id = R.id.a_talk_withdrawals_btn)
    private TextView vBtn;


    /**
     * The balance from `handleObject`; it stays 0 if none was passed, which makes both paths stop
     * at the 100 minimum.
     */
    private long makeMoney;
    private static final int ID_WITHDRAWAL = 1;

    private MMKV mmkv;
    /**
     * Keys under which the last used account number and name are kept in the MMKV store.
     */
    private String MMKV_ACCOUNT_NUM = "account_number";
    private String MMKV_ACCOUNT_NAME = "account_name";


    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_withdrawal;
    }

    @Override
    protected void initView() {
        super.initView();

        // Lets the root layout pad itself for the system bars.
        rootView.setFitsSystemWindows(true);

        // Tapping empty background hides the soft keyboard.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QMUIKeyboardHelper.hideKeyboard(rootView);
            }
        });
        // Opens a named MMKV instance in multi-process mode, so other processes of the app see the
        // same account values.
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "ACCOUNT_TI_XIAN");
        vAccountInput.setText(mmkv.getString(MMKV_ACCOUNT_NUM, ""));
        vAccount.setText(mmkv.getString(MMKV_ACCOUNT_NAME, ""));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three fields are read before the switch, so both buttons work from the same trimmed
        // values.
        String money = vEdit.getText().toString().trim();
        String accountNum = this.vAccountInput.getText().toString().trim();
        String accountName = this.vAccount.getText().toString().trim();

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QMUIKeyboardHelper.hideKeyboard(rootView);
            }
        });

        switch (v.getId()) {
            // The withdraw-all path checks only the account number, then sends the whole balance
            // with no multiple-of-100 rule. For example, a balance of 250 sends 250.
            case R.id.a_talk_withdrawals_all:
                if (TextUtils.isEmpty(accountNum)) {
                    DisplayToast(R.string.a_talk_withdrawals_account_empty_tip);
                    return;
                }
                if (makeMoney < 100) {
                    DisplayToast(R.string.a_talk_withdrawals_money_no100);
                    return;
                }
                // The payment type sent is 2 when the type label matches one specific text, and 1
                // for anything else.
                DlgSys.show(mContext, R.string.a_talk_withdrawals_title, R.string.a_talk_withdrawals_tip_all_content, R.string.cancel, null, R.string.commit,
                        (dialog, which) -> LogicUser.apply(ID_WITHDRAWAL, makeMoney, vType.getText().equals("支付宝") ? 2 : 1, accountNum, accountName, getHttpHelper()));
                break;
            case R.id.a_talk_withdrawals_btn:
                if (TextUtils.isEmpty(money)) {
                    DisplayToast(R.string.a_talk_withdrawals_empty_tip);
                    return;
                }
                if (TextUtils.isEmpty(accountName)) {
                    DisplayToast(R.string.a_talk_withdrawals_account_empty_tip_name);
                    return;
                }

                if (TextUtils.isEmpty(accountNum)) {
                    DisplayToast(R.string.a_talk_withdrawals_account_empty_tip);
                    return;
                }

                // Text that is not a number, such as "abc", shows the correct-amount tip.
                double amount;
                try {
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    DisplayToast(R.string.a_talk_withdrawals_money_correct);
                    return;
                }
                // Checks run in order: at most the balance, at least 100, then a whole multiple of
                // 100. With a balance of 350, 300 passes, 400 exceeds it, 50 is too small and 250
                // fails the multiple check (250 % 100 = 50).
                if (amount > makeMoney) {
                    DisplayToast(R.string.a_talk_withdrawals_money_no);
                    return;
                }

                if (amount < 100) {
                    DisplayToast(R.string.a_talk_withdrawals_money_no100);
                    return;
                }
                if (amount % 100 != 0) {
                    DisplayToast(R.string.a_talk_withdrawals_money_mod100);
                    return;
                }
                // Only avatar status 2 reaches the confirmation dialog. Status 1 gets the reminder
                // with a review-pending message, and any other value gets the plain reminder.
                if (mApp.getUserInfo().getAvatarStatus() == 2) {
                    DlgSys.show(mContext, R.string.a_talk_withdrawals_title, R.string.a_talk_withdrawals_tip_noall_content, R.string.cancel, null, R.string.commit,
                            (dialog, which) -> LogicUser.apply(ID_WITHDRAWAL, amount, vType.getText().equals("支付宝") ? 2 : 1, accountNum, accountName, getHttpHelper()));
                } else {
                    DlgRemind remind = new DlgRemind(mContext);
                    // Confirming opens `TalkAuthenticationActivity` without dismissing the
                    // reminder; only the dismiss button closes it.
                    remind.setCallback((id, o) -> {
                        switch (id) {
                            case R.id.tx_balance_remind_dismiss:
                                remind.dismiss();
                                break;
                            case R.id.tx_balance_remind_ok:
                                goToActivity(TalkAuthenticationActivity.class);
                                break;
                        }
                    });
                    if (mApp.getUserInfo().getAvatarStatus() == 1) {
                        remind.setRenz();
                        remind.setMsg("主播认证还在审核中，请等待");
                    }
                    remind.show();
                }
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String poster, Object object, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, poster, object, httpResult);
        if (ID_WITHDRAWAL == reqId) {
            Integer mModel = (Integer) HttpResult.getResults(httpResult);
            DisplayToast(R.string.a_talk_withdrawals_suc_tip);

            // The account fields are saved only after the server answers, and `commit` writes them
            // out so the next visit pre-fills them.
            mmkv.putString(MMKV_ACCOUNT_NUM, vAccountInput.getText().toString().trim());
            mmkv.putString(MMKV_ACCOUNT_NAME, vAccount.getText().toString().trim());
            mmkv.commit();
            finish();
        }
    }

    @Override
    public void handleObject(String action, Object... objects) {
        super.handleObject(action, objects);
        if (objects != null && objects.length > 0) {
            // The first argument must be a boxed `Long`, because the cast to `long` unboxes it.
            makeMoney = (long) objects[0];
        }
    }

}
