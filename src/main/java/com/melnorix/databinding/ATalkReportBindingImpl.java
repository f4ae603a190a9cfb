/*
 * Keeps three CheckBoxes of the a_talk_report layout in step with the ReportActivity object's
 * cheat, sex and polit booleans. Each property has its own dirty bit, so a notice for one property
 * refreshes only its own box. Replacing the object or calling invalidateAll refreshes all three
 * boxes. Notices reach onFieldChange through observable slot 0, which setViewModel registers.
 * executeBindings then takes and clears the bits under the lock and applies them.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;

public class ATalkReportBindingImpl extends ATalkReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 11 are views found by id; slots 0 to 3 are the root and the three check
        // boxes, found by their tags.
        sViewsWithIds.put(R.id.a_talk_report_title_actionbar, 4);
        sViewsWithIds.put(R.id.report_is_check_item_text_1, 5);
        sViewsWithIds.put(R.id.report_is_check_item_text_2, 6);
        sViewsWithIds.put(R.id.report_is_check_item_text_3, 7);
        sViewsWithIds.put(R.id.a_talk_report_div, 8);
        sViewsWithIds.put(R.id.base_text, 9);
        sViewsWithIds.put(R.id.et_content, 10);
        sViewsWithIds.put(R.id.upload_report_msg_btn, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView3;

    public ATalkReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots in total: the root, three check boxes and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ATalkReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the ReportActivity.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (com.melnorix.view.widget.WgBackActionBar) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each tag that marked a view for mapping is cleared once the reference is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        // Lets a later bind on the same root find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the refresh-all bit. It lies in all three masks (0x13, 0x15 and 0x19),
                // so all three boxes are set.
                mDirtyFlags = 0x10L;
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
        // 18: viewModel
        if (18 == variableId) {
            setViewModel((com.melnorix.page.activity.personal.ReportActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.melnorix.page.activity.personal.ReportActivity ViewModel) {
        // Moves the slot-0 listener to the new object; null only removes it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new object refreshes all three boxes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.melnorix.page.activity.personal.ReportActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.melnorix.page.activity.personal.ReportActivity ViewModel, int fieldId) {
        // BR._all sets the object bit and so refreshes all boxes. Ids 3, 14 and 13 each set one
        // property bit. Any other id returns false and triggers no rebind.
        if (fieldId == com.melnorix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 3: cheat
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 14: sex
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 13: polit
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a change made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsSex = false;
        boolean viewModelIsCheat = false;
        boolean viewModelIsPolit = false;
        com.melnorix.page.activity.personal.ReportActivity viewModel = mViewModel;

        // Each mask is refresh-all 0x10, plus object 0x1, plus one property bit. Example: a notice
        // for id 3 sets 0x2; 0x2 & 0x13 is nonzero, but 0x2 & 0x15 and 0x2 & 0x19 are zero. So
        // only isCheat is read and only mboundView1 is set.
        if ((dirtyFlags & 0x15L) != 0) {

                // With no object the value stays false, so the box is set unchecked.
                if (viewModel != null) {
                    // read viewModel.sex
                    viewModelIsSex = viewModel.isSex();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cheat
                    viewModelIsCheat = viewModel.isCheat();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.polit
                    viewModelIsPolit = viewModel.isPolit();
                }
        }
        // Cheat goes to mboundView1, sex to mboundView2 and polit to mboundView3. A box whose mask
        // did not match keeps its current checked state.
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelIsCheat);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelIsSex);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelIsPolit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cheat
        flag 2 (0x4L): viewModel.sex
        flag 3 (0x8L): viewModel.polit
        flag 4 (0x10L): null
    flag mapping end*/
}
