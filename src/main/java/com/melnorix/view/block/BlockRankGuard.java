/*
 * Guard ranking block. setInfo() takes the ranked list, shows its first three entries in fixed top
 * slots through the getOne/Two/Three getters read by the binding, and feeds the rest to an
 * AdapterGuard in a vertical RecyclerView. Each top slot opens the details page for its guard's
 * uid when clicked. The getters fall back to a default avatar and empty text when the list is null
 * or too short, so empty slots still render.
 */
package com.melnorix.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.R;
import com.melnorix.adapter.AdapterGuard;
import com.melnorix.base.mvvm.BaseMvvmItem;
import com.melnorix.bean.Guard;
import com.melnorix.databinding.BlockRankGuardBinding;
import com.melnorix.page.activity.talk.TalkDetailsActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.ui.BindView;

public class BlockRankGuard extends BaseMvvmItem<BlockRankGuardBinding, List<Guard>> {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private AdapterGuard adapterGuard;

    private static final int GUARD_LIST = 904;
    private int mPage = 1;

    /**
     * datas is the full list as given; mSubDatas is a copy without the first three entries, used
     * by the adapter.
     */
    List<Guard> datas;
    List<Guard> mSubDatas;

    /**
     * Set only by the two-argument constructor.
     */
    private long uid;
    /**
     * Default avatar URL built from the account's storage base and used for empty slots.
     */
    private String baseAvatar;

    public BlockRankGuard(Context context, long uid) {
        super(context);
        this.uid = uid;
        baseAvatar = mApp.getUserInfo().getApiUrl().getQiNiuSpace() + "XU_WEI_YI_DAI.png";
    }

    public BlockRankGuard(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseAvatar = mApp.getUserInfo().getApiUrl().getQiNiuSpace() + "XU_WEI_YI_DAI.png";
    }

    public BlockRankGuard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseAvatar = mApp.getUserInfo().getApiUrl().getQiNiuSpace() + "XU_WEI_YI_DAI.png";
    }

    @Override
    public void setInfo(List<Guard> infos) {

        // infos must not be null, since addAll throws NullPointerException for a null collection.
        datas = infos;
        mSubDatas = new ArrayList<>();
        mSubDatas.addAll(datas);
        // Together with the check below, this drops the top three entries in every case: sizes 1
        // to 3 leave an empty list, size 5 leaves entries 3 and 4, and size 0 stays empty.
        switch (mSubDatas.size()) {
            case 3:
                mSubDatas.remove(0);
                mSubDatas.remove(0);
                mSubDatas.remove(0);
                break;
            case 2:
                mSubDatas.remove(0);
                mSubDatas.remove(0);
                break;
            case 1:
                mSubDatas.remove(0);
                break;
        }

        if (mSubDatas.size() > 3) {
            mSubDatas.remove(0);
            mSubDatas.remove(0);
            mSubDatas.remove(0);
        }

        // The list and this block are both set on the binding, and pending bindings run at once so
        // the top-slot getters read the new datas.
        mBinding.setViewModel(infos);
        mBinding.setItem(this);
        mBinding.executePendingBindings();

        adapterGuard = new AdapterGuard(R.layout.item_guard, mSubDatas);

        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Decorations accumulate on a RecyclerView, so a divider is added only when none exists;
        // otherwise a second setInfo call would draw doubled dividers.
        if (recycler.getItemDecorationCount() == 0)
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(mContext.getResources().getColor(R.color.normal_text_color_gray))
                .sizeResId(R.dimen.qmui_list_divider_height)
                .marginResId(R.dimen.new_20px, R.dimen.new_20px)
                .build());
        recycler.setAdapter(adapterGuard);

        // Handlers read the datas field when clicked, so they follow the latest list, and a slot
        // with no guard ignores the click.
        mBinding.blockRankTop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas != null & datas.size() >= 1)
                    goToActivity(TalkDetailsActivity.class, datas.get(0).getUid());
            }
        });
        mBinding.blockRankTop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas != null & datas.size() >= 2)
                    goToActivity(TalkDetailsActivity.class, datas.get(1).getUid());
            }
        });
        mBinding.blockRankTop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas != null & datas.size() >= 3)
                    goToActivity(TalkDetailsActivity.class, datas.get(2).getUid());
            }
        });


    }

    @Override
    protected int getLayout() {
        return R.layout.block_rank_guard;
    }

    @Override
    protected void initThis() {
        super.initThis();
    }

    public String getOneAvatar() {
        // For slot one, a null or empty list gives the default avatar.
        if (datas == null) return baseAvatar;
        if (datas.size() == 0) return baseAvatar;
        return datas.get(0).getAvatar();
    }

    public String getOneName() {
        if (datas == null) return "";
        if (datas.size() == 0) return "";
        return datas.get(0).getName();
    }

    public String getOneNum() {
        if (datas == null) return "";
        if (datas.size() == 0) return "";
        return datas.get(0).getNum();
    }

    public String getTwoAvatar() {
        if (datas == null) return baseAvatar;
        if (datas.size() == 0) return baseAvatar;
        // Example: with two guards the second slot shows datas.get(1), while getThreeAvatar falls
        // back to the default.
        if (datas.size() >= 2) return datas.get(1).getAvatar();
        else return baseAvatar;
    }

    public String getTwoName() {
        if (datas == null) return "";
        if (datas.size() == 0) return "";
        if (datas.size() >= 2) return datas.get(1).getName();
        else return "";
    }

    public String getTwoNum() {
        if (datas == null) return "";
        if (datas.size() == 0) return "";
        if (datas.size() >= 2) return datas.get(1).getNum();
        else return "";
    }

    public String getThreeAvatar() {
        if (datas == null) return baseAvatar;
        if (datas.size() == 0) return baseAvatar;
        if (datas.size() >= 3) return datas.get(2).getAvatar();
        else return baseAvatar;
    }

    public String getThreeName() {
        if (datas == null) return "";
        if (datas.size() == 0) return "";
        if (datas.size() >= 3) return datas.get(2).getName();
        else return "";
    }

    public String getThreeNum() {
        if (datas == null) return "";
        if (datas.size() == 0) return "";
        if (datas.size() >= 3) return datas.get(2).getNum();
        else return "";
    }
}
