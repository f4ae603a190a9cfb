/*
 * Binds the item_talk_new layout to an ItemTalk item and a UserInfo view model. Setters and
 * onFieldChange set dirty bits 0x1 or 0x2, invalidateAll sets 0x4, and executeBindings takes and
 * clears those bits under the lock. Item changes rewrite only the title text. View-model changes
 * rewrite the avatar, name, age badge text and background, and the visibility of one text view.
 */
package com.melnorix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.melnorix.R;
import com.melnorix.base.mvvm.MvvmUtil;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemTalk;

public class ItemTalkNewBindingImpl extends ItemTalkNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 hold the id-only views; no expression writes to them.
        sViewsWithIds.put(R.id.tx_user_state, 6);
        sViewsWithIds.put(R.id.textView18, 7);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemTalkNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: 0 to 5 hold the expression-bound views and 6 and 7 hold the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemTalkNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves slot 0 for the item and slot 1 for the view model.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (lib.frame.view.widget.WgShapeImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.itemTalkBg.setTag(null);
        this.itemTalkImg.setTag(null);
        this.itemTalkName.setTag(null);
        this.itemTalkSexage.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root to this binding and then forces a full first pass, so the views get the
        // null defaults before any setter runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A lone 0x4 passes both the 0x5 and the 0x6 checks, so the next pass rewrites every
            // bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 10 and 18 match the ids passed to notifyPropertyChanged; any other id returns false
        // without storing anything.
        if (10 == variableId) {
            // item
            setItem((com.melnorix.view.item.ItemTalk) variable);
        } else if (18 == variableId) {
            // viewModel
            setViewModel((com.melnorix.bean.UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemTalk Item) {
        // Slot 0 must be registered so an all-fields change on the item reaches onChangeItem
        // through case 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UserInfo ViewModel) {
        // For example, setViewModel alone leaves dirty bits 0x2, which passes only the 0x6 check,
        // so the title text is left unchanged.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.melnorix.view.item.ItemTalk) object, fieldId);
            case 1:
                return onChangeViewModel((com.melnorix.bean.UserInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.melnorix.view.item.ItemTalk Item, int fieldId) {
        // Property-specific ids return false, so only a whole-object change triggers a rebind.
        if (fieldId == com.melnorix.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.melnorix.bean.UserInfo ViewModel, int fieldId) {
        if (fieldId == com.melnorix.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock keeps a bit set by a concurrent setter for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnorix.bean.UserInfo ViewModel = mViewModel;
        com.melnorix.view.item.ItemTalk Item = mItem;
        java.lang.String ItemTalkTitleInfo = null;
        java.lang.String ViewModelAge = null;
        java.lang.String ViewModelName = null;
        java.lang.String ViewModelAvatar = null;
        int ViewModelTuijianVisibility = 0;
        android.graphics.drawable.Drawable ViewModelImgDrawable = null;

        // A null item, or one set to null, writes a null title into mboundView5.
        if ((dirtyFlags & 0x5L) != 0) {
            if (Item != null) {
                // read item.titleInfo
                ItemTalkTitleInfo = Item.getTitleInfo();
            }
        }
        // A null view model reads as zeros: ItemTalk.getAge(0) gives the badge text, the badge
        // gets shape_bg_age_g and mboundView2 is hidden; the avatar and name stay null.
        if ((dirtyFlags & 0x6L) != 0) {
            int ViewModelAgeValue = 0;
            int ViewModelSex = 0;
            int ViewModelTuijian = 0;
            if (ViewModel != null) {
                ViewModelAgeValue = ViewModel.getAge();
                ViewModelSex = ViewModel.getSex();
                ViewModelTuijian = ViewModel.getTuijian();
                ViewModelAvatar = ViewModel.getAvatar();
                ViewModelName = ViewModel.getName();
            }
            ViewModelAge = ItemTalk.getAge(ViewModelAgeValue);
            boolean ViewModelSexIs1 = ViewModelSex == 1;
            boolean ViewModelTuijianIs1 = ViewModelTuijian == 1;

            // The bits set here mark the branch taken only in the local copy; mDirtyFlags is not
            // changed.
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModelSexIs1) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModelTuijianIs1) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read viewModel.sex == 1 ? shape_bg_age_b : shape_bg_age_g
            ViewModelImgDrawable = AppCompatResources.getDrawable(itemTalkSexage.getContext(),
                    ViewModelSexIs1 ? R.drawable.shape_bg_age_b : R.drawable.shape_bg_age_g);
            // read viewModel.tuijian == 1 ? 0 : 8
            ViewModelTuijianVisibility = ViewModelTuijianIs1 ? View.VISIBLE : View.GONE;
        }
        // Every view-model value is applied together, so the badge background and the badge text
        // always change in the same pass.
        if ((dirtyFlags & 0x6L) != 0) {
            MvvmUtil.imageLoader(this.itemTalkImg, ViewModelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTalkName, ViewModelName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.itemTalkSexage, ViewModelImgDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTalkSexage, ViewModelAge);
            this.mboundView2.setVisibility(ViewModelTuijianVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ItemTalkTitleInfo);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
