/*
 * Fills the three ranked slots of block_rank_guard from a BlockRankGuard item. Each slot's name
 * and number go to text views, and its avatar string goes to MvvmUtil.imageLoader. The item is
 * observed in local slot 0: setItem and an all-properties notification set bit 0x1, and
 * invalidateAll sets 0x4. executeBindings runs its reads and writes whenever either bit is
 * pending, and it reads only mItem. The RecyclerView and the six paired image views are located by
 * id and receive no values here.
 */
package com.melnorix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;

import lib.frame.view.widget.WgShapeImageView;

public class BlockRankGuardBindingImpl extends BlockRankGuardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without a binding expression are found by id and placed in slots 10 through 16;
        // slots 0 through 9 hold the root and the nine bound views.
        sViewsWithIds.put(R.id.top1_1, 10);
        sViewsWithIds.put(R.id.top1_2, 11);
        sViewsWithIds.put(R.id.top2_1, 12);
        sViewsWithIds.put(R.id.top2_2, 13);
        sViewsWithIds.put(R.id.top3_1, 14);
        sViewsWithIds.put(R.id.top3_2, 15);
        sViewsWithIds.put(R.id.recycler, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public BlockRankGuardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 17-slot array covering indices 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BlockRankGuardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the item is observed. Slots 1 to 3 hold
        // the avatars, 4 to 6 the names, 7 to 9 the numbers, 10 to 15 the paired images and 16 the
        // RecyclerView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (WgShapeImageView) bindings[1]
            , (WgShapeImageView) bindings[2]
            , (WgShapeImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the lookup tag of each bound view once mapping is done.
        this.blockRankName1.setTag(null);
        this.blockRankName2.setTag(null);
        this.blockRankName3.setTag(null);
        this.blockRankTop1.setTag(null);
        this.blockRankTop2.setTag(null);
        this.blockRankTop3.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.top1Num.setTag(null);
        this.top2Num.setTag(null);
        this.top3Num.setTag(null);
        // Tags the root with this binding so that a later bind call on the same root view can find
        // it.
        setRootTag(root);
        // Schedules the first pass, which clears the nine texts if no item has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x5, so the next pass rewrites all nine views; this also
                // replaces the all-ones field initializer.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 selects item and id 18 selects viewModel; any other id returns false. The list
        // cast is unchecked, so a list of another element type is not detected here.
        if (10 == variableId) {
            setItem((com.melnorix.view.block.BlockRankGuard) variable);
        }
        else if (18 == variableId) {
            setViewModel((java.util.List<com.melnorix.bean.Guard>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.melnorix.view.block.BlockRankGuard Item) {
        // Moves the slot 0 observer to the new item so that its notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the item variable changed, then schedules a refresh
        // of the views.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(@Nullable java.util.List<com.melnorix.bean.Guard> ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot id returns false.
                return onChangeItem((com.melnorix.view.block.BlockRankGuard) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.melnorix.view.block.BlockRankGuard Item, int fieldId) {
        // Only fieldId 0, meaning all properties, marks the views dirty. A notification for any
        // single property id returns false, so the views refresh only after an all-properties
        // notification or a new setItem call.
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
        // Takes the pending bits and clears them under the lock, so a change that arrives during
        // this pass sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTwoName = null;
        java.lang.String itemOneNum = null;
        java.lang.String itemThreeNum = null;
        // Reads the field once, so all nine values come from the same item.
        com.melnorix.view.block.BlockRankGuard item = mItem;
        java.lang.String itemOneAvatar = null;
        java.lang.String itemThreeName = null;
        java.lang.String itemThreeAvatar = null;
        java.lang.String itemTwoNum = null;
        java.lang.String itemTwoAvatar = null;
        java.lang.String itemOneName = null;

        // Mask 0x5 matches a new item (0x1) or full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the nine locals stay null, and the views below receive null.
                if (item != null) {
                    // read item.twoName
                    itemTwoName = item.getTwoName();
                    // read item.oneNum
                    itemOneNum = item.getOneNum();
                    // read item.threeNum
                    itemThreeNum = item.getThreeNum();
                    // read item.oneAvatar
                    itemOneAvatar = item.getOneAvatar();
                    // read item.threeName
                    itemThreeName = item.getThreeName();
                    // read item.threeAvatar
                    itemThreeAvatar = item.getThreeAvatar();
                    // read item.twoNum
                    itemTwoNum = item.getTwoNum();
                    // read item.twoAvatar
                    itemTwoAvatar = item.getTwoAvatar();
                    // read item.oneName
                    itemOneName = item.getOneName();
                }
        }
        // Uses the same mask as the reads, so views are written only when fresh values were read.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockRankName1, itemOneName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockRankName2, itemTwoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockRankName3, itemThreeName);
            // Each avatar string is passed to MvvmUtil.imageLoader together with its shape image
            // view.
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.blockRankTop1, itemOneAvatar);
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.blockRankTop2, itemTwoAvatar);
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.blockRankTop3, itemThreeAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.top1Num, itemOneNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.top2Num, itemTwoNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.top3Num, itemThreeNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
