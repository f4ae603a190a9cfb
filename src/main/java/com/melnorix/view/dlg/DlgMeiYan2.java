/*
 * Shows a popup with three beauty settings, hongrun, mopi and meibai, that reports live strength
 * changes to a MeiYan2Listener. Tapping a label stores the choice in type and loads the saved
 * fraction into the seek bar as a percentage. The seek bar then sends progress divided by 100 to
 * the listener method for that setting on every change. Releasing the bar sends the value again,
 * saves it and commits. Reset writes 0.5f for all three, commits, and pushes 0.5f to the listener.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melnorix.R;
import com.tencent.mmkv.MMKV;

import lib.frame.module.ui.AnnotateUtil;

import razerdp.basepopup.BasePopupWindow;

public class DlgMeiYan2 extends BasePopupWindow implements View.OnClickListener {


    TextView reset;
    TextView hongRun;
    TextView moPi;
    TextView meiBai;
    SeekBar seekBar;
    private Context mContext;
    private MMKV mmkv;
    MeiYan2Listener meiYan2Listener;


    public DlgMeiYan2(Context context) {
        super(context);
        mContext = context;
        // Same MMKV store and keys as DlgMeiYan; hongrun, mopi and meibai are floats from 0 to 1 in both.
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "beauty_setting_params");
        initView();
    }

    private void initView() {
        reset = (TextView) findViewById(R.id.tv_default);
        hongRun = (TextView) findViewById(R.id.tv_hongrun);
        moPi = (TextView) findViewById(R.id.tv_mopi);
        meiBai = (TextView) findViewById(R.id.tv_meibai);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // Every label shares this class's onClick, which switches on the view id.
        reset.setOnClickListener(this);
        hongRun.setOnClickListener(this);
        moPi.setOnClickListener(this);
        meiBai.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sends each progress change, as progress/100f, to the listener method for the
                // selected setting, so 73 becomes 0.73f; type 1 matches no case, so nothing is
                // sent after reset.
                switch (type){
                    case 2:
                        if (meiYan2Listener!=null){
                            meiYan2Listener.changeHongRun(seekBar.getProgress()/100f);
                        }
                        break;
                    case 4:
                        if (meiYan2Listener!=null){
                            meiYan2Listener.changeMoPi(seekBar.getProgress()/100f);
                        }
                        break;
                    case 5:
                        if (meiYan2Listener!=null){
                            meiYan2Listener.changeMeiBai(seekBar.getProgress()/100f);
                        }
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mmkv.commit();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the value is sent once more, then saved under the setting's key with
                // an immediate commit; this is the only place where a drag is stored.
                switch (type){

                    case 2:
                        if (meiYan2Listener!=null){
                            meiYan2Listener.changeHongRun(seekBar.getProgress()/100f);
                        }
                        mmkv.putFloat("beauty_hongrun", seekBar.getProgress()/100f);
                        mmkv.commit();
                        break;
                    case 4:
                        if (meiYan2Listener!=null){
                            meiYan2Listener.changeMoPi(seekBar.getProgress()/100f);
                        }
                        mmkv.putFloat("beauty_mopi", seekBar.getProgress()/100f);
                        mmkv.commit();
                        break;
                    case 5:
                        if (meiYan2Listener!=null){
                            meiYan2Listener.changeMeiBai(seekBar.getProgress()/100f);
                        }
                        mmkv.putFloat("beauty_meibai", seekBar.getProgress()/100f);
                        mmkv.commit();
                        break;

                }
            }
        });

    }


    /**
     * Selected setting: 1 none, 2 hongrun, 4 mopi, 5 meibai, the same codes DlgMeiYan uses for
     * these settings.
     */
    private int type = 1;

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dlg_mei_yan_2);
        AnnotateUtil.initBindView(view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_hongrun:
                // type is set before setProgress, so a progress callback that call triggers is
                // routed to the newly selected setting.
                type = 2;
                seekBar.setVisibility(View.VISIBLE);
                // Saved fraction times 100, truncated; with nothing stored, 0.5f gives 50.
                seekBar.setProgress((int) (mmkv.getFloat("beauty_hongrun", 0.5f)*100));
                break;
            case R.id.tv_mopi:
                type = 4;
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress((int) (mmkv.getFloat("beauty_mopi", 0.5f)*100));
                break;
            case R.id.tv_meibai:
                type = 5;
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress((int) (mmkv.getFloat("beauty_meibai", 0.5f)*100));
                break;
            case R.id.tv_default:
                seekBar.setVisibility(View.GONE);
                type = 1;//美颜强度
                // Only the three float settings are reset here; the keys for dayan and shoulian
                // are left as they are.
                mmkv.putFloat("beauty_mopi", 0.5f);
                mmkv.putFloat("beauty_meibai", 0.5f);
                mmkv.putFloat("beauty_hongrun", 0.5f);
                mmkv.commit();
                // The listener gets the defaults directly, since with type 1 the hidden seek bar
                // sends nothing.
                if (meiYan2Listener!=null){
                    meiYan2Listener.changeHongRun(0.5f);
                    meiYan2Listener.changeMoPi(0.5f);
                    meiYan2Listener.changeMeiBai(0.5f);
                }

                break;
            default:
                break;
        }
        setStateColor(type);

    }

    /**
     * Highlights the selected label in fcl_theme_color and paints the other two white; type 1
     * clears all highlights and other codes change nothing.
     */
    public void setStateColor(int type) {
        switch (type) {
            case 1://默认
                moPi.setTextColor(mContext.getResources().getColor(R.color.white));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.white));
                meiBai.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2:
                moPi.setTextColor(mContext.getResources().getColor(R.color.white));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                meiBai.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 4:
                moPi.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.white));
                meiBai.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 5:
                moPi.setTextColor(mContext.getResources().getColor(R.color.white));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.white));
                meiBai.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                break;
            default:
                break;
        }

    }
    /**
     * Each method receives seek bar progress divided by 100; reset sends 0.5f to all three.
     */
    public interface MeiYan2Listener{
        void changeMoPi(float strength);
        void changeHongRun(float strength);
        void changeMeiBai(float strength);
    }

    /**
     * May be null; every call site checks it before use.
     */
    public void setMeiYan2Listener(MeiYan2Listener meiYan2Listener) {
        this.meiYan2Listener = meiYan2Listener;
    }

}
