/*
 * Seven-day sign-in dialog that shows one panel per day, each with a background, an alpha, a check
 * image and a reward label. Callers store the signed-day count with setNum and the reward list
 * with setData, and both return the dialog so the calls can be chained. loadData then resets every
 * panel with clearInfo, highlights day num+1 with setSelectd (which marks all earlier days through
 * setYiQianDao) and fills the reward labels. A press on the sign button is passed to mCallback
 * with the button id, so the caller decides what signing does.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnorix.R;
import com.melnorix.base.BaseDialog;
import com.melnorix.bean.SignMoney;

import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class DlgSign extends BaseDialog implements View.OnClickListener {

    /**
     * Opacity given to days marked as passed by setYiQianDao and setYiQianDaoWai; panels reset by
     * clearInfo or highlighted by setSelectd get 1.0 instead.
     */
    float alpha = 0.4f;
    /**
     * One container per day, from day one to day seven; the state of each day is shown only
     * through the background resource and alpha set on its container.
     */
    @BindView(id = R.id.con_one_day)
    private ConstraintLayout conOneDay;
    @BindView(id = R.id.con_two_day)
    private ConstraintLayout conTwoDay;
    @BindView(id = R.id.con_three_day)
    private ConstraintLayout conThreeDay;
    @BindView(id = R.id.con_four_day)
    private ConstraintLayout conFourDay;
    @BindView(id = R.id.con_five_day)
    private ConstraintLayout conFiveDay;
    @BindView(id = R.id.con_six_day)
    private ConstraintLayout conSixDay;
    @BindView(id = R.id.con_seven_day)
    private ConstraintLayout conSevenDay;
    /**
     * Check images, one per day, hidden by clearInfo and made visible only for days marked by
     * setYiQianDao or setYiQianDaoWai.
     */
    @BindView(id = R.id.one_gou)
    private ImageView oneGou;
    @BindView(id = R.id.two_gou)
    private ImageView twoGou;
    @BindView(id = R.id.three_gou)
    private ImageView threeGou;
    @BindView(id = R.id.four_gou)
    private ImageView fourGou;
    @BindView(id = R.id.five_gou)
    private ImageView fiveGou;
    @BindView(id = R.id.six_gou)
    private ImageView sixGou;
    @BindView(id = R.id.seven_gou)
    private ImageView sevenGou;
    /**
     * Reward labels per day; loadData writes them only when the reward list holds exactly seven
     * entries.
     */
    @BindView(id = R.id.tv_one_day_money)
    private TextView oneDayMoney;
    @BindView(id = R.id.tv_two_day_money)
    private TextView twoDayMoney;
    @BindView(id = R.id.tv_three_day_money)
    private TextView threeDayMoney;
    @BindView(id = R.id.tv_four_day_money)
    private TextView fourDayMoney;
    @BindView(id = R.id.tv_five_day_money)
    private TextView fiveDayMoney;
    @BindView(id = R.id.tv_six_day_money)
    private TextView sixDayMoney;
    @BindView(id = R.id.tv_seven_day_money)
    private TextView sevenDayMoney;

    /**
     * Days already counted, set through setNum; loadData highlights day num+1, so 0 highlights day
     * one and 6 highlights day seven.
     */
    int num;

    /**
     * Reward entries by day index, set through setData; loadData calls size() on it, so setData
     * must supply a list before loadData runs.
     */
    List<SignMoney> list;
    public DlgSign(@NonNull Context context) {
        super(context);
    }

    public DlgSign(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DlgSign(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    /**
     * Only the sign button's id is handled; the parent onClick runs first, then the id goes to
     * mCallback when one is set, so with no callback the press has no effect here.
     */
    @OnClick(R.id.dlg_sign_btn)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.dlg_sign_btn){
            if(mCallback != null){
                mCallback.callback(v.getId());
            }
        }
    }

    @Override
    public void loadData() {
        // Resetting first matters: setSelectd changes only the panels it highlights or marks, so
        // panels marked by an earlier loadData would otherwise keep their check image and faded
        // alpha.
        clearInfo();
        // Example: num 2 calls setSelectd(3), which highlights day three and marks days one and
        // two, while days four to seven keep the cleared look. A num outside 0..6 gives a value
        // that no case matches, so all seven panels stay cleared.
        setSelectd(num+1);
        // Labels change only for a list of exactly seven entries, and any other size leaves them
        // as they were. Entries 2 and 6 are never read, because days three and seven get fixed
        // texts instead of a gold count.
        if(list.size() == 7){
            // Each gold label is the fixed prefix followed by getGold() of the entry at the day's
            // index minus one; for example, day five reads entry 4.
            oneDayMoney.setText("金币*"+list.get(0).getGold());
            twoDayMoney.setText("金币*"+list.get(1).getGold());
            threeDayMoney.setText("神秘宝箱");
            fourDayMoney.setText("金币*"+list.get(3).getGold());
            fiveDayMoney.setText("金币*"+list.get(4).getGold());
            sixDayMoney.setText("金币*"+list.get(5).getGold());
            sevenDayMoney.setText("神秘大宝箱");
        }
    }

    /**
     * Puts all seven days into the neutral state: default background, full opacity and hidden
     * check image. Calling it again gives the same result.
     */
    public void clearInfo(){
        conOneDay.setBackgroundResource(R.drawable.shap_report_sign_false);
        conOneDay.setAlpha(1.0f);
        conTwoDay.setBackgroundResource(R.drawable.shap_report_sign_false);
        conTwoDay.setAlpha(1.0f);
        conThreeDay.setBackgroundResource(R.drawable.shap_report_sign_false);
        conThreeDay.setAlpha(1.0f);
        conFourDay.setBackgroundResource(R.drawable.shap_report_sign_false);
        conFourDay.setAlpha(1.0f);
        conFiveDay.setBackgroundResource(R.drawable.shap_report_sign_false);
        conFiveDay.setAlpha(1.0f);
        conSixDay.setBackgroundResource(R.drawable.shap_report_sign_false);
        conSixDay.setAlpha(1.0f);
        conSevenDay.setBackgroundResource(R.drawable.shap_report_sign_false);
        conSevenDay.setAlpha(1.0f);
        oneGou.setVisibility(View.GONE);
        twoGou.setVisibility(View.GONE);
        threeGou.setVisibility(View.GONE);
        fourGou.setVisibility(View.GONE);
        fiveGou.setVisibility(View.GONE);
        sixGou.setVisibility(View.GONE);
        sevenGou.setVisibility(View.GONE);
    }
    /**
     * Highlights day num with the true background and full opacity, then marks every earlier day
     * through setYiQianDao, and leaves later days untouched. Values other than 1 to 7 match no
     * case and change nothing. The parameter hides the num field.
     */
    public void setSelectd(int num){
        switch (num){
            case 1:
                conOneDay.setAlpha(1.0f);
                conOneDay.setBackgroundResource(R.drawable.shap_report_sign_true);
                break;
            case 2:
                conTwoDay.setAlpha(1.0f);
                conTwoDay.setBackgroundResource(R.drawable.shap_report_sign_true);
                setYiQianDao(1);
                break;
            case 3:
                conThreeDay.setAlpha(1.0f);
                conThreeDay.setBackgroundResource(R.drawable.shap_report_sign_true);
                setYiQianDao(1);
                setYiQianDao(2);
                break;
            case 4:
                conFourDay.setAlpha(1.0f);
                conFourDay.setBackgroundResource(R.drawable.shap_report_sign_true);
                setYiQianDao(1);
                setYiQianDao(2);
                setYiQianDao(3);
                break;
            case 5:
                conFiveDay.setAlpha(1.0f);
                conFiveDay.setBackgroundResource(R.drawable.shap_report_sign_true);
                setYiQianDao(1);
                setYiQianDao(2);
                setYiQianDao(3);
                setYiQianDao(4);
                break;
            case 6:
                conSixDay.setAlpha(1.0f);
                conSixDay.setBackgroundResource(R.drawable.shap_report_sign_true);
                setYiQianDao(1);
                setYiQianDao(2);
                setYiQianDao(3);
                setYiQianDao(4);
                setYiQianDao(5);
                break;
            case 7:
                conSevenDay.setAlpha(1.0f);
                conSevenDay.setBackgroundResource(R.drawable.shap_report_sign_true);
                setYiQianDao(1);
                setYiQianDao(2);
                setYiQianDao(3);
                setYiQianDao(4);
                setYiQianDao(5);
                setYiQianDao(6);
                break;
        }
    }
    /**
     * Marks a single day as passed: default background, visible check image and the reduced alpha.
     * Days outside 1 to 7 are ignored.
     */
    public void setYiQianDao(int day){
        switch (day){
            case 1:
                conOneDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                oneGou.setVisibility(View.VISIBLE);
                conOneDay.setAlpha(alpha);
                break;
            case 2:
                conTwoDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                twoGou.setVisibility(View.VISIBLE);
                conTwoDay.setAlpha(alpha);
                break;
            case 3:
                conThreeDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                threeGou.setVisibility(View.VISIBLE);
                conThreeDay.setAlpha(alpha);
                break;
            case 4:
                conFourDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                fourGou.setVisibility(View.VISIBLE);
                conFourDay.setAlpha(alpha);
                break;
            case 5:
                conFiveDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                fiveGou.setVisibility(View.VISIBLE);
                conFiveDay.setAlpha(alpha);
                break;
            case 6:
                conSixDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                sixGou.setVisibility(View.VISIBLE);
                conSixDay.setAlpha(alpha);
                break;
            case 7:
                conSevenDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                sevenGou.setVisibility(View.VISIBLE);
                conSevenDay.setAlpha(alpha);
                break;
        }
    }
    /**
     * Marks a day the same way as setYiQianDao, then calls requestLayout on rootView, which
     * setYiQianDao does not do.
     */
    public void setYiQianDaoWai(int day){
        switch (day){
            case 1:
                conOneDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                oneGou.setVisibility(View.VISIBLE);
                conOneDay.setAlpha(alpha);
                break;
            case 2:
                conTwoDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                twoGou.setVisibility(View.VISIBLE);
                conTwoDay.setAlpha(alpha);
                break;
            case 3:
                conThreeDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                threeGou.setVisibility(View.VISIBLE);
                conThreeDay.setAlpha(alpha);
                break;
            case 4:
                conFourDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                fourGou.setVisibility(View.VISIBLE);
                conFourDay.setAlpha(alpha);
                break;
            case 5:
                conFiveDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                fiveGou.setVisibility(View.VISIBLE);
                conFiveDay.setAlpha(alpha);
                break;
            case 6:
                conSixDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                sixGou.setVisibility(View.VISIBLE);
                conSixDay.setAlpha(alpha);
                break;
            case 7:
                conSevenDay.setBackgroundResource(R.drawable.shap_report_sign_false);
                sevenGou.setVisibility(View.VISIBLE);
                conSevenDay.setAlpha(alpha);
                break;
        }
        // This runs even when day matched no case.
        rootView.requestLayout();

    }

    /**
     * Only stores the count; the panels change on the next loadData. Returns this so the call can
     * be chained with setData.
     */
    public DlgSign setNum(int num) {
        this.num = num;
        return this;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show on the next
     * loadData; returns this for chaining.
     */
    public DlgSign setData(List<SignMoney> list) {
        this.list = list;
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_report;
    }
}
