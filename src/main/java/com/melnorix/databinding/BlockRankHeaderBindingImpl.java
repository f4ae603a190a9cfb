/*
 * Binds a BlockRankHeader item to the ranking header: three avatars, three names, and the viewer's
 * own rank and number. The constructor maps the inflated layout into a twenty-slot array, hands
 * the views to the base class and marks everything dirty. setItem registers for change events on
 * the item and sets bit 0, and a change notification from the item sets the same bit. Both paths
 * lead to executeBindings. It snapshots and clears the flags under the object's lock, reads every
 * item getter and pushes the values into the views. The viewModel variable is only stored.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;

public class BlockRankHeaderBindingImpl extends BlockRankHeaderBinding {

    /**
     * There are no included layouts, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of each view without a binding expression to slots 9 to 19; slots 0 to 8 hold
     * the root and the views that display item data.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.block_rank_title, 9);
        sViewsWithIds.put(R.id.block_rank_meili, 10);
        sViewsWithIds.put(R.id.block_rank_rich, 11);
        sViewsWithIds.put(R.id.block_rank_week, 12);
        sViewsWithIds.put(R.id.block_rank_month, 13);
        sViewsWithIds.put(R.id.top1_1, 14);
        sViewsWithIds.put(R.id.top1_2, 15);
        sViewsWithIds.put(R.id.top2_1, 16);
        sViewsWithIds.put(R.id.top2_2, 17);
        sViewsWithIds.put(R.id.top3_1, 18);
        sViewsWithIds.put(R.id.top3_2, 19);
    }
    /**
     * The root and the two name views have no id, so they are reachable only through these private
     * fields.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public BlockRankHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the slot array, covering indices 0 to 19 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BlockRankHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observable slot, matching the single registration index 0 used for the item;
        // the arguments follow the base constructor's parameter order, not slot order
        // (blockRankGold, for example, is slot 8).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (lib.frame.view.widget.WgShapeImageView) bindings[1]
            , (lib.frame.view.widget.WgShapeImageView) bindings[2]
            , (lib.frame.view.widget.WgShapeImageView) bindings[3]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            );
        // Clears the tags on the views located by slot; setRootTag then ties the root view to this
        // binding.
        this.blockRankGold.setTag(null);
        this.blockRankMyRank.setTag(null);
        this.blockRankName1.setTag(null);
        this.blockRankTop1.setTag(null);
        this.blockRankTop2.setTag(null);
        this.blockRankTop3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Flags a full rebind so the first pass fills every view even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the full-rebind bit 0x4, which the 0x5 mask in
                // executeBindings also matches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed, including bits set by a change
            // notification after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 18 route to the two setters; any other id returns false, reporting that the
        // variable does not belong to this layout.
        if (10 == variableId) {
            setItem((com.melnorix.view.block.BlockRankHeader) variable);
        }
        else if (18 == variableId) {
            setViewModel((com.melnorix.bean.PaiHangDatas) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.melnorix.view.block.BlockRankHeader Item) {
        // Moves the change listener at slot 0 to the new item, so notifications from a replaced
        // item no longer reach this binding.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the new value under id 10 before scheduling the pass that redraws the views.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.melnorix.bean.PaiHangDatas ViewModel) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.melnorix.view.block.BlockRankHeader) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.melnorix.view.block.BlockRankHeader Item, int fieldId) {
        // Only fieldId 0 marks the item dirty; a notification for any other field returns false
        // and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving during the
            // pass sets bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTwoName = null;
        java.lang.String itemOneAvatar = null;
        java.lang.String itemThreeName = null;
        java.lang.String itemMineNum = null;
        java.lang.String itemThreeAvatar = null;
        java.lang.String itemTwoAvatar = null;
        java.lang.String itemMineRank = null;
        java.lang.String itemOneName = null;

        com.melnorix.view.block.BlockRankHeader item = mItem;

        // 0x5 matches bit 0 (item) or bit 2 (full rebind); after invalidateAll the flags are 0x4,
        // 0x4 & 0x5 = 0x4, so all views are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every local stays null, so the text views and the avatar
                // loaders all receive null.
                if (item != null) {
                    // read item.twoName
                    itemTwoName = item.getTwoName();
                    // read item.oneAvatar
                    itemOneAvatar = item.getOneAvatar();
                    // read item.threeName
                    itemThreeName = item.getThreeName();
                    // read item.mineNum
                    itemMineNum = item.getMineNum();
                    // read item.threeAvatar
                    itemThreeAvatar = item.getThreeAvatar();
                    // read item.twoAvatar
                    itemTwoAvatar = item.getTwoAvatar();
                    // read item.mineRank
                    itemMineRank = item.getMineRank();
                    // read item.oneName
                    itemOneName = item.getOneName();
            }
        }
        // Uses the same mask as the read block, so values are only pushed when they were freshly
        // read.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockRankGold, itemMineNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockRankMyRank, itemMineRank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockRankName1, itemOneName);
            // Each avatar string goes to MvvmUtil.imageLoader together with its image view, rather
            // than through a standard setter.
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.blockRankTop1, itemOneAvatar);
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.blockRankTop2, itemTwoAvatar);
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.blockRankTop3, itemThreeAvatar);
            // The second and third names land in the id-less views held in mboundView5 and
            // mboundView6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemTwoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemThreeName);
        }
    }
    // bit 0 (0x1L): item changed, bit 2 (0x4L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
