/*
 * Shows the user's experience progress between two levels, five rule texts, and a video price that
 * can be stepped up or down by 100 and then saved. initView sends the experience request. The
 * USER_INFO reply stores the ExperienceInfo and its Info in the results and actress fields, then
 * posts message 0 to the handler, which fills every view from those fields. The add, reduce and
 * save clicks read the price back from vPrice's text. A saved price goes out as a CHANGE_PRICE
 * request, and its reply shows a toast and may post an update event.
 */
package com.melnorix.page.activity.talk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.ExperienceInfo;
import com.melnorix.logic.LogicUser;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

import org.greenrobot.eventbus.EventBus;

//说明:女神收益说明
public class TalkEarningExplainActivity extends BaseActivity {

    @BindView(id = R.id.a_talk_earning_add, click = true)
    private ImageView vAdd;

    @BindView(id = R.id.a_earning_save_btn, click = true)
    private Button vSave;

    @BindView(id = R.id.a_talk_earning_reduce, click = true)
    private ImageView vReduce;

    @BindView(R.id.a_talk_earning_num)
    private TextView vPrice;

    @BindView(id = R.id.tx_earnings_explain_rule_1)//规则1
    private TextView vRule1;

    @BindView(id = R.id.tx_earnings_explain_rule_2)//规则2
    private TextView vRule2;

    @BindView(id = R.id.tx_earnings_explain_rule_3)//规则3
    private TextView vRule3;

    @BindView(id = R.id.tx_earnings_explain_rule_4)//规则4
    private TextView vRule4;

    @BindView(id = R.id.tx_earnings_explain_rule_5)//规则5
    private TextView vRule5;

    @BindView(id = R.id.left_experience)//等级
    private TextView left_experience;

    @BindView(id = R.id.right_experience)//等级
    private TextView right_experience;

    @BindView(id = R.id.progressBarHorizontal)//级别
    private ProgressBar progressBar;

    /**
     * Request ids passed to LogicUser; onHttpCallBack switches on them to tell the experience
     * reply from the price-change reply.
     */
    private static final int USER_INFO = 110;

    private static final int CHANGE_PRICE = 120;

    /**
     * Both stay null until the USER_INFO reply arrives, so the handler and the click handlers
     * check them before reading.
     */
    private ExperienceInfo results;

