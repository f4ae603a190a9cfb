/*
 * Binds a call-record row. It holds an ItemCall view model, observes it and the UserInfo it
 * returns, and writes avatar, name, sex icon, update-time text and age text into the row. Setters
 * and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings consumes
 * those bits under the object lock, reads the model chain and updates the views, using the same
 * bit layout as the attention row: 0x1 info, 0x2 view model, 0x4 full invalidation.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnorix.R;

public class ItemCallBindingImpl extends ItemCallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // item_call_state is found by its id rather than by a binding tag and goes to index 6,
        // after the tagged indices 0 to 5; executeBindings never writes to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_call_state, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;

    private long mDirtyFlags = -1L;

    public ItemCallBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indices 0 to 5 for tagged views plus index 6 for the view located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for the info object and slot 1 for the view model.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (lib.frame.view.widget.WgShapeImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.itemCallBg.setTag(null);
        this.itemCallImg.setTag(null);
        this.itemCallName.setTag(null);
        this.itemCallSex.setTag(null);
        this.itemCallTime.setTag(null);
        // Assigned only after super returns, because the base constructor takes just the six
        // public views.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any partial bits; the 0x7 mask in executeBindings still
                // makes the pass cover every view.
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
        // Matches the id reported by notifyPropertyChanged in setViewModel; any other id returns
        // false.
        if (18 == variableId) {
            setViewModel((com.melnorix.view.item.ItemCall) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melnorix.view.item.ItemCall ViewModel) {
        // Moves the slot 1 listener to the new model before storing it, so later notifications
        // from it mark bit 0x2.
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
        // Dispatches on the slot number from updateRegistration; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInfo((com.melnorix.bean.UserInfo) object, fieldId);
            case 1 :
                return onChangeViewModel((com.melnorix.view.item.ItemCall) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInfo(com.melnorix.bean.UserInfo ViewModelInfo, int fieldId) {
        // Only field id 0 marks the info bit; any other property id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.melnorix.view.item.ItemCall ViewModel, int fieldId) {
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
            // Snapshot and reset share the lock, so changes made during the view writes schedule a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the formatters receive when the model exists but its info is
        // null.
        long viewModelInfoUpdatetime = 0;
        java.lang.String viewModelTimeViewModelInfoUpdatetime = null;
        java.lang.String viewModelInfoName = null;
        int viewModelInfoSex = 0;
        java.lang.String viewModelAgeStrViewModelInfoAge = null;
        java.lang.String viewModelInfoAvatar = null;
        com.melnorix.bean.UserInfo viewModelInfo = null;
        com.melnorix.view.item.ItemCall viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelSexImgViewModelInfoSex = null;
        int viewModelInfoAge = 0;

        // All three bits are in the mask, so an info change (0x1), a model change (0x2) or an
        // invalidation (0x4) each recompute every value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.info
                    viewModelInfo = viewModel.getInfo();
                }
                // Called on every pass so the slot tracks the current info object; with a null
                // model or null info, nothing is observed.
                updateRegistration(0, viewModelInfo);


                if (viewModelInfo != null) {
                    // read viewModel.info.updatetime
                    viewModelInfoUpdatetime = viewModelInfo.getUpdatetime();
                    // read viewModel.info.name
                    viewModelInfoName = viewModelInfo.getName();
                    // read viewModel.info.sex
                    viewModelInfoSex = viewModelInfo.getSex();
                    // read viewModel.info.avatar
                    viewModelInfoAvatar = viewModelInfo.getAvatar();
                    // read viewModel.info.age
                    viewModelInfoAge = viewModelInfo.getAge();
                }


                // With a model but null info, the formatters run on defaults: getTime(0L),
                // getSexImg(0) and getAgeStr(0).
                if (viewModel != null) {
                    // read viewModel.getTime(viewModel.info.updatetime)
                    viewModelTimeViewModelInfoUpdatetime = viewModel.getTime(viewModelInfoUpdatetime);
                    // read viewModel.getSexImg(viewModel.info.sex)
                    viewModelSexImgViewModelInfoSex = viewModel.getSexImg(viewModelInfoSex);
                    // read viewModel.getAgeStr(viewModel.info.age)
                    viewModelAgeStrViewModelInfoAge = viewModel.getAgeStr(viewModelInfoAge);
                }
        }
        // With a null model every value stays null, so the texts and sex image are set to null and
        // the loader gets a null avatar.
        if ((dirtyFlags & 0x7L) != 0) {

            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.itemCallImg, viewModelInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCallName, viewModelInfoName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemCallSex, viewModelSexImgViewModelInfoSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCallTime, viewModelTimeViewModelInfoUpdatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelAgeStrViewModelInfoAge);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.info
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
