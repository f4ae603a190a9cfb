package com.melnorix.page.activity.personal;

import android.widget.TextView;

import androidx.databinding.Bindable;

import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmActivity;
import com.melnorix.bean.UserInfo;
import com.melnorix.databinding.ATalkReportBinding;
import com.melnorix.logic.LogicUser;

import lib.frame.module.http.HttpResult;

/**
 * Report a user (started with the UserInfo from DlgBottomMenu). The three reasons (cheat, sex,
 * politics) are toggled by tapping their rows and shown by the layout's bound check boxes; the
 * chosen reasons and the typed description go to user/infraction.
 */
public class ReportActivity extends BaseMvvmActivity<ATalkReportBinding> {

    private static final int ID_REPORT = 1;

    private UserInfo mUserinfo;
    private boolean mCheat;
    private boolean mSex;
    private boolean mPolit;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_report;
    }

    @Override
    public void handleObject(String tag, Object... objects) {
        super.handleObject(tag, objects);
        if (objects != null && objects.length > 0) {
            mUserinfo = (UserInfo) objects[0];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.reportIsCheckItemText1.setOnClickListener(v -> {
            mCheat = !mCheat;
            notifyChange();
        });
        mBinding.reportIsCheckItemText2.setOnClickListener(v -> {
            mSex = !mSex;
            notifyChange();
        });
        mBinding.reportIsCheckItemText3.setOnClickListener(v -> {
            mPolit = !mPolit;
            notifyChange();
        });
        mBinding.uploadReportMsgBtn.setOnClickListener(v -> submit());
    }

    @Override
    protected void loadData() {
        super.loadData();
        mBinding.setViewModel(this);
    }

    /**
     * Sends the report: the chosen reasons' labels joined by commas and the description.
     */
    private void submit() {
        StringBuilder reasons = new StringBuilder();
        appendReason(reasons, mCheat, mBinding.reportIsCheckItemText1);
        appendReason(reasons, mSex, mBinding.reportIsCheckItemText2);
        appendReason(reasons, mPolit, mBinding.reportIsCheckItemText3);
        if (reasons.length() == 0) {
            DisplayToast("请选择举报类型");
            return;
        }
        if (mUserinfo == null) {
            return;
        }
        String content = mBinding.etContent.getText().toString().trim();
        LogicUser.uploadReportMsg(ID_REPORT, mUserinfo.getUid(), content, reasons.toString(), getHttpHelper());
    }

    private void appendReason(StringBuilder reasons, boolean checked, TextView label) {
        if (checked) {
            if (reasons.length() > 0) {
                reasons.append(',');
            }
            reasons.append(label.getText());
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (resultType == 1 && reqId == ID_REPORT) {
            DisplayToast("举报成功，我们会尽快处理");
            finish();
        }
    }

    @Bindable
    public boolean isCheat() {
        return mCheat;
    }

    @Bindable
    public boolean isSex() {
        return mSex;
    }

    @Bindable
    public boolean isPolit() {
        return mPolit;
    }
}
