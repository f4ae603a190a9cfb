/*
 * Binds one visitor list item to its ItemVisitor view model. It fills an avatar image, name, age
 * text, sex icon and a friendly time string from the model's UserInfo. Three things set a dirty
 * bit and request a rebind: setting the model, a change notification from the model, or one from
 * its info object. executeBindings then takes one snapshot of those bits and writes all five bound
 * views in a single pass. The bits are shared by the setter, the change callbacks and the binding
 * pass, and every access to them is guarded by synchronized(this).
 */
package com.melnorix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melnorix.R;
import com.melnorix.base.mvvm.MvvmUtil;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemVisitor;

import lib.frame.utils.DateUtil;
import lib.frame.view.widget.WgShapeImageView;

public class ItemVisitorBindingImpl extends ItemVisitorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tv_say_hi view to slot 6 of the bindings array so mapBindings finds it by id. It
     * never receives a value in executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_say_hi, 6);
    }

    public ItemVisitorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the slot count. The six fields whose tags the constructor clears use slots 0 to
        // 5, and slot 6 is the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVisitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (WgShapeImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.itemVisitorAge.setTag(null);
        this.itemVisitorBg.setTag(null);
        this.itemVisitorImg.setTag(null);
        this.itemVisitorName.setTag(null);
        this.itemVisitorSex.setTag(null);
        this.itemVisitorTime.setTag(null);
        setRootTag(root);
        // Forces a first bind so the views are filled even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside the two mapped flags. It alone is enough to pass the 0x7 checks
                // in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is handled. It must carry an ItemVisitor or the cast throws
        // ClassCastException, and any other id returns false.
        if (18 == variableId) {
            setViewModel((ItemVisitor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ItemVisitor ViewModel) {
        // Registers the model under local field id 1 so its change events reach onChangeViewModel
        // through onFieldChange.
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
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the UserInfo registered in executeBindings and id 1 is the view
                // model registered in setViewModel. Unknown ids report no change.
                return onChangeViewModelInfo((UserInfo) object, fieldId);
            case 1 :
                return onChangeViewModel((ItemVisitor) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInfo(UserInfo ViewModelInfo, int fieldId) {
        // Only fieldId 0 marks the info dirty. A change reported under any other property id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ItemVisitor ViewModel, int fieldId) {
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
            // The flags are read and zeroed under the lock. A change arriving mid-pass therefore
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemVisitor ViewModel = mViewModel;
        String viewModelGetAge = null;
        String viewModelInfoName = null;
        String viewModelInfoAvatar = null;
        String dateUtilGetFriendTimeViewModelInfoTime = null;
        UserInfo viewModelInfo = null;
        Drawable viewModelGetSexImg = null;
        int viewModelInfoAge = 0;
        long viewModelInfoTime = 0;
        int viewModelInfoSex = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.info
                    viewModelInfo = ViewModel.getInfo();
                }
                // Re-registers slot 0 on each pass so the listener follows the current info
                // object. Passing null drops the old registration.
                updateRegistration(0, viewModelInfo);


                if (viewModelInfo != null) {
                    // read ViewModel.info.name
                    viewModelInfoName = viewModelInfo.getName();
                    // read ViewModel.info.age
                    viewModelInfoAge = viewModelInfo.getAge();
                    // read ViewModel.info.sex
                    viewModelInfoSex = viewModelInfo.getSex();
                    // read ViewModel.info.time
                    viewModelInfoTime = viewModelInfo.getTime();
                    // read ViewModel.info.avatar
                    viewModelInfoAvatar = viewModelInfo.getAvatar();
                }
            // With a null model, getAge and getSexImg are skipped, so the age text and sex icon
            // get null. With a model but a null info, both are still called, with age 0 and sex 0.
            if (ViewModel != null) {
                // read ViewModel.getAge(ViewModelInfoAge)
                viewModelGetAge = ViewModel.getAge(viewModelInfoAge);
                // read ViewModel.getSexImg(ViewModelInfoSex)
                viewModelGetSexImg = ViewModel.getSexImg(viewModelInfoSex);
            }


                // read DateUtil.getFriendTime(ViewModelInfoTime)
                dateUtilGetFriendTimeViewModelInfoTime = DateUtil.getFriendTime(viewModelInfoTime);
        }
        // All three bits share the 0x7 mask, so any change rewrites every view. For example, with
        // no model set, the name and avatar get null and the time view shows
        // DateUtil.getFriendTime(0).
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.itemVisitorAge, viewModelGetAge);
            MvvmUtil.imageLoader(this.itemVisitorImg, viewModelInfoAvatar);
            TextViewBindingAdapter.setText(this.itemVisitorName, viewModelInfoName);
            ImageViewBindingAdapter.setImageDrawable(this.itemVisitorSex, viewModelGetSexImg);
            TextViewBindingAdapter.setText(this.itemVisitorTime, dateUtilGetFriendTimeViewModelInfoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.info
        flag 1 (0x2L): ViewModel
    flag mapping end*/
}
