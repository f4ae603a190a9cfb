/*
 * Shows a popup of beauty settings in which tapping a label selects one setting and loads its
 * saved value from a shared multi-process MMKV store into a seek bar. onClick records the choice
 * in type and sets the seek bar. setStateColor then highlights the matching label in the theme
 * color and paints the rest white. The reset label hides the seek bar, writes defaults for all
 * five settings and commits; in this class the stored values are written only there. A horizontal
 * RecyclerView of FaceFilter items keeps one item checked at a time.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorix.R;
import com.melnorix.adapter.AdapterFaceFilter;
import com.melnorix.bean.FaceFilter;
import com.tencent.mmkv.MMKV;

import java.util.List;

import lib.frame.module.ui.AnnotateUtil;

import razerdp.basepopup.BasePopupWindow;

public class DlgMeiYan extends BasePopupWindow implements View.OnClickListener {


    TextView reset;
    TextView hongRun;
    TextView moPi;
    TextView meiBai;
    TextView shouLian;
    TextView daYan;
    SeekBar seekBar;
    RecyclerView recyclerView;
    private Context mContext;
    private List<FaceFilter> faceFilters;
    private AdapterFaceFilter adapter;
    private MMKV mmkv;


    public DlgMeiYan(Context context) {
        super(context);
        mContext = context;
        // Opens the same multi-process MMKV store, by the same id, as DlgMeiYan2, and uses the
        // same keys. Hongrun, mopi and meibai are floats from 0 to 1 there as here; dayan and
        // shoulian, which only this class uses, are ints from 0 to 100.
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "beauty_setting_params");
        initView();
    }

    private void initView() {
        reset = (TextView) findViewById(R.id.tv_default);
        hongRun = (TextView) findViewById(R.id.tv_hongrun);
        moPi = (TextView) findViewById(R.id.tv_mopi);
        meiBai = (TextView) findViewById(R.id.tv_meibai);
        shouLian = (TextView) findViewById(R.id.tv_shoulian);
        daYan = (TextView) findViewById(R.id.tv_dayan);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Every label shares this class's onClick, which switches on the view id.
        reset.setOnClickListener(this);
        hongRun.setOnClickListener(this);
        moPi.setOnClickListener(this);
        meiBai.setOnClickListener(this);
        shouLian.setOnClickListener(this);
        daYan.setOnClickListener(this);
        //设置Recyclerview为水平布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        initList();
        adapter = new AdapterFaceFilter(R.layout.item_mei_yan, faceFilters);
        recyclerView.setAdapter(adapter);
        // Single choice: a click clears every item's checked flag, checks the clicked item and
        // redraws the whole list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                for (int i = 0; i < faceFilters.size(); i++) {
                    faceFilters.get(i).setChecked(false);
                }
                faceFilters.get(position).setChecked(true);
                adapter1.notifyDataSetChanged();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Commits pending MMKV writes when a drag starts; progress changes and the end of
                // a drag store nothing here.
                mmkv.commit();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Selected setting: 1 none (after reset), 2 hongrun, 3 dayan, 4 mopi, 5 meibai, 6 shoulian;
     * setStateColor uses the same codes.
     */
    private int type = 1;

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dlg_mei_yan);
        // Runs annotation binding over the layout before returning it as the popup content.
        AnnotateUtil.initBindView(view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Fades the popup in with the library's default alpha animation; the dismiss animation
        // below fades it out.
        return getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    private void initList() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_hongrun:
                type = 2;
                seekBar.setVisibility(View.VISIBLE);
                // Float settings are stored as fractions and shown as percent: the default 0.5f
                // gives progress 50, and the cast truncates, so 0.337f gives 33.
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
            case R.id.tv_dayan:
                type = 3;
                seekBar.setVisibility(View.VISIBLE);
                // Dayan and shoulian are stored as ints and go to the seek bar unchanged,
                // defaulting to 0.
                seekBar.setProgress(mmkv.getInt("beauty_dayan", 0));
                break;
            case R.id.tv_shoulian:
                type = 6;
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(mmkv.getInt("beauty_shoulian", 0));
                break;
            case R.id.tv_default:
                // Reset restores 0 for the two int settings and 0.5f for the three float settings,
                // then commits them together.
                seekBar.setVisibility(View.GONE);
                type = 1;//美颜强度
                mmkv.putInt("beauty_shoulian", 0);
                mmkv.putInt("beauty_dayan", 0);
                mmkv.putFloat("beauty_mopi", 0.5f);
                mmkv.putFloat("beauty_meibai", 0.5f);
                mmkv.putFloat("beauty_hongrun", 0.5f);
                mmkv.commit();
                break;
            default:
                break;
        }
        // Runs after every click, so an id without a case re-applies the current highlight.
        setStateColor(type);

    }

    /**
     * Highlights the label for type in fcl_theme_color and sets the other four white; for example
     * type 4 highlights moPi. Type 1 paints all five white, and codes outside 1 to 6 change
     * nothing.
     */
    public void setStateColor(int type) {
        switch (type) {
            case 1://默认
                moPi.setTextColor(mContext.getResources().getColor(R.color.white));
                shouLian.setTextColor(mContext.getResources().getColor(R.color.white));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.white));
                daYan.setTextColor(mContext.getResources().getColor(R.color.white));
                meiBai.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2://红润同一原色
                moPi.setTextColor(mContext.getResources().getColor(R.color.white));
                shouLian.setTextColor(mContext.getResources().getColor(R.color.white));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                daYan.setTextColor(mContext.getResources().getColor(R.color.white));

                meiBai.setTextColor(mContext.getResources().getColor(R.color.white));
                break;

            case 3://大眼同一原色
                moPi.setTextColor(mContext.getResources().getColor(R.color.white));
                shouLian.setTextColor(mContext.getResources().getColor(R.color.white));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.white));
                daYan.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));

                meiBai.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 4://磨皮同一原色
                moPi.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                shouLian.setTextColor(mContext.getResources().getColor(R.color.white));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.white));
                daYan.setTextColor(mContext.getResources().getColor(R.color.white));

                meiBai.setTextColor(mContext.getResources().getColor(R.color.white));
                break;

            case 5://美白同一原色
                moPi.setTextColor(mContext.getResources().getColor(R.color.white));
                shouLian.setTextColor(mContext.getResources().getColor(R.color.white));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.white));
                daYan.setTextColor(mContext.getResources().getColor(R.color.white));

                meiBai.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                break;
            case 6://瘦脸同一原色
                moPi.setTextColor(mContext.getResources().getColor(R.color.white));
                shouLian.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                hongRun.setTextColor(mContext.getResources().getColor(R.color.white));
                daYan.setTextColor(mContext.getResources().getColor(R.color.white));

                meiBai.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }

    }
}