    private ExperienceInfo.Info actress;//女神信息


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled, and only the USER_INFO branch sends it.
            if (msg.what == 0) {
                if (results == null) return;
                if (actress == null) return;
                // A price of 0 leaves vPrice untouched, so whatever text it already holds stays.
                if (actress.getSetVideo() != 0) {
                    vPrice.setText(actress.getSetVideo() + "");//设置视频的价格
                }
                left_experience.setText(results.getDan().getExperienc() + "");
                right_experience.setText(results.getXia().getExperienc() + "");
                // The bar's range is the gap between the Dan and Xia experience values; a zero gap
                // uses max 1 so the bar is never given a zero maximum.
                if (results.getDan().getExperienc() - results.getXia().getExperienc() == 0) {
                    progressBar.setMax(1);
                } else {
                    progressBar.setMax(results.getDan().getExperienc() - results.getXia().getExperienc());
                }
                // Progress is the user's experience above the Xia value, but only when it lies
                // strictly between the two bounds. With Xia 600, Dan 1000 and an experience of
                // 800, the max is 400 and the progress is 200. An experience of 600 or 1000 sets
                // the progress to 1.
                if (actress.getExperience() - results.getXia().getExperienc() > 0 && actress.getExperience() < results.getDan().getExperienc()) {

                    progressBar.setProgress(actress.getExperience() - results.getXia().getExperienc());//完成度
                } else {
                    progressBar.setProgress(1);
                }
                // The five rule views read list entries 0 to 4 by index, so the list must hold at
                // least five items.
                vRule1.setText(results.getList().get(0).getTitle());
                vRule2.setText(results.getList().get(1).getTitle());
                vRule3.setText(results.getList().get(2).getTitle());
                vRule4.setText(results.getList().get(3).getTitle());
                vRule5.setText(results.getList().get(4).getTitle());
            }
        }
    };

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_earnings_explain;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fetches the experience data. Nothing fills the views until the USER_INFO reply lands in
        // onHttpCallBack.
        LogicUser.getExperienceInfo(USER_INFO, mContext.getHttpHelper());
    }

    //=====================================事件监听==============================================================================

    //说明:初始化事件监听
    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case USER_INFO://获取收益信息
                results = (ExperienceInfo) httpResult.getResults();
                actress = results.getInfo();
                // The views are updated by posting to the handler, not directly here.
                handler.sendEmptyMessage(0);
                break;
            case CHANGE_PRICE://修改收益
                // Success is judged from the message text: any message containing "失败" counts as a
                // failure and shows the local fail string. Otherwise the server message is shown.
                if (!httpResult.getMsg().contains("失败")) {
                    DisplayToast(httpResult.getMsg());
                    // Posts EVENT_UPDATE_SET_VIDEO on the default EventBus so that subscribers
                    // elsewhere can pick up the new price.
                    EventBus.getDefault().post(new EventBase(IdConfig.EVENT_UPDATE_SET_VIDEO));
                } else {
                    DisplayToast(mContext.getResources().getString(R.string.a_earnings_explain_fail));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_earning_save_btn://保存按钮
                // The request is sent only when the displayed price parses to a value above 0.
                if (Integer.parseInt(vPrice.getText().toString()) > 0) {//设置视频价格大于0的时候修改
                    LogicUser.ChangeTalkPrice(CHANGE_PRICE, Integer.parseInt(vPrice.getText().toString()), mContext.getHttpHelper());
                }
                break;
            case R.id.a_talk_earning_add://增加按钮
                // Empty text counts as 0 before the cap check.
                int currentPrice = 0;
                if (!vPrice.getText().toString().isEmpty()) {
                    currentPrice = Integer.parseInt(vPrice.getText().toString());
                }
                if (actress != null) {
                    if (actress != null) {
                        // Steps up by 100 while the current price is below the cap from
                        // results.getSetVideo(). For example, with a cap of 500, a price of 400
                        // becomes 500, and a further press shows the fail toast with 500 appended.
                        if (currentPrice < results.getSetVideo().getSetVideo()) {
                            vPrice.setText(String.valueOf(currentPrice + 100));
                        } else {
                            DisplayToast(mContext.getResources().getString(R.string.a_earnings_explain_change_fail) + results.getSetVideo().getSetVideo());
                        }
                    } else {
                        DisplayToast(mContext.getResources().getString(R.string.a_earnings_explain_change_fail) + results.getSetVideo().getSetVideo());
                    }
                } else if (results != null) {
                    DisplayToast(mContext.getResources().getString(R.string.a_earnings_explain_change_fail) + results.getSetVideo().getSetVideo());
                }
                break;
            case R.id.a_talk_earning_reduce://减少收益
                int currentPrice1 = 0;
                if (!vPrice.getText().toString().isEmpty()) {
                    currentPrice1 = Integer.parseInt(vPrice.getText().toString());
                }
                if (actress != null) {
                    if (actress != null) {
                        // Steps down by 100 only while the price is above 200. So 300 becomes 200,
                        // and a further press at 200 shows the reduce-fail toast.
                        if (currentPrice1 > 200) {
                            vPrice.setText(String.valueOf(currentPrice1 - 100));
                        } else {
                            DisplayToast(mContext.getResources().getString(R.string.a_earnings_explain_reduce_change_fail));
                        }
                    } else {
                        DisplayToast(mContext.getResources().getString(R.string.a_earnings_explain_reduce_change_fail));
                    }
                } else {
                    DisplayToast(mContext.getResources().getString(R.string.a_earnings_explain_reduce_change_fail));
                }
                break;
        }
    }

}
