/*
 * Shows a paged gift picker dialog. loadData requests the gift list, and the response handler
 * slices it into pages of at most eight gifts, wraps each page in an AdapterGift, and hands the
 * page adapters to an AdapterGiftRoot shown in a horizontal RecyclerView that snaps one page at a
 * time. Picks made inside the pages come back through AdapterGiftRoot.GiftRootListener. They are
 * passed on to the DlgGiftListener given to the constructor, either as a gid or as a GiftList
 * holding the gift fields plus the current user's name and avatar. giftList is kept for price2gid.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.adapter.AdapterGift;
import com.melnorix.adapter.AdapterGiftRoot;
import com.melnorix.base.BaseDialog;
import com.melnorix.bean.GiftList;
import com.melnorix.bean.ManSendGiftList;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.item.ItemGift;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.StringUtils;

public class DlgSendGifts extends BaseDialog {

    /**
     * Request id passed to LogicUser and matched in onHttpCallBack to recognise the gift-list
     * response.
     */
    private static final int GET_SEND_GIFT_LIST =1;
    /**
     * Receives the picks passed on from the root adapter. Only the two-argument constructor sets
     * it; the other constructors leave it null.
     */
    private DlgGiftListener dlgGiftListener;

    public DlgSendGifts(Context context, DlgGiftListener dlgGiftListener) {
        super(context);
        this.dlgGiftListener = dlgGiftListener;
    }

    @BindView(id = R.id.a_talk_dlg_money)
    private TextView vUserBalance;

    @BindView(id = R.id.recycler)
    private RecyclerView recycler;

    private ArrayList<ManSendGiftList> giftList;
    private ArrayList<ItemGift> itemGifts;
    private List<AdapterGift> adapterGifts;
    AdapterGiftRoot adapterGiftRoot;//父布局    子布局



    public DlgSendGifts(Context context, int theme) {
        super(context, theme);
    }

    protected DlgSendGifts(Context context, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayout() {
        // Besides returning the layout resource, this sets the inherited height field to the
        // dimension's pixel value.
        height = mContext.getResources().getDimensionPixelOffset(R.dimen.new_570px);
        return R.layout.dlg_send_gifts;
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



    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);

        if (reqId == GET_SEND_GIFT_LIST) {
            // Unchecked cast of the parsed results. When the result is null, no layout manager or
            // adapter is set.
            giftList = (ArrayList<ManSendGiftList>) HttpResult.getResults(httpResult);
            if (giftList != null) {
                // The page count is the gift count divided by eight and rounded up, with at least
                // one page and at most seven. For example, 20 gifts give 3 pages. 0 gifts still
                // give 1 page, which becomes an empty page adapter.
                int pageSize = 1;
                 if (giftList.size() <= 8) {
                    pageSize = 1;
                } else if (giftList.size() <= 16) {
                    pageSize = 2;
                } else if (giftList.size() <= 24) {
                    pageSize = 3;
                } else if (giftList.size() <= 32) {
                    pageSize = 4;
                } else if (giftList.size() <= 40) {
                    pageSize = 5;
                } else if (giftList.size() <= 48) {
                    pageSize = 6;
                } else {
                    pageSize = 7;
                }

                //设置布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                // With horizontal orientation each page adapter becomes one item laid side by
                // side, so a horizontal swipe moves between pages.
                recycler.setLayoutManager(layoutManager);
                //设置为一页一页的滑动
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                pagerSnapHelper.attachToRecyclerView(recycler);

                adapterGifts = new ArrayList<>();
                //一页里面有8个，需要1页显示item为0~7，2页显示条目为8~15

                for (int k = 0; k < pageSize; k++) {
                    switch (k) {
                        case 0:
                            List<ManSendGiftList> list0 = new ArrayList<>();//第0页的数据
                            for (int i = 0; i < Math.min(8, giftList.size()); i++) {
                                list0.add(giftList.get(i));
                            }
                            AdapterGift adapterGift0 = new AdapterGift(R.layout.item_gift, list0);
                            adapterGifts.add(adapterGift0);
                            break;
                        case 1:
                            List<ManSendGiftList> list1 = new ArrayList<>();
                            for (int i = 8; i < Math.min(16, giftList.size()); i++) {
                                list1.add(giftList.get(i));
                            }
                            AdapterGift adapterGift1 = new AdapterGift(R.layout.item_gift, list1);
                            adapterGifts.add(adapterGift1);
                            break;
                        case 2:
                            List<ManSendGiftList> list2 = new ArrayList<>();
                            for (int i = 16; i < Math.min(24, giftList.size()); i++) {
                                list2.add(giftList.get(i));
                            }
                            AdapterGift adapterGift2 = new AdapterGift(R.layout.item_gift, list2);
                            adapterGifts.add(adapterGift2);
                            break;
                        case 3:
                            List<ManSendGiftList> list3 = new ArrayList<>();
                            for (int i = 24; i < Math.min(32, giftList.size()); i++) {
                                list3.add(giftList.get(i));
                            }
                            AdapterGift adapterGift3 = new AdapterGift(R.layout.item_gift, list3);
                            adapterGifts.add(adapterGift3);
                            break;
                        case 4:
                            List<ManSendGiftList> list4 = new ArrayList<>();
                            for (int i = 32; i < Math.min(40, giftList.size()); i++) {
                                list4.add(giftList.get(i));
                            }
                            AdapterGift adapterGift4 = new AdapterGift(R.layout.item_gift, list4);
                            adapterGifts.add(adapterGift4);
                            break;
                        case 5:
                            List<ManSendGiftList> list5 = new ArrayList<>();
                            for (int i = 40; i < Math.min(48, giftList.size()); i++) {
                                list5.add(giftList.get(i));
                            }
                            AdapterGift adapterGift5 = new AdapterGift(R.layout.item_gift, list5);
                            adapterGifts.add(adapterGift5);
                            break;
                        case 6:
                            List<ManSendGiftList> list6 = new ArrayList<>();
                            // This slice has no upper bound, so with more than 56 gifts the last
                            // page holds every gift from index 48 onward. With 60 gifts it holds
                            // 12.
                            for (int i = 48; i < giftList.size(); i++) {
                                list6.add(giftList.get(i));
                            }
                            AdapterGift adapterGift6 = new AdapterGift(R.layout.item_gift, list6);
                            adapterGifts.add(adapterGift6);
                            break;
                        case 7:
                            List<ManSendGiftList> list7 = new ArrayList<>();
                            for (int i = 56; i < giftList.size(); i++) {
                                list7.add(giftList.get(i));
                            }
                            AdapterGift adapterGift7 = new AdapterGift(R.layout.item_gift, list7);
                            adapterGifts.add(adapterGift7);
                            break;

                    }
                }

                // The page adapters are passed in order, so root position k shows page k.
                adapterGiftRoot = new AdapterGiftRoot(R.layout.item_root_gift, adapterGifts,new AdapterGiftRoot.GiftRootListener(){
                    @Override
                    public void getGid(int gid) {
                        // The gid goes unchanged to the dialog's listener.
                        dlgGiftListener.getGid(gid);
                    }

                    @Override
                    public void getGiftData(ManSendGiftList manSendGiftList) {
                        //发送礼物
                        GiftList giftData = new GiftList();
                        giftData.setGold(manSendGiftList.getGold());
                        giftData.setGname(manSendGiftList.getGname());
                        giftData.setPic(manSendGiftList.getPic());
                        giftData.setGid(manSendGiftList.getGid());
                        giftData.setUname(mApp.getUserInfo().getName());//设置user名和头像
                        giftData.setUavatar(mApp.getUserInfo().getAvatar());
                        dlgGiftListener.giftData(giftData);
                    }
                });
                recycler.setAdapter(adapterGiftRoot);
            }
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
    }


    /**
     * Returns the gid of the first gift priced at gold, or 0 when no gift matches. giftList is
     * read directly, so call this only after the gift-list response has set it.
     */
    public int price2gid(int gold)
    {
        int gift_gid = 0;
        for (int i = 0; i < giftList.size(); i++)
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
        // Does nothing for empty text, and nothing while the view is not yet bound.
        if (!StringUtils.isEmpty(num)&&vUserBalance!=null)
        vUserBalance.setText(num);
    }



    /**
     * Implemented by the caller to receive the dialog's gift picks.
     */
    public interface DlgGiftListener
    {
        /**
         * Called with the gid reported by the root adapter.
         */
        void getGid(int gid);

        /**
         * Called with the GiftList built from the picked gift and the current user.
         */
        void giftData(GiftList giftList);
    }

}
