/*
 * Fills one ranking row from two sources: an observable ItemRank item supplies the rank number,
 * money text and whether the row is hidden, and a PaiHangData model supplies avatar, name and info
 * text. Each source has its own dirty bit (0x1 for the item, 0x2 for the model), and invalidateAll
 * uses 0x4. executeBindings uses these bits to refresh only the group of views whose source
 * changed. Only the item is registered for change notifications, so the model is picked up only
 * when its setter runs.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRankBindingImpl extends ItemRankBinding {

    /**
     * With no included layouts and no id-only views, all six views come from the root by index 0
     * to 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The view at index 5 has no public field in the base class and is kept here so
     * executeBindings can set the money text on it.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices differ from field order: bindings[1] is itemRankNum, [2] the image, [3]
        // the name, [4] the sign and [0] the root itemTalkBg.
        super(bindingComponent, root, 1
            , (lib.frame.view.widget.WgShapeImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.itemRankImg.setTag(null);
        this.itemRankName.setTag(null);
        this.itemRankNum.setTag(null);
        this.itemRankSign.setTag(null);
        this.itemTalkBg.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used later, 0x5 and 0x6, so this refreshes both view
                // groups at once.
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
            // Id 10 sets the item and id 18 sets the view model; any other id returns false.
            if (10 == variableId) {
                setItem((com.melnorix.view.item.ItemRank) variable);
            }
            else if (18 == variableId) {
                setViewModel((com.melnorix.bean.PaiHangData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.melnorix.view.item.ItemRank Item) {
        // Registers the item in observable slot 0 so its change notifications reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.melnorix.bean.PaiHangData ViewModel) {
        // Unlike setItem this registers nothing, so later changes inside the PaiHangData show only
        // after this setter runs again or the binding is invalidated.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 belongs to the item, so every notification is treated as an item change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.melnorix.view.item.ItemRank) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.melnorix.view.item.ItemRank Item, int fieldId) {
        // Only a change reported with field id 0 marks the item views dirty; other field ids are
        // ignored.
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
        // Reads and clears the flags under the lock so changes that arrive during binding start a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRank = null;
        java.lang.String viewModelInfo = null;
        com.melnorix.view.item.ItemRank item = mItem;
        com.melnorix.bean.PaiHangData viewModel = mViewModel;
        int itemHideThreeViewGONEViewVISIBLE = 0;
        boolean itemHideThree = false;
        java.lang.String viewModelAvatar = null;
        java.lang.String itemMoney = null;
        java.lang.String viewModelName = null;

        // Mask 0x5 is the item bit or the invalidate bit. Example: after setItem alone the flags
        // are 0x1, so this block runs and both 0x6 blocks are skipped, leaving avatar, name and
        // sign untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, rank and money stay null and hideThree stays false, so the row
                // is shown with empty texts.
                if (item != null) {
                    // read item.rank
                    itemRank = item.getRank();
                    // read item.money
                    itemMoney = item.getMoney();
                    // read item.hideThree()
                    itemHideThree = item.hideThree();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemHideThree) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.hideThree() ? View.GONE : View.VISIBLE
                itemHideThreeViewGONEViewVISIBLE = ((itemHideThree) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x6 is the model bit or the invalidate bit; a null model sets avatar, name and info
        // to null on the next pass.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                // read viewModel.info
                viewModelInfo = viewModel.getInfo();
                // read viewModel.avatar
                viewModelAvatar = viewModel.getAvatar();
                // read viewModel.name
                viewModelName = viewModel.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar is passed to MvvmUtil.imageLoader even when it is null.
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.itemRankImg, viewModelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemRankName, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemRankSign, viewModelInfo);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemRankNum, itemRank);
            // hideThree true sets the whole root to GONE, and false sets VISIBLE, so a row hidden
            // for an earlier item is shown again for the next one.
            this.itemTalkBg.setVisibility(itemHideThreeViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemMoney);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): item.hideThree() false
        flag 4 (0x10L): item.hideThree() true
    flag mapping end*/
}
