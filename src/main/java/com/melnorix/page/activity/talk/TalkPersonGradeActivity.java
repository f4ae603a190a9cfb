/*
 * Shows the host's grade. loadData requests the grade info, and the reply fills five integral
 * labels from the first five list entries and picks a badge image from the current level. The two
 * parts are independent. A list shorter than five leaves all labels untouched. A missing info, or
 * a level outside 1 to 5, leaves the image as it was.
 */
package com.melnorix.page.activity.talk;

import android.widget.ImageView;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.bean.WomanGradeInfo;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgBackActionBar;

import java.util.ArrayList;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

public class TalkPersonGradeActivity extends BaseActivity {


    @BindView(id = R.id.a_talk_person_grade_actionbar)
    private WgBackActionBar vActionbar;
    @BindView(id = R.id.current_grade_img)
    private ImageView imageView;
    @BindView(id = R.id.tx_integral_1)
    private TextView vIntegral1;
    @BindView(id = R.id.tx_integral_2)
    private TextView vIntegral2;
    @BindView(id = R.id.tx_integral_3)
    private TextView vIntegral3;
    @BindView(id = R.id.tx_integral_4)
    private TextView vIntegral4;
    @BindView(id = R.id.tx_integral_5)
    private TextView vIntegral5;


    /**
     * Request id for the grade call, matched against resultId in the callback.
     */
    private static final int GET_GRADE_INFO = 1;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_person_grade;
    }

    @Override
    protected void loadData() {
        super.loadData();

        LogicUser.getWomanGrade(GET_GRADE_INFO, getHttpHelper());


    }

    @Override
    public <T> void onHttpCallBack(int resultType, int resultId, String url, Object reqObj, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, resultId, url, reqObj, httpResult);

        // Matches on resultId alone; resultType is not checked here.
        if (resultId == GET_GRADE_INFO) {


            // A null body skips both the labels and the image.
            WomanGradeInfo womanGradeInfo = (WomanGradeInfo) httpResult.getResults();

            if (womanGradeInfo != null) {

                //判断有list数据
                ArrayList<WomanGradeInfo.GradeList> list = womanGradeInfo.getList();

                // Needs at least five entries. Entries after the fifth are ignored, and with four
                // or fewer no label is set.
                if (list.size() >= 5) {


                    // Appending "" turns the value into a String. If the integral is an int, this
                    // makes setText use the text overload instead of the resource-id overload.
                    vIntegral1.setText(list.get(0).getIntegral() + "");
                    vIntegral2.setText(list.get(1).getIntegral() + "");
                    vIntegral3.setText(list.get(2).getIntegral() + "");
                    vIntegral4.setText(list.get(3).getIntegral() + "");
                    vIntegral5.setText(list.get(4).getIntegral() + "");
                }


                //判断有info数据
                WomanGradeInfo.GradeInfo info = womanGradeInfo.getInfo();
                if (info != null) {
                    // 获取当前等级图标
                    switch (info.getLevel()) {
                        // Placing default first is legal Java. Levels other than 1 to 5 fall here
                        // and keep the current background.
                        default:
                            break;
                        case 1:
                            imageView.setBackgroundResource(R.mipmap.grade_1);
                            break;
                        case 2:
                            imageView.setBackgroundResource(R.mipmap.grade_2);
                            break;
                        case 3:
                            imageView.setBackgroundResource(R.mipmap.grade_3);
                            break;
                        case 4:
                            imageView.setBackgroundResource(R.mipmap.grade_4);
                            break;
                        case 5:
                            imageView.setBackgroundResource(R.mipmap.grade_5);
                            break;
                    }
                }
            }
        }
    }
}
