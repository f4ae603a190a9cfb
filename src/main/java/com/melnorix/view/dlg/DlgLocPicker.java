/*
 * Shows a full-screen dialog with three linked wheels for province, city and district, fed from
 * the tree that LogicGlobal.getProvince returns, and hands the chosen names and a zipcode to a
 * listener. initThis fills the wheels, starting from the indices of an optional LocInfo set
 * through setLocInfo. A province change rebuilds the city wheel, and a city change rebuilds the
 * district wheel. Commit, cancel and a touch on the background all go through dismiss, which plays
 * slide and fade animations and closes the dialog only when the slide-out ends.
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
import com.melnorix.bean.CityInfo;
import com.melnorix.bean.LocInfo;
import com.melnorix.bean.ProvinceInfo;
import com.melnorix.logic.LogicGlobal;

import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.utils.StringUtils;
import lib.frame.view.dlg.DlgFullBase;
import lib.frame.view.pickerview.adapter.ArrayWheelAdapter;
import lib.frame.view.pickerview.lib.WheelView;
import lib.frame.view.pickerview.listener.OnItemSelectedListener;

/**
 * 省市区三级选择
 */
public class DlgLocPicker extends DlgFullBase implements View.OnClickListener {
    @BindView(id = R.id.dlg_loc_picker_holder)
    private LinearLayout vHolder;
    @BindView(click = true, id = R.id.dlg_loc_picker_cancel)
    private TextView vCancel;
    @BindView(click = true, id = R.id.dlg_loc_picker_commit)
    private TextView vCommit;
    @BindView(id = R.id.dlg_loc_picker_wheel1)
    private WheelView vWheel1;
    @BindView(id = R.id.dlg_loc_picker_wheel2)
    private WheelView vWheel2;
    @BindView(id = R.id.dlg_loc_picker_wheel3)
    private WheelView vWheel3;
    @BindView(id = R.id.dlg_loc_picker_bg)
    private View vBg;
    /**
     * Receives the commit result; when null, commit only closes the dialog.
     */
    private OnCityPickListner listner;

    /**
     * Province, city and district indices used as the starting wheel positions; null means each
     * wheel starts at 0.
     */
    private LocInfo mLocinfo;
    /**
     * Provinces whose cities hold their districts; every wheel adapter and the commit lookup index
     * into this tree by wheel position.
     */
    private List<ProvinceInfo> mProvinceList;
    private Animation inAnim, outAnim, fadin, fadout;

    /**
     * Set by the first dismiss call and not cleared anywhere here, so later calls do not restart
     * the out animations.
     */
    private boolean isDismiss = false;
    /**
     * Any non-empty value hides the district wheel; null or empty keeps all three wheels.
     */
    private String type;

    public DlgLocPicker(Context mContext) {
        super(mContext);
    }

    public DlgLocPicker(Context mContext, String type) {
        super(mContext);
        this.type = type;
    }

    public DlgLocPicker(Context mContext, int themeResId) {
        super(mContext, themeResId);
    }

    protected DlgLocPicker(Context mContext, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
    }

