/*
 * Shows a bottom sheet with four share buttons. It reports which one was tapped to an
 * OnShareItemClickListner, passing itself and a LogicShare type code, then dismisses itself. The
 * content view is inflated and the annotated buttons are bound in onCreate, so those fields are
 * set only once the dialog has been created.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melnorix.R;
import com.melnorix.logic.LogicShare;

import lib.frame.base.BaseFrameActivity;
import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;

public class DlgShare extends BottomSheetDialog implements View.OnClickListener{

	@BindView(id=R.id.dlg_share_wechat,click=true)
	private ImageView vWeChat;
	@BindView(id=R.id.dlg_share_friendcircle,click=true)
	private ImageView vFriendcircle;
	@BindView(id=R.id.dlg_share_qzone,click=true)
	private ImageView vQzone;
	@BindView(id=R.id.dlg_share_qq,click=true)
	private ImageView vQQ;
	
	/**
	 * Every constructor casts the context to this type, so it must be a BaseFrameActivity or a
	 * ClassCastException is thrown.
	 */
	private BaseFrameActivity mContext;
	public DlgShare(Context context) {
		super(context);
		mContext=(BaseFrameActivity)context;
	}
	
	protected DlgShare(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext=(BaseFrameActivity)context;
	}
	
	public DlgShare(Context context, int theme) {
		super(context, theme);
		mContext=(BaseFrameActivity)context;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initThis();
	}


	private void initThis() {

		View 	dlgView = 	LayoutInflater.from(mContext).inflate(R.layout.dlg_bottomsheet_share,null);
		this.setContentView(dlgView);
		// Binds the annotated button fields against the inflated view. After this, the sheet
		// container's background is made transparent, so only the inflated layout's own background
		// shows.
		AnnotateUtil.initBindView(this,dlgView);

		((View)dlgView.getParent()).setBackgroundResource(R.color.transparent);


		Window window =  this.getWindow();

		int h =  UIHelper.scrH;
		int statusBarH =  UIHelper.statusBarH;

		// The window is sized to full width and to the height stored in UIHelper.scrH, falling
		// back to MATCH_PARENT while that value is 0.
		if(window!=null)
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,h==0?ViewGroup.LayoutParams.MATCH_PARENT:h);




	}
	
	public interface OnShareItemClickListner{
		public void onShareClick(BottomSheetDialog dlg,int type);
	}
	
	private OnShareItemClickListner mOnShareItemClickListner;
	
	/**
	 * Returns this, so the call can be chained after the constructor.
	 */
	public DlgShare setOnShareItemClickListner(OnShareItemClickListner mOnShareItemClickListner) {
		this.mOnShareItemClickListner = mOnShareItemClickListner;
		return this;
	}

	@Override
	public void onClick(View v) {
		
		// Each button passes LogicShare's type code for its platform.
		switch (v.getId()) {
		case R.id.dlg_share_friendcircle:
			if(mOnShareItemClickListner!=null)
				mOnShareItemClickListner.onShareClick(this, LogicShare.SHARE_PY);
			break;
		case R.id.dlg_share_qq:
			if(mOnShareItemClickListner!=null)
				mOnShareItemClickListner.onShareClick(this, LogicShare.SHARE_QQ);
			
			break;
		case R.id.dlg_share_qzone:
			if(mOnShareItemClickListner!=null)
				mOnShareItemClickListner.onShareClick(this, LogicShare.SHARE_QZ);
			
			break;
		case R.id.dlg_share_wechat:
			if(mOnShareItemClickListner!=null)
				mOnShareItemClickListner.onShareClick(this, LogicShare.SHARE_WX);
			break;
		}
		// The dialog closes after every tap, whether or not a listener is set.
		this.dismiss();
	}
}
