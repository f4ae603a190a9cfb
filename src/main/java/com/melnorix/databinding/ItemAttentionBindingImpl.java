/*
 * Binds one row of a followed-user list. It holds an ItemAttention view model, observes both that
 * model and the UserInfo it returns, and writes name, avatar, age text, sex icon and button text
 * into the row's views. Setters and change callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object lock, reads the model
 * chain and updates the views. Bit 0x1 marks a change inside the info object, 0x2 a new or changed
 * view model, and 0x4 a full invalidation.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAttentionBindingImpl extends ItemAttentionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so nothing reads as clean before the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemAttentionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped and no includes or id-only views are declared, so every view is
        // found through its binding tag; the other constructor then clears all six tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAttentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the view model's info and slot
        // 1 for the view model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (lib.frame.view.widget.WgShapeImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.itemAttentionAge.setTag(null);
        this.itemAttentionBg.setTag(null);
        this.itemAttentionBtn.setTag(null);
        this.itemAttentionImg.setTag(null);
        this.itemAttentionName.setTag(null);
        this.itemAttentionSex.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once the views and root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending partial bits collapse into the one bit
                // that every mask in executeBindings covers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is also the id that setViewModel reports through notifyPropertyChanged; any other id
        // returns false, telling the caller this binding has no such variable.
        if (18 == variableId) {
            setViewModel((com.melnorix.view.item.ItemAttention) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melnorix.view.item.ItemAttention ViewModel) {
        // Registers the new model in slot 1 before storing it, so its later change notifications
        // reach onFieldChange; the listener on any previous model in that slot is replaced.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; an unknown slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInfo((com.melnorix.bean.UserInfo) object, fieldId);
            case 1 :
                return onChangeViewModel((com.melnorix.view.item.ItemAttention) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInfo(com.melnorix.bean.UserInfo ViewModelInfo, int fieldId) {
        // Only field id 0 sets the dirty bit; a notification for any other property id returns
        // false and does not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.melnorix.view.item.ItemAttention ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change that arrives while views are
            // being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInfoName = null;
        java.lang.String viewModelInfoAvatar = null;
        java.lang.String viewModelAgeStrViewModelInfoAge = null;
        int viewModelInfoAge = 0;
        com.melnorix.view.item.ItemAttention viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelSexImgViewModelInfoSex = null;
        int viewModelInfoSex = 0;
        int viewModelInfoIsfav = 0;
        java.lang.String viewModelAttentionStrViewModelInfoIsfav = null;
        com.melnorix.bean.UserInfo viewModelInfo = null;

        // 0x7 covers all three bits, so any change rebinds every view; setViewModel alone leaves
        // 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.info
                    viewModelInfo = viewModel.getInfo();
                }
                // Re-registered on each pass so slot 0 follows whichever UserInfo the model
                // returns now; with a null model or null info, nothing is observed in that slot.
                updateRegistration(0, viewModelInfo);


                if (viewModelInfo != null) {
                    // read viewModel.info.name
                    viewModelInfoName = viewModelInfo.getName();
                    // read viewModel.info.age
                    viewModelInfoAge = viewModelInfo.getAge();
                    // read viewModel.info.sex
                    viewModelInfoSex = viewModelInfo.getSex();
                    // read viewModel.info.avatar
                    viewModelInfoAvatar = viewModelInfo.getAvatar();
                    // read viewModel.info.isfav
                    viewModelInfoIsfav = viewModelInfo.getIsfav();
                }


                // With a model but null info, the formatters still run on the defaults:
                // getAgeStr(0), getSexImg(0) and getAttentionStr(0).
                if (viewModel != null) {
                    // read viewModel.getAgeStr(viewModel.info.age)
                    viewModelAgeStrViewModelInfoAge = viewModel.getAgeStr(viewModelInfoAge);
                    // read viewModel.getSexImg(viewModel.info.sex)
                    viewModelSexImgViewModelInfoSex = viewModel.getSexImg(viewModelInfoSex);
                    // read viewModel.getAttentionStr(viewModel.info.isfav)
                    viewModelAttentionStrViewModelInfoIsfav = viewModel.getAttentionStr(viewModelInfoIsfav);
                }
        }
        // With a null model every local stays null, so each text view and the sex image receive
        // null and the avatar loader gets a null avatar.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemAttentionAge, viewModelAgeStrViewModelInfoAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemAttentionBtn, viewModelAttentionStrViewModelInfoIsfav);
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.itemAttentionImg, viewModelInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemAttentionName, viewModelInfoName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemAttentionSex, viewModelSexImgViewModelInfoSex);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.info
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
