/*
 * Shows a ranking header bound to a PaiHangDatas: the first three list entries, the user's own
 * rank and sum, and filter buttons for sex and time. setInfo stores the data, binds it with this
 * object as the item so layout expressions can call the getters below, then attaches the filter
 * and top-three click listeners. Each filter change sends the current (sex, time) pair to the
 * RankDataListener set through setRankDataListener. The getters return "" whenever the data, list
 * or info they need is absent.
 */
package com.melnorix.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.melnorix.R;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.PaiHangDatas;
import com.melnorix.databinding.BlockRankHeaderBinding;

import lib.frame.module.ui.BindView;

public class BlockRankHeader extends BaseMvvmItem<BlockRankHeaderBinding,PaiHangDatas> {
    @BindView(R.id.block_rank_rich)
    RadioButton rbRich;
    @BindView(R.id.block_rank_meili)
    RadioButton rbMeiLi;
    @BindView(R.id.block_rank_week)
    RadioButton rbWeek;
    @BindView(R.id.block_rank_month)
    RadioButton rbMonth;

    private RankDataListener rankDataListener;
    // ranking filters passed to RankDataListener: sex "2"/"1", time "2" (week)/"1" (month)
    private String sex = "2";
    private String time = "2";
    /**
     * Latest data passed to setInfo; every getter reads from it, so it must be assigned before the
     * binding runs.
     */
    private PaiHangDatas datas;
    

    public BlockRankHeader(Context context) {
        super(context);
    }

    public BlockRankHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockRankHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(PaiHangDatas info) {
        // Stored first so that getters called during executePendingBindings already see the new
        // data.
        datas = info;
        // The item is this view, so layout expressions can call getOneAvatar, getMineRank and the
        // rest; executePendingBindings applies them now rather than on the next frame.
        mBinding.setViewModel(info);
        mBinding.setItem(this);
        mBinding.executePendingBindings();
        // Listeners are attached again on every setInfo call, replacing the earlier ones on the
        // same buttons.
        rbMeiLi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    sex = "2";
                    // Sends the current time along with the new sex, so both filters always travel
                    // together; with month checked, checking the rich button sends ("1", "1").
                    rankDataListener.setData(sex,time);
                }
            }
        });
        rbRich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    sex = "1";
                    rankDataListener.setData(sex,time);
                }
            }
        });
        rbWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Unchecking month fires its own listener with isChecked false, which the if
                    // ignores, so only one setData call results; the checked button's text turns
                    // white and the other's the theme colour.
                    rbMonth.setChecked(false);
                    rbMonth.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                    rbWeek.setTextColor(mContext.getResources().getColor(R.color.white));
                    time = "2";
                    rankDataListener.setData(sex,time);
                }
            }
        });
        rbMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rbWeek.setChecked(false);
                    rbWeek.setTextColor(mContext.getResources().getColor(R.color.fcl_theme_color));
                    rbMonth.setTextColor(mContext.getResources().getColor(R.color.white));
                    time = "1";
                    rankDataListener.setData(sex,time);
                }
            }
        });
        mBinding.blockRankTop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas!=null&&datas.getList()!=null&&datas.getList().size()==0){
                }
            }
        });
        mBinding.blockRankTop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas!=null&&datas.getList()!=null&&datas.getList().size()<2){
                }
            }
        });
        mBinding.blockRankTop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas!=null&&datas.getList()!=null&&datas.getList().size()<3){
                }
            }
        });
    }

    /**
     * The filter listeners call this listener without a null check, so it has to be set before the
     * user can check a filter.
     */
    public void setRankDataListener(RankDataListener rankDataListener) {
        this.rankDataListener = rankDataListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.block_rank_header;
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    /**
     * Returns the first entry's avatar, or "" when there is no data or the list is null or empty.
     */
    public String getOneAvatar() {
        if (datas == null){
            return "";
        }else if(datas.getList() == null||datas.getList().size() == 0){
            return "";
        }else if(datas.getList().size() >= 1){
            return datas.getList().get(0).getAvatar();
        }
        return "";
    }

    public String getOneName() {
        if (datas == null){
            return "";
        }else if(datas.getList() == null||datas.getList().size() == 0){
            return "";
        }else if(datas.getList().size() >= 1){
            return datas.getList().get(0).getName();
        }
        return "";
    }

    /**
     * Needs at least two entries: with a one-entry list the size test fails and the last return
     * gives "".
     */
    public String getTwoAvatar() {
        if (datas == null){
            return "";
        }else if(datas.getList() == null||datas.getList().size() == 0){
            return "";
        }else if(datas.getList().size() >= 2){
            return datas.getList().get(1).getAvatar();
        }
        return "";
    }

    public String getTwoName() {
        if (datas == null){
            return "";
        }else if(datas.getList() == null||datas.getList().size() == 0){
            return "";
        }else if(datas.getList().size() >= 2){
            return datas.getList().get(1).getName();
        }
        return "";
    }

    /**
     * With a list of three or more entries, returns index 2's avatar; with two entries, returns
     * "".
     */
    public String getThreeAvatar() {
        if (datas == null){
            return "";
        }else if(datas.getList() == null||datas.getList().size() == 0){
            return "";
        }else if(datas.getList().size() >= 3){
            return datas.getList().get(2).getAvatar();
        }
        return "";
    }

    public String getThreeName() {
        if (datas == null){
            return "";
        }else if(datas.getList() == null||datas.getList().size() == 0){
            return "";
        }else if(datas.getList().size() >= 3){
            return datas.getList().get(2).getName();
        }
        return "";
    }

    /**
     * Puts a fixed label in front of the rank from the user's info; "" when data or info is
     * missing.
     */
    public String getMineRank() {
        if(datas!=null && datas.getInfo()!=null){
            return "我的排名：" + datas.getInfo().getRank();
        }
        return "";
    }

    /**
     * Puts the talk_money_rank_sum string resource in front of the user's num value.
     */
    public String getMineNum() {
         if(datas!=null && datas.getInfo()!=null){
            return mContext.getString(R.string.talk_money_rank_sum) + datas.getInfo().getNum();
        }
        return "";
    }

    /**
     * Callback that receives the sex and time codes each time one of the filter buttons becomes
     * checked.
     */
    public interface RankDataListener{
        void setData(String sex,String time);
    }
}
