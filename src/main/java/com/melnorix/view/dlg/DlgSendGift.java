/*
 * Shows a gift picker dialog. loadData requests the gift list, and the response handler builds one
 * ItemGift per entry, arranges them in rows of four inside a vertical layout, and adds that layout
 * to the horizontal scroll view. Each item's click handler clears the check mark on every item
 * through queeGiftAndClear and then toggles its own, so at most one gift is checked. The fetched
 * giftList is kept for price2gid, and setvUserBalance writes the balance text.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorix.R;
import com.melnorix.base.BaseDialog;
import com.melnorix.bean.ManSendGiftList;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.item.ItemGift;
import com.melnorix.view.widget.WgHorizontalScrollView;

import java.util.ArrayList;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

public class DlgSendGift extends BaseDialog
{
	@BindView(click = true,id = R.id.a_talk_dlg_scroll_view)
	private WgHorizontalScrollView wgHorizontalScrollView;


	@BindView(id = R.id.a_talk_dlg_money)
	private TextView vUserBalance;

	private static final int GET_SEND_GIFT_LIST =1;
	private ArrayList<ManSendGiftList> giftList;
	private ArrayList<ItemGift> itemGifts;

	private int beClickIndex = 0;

	public DlgSendGift(Context context) {
		super(context);
	}

	public DlgSendGift(Context context, int theme) {
		super(context, theme);
	}

	protected DlgSendGift(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected int getLayout() {
		// Besides returning the layout resource, this sets the inherited height field to the
		// dimension's pixel value.
		height = mContext.getResources().getDimensionPixelOffset(R.dimen.new_570px);
		return R.layout.dlg_send_gift;
	}

	@Override
	protected void initThis() {
		super.initThis();
	}


	@Override
	protected void loadData()
	{
		super.loadData();

		LogicUser.getSendGiftList(GET_SEND_GIFT_LIST,getHttpHelper());
	}

	/**
	 * Expects a vertical layout whose children are rows of gift items, as built in onHttpCallBack,
	 * and hides the check mark of each visible item in each row.
	 */
	public void queeGiftAndClear(LinearLayout linearLayouts) {
		//设置gift默认选中值为空
		for (int j = 0; j < linearLayouts.getChildCount(); j++) {
			LinearLayout mTemLinearLayout = (LinearLayout) linearLayouts.getChildAt(j);
			int count1 = mTemLinearLayout.getChildCount();
			for (int k = 0; k < count1; k++) {
				// Items that are GONE or INVISIBLE are skipped.
				if(mTemLinearLayout.getChildAt(k).getVisibility() == View.VISIBLE)
					mTemLinearLayout.getChildAt(k).findViewById(R.id.gift_isCheck).setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
		super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);

		if (reqId==GET_SEND_GIFT_LIST)
		{
			// Unchecked cast of the parsed results. A null result skips item creation.
			giftList = (ArrayList<ManSendGiftList>) HttpResult.getResults(httpResult);
			if (giftList != null) {
				itemGifts = new ArrayList<ItemGift>();
				for (int i = 0; i < giftList.size(); i++) {
					giftList.get(i).getGid();
					String gname = giftList.get(i).getGname();
					int gold = giftList.get(i).getGold();
					String pic = giftList.get(i).getPic();
					giftList.get(i).getState();
					ItemGift itemGift = new ItemGift(mContext);
					// Only the first gift starts out checked.
					if (i == 0)
						itemGift.setGift_is_check(true);
					else
						itemGift.setGift_is_check(false);
					itemGift.setName(gname);
					itemGift.setMoney_des(gold);
					itemGift.setGift_img(pic,mContext);
					// The width wraps content with weight 1, so the items in a row share its spare
					// width equally.
					LinearLayout.LayoutParams layoutParam3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					layoutParam3.gravity = Gravity.CENTER;
					itemGift.setLayoutParams(layoutParam3);
					itemGift.setOnClickListener(v -> {
							ImageView mCheckedView = (ImageView) v.findViewById(R.id.gift_isCheck);
							// Visibility is read before the loop below hides every check mark, so
							// it still tells whether this item was checked. A checked item ends up
							// unchecked, and an unchecked one becomes the only checked item.
							int visible = v.findViewById(R.id.gift_isCheck).getVisibility();
							// Each child of the scroll view is the vertical layout built below,
							// which is passed whole to queeGiftAndClear.
							for (int j = 0; j < wgHorizontalScrollView.getChildCount(); j++) {
								LinearLayout mTemLinearLayout1 = (LinearLayout) wgHorizontalScrollView.getChildAt(j);
								queeGiftAndClear(mTemLinearLayout1);
							}
							if (visible == View.VISIBLE)
								mCheckedView.setVisibility(View.INVISIBLE);
							else
								mCheckedView.setVisibility(View.VISIBLE);
					});
					itemGifts.add(itemGift);
				}
			}

			if (itemGifts != null && itemGifts.size() > 0) {
				//一页显示后，显示新增的ll_Layout控件，并把itemGift加进来
				int j = 0;
				LinearLayout ll_Layout = null;
				LinearLayout mLinearLayout = getVerticalLinearLayout();
				for (int i = 0; i < itemGifts.size(); i++) {
					if (j <= 3) {
						if (j == 0) {
							ll_Layout = getHorizontalLinearLayout();
						}
						ll_Layout.addView(itemGifts.get(i));
						if (j == 3) {
							mLinearLayout.addView(ll_Layout);
						}
						j++;
					} else if (j == 4) {
						ll_Layout = getHorizontalLinearLayout();
						ll_Layout.addView(itemGifts.get(i));
						j = 1;
					}
				}
				// j is 4 only when the last row was already attached on its fourth item, so any
				// other value leaves a partial row to add.
				if (j != 4) {
					mLinearLayout.addView(ll_Layout);
				}
				wgHorizontalScrollView.addView(mLinearLayout);
			}
		}
	}

	@Override
	public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
		super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
	}


	public LinearLayout getHorizontalLinearLayout()
	{
		LinearLayout linearLayout = new LinearLayout(mContext);
		// Height 0 with weight 1 makes the rows split the vertical layout's height equally.
		LinearLayout.LayoutParams layoutParam3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		layoutParam3.gravity = Gravity.CENTER;
		linearLayout.setLayoutParams(layoutParam3);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		return linearLayout;
	}

	public LinearLayout getVerticalLinearLayout()
	{
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		return linearLayout;
	}



	/**
	 * Returns the gid of the first gift whose gold equals the argument, or 0 when none matches.
	 * giftList is read directly, so call this only after the gift-list response has set it. With
	 * gifts priced 10, 50 and 10, price2gid(10) returns the first gift's gid.
	 */
	public int price2gid(int gold)
	{
		int gift_gid = 0;
		for (int i=0;i<giftList.size();i++)
		{
			if (giftList.get(i).getGold()==gold)
			{
				gift_gid = giftList.get(i).getGid();
				break;
			}
		}
		return gift_gid;
	}


	public void setvUserBalance(String num)
	{
		vUserBalance.setText(num);
	}
}
