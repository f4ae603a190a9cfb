/*
 * Binds a UserInfo to one row showing avatar, name, formatted age and formatted update time. The
 * user is observed through slot 0: setting it or a change notification from it sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings rebuilds all four bound views whenever either bit is
 * set. Age and time text come from the static helpers ItemRob.getAge and ItemRob.getTime, applied
 * to the raw user fields.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnorix.R;

public class ItemRobBindingImpl extends ItemRobBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_say_hi is located by its id and placed at index 5; it gets a field here but no bound
        // data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_say_hi, 5);
    }
    /**
     * The view at index 3 has no field in the base class and receives the formatted age text.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemRobBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRobBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices differ from field order: [1] is the header image, [2] the name, [4] the
        // time, [0] the root and [5] the say-hi view.
        super(bindingComponent, root, 1
            , (lib.frame.view.widget.WgShapeImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        this.itemRobHeader.setTag(null);
        this.itemRobName.setTag(null);
        this.itemRobTime.setTag(null);
        this.itemTalkBg.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs with null and zero defaults even before a
        // user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright; since executeBindings tests 0x3, this forces a full
                // refresh.
                mDirtyFlags = 0x2L;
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
            // Only variable id 16 is accepted; other ids return false and change nothing.
            if (16 == variableId) {
                setUser((com.melnorix.bean.UserInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.melnorix.bean.UserInfo User) {
        // Registers the user in observable slot 0 so its change notifications reach onChangeUser.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.melnorix.bean.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.melnorix.bean.UserInfo User, int fieldId) {
        // Only field id 0 marks the row dirty; other field ids return false.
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
        // Reads and clears the flags in one locked step so a change during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAvatar = null;
        java.lang.String itemRobGetAge = null;
        java.lang.String itemRobGetTime = null;
        int userAge = 0;
        java.lang.String userName = null;
        com.melnorix.bean.UserInfo user = mUser;
        long userUpdatetime = 0;

        // With a null user, name and avatar stay null but age 0 and updatetime 0 are still passed
        // to the static helpers, so those two views show whatever the helpers return for zero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.age
                    userAge = user.getAge();
                    // read user.name
                    userName = user.getName();
                    // read user.avatar
                    userAvatar = user.getAvatar();
                    // read user.updatetime
                    userUpdatetime = user.getUpdatetime();
                }


                // read getAge(user.age)
                itemRobGetAge = com.melnorix.view.item.ItemRob.getAge(userAge);
                // read getTime(user.updatetime)
                itemRobGetTime = com.melnorix.view.item.ItemRob.getTime(userUpdatetime);
        }
        // Values are written only after all are computed; the say-hi view is left untouched here.
        if ((dirtyFlags & 0x3L) != 0) {

            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.itemRobHeader, userAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemRobName, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemRobTime, itemRobGetTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemRobGetAge);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
