/*
 * Shows a batch of users to greet in a three-column grid, with a spinner of greeting texts and a
 * button that sends the greeting to all of them. initThis requests the first page, and
 * onHttpCallBack fills the info text, the spinner and the grid from the GET_DATA reply. onClick
 * either loads the next page, sends the greeting to every listed user, or closes. Requests and
 * replies are matched through the GET_DATA and SING_HELLO ids.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.melnorix.R;
import com.melnorix.adapter.AdapterSign;
import com.melnorix.base.BaseDialog;
import com.melnorix.bean.Judge;
import com.melnorix.logic.LogicUser;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;

public class DlgBoySign extends BaseDialog implements View.OnClickListener {
    /**
     * Request ids passed to LogicUser so that onHttpCallBack can route each reply.
     */
    private static final int GET_DATA = 1001;
    private static final int SING_HELLO = 1002;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.commit)
    private QMUIButton commit;
    @BindView(R.id.frame)
    private QMUIFrameLayout frameLayout;
    @BindView(R.id.sub_info)
    private TextView info;
    private AdapterSign adapterSign;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Greeting text last picked in the spinner; it stays null until the spinner reports a
     * selection.
     */
    private String content;
    public DlgBoySign(Context context,String  btnStr) {
        super(context);
        this.btnStr=btnStr;
    }

    private List<Judge> judges;
    /**
     * Page requested from the server, cycling through 1 to 10 on refresh.
     */
    private int page = 1;
    private String btnStr;
    @Override
    protected void initThis() {
        super.initThis();
        frameLayout.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.new_10px));
        // Loads page 1 asynchronously; the grid and spinner stay empty until the reply arrives in
        // onHttpCallBack.
        LogicUser.signSayHello(GET_DATA, page, getHttpHelper());
        commit.setText(btnStr);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case GET_DATA:
                // A null result leaves judges, the info text and both lists as they were.
                if (httpResult == null) {
                    return;
                }
                this.judges = (List<Judge>) httpResult.getResults();
                info.setText(httpResult.getMsg());
                // The reply content is a comma list, trimmed with blanks dropped, e.g. "Hi, ,Hello
                // " gives [Hi, Hello]; when it is empty, the previous spinner options stay.
                if (!StringUtils.isEmpty(httpResult.getContent())) {
                    List<String> list = Splitter.on(",").omitEmptyStrings().trimResults().splitToList(httpResult.getContent());
                    arrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_boy_sayhello, R.id.tv_info, list);
                    spinner.setAdapter(arrayAdapter);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            content=list.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                if (this.judges != null && judges.size() > 0) {
                    // The adapter and grid layout are created once and later pages only swap the
                    // data; an empty page keeps the previous users on screen.
                    if (adapterSign == null) {
                        adapterSign = new AdapterSign(R.layout.item_boy_sayhi, judges);
                        adapterSign.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                        recycler.setLayoutManager(gridLayoutManager);
                        recycler.setAdapter(adapterSign);
                    }
                    adapterSign.setNewData(judges);
                }
                break;
            case SING_HELLO:
                httpResult.getCode();
                break;
        }
    }

    @OnClick({R.id.refresh,R.id.commit,R.id.close})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.refresh:
                page++;
                // Wraps after ten pages: from page 10 the increment gives 11, which resets to 1.
                if (page>10){
                    page=1;
                }
                LogicUser.signSayHello(GET_DATA, page, getHttpHelper());
                break;
            case R.id.commit:
                // With no users loaded, nothing is sent and the dialog stays open.
                if (judges==null||judges.size()==0){
                    return;
                }
                List<String> list=new ArrayList<>();
                for (int i=0;i<judges.size();i++){
                    list.add(judges.get(i).getUid()+"");
                }
                // User ids are joined with commas, e.g. 12, 34 and 56 give 12,34,56; the dialog
                // closes at once without waiting for the reply.
                LogicUser.signSayHelloAmass(SING_HELLO, Joiner.on(",").join(list), content, getHttpHelper());
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_sign_boy;
    }
}
