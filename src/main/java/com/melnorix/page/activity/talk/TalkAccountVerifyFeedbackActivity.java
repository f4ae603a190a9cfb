/*
 * Result page after verification is submitted. handleObject picks failure or success by whether
 * any objects were passed, then swaps the status text, colors, message and which of the two
 * buttons shows. The confirm button closes the page. Re-submit closes it and opens identity
 * authentication again. The copy label puts the support contact on the clipboard.
 */
package com.melnorix.page.activity.talk;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseActivity;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

//  提交成功后反馈界面
public class TalkAccountVerifyFeedbackActivity extends BaseActivity {

    @Override
    protected void setRootView () {
        super.setRootView();
        rootViewId = R.layout.a_talk_account_verify_feedback;
    }
    @BindView(R.id.sub_img)
    TextView sub_img;
    @BindView(R.id.base_text)
    TextView title;
    @BindView(R.id.textView17)
    TextView sub_title;
    @BindView(R.id.btn_commit)
    TextView commit;
    @BindView(R.id.btn_re_commit)
    TextView re_ver;

    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @Override
    protected void initView () {
        super.initView();
        rootView.setFitsSystemWindows(true);
    }

    @OnClick ({R.id.btn_commit,R.id.btn_re_commit,R.id.tv_copy})
    @Override
    public void onClick (View view) {
        switch (view.getId ()) {
            // On success the page is simply closed.
            case R.id.btn_commit: { // 提交成功消除此页面
                onBackPressed ();
                break;
            }
            case R.id.btn_re_commit: { // 重新提交
                // Closes this page, then opens identity authentication with a string marking that
                // it came from the real-person verification result.
                onBackPressed ();
                goToActivity (TalkIdentityAuthenticationActivity.class,"真人认证跳过来的");
                break;
            }
            case R.id.tv_copy: {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
                // Copies the same support ID that the message text shows under the status.
                cmb.setText("kefu_example"); //设置内容到剪贴板
                DisplayToast("复制成功");
                break;
            }
        }
    }

    @Override
    public void handleObject (String tag, Object... objects) {
        super.handleObject (tag, objects);
        // 有值则是失败，无值则是成功
        if(objects!=null && objects.length>0){
            sub_img.setText("认证失败");
            sub_img.setTextColor(mContext.getResources().getColor(R.color.red));
            sub_img.setBackground(mContext.getResources().getDrawable(R.drawable.shap_red));
            sub_title.setText("如有疑问请联系官方客服\n微信kefu_example");
            title.setText("很抱歉，由于您认证照片与资料\n不符，您的认证没有通过");
            // Failure shows the re-submit button and hides confirm; the success branch does the
            // reverse.
            re_ver.setVisibility(View.VISIBLE);
            commit.setVisibility(View.GONE);
        }else {
            sub_img.setText("认证成功");
            sub_img.setTextColor(mContext.getResources().getColor(R.color.green));
            sub_img.setBackground(mContext.getResources().getDrawable(R.drawable.shap_green));
            sub_title.setText("如有疑问请联系官方客服\n微信kefu_example");
            title.setText("恭喜您，您的真人认证已经通过，\n现在去完善下个人信息吧");
            re_ver.setVisibility(View.GONE);
            commit.setVisibility(View.VISIBLE);
        }
    }
}
