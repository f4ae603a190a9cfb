/*
 * Shows a bottom price picker: a numeric wheel between a set minimum and maximum, starting at a
 * set price, with slide and fade animations. setPriceRange and setPrice must be called before
 * initThis runs, because the wheel is built from those fields there. Commit reports the minimum
 * plus the wheel position to OnSetPriceListner. dismiss only plays the exit animations, and the
 * dialog really closes when the slide-out ends.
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

import lib.frame.module.ui.BindView;
import lib.frame.view.dlg.DlgFullBase;
import lib.frame.view.pickerview.adapter.NumericWheelAdapter;
import lib.frame.view.pickerview.lib.WheelView;

public class DlgSetPrice extends DlgFullBase implements View.OnClickListener{

	@BindView(id=R.id.dlg_set_price_cancel,click=true)
	private TextView vCancel;
	@BindView(id=R.id.dlg_set_price_commit,click=true)
	private TextView vCommit;

	@BindView(id=R.id.dlg_set_price_wheel)
	private WheelView vWheel;


	@BindView(id=R.id.dlg_set_price_bg)
	private View vBg;
	@BindView(id=R.id.dlg_set_price_holder)
	private LinearLayout vHolder;

	private Animation inAnim;

	private Animation fadin;
	private Animation outAnim;
	private Animation fadout;

	private int mPriceMax;
	private int mPriceMin;

	private int mPrice;//当前价格

	private boolean isDismiss = false;

	public DlgSetPrice(Context context) {
		super(context);
	}

	public DlgSetPrice(Context context, int theme) {
		super(context, theme);
	}

	protected DlgSetPrice(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void initThis() {
		super.initThis();
		
		vWheel.setAdapter(new NumericWheelAdapter(mPriceMin, mPriceMax));
		// Wheel items count up from the minimum, so the price becomes an offset, and prices below
		// the minimum start at item 0. With a range of 10–100 and a price of 30, item 20 is
		// selected.
		int offset = mPrice-mPriceMin;
		if (offset<0)
			offset=0;
		vWheel.setCurrentItem(offset);
		vWheel.setCyclic(false);
		
		vBg.setOnTouchListener((v,event)->{
			// A touch down on the dimmed background starts the dismissal. Returning false leaves
			// the event unconsumed.
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				dismiss();
			}
			return false;
		});
		
		initAnimate();
	}
	public  DlgSetPrice setPriceRange(int min, int max){
		mPriceMax = max;
		mPriceMin = min;

		return this;
	}

	public DlgSetPrice setPrice(int price) {
		mPrice = price;
		return this;
	}
	
	private void initAnimate(){
		inAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
		outAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom);
		fadin = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
		fadout = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
		
		outAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The real close happens here through the superclass, because this class's dismiss
				// only starts the exit animations.
				DlgSetPrice.super.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dlg_set_price_cancel:
			dismiss();
			break;
		case R.id.dlg_set_price_commit:
			if(listner!=null){
				// Turns the wheel position back into a price: with a minimum of 10 and item 20
				// selected, the listener gets 30.
				listner.onSetPrice(mPriceMin+vWheel.getCurrentItem());
			}
			dismiss();
			break;
		}
	}
	
	@Override
	public void dismiss() {
		// isDismiss makes repeated calls, such as a cancel followed by a background tap, start the
		// exit animations only once.
		if(!isDismiss){
			isDismiss=true;
			vHolder.startAnimation(outAnim);
			vBg.startAnimation(fadout);
		}
	}
	@Override
	public void show() {
		// The dialog is shown first, then the entry animations run on its holder and background.
		super.show();
		vHolder.startAnimation(inAnim);
		vBg.startAnimation(fadin);
	}
	
	public interface OnSetPriceListner{
		public void onSetPrice(int price);
	}
	
	private OnSetPriceListner listner;
	public DlgSetPrice setOnSetPriceListner(OnSetPriceListner listner) {
		this.listner = listner;
		return this;
	}
	
	@Override
	protected int setLayout() {
		return R.layout.dlg_set_price;
	}
}
