/*
 * Shows a gift picker: loadData requests the send-gift list, and the HTTP callback splits the
 * returned gifts into pages of eight, each backed by its own AdapterGift. The pages are nested in
 * an AdapterGiftRoot on a horizontal RecyclerView that snaps one page at a time. Selections
 * reported by that root adapter are forwarded to the DlgGiftListener given to the constructor. The
 * request goes out through LogicUser tagged GET_SEND_GIFT_LIST and comes back into onHttpCallBack,
 * which builds all the views from the response.
 */
package com.melnorix.view.dlg;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.adapter.AdapterGift;
import com.melnorix.adapter.AdapterGiftRoot;
import com.melnorix.base.BaseDialog;
import com.melnorix.bean.ManSendGiftList;
import com.melnorix.logic.LogicUser;
import com.melnorix.view.item.ItemGift;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;

public class DlgGetGifts extends BaseDialog {
    /**
     * Receiver of gift choices; only the two-argument constructor sets it.
     */
    private DlgGiftListener dlgGiftListener;
    /**
     * Request id that onHttpCallBack matches to recognise the gift-list response.
     */
    private static final int GET_SEND_GIFT_LIST = 1;//获取礼物列表
    AdapterGiftRoot adapterGiftRoot;
    /**
     * Full gift list from the last response; the pages hold slices of its entries.
     */
    private ArrayList<ManSendGiftList> giftList;

    /**
     * One adapter per page, in page order; rebuilt on each gift-list response.
     */
    private List<AdapterGift> adapterGifts;
    @BindView(id = R.id.recycler)
    private RecyclerView recycler;
    private ArrayList<ItemGift> itemGifts;

    public DlgGetGifts(Context context,DlgGiftListener dlgGiftListener) {
        super(context);
        this.dlgGiftListener = dlgGiftListener;
    }

