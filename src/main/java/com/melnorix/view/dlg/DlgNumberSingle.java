/*
 * A bottom-sheet dialog that shows one wheel of the numbers 18 to 99. It returns the chosen number
 * as text through OnSelectListner. The sheet slides in and the background fades in on show(). The
 * overridden dismiss() runs the reverse animations, and the dialog only really closes when the
 * slide-out animation ends. Tapping the background, Cancel or Commit all go through that same
 * animated dismiss.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorix.R;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.view.dlg.DlgFullBase;
import lib.frame.view.pickerview.adapter.ArrayWheelAdapter;
import lib.frame.view.pickerview.lib.WheelView;
import lib.frame.view.pickerview.listener.OnItemSelectedListener;

/**
 * 数字选择器弹窗
 */
public class DlgNumberSingle extends DlgFullBase implements View.OnClickListener{
    @BindView(id = R.id.dlg_loc_picker_bg)
    private View vBg;
    @BindView(id = R.id.dlg_loc_picker_holder)
    private LinearLayout vHolder;
    @BindView(id = R.id.dlg_loc_picker_wheel1)
    private WheelView vWheel1;
    @BindView(id = R.id.dlg_loc_picker_wheel2)
    private WheelView vWheel2;
    @BindView(id = R.id.dlg_loc_picker_wheel3)
    private WheelView vWheel3;
    @BindView(click = true, id = R.id.dlg_loc_picker_cancel)
    private TextView vCancel;
    @BindView(click = true, id = R.id.dlg_loc_picker_commit)
    private TextView vCommit;

    private List<String> dataList;
    private OnSelectListner listner;
    private Animation inAnim;
    private Animation outAnim;
    private Animation fadin;
    private Animation fadout;
    private boolean isDismiss=false;

    /**
     * Index into dataList, not the number itself: position 0 shows "18", and position 7 shows
     * "25".
     */
    private int defPosition;

    public DlgNumberSingle(Context context,int position) {
        super(context);
        defPosition=position;
    }

    /**
     * This constructor leaves defPosition at its default of 0, so the wheel opens on "18".
     */
    protected DlgNumberSingle(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initThis() {
        super.initThis();
        dataList=new ArrayList<>();
        // Builds 82 entries, "18" up to "99", so wheel index i always holds the text of i + 18.
        for(int i=18;i<100;i++){
            dataList.add(i+"");
        }
        vWheel2.setAdapter(new ArrayWheelAdapter(dataList));
        vWheel2.setCurrentItem(defPosition);
        // After each selection the listener keeps the current index, clamps it to the last entry
        // (81) if it runs past the list, then reattaches the same list and restores the index.
        OnItemSelectedListener listener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                List data = dataList;
                int position = vWheel2.getCurrentItem();
                //防止越界
                if (position >= data.size()) {
                    position = data.size() - 1;
                }
                vWheel2.setAdapter(new ArrayWheelAdapter(data));
                vWheel2.setCurrentItem(position);

            }
        };
        vWheel2.setOnItemSelectedListener(listener);
        vWheel2.setCyclic(false);
        vWheel2.setTextSize(14);
        // Only ACTION_DOWN starts the dismissal. Returning false leaves the touch unconsumed, so
        // other handlers can still see it.
        vBg.setOnTouchListener((v, event) -> {
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                dismiss();
            }
            return false;
        });
        initAnimate();
    }

    private void initAnimate(){
        inAnim=AnimationUtils.loadAnimation(mContext,R.anim.slide_in_bottom);
        outAnim=AnimationUtils.loadAnimation(mContext,R.anim.slide_out_bottom);
        fadin=AnimationUtils.loadAnimation(mContext,R.anim.fade_in);
        fadout=AnimationUtils.loadAnimation(mContext,R.anim.fade_out);
        // Only the slide-out animation ends the dialog, through the parent dismiss; the fade-out
        // on the background runs alongside it without a listener.
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DlgNumberSingle.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dlg_loc_picker_cancel:
                dismiss();
                break;
            case R.id.dlg_loc_picker_commit:
                if(listner!=null){
                    // The wheel index maps straight into dataList, so index 0 hands "18" to the
                    // listener before the sheet starts hiding.
                    listner.onSelected(dataList.get(vWheel2.getCurrentItem()));
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.dlg_loc_picker;
    }

    /**
     * 重写dismiss方法，加载隐藏动画
     * */
    @Override
    public void dismiss(){
        // The flag keeps repeated dismiss calls during the exit animation from restarting it, so
        // the real dismiss runs once per hide.
        if(!isDismiss){
            isDismiss=true;
            vHolder.startAnimation(outAnim);
            vBg.startAnimation(fadout);
        }
    }

    @Override
    public void show() {
        // The dialog must be showing before the enter animations start, so the parent show comes
        // first.
        super.show();
        vHolder.startAnimation(inAnim);
        vBg.startAnimation(fadin);
    }

    public interface OnSelectListner{
        void onSelected(String str);
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public DlgNumberSingle setOnSelectListner(OnSelectListner listner) {
        this.listner = listner;
        return this;
    }
}
