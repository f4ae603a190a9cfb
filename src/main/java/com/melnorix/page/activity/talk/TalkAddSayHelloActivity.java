/*
 * Lets the user type a greeting text and either create it or, when opened with existing data,
 * update it on the server. handleObject switches the screen into update mode and fills in the
 * title, text and id. A click on the add button picks the create or update request by that mode,
 * and the HTTP callback closes the screen when the request succeeds.
 */
package com.melnorix.page.activity.talk;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.widget.WgActionBar;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;

public class TalkAddSayHelloActivity extends BaseActivity {

    /**
     * Request ids passed to LogicUser and read back as reqId in onHttpCallBack, so the same
     * callback can tell a create from an update.
     */
    private static final int ADD_DATA = 1000;
    private static final int UPDATE_DATA = 1001;

    @BindView(R.id.actionbar)
    WgActionBar actionBar;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;

    private boolean isUpdate = false;
    private int id;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_talk_say_hello_add;
    }

    @Override
    protected void initView() {
        super.initView();
        rootView.setFitsSystemWindows(true);
    }

    @Override
    public void handleObject(String tag, Object... args) {
        super.handleObject(tag, args);
        // Edit mode needs at least three arguments in this order: title String, current text
        // String and int id. With fewer, or none, the screen stays in create mode with an empty
        // field.
        if (args != null && args.length > 2) {
            actionBar.setTitle((String) args[0]);
            String mContent = (String) args[1];
            etContent.setText(mContent);
            // Kept so the update request can name the record; it is sent as a String, for example
            // 42 becomes "42".
            this.id = (int) args[2];
            isUpdate = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //1.初始化
        loadData();

    }

    @Override
    @OnClick({R.id.btn_add})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_add:
                // Trimmed before the empty check, so input of only spaces counts as nothing typed
                // and no request is sent.
                String context = etContent.getText().toString().trim();
                if (StringUtils.isEmpty(context)) {
                    DisplayToast("\u60a8\u8fd8\u4ec0\u4e48\u90fd\u6ca1\u6709\u8f93\u5165");
                } else {
                    if (isUpdate) {
                        // 更新
                        LogicUser.sayHelloUpdate(UPDATE_DATA, context, String.valueOf(id), getHttpHelper());
                    } else {
                        // 创建
                        LogicUser.sayHelloAdd(ADD_DATA, context, getHttpHelper());
                    }
                }
                break;
        }
    }


    /***********************************************************************************************************************************************************************************
     * ListHttp处理
     ***********************************************************************************************************************************************************************************/

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String message, Object url, HttpResult<T> data) {
        super.onHttpCallBack(resultType, reqId, message, url, data);

        // Only resultType 1 is handled here. The screen closes only when the server code is 0, so
        // any other code keeps the text for another try.
        if (resultType == 1) {
            switch (reqId) {

                // 创建
                case ADD_DATA:

                    // A null result leaves the screen open without a toast.
                    if (data == null) return;
                    if (data.getCode() == 0) {
                        DisplayToast("\u6dfb\u52a0\u6210\u529f");
                        onBackPressed();
                    }

                    break;

                // 修改
                case UPDATE_DATA:

                    if (data == null) return;
                    if (data.getCode() == 0) {
                        DisplayToast("\u4fee\u6539\u6210\u529f");
                        onBackPressed();
                    }

                    break;

            }

        }

    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String message, Object url, HttpResult<T> data) {
        super.onHttpFinishCallBack(resultType, reqId, message, url, data);

        // Runs after each request, whatever its result, so the progress bar is hidden even when
        // the server code is not 0.
        dismissProcessBar();

    }
}
