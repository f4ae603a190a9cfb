/*
 * Binds one list row's views to an ItemLvcon view model, taking avatar, name, age, sex icon,
 * relative time and greeting text from the model and its getInfo() record. Setting the model, or a
 * change notification from it, sets bit 0x1 of mDirtyFlags and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the lock,
 * reads every value once, and pushes all of them to the views when either bit is set. Views
 * therefore change only after a mark followed by an executeBindings pass, never inside the setters
 * themselves.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.frame.utils.DateUtil;

public class ItemLvconBindingImpl extends ItemLvconBinding {

    /**
     * Both tables are null, so mapBindings collects the row's seven views by index from the root
     * alone, with no included layouts and no views looked up only by id.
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
     * mapBindings returns an array indexed 0 to 6, and the private constructor casts each slot to
     * a fixed view type, so the layout and these indices must agree or a ClassCastException
     * follows.
     */
    public ItemLvconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLvconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model takes an observable slot (slot 0,
        // registered in setViewModel); bindings[0] is the root ConstraintLayout, which becomes
        // itemVisitorBg.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (lib.frame.view.widget.WgShapeImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Each view's tag is cleared once the view is held in a field.
        this.itemVisitorAge.setTag(null);
        this.itemVisitorBg.setTag(null);
        this.itemVisitorImg.setTag(null);
        this.itemVisitorName.setTag(null);
        this.itemVisitorSex.setTag(null);
        this.itemVisitorTime.setTag(null);
        this.tvSayHi.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings fills every view even before any
        // view model is set, using null and zero defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 instead of OR-ing it in; executeBindings tests 0x3, so this alone forces a
        // full refresh with whatever mViewModel holds at that time.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any mark until the next executeBindings clears the flags; the field's initial
        // value of all ones also counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 18 is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
            if (18 == variableId) {
                setViewModel((com.melnorix.view.item.ItemLvcon) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melnorix.view.item.ItemLvcon ViewModel) {
        // Registers the model in observable slot 0 so its later change notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 18 changed, before the rebind is
        // requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, so every notification goes to onChangeViewModel, and a true
        // result signals that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.melnorix.view.item.ItemLvcon) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.melnorix.view.item.ItemLvcon ViewModel, int fieldId) {
        // Only a change reported with field id 0 marks the row dirty; any other field id returns
        // false and leaves the views as they are.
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
        // Reads and clears the flags in one locked step, so a change arriving while views are
        // being updated sets a new bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0, so a missing model or missing info still produces a
        // full, consistent set of values to push.
        java.lang.String viewModelGetAge = null;
        int infoAge = 0;
        long infoAddtime = 0;
        java.lang.String infoAvatar = null;
        android.graphics.drawable.Drawable viewModelGetSexImg = null;
        int infoSex = 0;
        java.lang.String viewModelGetString = null;
        com.melnorix.bean.Judge viewModelGetInfo = null;
        java.lang.String infoName = null;
        com.melnorix.view.item.ItemLvcon viewModel = mViewModel;
        java.lang.String timeFriendtimeLongLongInfoAddtime = null;
        int infoState = 0;

        // Bit 0x1 (model) and bit 0x2 (invalidateAll) both lead to a full recomputation, because
        // every bound view depends on the one model.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getInfo()
                    viewModelGetInfo = viewModel.getInfo();
                }


                // When getInfo() returns null, age, sex, state and addtime stay 0 and name and
                // avatar stay null, yet the lookups below still run with those zeros.
                if (viewModelGetInfo != null) {
                    // read viewModel.getInfo().getAge()
                    infoAge = viewModelGetInfo.getAge();
                    // read viewModel.getInfo().getName()
                    infoName = viewModelGetInfo.getName();
                    // read viewModel.getInfo().getSex()
                    infoSex = viewModelGetInfo.getSex();
                    // read viewModel.getInfo().getAddtime()
                    infoAddtime = viewModelGetInfo.getAddtime();
                    // read viewModel.getInfo().getState()
                    infoState = viewModelGetInfo.getState();
                    // read viewModel.getInfo().getAvatar()
                    infoAvatar = viewModelGetInfo.getAvatar();
                }
            // Example: a model whose info is null still calls getAge(0), getSexImg(0) and
            // getString(0); with a null model these three stay null, while DateUtil.getFriendTime
            // runs in both cases with addtime 0.
            if (viewModel != null) {
                // read viewModel.getAge(viewModel.getInfo().getAge())
                viewModelGetAge = viewModel.getAge(infoAge);
                // read viewModel.getSexImg(viewModel.getInfo().getSex())
                viewModelGetSexImg = viewModel.getSexImg(infoSex);
                // read viewModel.getString(viewModel.getInfo().getState())
                viewModelGetString = viewModel.getString(infoState);
            }


                // read DateUtil.getFriendTime(viewModel.getInfo().getAddtime())
                timeFriendtimeLongLongInfoAddtime = DateUtil.getFriendTime(infoAddtime);
        }
        // Views are written only after all values are computed, each with its own adapter call, so
        // null values are passed to the adapters unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVisitorAge, viewModelGetAge);
            // The avatar goes through MvvmUtil.imageLoader rather than a plain ImageView setter,
            // and this call is made even when the avatar is null.
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.itemVisitorImg, infoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVisitorName, infoName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemVisitorSex, viewModelGetSexImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVisitorTime, timeFriendtimeLongLongInfoAddtime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSayHi, viewModelGetString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