    public DlgGetGifts(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DlgGetGifts(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayout() {
        // getLayout also fixes the inherited height field to the new_470px dimension in pixels.
        height  = mContext.getResources().getDimensionPixelOffset(R.dimen.new_470px);
        return R.layout.dlg_get_gifts;
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request is tagged with GET_SEND_GIFT_LIST so onHttpCallBack can match its response.
        LogicUser.getSendGiftList(GET_SEND_GIFT_LIST, getHttpHelper());
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        // The base handler runs first; only the gift-list request id is handled here, and other
        // ids pass through the switch untouched.
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case GET_SEND_GIFT_LIST:
                // An unchecked cast of the parsed results; a null result leaves the dialog without
                // any adapter.
                giftList = (ArrayList<ManSendGiftList>) HttpResult.getResults(httpResult);
                if (giftList != null) {
                    // Pages hold eight gifts each, so the chain picks the smallest page count
                    // whose capacity covers the list, stopping at 7: 9 gifts give 2 pages, 24 give
                    // 3, 25 give 4 and anything over 48 gives 7. An empty list still yields one
                    // empty page.
                    int pageCount = 1;
                    if (giftList.size() > 8) {
                        pageCount = giftList.size() <= 16 ? 2 : giftList.size() <= 24 ? 3 : giftList.size() <= 32 ? 4 : giftList.size() <= 40 ? 5 : giftList.size() <= 48 ? 6 : 7;
                    }

                    // Pages lie side by side horizontally, and the PagerSnapHelper makes a fling
                    // settle on one whole page.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    recycler.setLayoutManager(linearLayoutManager);
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(recycler);
                    // A fresh list per response, so pages from an earlier response aren't kept.
                    adapterGifts = new ArrayList<>();

                    // Page i copies at most eight gifts, starting at index 8*i of giftList; the
                    // last page, 6, takes the rest. With 20 gifts, pages 0, 1 and 2 get 8, 8 and 4.
                    for (int i = 0; i < pageCount; i++) {
                        switch (i) {
                            case 0:
                                List<ManSendGiftList> list0 = new ArrayList<>();
                                // Each inner loop stops at whichever comes first, the list end or
                                // the page's upper index, so a partly filled page never reads past
                                // the list.
                                for (int j = 0; j < giftList.size() && j < 8; j++) {
                                    list0.add(giftList.get(j));
                                }
                                // Each page gets its own AdapterGift over the item_gift layout and
                                // is appended in page order, so page i sits at index i of
                                // adapterGifts.
                                AdapterGift adapterGift0 = new AdapterGift(R.layout.item_gift, list0);
                                adapterGifts.add(adapterGift0);
                                break;
                            case 1:
                                List<ManSendGiftList> list1 = new ArrayList<>();
                                for (int j = 8; j < giftList.size() && j < 16; j++) {
                                    list1.add(giftList.get(j));
                                }
                                AdapterGift adapterGift1 = new AdapterGift(R.layout.item_gift, list1);
                                adapterGifts.add(adapterGift1);
                                break;
                            case 2:
                                List<ManSendGiftList> list2 = new ArrayList<>();
                                for (int j = 16; j < giftList.size() && j < 24; j++) {
                                    list2.add(giftList.get(j));
                                }
                                AdapterGift adapterGift2 = new AdapterGift(R.layout.item_gift, list2);
                                adapterGifts.add(adapterGift2);
                                break;
                            case 3:
                                List<ManSendGiftList> list3 = new ArrayList<>();
                                for (int j = 24; j < giftList.size() && j < 32; j++) {
                                    list3.add(giftList.get(j));
                                }
                                AdapterGift adapterGift3 = new AdapterGift(R.layout.item_gift, list3);
                                adapterGifts.add(adapterGift3);
                                break;
                            case 4:
                                List<ManSendGiftList> list4 = new ArrayList<>();
                                for (int j = 32; j < giftList.size() && j < 40; j++) {
                                    list4.add(giftList.get(j));
                                }
                                AdapterGift adapterGift4 = new AdapterGift(R.layout.item_gift, list4);
                                adapterGifts.add(adapterGift4);
                                break;
                            case 5:
                                List<ManSendGiftList> list5 = new ArrayList<>();
                                for (int j = 40; j < giftList.size() && j < 48; j++) {
                                    list5.add(giftList.get(j));
                                }
                                AdapterGift adapterGift5 = new AdapterGift(R.layout.item_gift, list5);
                                adapterGifts.add(adapterGift5);
                                break;
                            case 6:
                                List<ManSendGiftList> list6 = new ArrayList<>();
                                // Page 6 has no upper index bound, so with 60 gifts it holds the
                                // 12 from index 48 to 59.
                                for (int j = 48; j < giftList.size(); j++) {
                                    list6.add(giftList.get(j));
                                }
                                AdapterGift adapterGift6 = new AdapterGift(R.layout.item_gift, list6);
                                adapterGifts.add(adapterGift6);
                                break;
                            case 7:
                                List<ManSendGiftList> list7 = new ArrayList<>();
                                for (int j = 56; j < giftList.size() && j < 64; j++) {
                                    list7.add(giftList.get(j));
                                }
                                AdapterGift adapterGift7 = new AdapterGift(R.layout.item_gift, list7);
                                adapterGifts.add(adapterGift7);
                                break;
                        }
                    }
                    // The root adapter gets one item per page adapter and reports selections
                    // through GiftRootListener; both methods pass them on unchanged to
                    // dlgGiftListener.
                    adapterGiftRoot = new AdapterGiftRoot(R.layout.item_root_gift, adapterGifts,
                            new AdapterGiftRoot.GiftRootListener() {
                                                @Override
                                                public void getGid(int gid) {
                                                    dlgGiftListener.getGid(gid);
                                                }

                                                @Override
                                                public void getGiftData(ManSendGiftList giftData) {
                                                    dlgGiftListener.getGiftData(giftData);
                                                }
                                            });
                    recycler.setAdapter(adapterGiftRoot);
                }
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
    }


    /**
     * Implemented by the dialog's owner; its two methods receive whatever the root adapter
     * reports, relayed without change.
     */
    public interface DlgGiftListener {
        /**
         * 获取默认的gid
         */
        void getGid(int gid);

        /**
         * 获取礼物的实体类
         */
        void getGiftData(ManSendGiftList manSendGiftList);
    }
}