    @Override
    protected void initThis() {
        super.initThis();
        mProvinceList = LogicGlobal.getProvince(mContext);
        vWheel1.setAdapter(new ArrayWheelAdapter(mProvinceList));
        // The city and district adapters follow the saved province and city; with no LocInfo, the
        // cities of province 0 and the districts of its first city are shown.
        vWheel2.setAdapter(new ArrayWheelAdapter(mProvinceList.get(mLocinfo != null ? mLocinfo.getProvince() : 0).getCity()));
        vWheel3.setAdapter(new ArrayWheelAdapter(mProvinceList.get(mLocinfo != null ? mLocinfo.getProvince() : 0).getCity().get(mLocinfo != null ? mLocinfo.getCity() : 0).getDistrict()));

        // Positions are set after the adapters, so each index refers to the lists just installed.
        vWheel1.setCurrentItem(mLocinfo != null ? mLocinfo.getProvince() : 0);
        vWheel2.setCurrentItem(mLocinfo != null ? mLocinfo.getCity() : 0);
        vWheel3.setCurrentItem(mLocinfo != null ? mLocinfo.getDistrict() : 0);

        // 初始化回调监听
        OnItemSelectedListener cityWheelListener = index -> {
            // Runs when the city wheel settles on index; the province position is clamped to the
            // last province, then the city index to the last city of that province.
            int province = vWheel1.getCurrentItem();

            if (province >= mProvinceList.size() - 1) {
                province = mProvinceList.size() - 1;
            }
            List<CityInfo> city = mProvinceList.get(province).getCity();
            int c = index;
            if (index >= city.size() - 1) {
                c = city.size() - 1;
            }

            // Keeps the current district position if the new city has that many districts, else
            // moves to its last one; for example district 7 with a 4-district city gives 3.
            int currentItem = vWheel3.getCurrentItem();
            List<CityInfo> area = city.get(c).getDistrict();

            int a = currentItem;
            if (currentItem >= area.size() - 1) {
                a = area.size() - 1;
            }
            // The district wheel gets a fresh adapter for the selected city before its position is
            // set.
            vWheel3.setAdapter(new ArrayWheelAdapter(area));
            vWheel3.setCurrentItem(a);
        };

        // Declared after cityWheelListener because this lambda calls it; index is the newly
        // selected province.
        OnItemSelectedListener provinceWheelListener = index -> {
            int province = index;
            List<CityInfo> city = mProvinceList.get(province).getCity();
            // The city position is carried over and clamped the same way, so city 5 in a province
            // of 3 cities becomes 2.
            int c = vWheel2.getCurrentItem();
            if (c >= city.size() - 1) {
                c = city.size() - 1;
            }

            vWheel2.setAdapter(new ArrayWheelAdapter(city));
            vWheel2.setCurrentItem(c);
            // Calling the city listener directly rebuilds the district wheel for the new city
            // list.
            cityWheelListener.onItemSelected(c);
        };

        vWheel1.setOnItemSelectedListener(provinceWheelListener);
        // The district wheel gets no listener; its position is only read on commit.
        vWheel2.setOnItemSelectedListener(cityWheelListener);
        vWheel1.setCyclic(false);
        vWheel2.setCyclic(false);
        vWheel3.setCyclic(false);
        vWheel1.setTextSize(14f);
        vWheel2.setTextSize(14f);
        vWheel3.setTextSize(14f);

        // A touch down on the background closes the dialog. Returning false leaves the
        // event unconsumed.
        vBg.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                dismiss();
            }
            return false;
        });

        if (!StringUtils.isEmpty(type)){
            //只有省市
            vWheel3.setVisibility(View.GONE);
        }

        initAnimate();
    }

    /**
     * 根据索引设置省市区数据
     *
     * @param id 地区id，从1开始，0表示不设置
     */
    public DlgLocPicker setLocInfo(int id) {
        // An id of 0 leaves any earlier mLocinfo in place; otherwise id is 1-based, so id 5 reads
        // entry 4 of LogicGlobal.getLocList. Returns this for chaining.
        if (id != 0){
            List<LocInfo> locInfoList = LogicGlobal.getLocList(mContext);
            mLocinfo = locInfoList.get(id-1);
        }
        return this;
    }

    /**
     * Only outAnim gets a listener, because the real close must wait until the panel has slid out.
     */
    private void initAnimate() {
        inAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
        outAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom);
        fadin = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        fadout = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the base dismiss, skipping the override in this class, so the dialog
                // closes only after the slide-out animation ends.
                DlgLocPicker.super.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dlg_loc_picker_cancel:
                dismiss();
                break;
            case R.id.dlg_loc_picker_commit:
                if (listner != null) {
                    // Names are read from the current wheel positions in province, city, district
                    // order.
                    String province = mProvinceList.get(vWheel1.getCurrentItem()).getName();
                    List<CityInfo> cityInfoList = mProvinceList.get(vWheel1.getCurrentItem()).getCity();
                    String cityName = cityInfoList.get(vWheel2.getCurrentItem()).getName();
                    List<CityInfo> areaInfoLinst = cityInfoList.get(vWheel2.getCurrentItem()).getDistrict();
                    String areaName = "";
                    int zipcode = 0;
                    // A city with no districts reports an empty district name and the city's own
                    // zipcode; otherwise the district's name and zipcode are used.
                    if (areaInfoLinst.size() > 0){
                        areaName = areaInfoLinst.get(vWheel3.getCurrentItem()).getName();
                        zipcode = areaInfoLinst.get(vWheel3.getCurrentItem()).getZipcode();
                    }else {
                        zipcode = cityInfoList.get(vWheel2.getCurrentItem()).getZipcode();
                    }
                    listner.onCityPicked(province,cityName,areaName,zipcode);
                }
                // Commit closes the dialog whether or not a listener is set.
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Starts the out animations on the panel and background; the dialog itself closes in
        // outAnim's end callback.
        if (!isDismiss) {
            isDismiss = true;
            vHolder.startAnimation(outAnim);
            vBg.startAnimation(fadout);
        }
    }

    @Override
    public void show() {
        // The base show runs first, then the panel slides in and the background fades in.
        super.show();
        vHolder.startAnimation(inAnim);
        vBg.startAnimation(fadin);
    }

    /**
     * district may be empty, and code is the district's zipcode or, when the city has no
     * districts, the city's.
     */
    public interface OnCityPickListner {
        /** 城市选择回调 */
        void onCityPicked(String province, String city, String district, int code);
    }

    public DlgLocPicker setOnCityPickListner(OnCityPickListner listner) {
        this.listner = listner;
        return this;
    }

    /**
     * Gives DlgFullBase the layout resource for this dialog.
     */
    @Override
    protected int setLayout() {
        return R.layout.dlg_loc_picker;
    }
}
