/*
 * Connects the a_friend_add layout to a FriendAddActivity. It finds views by index, watches the
 * activity for property changes, copies num, content and addPics into the views, and sends edits
 * in the content box back to the activity. setViewModel and the change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * lock and updates only the views whose inputs changed. The pick and video buttons appear only
 * while addPics is empty, and the video button also needs isMan() to be false.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;

public class AFriendAddBindingImpl extends AFriendAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to positions in the bindings array built by mapBindings; indices 0 to 4
     * are absent here and are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.a_friend_add_actionbar, 5);
        sViewsWithIds.put(R.id.a_friend_add_input_bg, 6);
        sViewsWithIds.put(R.id.a_friend_add_grid, 7);
        sViewsWithIds.put(R.id.v_barrier_1, 8);
        sViewsWithIds.put(R.id.barrier_1, 9);
        sViewsWithIds.put(R.id.md_control_video_price, 10);
        sViewsWithIds.put(R.id.md_video_free, 11);
        sViewsWithIds.put(R.id.md_video_charge, 12);
        sViewsWithIds.put(R.id.tv_location, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.a_friend_add_btn, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.EditText contentInput;
    // listeners
    private androidx.databinding.InverseBindingListener contentInputAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content: pushes the edited text back via viewModel.setContent
            java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentInput);
            com.melnorix.page.activity.personal.FriendAddActivity viewModel = mViewModel;
            // Edits made while no view model is bound are dropped rather than stored anywhere.
            if (viewModel != null) {
                viewModel.setContent(newValue);
            }
        }
    };

    public AFriendAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the number of indexed views, 0 through 15, so the array covers every entry in
        // sViewsWithIds plus the five views bound by expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AFriendAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding uses, slot 0 for the view model.
        // The array indices passed below must match sViewsWithIds and the layout, so a layout
        // change must update both.
        super(bindingComponent, root, 1
            , (com.melnorix.view.widget.WgBackActionBar) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout) bindings[4]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[12]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            );
        this.aFriendAddInputNum.setTag(null);
        this.btnAddPic.setTag(null);
        this.btnAddVideo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentInput = (android.widget.EditText) bindings[1];
        this.contentInput.setTag(null);
        // Stores this binding on the root view, which is how a later binding lookup from that view
        // finds it.
        setRootTag(root);
        // Sets the initial-binding bit so the first executeBindings fills every view and installs
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because every mask tested in executeBindings (0x7, 0x5 and
                // 0x4) includes it, so every view refreshes.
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
        // Returns false for any id other than the view model's, so callers can tell the variable
        // is not part of this layout; passing a non-FriendAddActivity object for id 18 throws
        // ClassCastException.
        boolean variableSet = true;
        // 18: id of the viewModel variable
        if (18 == variableId) {
            setViewModel((com.melnorix.page.activity.personal.FriendAddActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.melnorix.page.activity.personal.FriendAddActivity ViewModel) {
        // Puts the new object in observable slot 0, replacing whatever was registered there, so
        // its property changes arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the view-model bit is set; since 0x1 falls inside both the 0x7 and 0x5 masks,
            // num, content and addPics are all reread.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property itself changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, so changes reported from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.melnorix.page.activity.personal.FriendAddActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.melnorix.page.activity.personal.FriendAddActivity ViewModel, int fieldId) {
        // fieldId 0 means every property changed, so the whole view model is marked dirty. The num
        // id sets only 0x2, which passes the 0x7 test but not 0x5, so it refreshes the count text
        // without touching the buttons or content. Other property ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 12: id of the num property
        else if (fieldId == 12) {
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
        // Flags are copied and cleared under the lock, so changes that arrive during this pass set
        // new bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsMan = false;
        int viewModelAddPicsSize = 0;
        java.lang.String viewModelNum = null;
        java.util.List<com.melnorix.bean.AddPic> viewModelAddPics = null;
        boolean viewModelAddPicsEmpty = false;
        int btnAddPicVisibility = 0;
        boolean showAddVideo = false;
        int btnAddVideoVisibility = 0;
        java.lang.String viewModelContent = null;
        com.melnorix.page.activity.personal.FriendAddActivity viewModel = mViewModel;

        // 0x7 covers view model, num and initial binding, and num is reread for any of them.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.num
                    viewModelNum = viewModel.getNum();
                }

            if (((dirtyFlags & 0x5L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.addPics
                        viewModelAddPics = viewModel.addPics;
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }


                    // read viewModel.addPics.size()
                    viewModelAddPicsSize = (viewModelAddPics != null) ? viewModelAddPics.size() : 0;
                    // read viewModel.addPics.size() <= 0
                    viewModelAddPicsEmpty = ((viewModelAddPicsSize) <= (0));
                // Bits 0x20 to 0x100 exist only in the local copy and record which side of the
                // addPics-empty test applies, and 0x100 then gates the isMan() read. Example: with
                // two pictures, size is 2 and empty is false, so 0x20 and 0x80 are set, the pick
                // button becomes GONE and isMan() is never called.
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelAddPicsEmpty) {
                            dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.addPics.size() <= 0 ? View.VISIBLE : View.GONE
                    btnAddPicVisibility = ((viewModelAddPicsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // isMan() is read only when addPics is empty, because otherwise the ternary below discards
        // its value.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMan()
                    viewModelIsMan = viewModel.isMan();
                }
                // read !viewModel.isMan()
                showAddVideo = !viewModelIsMan;
        }

        // Worked cases: an empty list with isMan() false gives showAddVideo true and VISIBLE,
        // while an empty list with isMan() true, or any picture present, gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                // read viewModel.addPics.size() <= 0 ? !viewModel.isMan() : false
            showAddVideo = ((viewModelAddPicsEmpty) ? (showAddVideo) : (false));
            if((dirtyFlags & 0x5L) != 0) {
                if(showAddVideo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            btnAddVideoVisibility = ((showAddVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The count text updates on view-model, num or initial-binding changes, and it is null
            // whenever the view model or num is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aFriendAddInputNum, viewModelNum);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnAddPic.setVisibility(btnAddPicVisibility);
            this.btnAddVideo.setVisibility(btnAddVideoVisibility);
            // Writing content into contentInput fires contentInputAttrChanged, but
            // TextViewBindingAdapter.setText skips unchanged text, which stops the two-way update
            // from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentInput, viewModelContent);
        }
        // The text watcher is installed only on the initial binding, because the listener object
        // never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentInputAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.num
        0x4L: initial binding
        0x8L / 0x10L: add-video button hidden / shown
        0x20L / 0x40L: addPics not empty / empty (add-pic button)
        0x80L / 0x100L: addPics not empty / empty (add-video button)
    */
}
