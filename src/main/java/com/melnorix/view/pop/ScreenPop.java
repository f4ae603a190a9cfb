/*
 * Builds a bottom popup with three city options (located, all, chosen), styles them as rounded
 * buttons and starts a one-shot location request as soon as it is constructed. The location
 * listener stops the client after the first result and writes the city, or the failure text, into
 * the located-city label. Tapping an option recolours all three so that only the tapped one shows
 * the highlight colours. The chosen-city option also opens a city picker whose result fills its
 * label, and the located-city option starts a new location request. The commit and cancel buttons
 * both just dismiss the popup.
 */
package com.melnorix.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.melnorix.MyLocationListener;
import com.melnorix.R;
import com.melnorix.view.dlg.DlgLocPicker;

import lib.frame.utils.PermissionUtils;
import lib.frame.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Handles its own clicks: each tappable view wired up in the one-argument constructor is
 * registered with this listener.
 */
public class ScreenPop extends BasePopupWindow implements View.OnClickListener {
    private QMUIFrameLayout fmLocationCity;
    private QMUIFrameLayout fmAllCity;
    private QMUIFrameLayout fmChooseCity;

    private TextView tvLocationCity;
    private TextView tvAllCity;
    private TextView tvChooseCity;

    /**
     * Created only in the one-argument constructor; both the listener callback and the
     * located-city tap call start on it.
     */
    public LocationClient mLocationClient = null;

    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Kept from the constructor for colours, the picker dialog and permission checks; the
     * permission dialog casts it to Activity, so the popup must be built with an Activity context.
     */
    private Context mContext;

    /**
     * The views looked up here come from the content that onCreateContentView supplies.
     */
    public ScreenPop(Context context) {
        super(context);
        mContext = context;
        fmLocationCity = findViewById(R.id.location_city);
        fmAllCity = findViewById(R.id.all_city);
        fmChooseCity = findViewById(R.id.choose_city);
        tvLocationCity = findViewById(R.id.txt_location_city);
        tvAllCity = findViewById(R.id.txt_all_city);
        tvChooseCity = findViewById(R.id.txt_choose_city);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        // A radius of 50 rounds the corners of the three option frames.
        fmLocationCity.setRadius( 50);
        fmAllCity.setRadius( 50);
        fmChooseCity.setRadius( 50);
        fmLocationCity.setOnClickListener(this);
        fmAllCity.setOnClickListener(this);
        fmChooseCity.setOnClickListener(this);
        //声明LocationClient类

        mLocationClient = new LocationClient(mContext.getApplicationContext());
        //注册监听函数

        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stopping first means each start yields a single update; a later start from the
                // located-city tap triggers a new one.
                mLocationClient.stop();
                // A city that the utility reports as empty shows the failure text instead of a
                // name.
                if (StringUtils.isEmpty(bdLocation.getCity())){
                    tvLocationCity.setText("定位失败");
                }else {
                    tvLocationCity.setText(bdLocation.getCity());
                }
            }
        });

        LocationClientOption option = new LocationClientOption();
        // Asks for address details so that the result can carry a city name.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // Without permission no request is made here; the dialog asks for coarse location, and the
        // label keeps its layout text until the user taps the located-city option.
        if (PermissionUtils.checkAccessLocation(mContext)){
            mLocationClient.start();
        }else {
            PermissionUtils.showPermissionDialog((Activity) mContext, PermissionUtils.PermissionType.COARSE_LOCATION);
        }

    }



    public ScreenPop(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    public ScreenPop(Context context, int width, int height) {
        super(context, width, height);
    }

    public ScreenPop(Context context, int width, int height, boolean delayInit) {
        super(context, width, height, delayInit);
    }
    @Override
    public View onCreateContentView() {
        // Supplies the layout whose ids the constructor looks up.
        return createPopupById(R.layout.a_talk_botttom_screen);
    }

    @Override
    public void onClick(View v) {
        // The three option cases set the same six colours and differ only in which text turns
        // white and which frame gets the blue background, so adding an option means updating every
        // case.
        switch (v.getId()){
            case R.id.all_city:
                tvChooseCity.setTextColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                tvAllCity.setTextColor(mContext.getResources().getColor(R.color.white));
                tvLocationCity.setTextColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                fmChooseCity.setBackgroundColor(mContext.getResources().getColor(R.color.talk_reply_bg));
                fmAllCity.setBackgroundColor(mContext.getResources().getColor(R.color.bg_blue));
                fmLocationCity.setBackgroundColor(mContext.getResources().getColor(R.color.talk_reply_bg));
                break;
            case R.id.btn_commit:
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.choose_city:
                tvChooseCity.setTextColor(mContext.getResources().getColor(R.color.white));
                tvAllCity.setTextColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                tvLocationCity.setTextColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                fmChooseCity.setBackgroundColor(mContext.getResources().getColor(R.color.bg_blue));
                fmAllCity.setBackgroundColor(mContext.getResources().getColor(R.color.talk_reply_bg));
                fmLocationCity.setBackgroundColor(mContext.getResources().getColor(R.color.talk_reply_bg));
                DlgLocPicker dlgLocPicker = new DlgLocPicker(mContext, "123");
                // The picker reports province, city, district and position; only the city is
                // shown, and the located-city label is left unchanged.
                dlgLocPicker.setOnCityPickListner((province, city, district, pos) -> {
                    tvChooseCity.setText(city);
                }).show();
                break;
            case R.id.location_city:
                tvChooseCity.setTextColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                tvAllCity.setTextColor(mContext.getResources().getColor(R.color.normal_text_color_gray));
                tvLocationCity.setTextColor(mContext.getResources().getColor(R.color.white));
                fmChooseCity.setBackgroundColor(mContext.getResources().getColor(R.color.talk_reply_bg));
                fmAllCity.setBackgroundColor(mContext.getResources().getColor(R.color.talk_reply_bg));
                fmLocationCity.setBackgroundColor(mContext.getResources().getColor(R.color.bg_blue));
                // Permission is checked again on every tap because it may have changed since
                // construction. start asks for a new fix, and the label shows the progress text
                // until the listener replaces it.
                if (PermissionUtils.checkAccessLocation(mContext)){
                    tvLocationCity.setText("定位中...");
                    mLocationClient.start();
                }else {
                    // Set at once, because no request will run to replace it.
                    tvLocationCity.setText("定位失败");
                    PermissionUtils.showPermissionDialog((Activity) mContext, PermissionUtils.PermissionType.COARSE_LOCATION);
                }
                break;
        }
    }
}
