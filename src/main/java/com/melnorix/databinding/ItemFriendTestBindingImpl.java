package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;

public class ItemFriendTestBindingImpl extends ItemFriendTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views that carry no binding expression to their slots, 10 to 22. The views
        // with expressions are found by tag and fill slots 0 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_friend_attention, 10);
        sViewsWithIds.put(R.id.item_friend_grid, 11);
        sViewsWithIds.put(R.id.wg_item_3, 12);
        sViewsWithIds.put(R.id.wg_item_4, 13);
        sViewsWithIds.put(R.id.wg_item_5, 14);
        sViewsWithIds.put(R.id.wg_item_6, 15);
        sViewsWithIds.put(R.id.wg_item_7, 16);
        sViewsWithIds.put(R.id.wg_item_8, 17);
        sViewsWithIds.put(R.id.wg_item_9, 18);
        sViewsWithIds.put(R.id.item_friend_comment, 19);
        sViewsWithIds.put(R.id.item_friend_good, 20);
        sViewsWithIds.put(R.id.item_friend_comment_holder, 21);
        sViewsWithIds.put(R.id.item_friend_more, 22);
    }
    /**
     * Root ConstraintLayout from slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFriendTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, one more than the highest slot, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemFriendTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count; only slot 0, for ItemFriend, is used. Each bindings
        // index is cast to the type of the matching base constructor parameter, e.g. slot 4
        // becomes itemFriendCity.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (com.cpiz.android.bubbleview.BubbleLinearLayout) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (androidx.gridlayout.widget.GridLayout) bindings[11]
            , (lib.frame.view.widget.WgShapeImageView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (lib.frame.view.widget.WgShapeImageView) bindings[7]
            , (lib.frame.view.widget.WgShapeImageView) bindings[8]
            , (lib.frame.view.widget.WgShapeImageView) bindings[12]
            , (lib.frame.view.widget.WgShapeImageView) bindings[13]
            , (lib.frame.view.widget.WgShapeImageView) bindings[14]
            , (lib.frame.view.widget.WgShapeImageView) bindings[15]
            , (lib.frame.view.widget.WgShapeImageView) bindings[16]
            , (lib.frame.view.widget.WgShapeImageView) bindings[17]
            , (lib.frame.view.widget.WgShapeImageView) bindings[18]
            );
        // These are exactly the views found by tag in slots 0 to 9; their lookup tags are cleared
        // once mapping is done so the tags do not stay on the views.
        this.itemFriendCity.setTag(null);
        this.itemFriendContent.setTag(null);
        this.itemFriendImg.setTag(null);
        this.itemFriendName.setTag(null);
        this.itemFriendShare.setTag(null);
        this.itemFriendTime.setTag(null);
        this.itemVisitorSexage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wgItem1.setTag(null);
        this.wgItem2.setTag(null);
        // Ties the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; both group masks in executeBindings, 0x5 and 0x6,
                // include it, so friend and item views are both refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true, because mDirtyFlags is initialised to all ones, and stays true until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFriend((com.melnorix.bean.FriendInfo) variable);
        }
        else if (10 == variableId) {
            setItem((com.melnorix.view.item.ItemFriend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriend(@Nullable com.melnorix.bean.FriendInfo Friend) {
        // friend is not observed, so only this setter marks bit 0x2; later changes inside the
        // FriendInfo object do not refresh the views.
        this.mFriend = Friend;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that the friend property (id 6) changed, separately from
        // the view refresh requested next.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.melnorix.view.item.ItemFriend Item) {
        // Puts Item into observable slot 0 before storing it, so its change callbacks reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.melnorix.view.item.ItemFriend) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.melnorix.view.item.ItemFriend Item, int fieldId) {
        // fieldId 0 stands for a change to all properties. Any other property id returns false, so
        // a single-property change on ItemFriend leaves the views as they are.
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
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAge = null;
        java.lang.String itemAddTime = null;
        int itemItem2Visibility = 0;
        com.melnorix.bean.FriendInfo friend = mFriend;
        java.lang.String friendCity = null;
        int itemItem1Visibility = 0;
        com.melnorix.view.item.ItemFriend Item = mItem;
        boolean itemItem1Zero = false;
        int itemItem1 = 0;
        java.lang.String itemShareNum = null;
        java.lang.String friendName = null;
        java.lang.String friendAvatar = null;
        int itemItem2 = 0;
        boolean itemItem2Zero = false;
        java.lang.String friendComment = null;

        // 0x6 means friend changed or a full rebind. If friend is null, all four strings stay null
        // and the views receive null text and a null avatar.
        if ((dirtyFlags & 0x6L) != 0) {



                if (friend != null) {
                    // read friend.getComment()
                    friendComment = friend.getComment();
                    // read friend.getName()
                    friendName = friend.getName();
                    // read friend.getAvatar()
                    friendAvatar = friend.getAvatar();
                    // read friend.getCity()
                    friendCity = friend.getCity();
                }
        }
        // 0x5 means Item changed or a full rebind. If Item is null, item1 and item2 stay 0, so
        // both images become GONE; getItem1() returning 3 gives VISIBLE and 0 gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Item != null) {
                    // read Item.getShareNum()
                    itemShareNum = Item.getShareNum();
                    // read Item.getItem2()
                    itemItem2 = Item.getItem2();
                    // read Item.getItem1()
                    itemItem1 = Item.getItem1();
                    // read Item.getAge()
                    itemAge = Item.getAge();
                    // read Item.getAddTime()
                    itemAddTime = Item.getAddTime();
                }


                // read Item.getItem2() == 0
                itemItem2Zero = ((itemItem2) == (0));
                // read Item.getItem1() == 0
                itemItem1Zero = ((itemItem1) == (0));
            if((dirtyFlags & 0x5L) != 0) {
                if(itemItem2Zero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemItem1Zero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read Item.getItem2() == 0 ? View.GONE : View.VISIBLE
                itemItem2Visibility = ((itemItem2Zero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read Item.getItem1() == 0 ? View.GONE : View.VISIBLE
                itemItem1Visibility = ((itemItem1Zero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only inside these guarded blocks, so a pass for the item bit alone
        // leaves city, content, avatar and name untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFriendCity, friendCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFriendContent, friendComment);
            // The avatar string, possibly null, is handed to MvvmUtil.imageLoader rather than to a
            // text adapter.
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.itemFriendImg, friendAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFriendName, friendName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFriendShare, itemShareNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFriendTime, itemAddTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVisitorSexage, itemAge);
            // Only wgItem1 and wgItem2 have their visibility bound; wgItem3 to wgItem9 keep
            // whatever visibility the layout gives them.
            this.wgItem1.setVisibility(itemItem1Visibility);
            this.wgItem2.setVisibility(itemItem2Visibility);
        }
    }
    // bit 0: Item, bit 1: friend, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
