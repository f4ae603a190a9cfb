/*
 * Concrete binding for item_hot that loads HotInfo's avatar into the avatar view. setHotinfo
 * stores the value, sets bit 0x2, notifies listeners and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and, when the hotinfo bit or the full-rebind bit 0x4
 * is set, passes the avatar string to MvvmUtil.imageLoader. setItem only stores its value, and
 * executeBindings reads only hotinfo.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemHotBindingImpl extends ItemHotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id map is needed: the single view is the root and is found by its tag.
        sViewsWithIds = null;
    }

    public ItemHotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 1 is enough because the avatar view is the root and sits in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemHotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root itself, so avatar and the root view are the same object.
        super(bindingComponent, root, 1
            , (lib.frame.view.widget.WgShapeImageView) bindings[0]
            );
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and falls inside the 0x6 mask, so the first pass
                // loads the avatar even if hotinfo is never set.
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
        // 10 and 7 are the ids for item and hotinfo; any other id returns false and changes
        // nothing.
        if (10 == variableId) {
            setItem((com.melnorix.view.item.ItemHot) variable);
        }
        else if (7 == variableId) {
            setHotinfo((com.melnorix.bean.HotInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.melnorix.view.item.ItemHot Item) {
        this.mItem = Item;
    }
    @Override
    public void setHotinfo(@Nullable com.melnorix.bean.HotInfo Hotinfo) {
        // Only this setter marks bit 0x2; hotinfo is not observed, so edits inside the HotInfo
        // object need another call here to show.
        this.mHotinfo = Hotinfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.melnorix.view.item.ItemHot) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.melnorix.view.item.ItemHot Item, int fieldId) {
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
        // Copying and clearing under the lock keeps bits set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotinfoAvatar = null;
        com.melnorix.bean.HotInfo hotinfo = mHotinfo;

        // 0x6 means hotinfo changed or a full rebind; a null hotinfo leaves the avatar string
        // null, and that null is still passed to the loader.
        if ((dirtyFlags & 0x6L) != 0) {



                if (hotinfo != null) {
                    // read hotinfo.getAvatar()
                    hotinfoAvatar = hotinfo.getAvatar();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.avatar, hotinfoAvatar);
        }
    }
    // bit 0: Item, bit 1: hotinfo, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
