/*
 * Connects the item_friend views to the friend and item inputs through a bit set of pending
 * changes kept in mDirtyFlags. setFriend sets bit 0x2, setItem sets 0x1, and invalidateAll sets
 * 0x4; each then asks for a rebind. The item is registered as observable slot 0, so notifyChange
 * on it also sets 0x1 through onFieldChange. executeBindings takes and clears the flags under the
 * lock. When 0x2 or 0x4 is set it reads the friend's values, and when 0x1 or 0x4 is set it reads
 * the item's values; then it writes text and visibility only to the views whose source changed.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;

/**
 * Every access to mDirtyFlags is done inside synchronized(this), so setters on other threads and
 * the binding pass do not lose bits.
 */
public class ItemFriendBindingImpl extends ItemFriendBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no expression,
     * so mapBindings finds them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 27 to 30 sit after the expression views at 0 to 26, which gives an array length of
        // 31.
        sViewsWithIds.put(R.id.item_friend_share, 27);
        sViewsWithIds.put(R.id.item_friend_comment, 28);
        sViewsWithIds.put(R.id.item_friend_good, 29);
        sViewsWithIds.put(R.id.item_friend_comment_holder, 30);
    }
    // views
    private final android.widget.ImageView mboundView19;

    /**
     * mapBindings walks the view tree under root and fills an array of 31 entries, indices 0 to
     * 30, one per mapped view.
     */
    public ItemFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects. Slot order is not field order, so
     * itemFriendCity comes from slot 4 and itemFriendAttention from slot 6; swapping indices would
     * wire the wrong view or throw ClassCastException. The 1 reserves the single observable slot
     * that setItem uses.
     */
    private ItemFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[28]
            , (com.cpiz.android.bubbleview.BubbleLinearLayout) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[29]
            , (androidx.gridlayout.widget.GridLayout) bindings[9]
            , (lib.frame.view.widget.WgShapeImageView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[23]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[24]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (lib.frame.view.widget.WgShapeImageView) bindings[10]
            , (lib.frame.view.widget.WgShapeImageView) bindings[11]
            , (lib.frame.view.widget.WgShapeImageView) bindings[12]
            , (lib.frame.view.widget.WgShapeImageView) bindings[13]
            , (lib.frame.view.widget.WgShapeImageView) bindings[14]
            , (lib.frame.view.widget.WgShapeImageView) bindings[15]
            , (lib.frame.view.widget.WgShapeImageView) bindings[16]
            , (lib.frame.view.widget.WgShapeImageView) bindings[17]
            , (lib.frame.view.widget.WgShapeImageView) bindings[18]
            );
        // Clears the tags that were used to locate views during mapping, so the views no longer
        // carry them.
        this.dyRoot.setTag(null);
        this.itemFriendAttention.setTag(null);
        this.itemFriendCity.setTag(null);
        this.itemFriendContent.setTag(null);
        this.itemFriendDelete.setTag(null);
        this.itemFriendGrid.setTag(null);
        this.itemFriendImg.setTag(null);
        this.itemFriendMore.setTag(null);
        this.itemFriendName.setTag(null);
        this.itemFriendTime.setTag(null);
        this.itemVisitorSexage.setTag(null);
        // Assigned after super because only this subclass keeps a reference to slot 19.
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.tvSpan1.setTag(null);
        this.tvSpan2.setTag(null);
        this.tvSpan3.setTag(null);
        this.txtGlike.setTag(null);
        this.txtGreply.setTag(null);
        this.txtGshare.setTag(null);
        this.wgItem1.setTag(null);
        this.wgItem2.setTag(null);
        this.wgItem3.setTag(null);
        this.wgItem4.setTag(null);
        this.wgItem5.setTag(null);
        this.wgItem6.setTag(null);
        this.wgItem7.setTag(null);
        this.wgItem8.setTag(null);
        this.wgItem9.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance instead of creating another.
        setRootTag(root);
        // Schedules the first full pass, so the views get their values even if no variable is ever
        // set.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4 only. Bit 0x4 is inside the 0x7, 0x5 and 0x6 masks, so
     * the next pass reads and writes both the friend views and the item views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, whether from a setter, invalidateAll, an item notification, or
     * the all-ones initial value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point. Ids 6 and 10 are the same ids that the setters pass to
     * notifyPropertyChanged. For example, setVariable(6, info) calls setFriend(info) and returns
     * true. Any other id returns false and changes nothing, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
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

    /**
     * No listener is registered on the FriendInfo, so changes inside it do not refresh the views;
     * call setFriend again to push new values.
     */
    public void setFriend(@Nullable com.melnorix.bean.FriendInfo Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            // Bit 0x2 makes the next pass refresh city, content, avatar, name and the type image.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the friend property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * updateRegistration moves the slot 0 listener from the previous item to this one, so
     * notifications from the old item stop marking this binding dirty. Passing null removes the
     * listener.
     */
    public void setItem(@Nullable com.melnorix.view.item.ItemFriend Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass refresh every view that depends on the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered slot, so any other localFieldId returns false and does not
     * cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.melnorix.view.item.ItemFriend) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is handled; the data binding library sends it when notifyChange() reports all
     * properties. A notifyPropertyChanged for one specific property of the item returns false and
     * leaves the views as they are.
     */
    private boolean onChangeItem(com.melnorix.view.item.ItemFriend Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the pending bits and zeroes them inside the lock. A setter that runs during this pass
     * sets fresh bits for the next pass, so its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int friendType = 0;
        // Both inputs are read once into locals, so one pass uses a single friend and a single
        // item even if a setter runs meanwhile.
        com.melnorix.bean.FriendInfo friend = mFriend;
        java.lang.String glike = null;
        java.lang.String friendComment = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemGetItem1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemGetItem2 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemGetItem3 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemGetItem4 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemGetItem5 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemGetItem6 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemGetItem7 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemGetItem8 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemGetItem9 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetItem1IsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetItem2IsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetItem3IsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetItem4IsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetItem5IsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetItem6IsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetItem7IsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetItem8IsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemGetItem9IsEmpty = false;
        java.lang.String itemSum = null;
        java.lang.String itemReply3 = null;
        java.lang.String itemAge = null;
        boolean itemIsVisibleDelete = false;
        int itemFriendDeleteAndroidVisibilityVISIBLEVISIBLEGONE = 0;
        int itemFriendMoreAndroidVisibilityVISIBLEVISIBLEGONE = 0;
        java.lang.String friendAvatar = null;
        int tvSpan1AndroidVisibilityVISIBLEGONE = 0;
        java.lang.String itemReply2 = null;
        java.lang.String itemReply1 = null;
        boolean itemReply1IsEmpty = false;
        boolean itemReply2IsEmpty = false;
        boolean itemReply3IsEmpty = false;
        java.lang.String friendCity = null;
        int wgItem9AndroidVisibilityVISIBLEGONE = 0;
        int wgItem4AndroidVisibilityVISIBLEGONE = 0;
        boolean friendType1 = false;
        java.lang.String itemShareNum = null;
        int wgItem8AndroidVisibilityVISIBLEGONE = 0;
        int tvSpan3AndroidVisibilityVISIBLEGONE = 0;
        com.melnorix.view.item.ItemFriend item = mItem;
        int itemFriendAttentionAndroidVisibilityVISIBLEGONEItemIsVisibleFollow = 0;
        int wgItem1AndroidVisibilityVISIBLEGONE = 0;
        boolean itemIsMaxThree = false;
        int wgItem2AndroidVisibilityVISIBLEGONE = 0;
        java.lang.String friendName = null;
        int tvSpan2AndroidVisibilityVISIBLEGONE = 0;
        java.lang.String itemAddTime = null;
        boolean itemIsVisibleFollow = false;
        int wgItem5AndroidVisibilityVISIBLEGONE = 0;
        int wgItem6AndroidVisibilityVISIBLEGONE = 0;
        int jAVADATATYPEFriendGetType = 0;
        int wgItem3AndroidVisibilityVISIBLEGONE = 0;
        int wgItem7AndroidVisibilityVISIBLEGONE = 0;

        // 0x7 covers the item, friend and full refresh bits; with none of them set, every value
        // stays at its default and no view is written.
        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 means the friend changed or a full refresh was requested.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null friend, all strings stay null and the type stays 0, so the 1 ==
                    // type test is false and slot 19 becomes GONE.
                    if (friend != null) {
                        // read friend.comment
                        friendComment = friend.getComment();
                        // read friend.avatar
                        friendAvatar = friend.getAvatar();
                        // read friend.type
                        jAVADATATYPEFriendGetType = friend.getType();
                        // read friend.name
                        friendName = friend.getName();
                        // read friend.city
                        friendCity = friend.getCity();
                    }


                    // read 1 == friend.type
                    friendType1 = jAVADATATYPEFriendGetType == 1;
                if((dirtyFlags & 0x6L) != 0) {
                    if(friendType1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read (1 == friend.type) ? View.VISIBLE : View.GONE
                    friendType = ((friendType1) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x5 means the item changed or a full refresh was requested.
            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null item, each image count stays 0, so all nine images are GONE. The
                    // flags stay false, so delete and more are GONE and attention is VISIBLE. The
                    // replies stay null, so their empty flags stay false and all three reply spans
                    // are VISIBLE.
                    if (item != null) {
                        // read item.isVisibleDelete()
                        itemIsVisibleDelete = item.isVisibleDelete();
                        // read item.getItem7()
                        androidxDatabindingViewDataBindingSafeUnboxItemGetItem7 = item.getItem7();
                        // read item.getItem9()
                        androidxDatabindingViewDataBindingSafeUnboxItemGetItem9 = item.getItem9();
                        // read item.getItem1()
                        androidxDatabindingViewDataBindingSafeUnboxItemGetItem1 = item.getItem1();
                        // read item.getReply2()
                        itemReply2 = item.getReply2();
                        // read item.getItem3()
                        androidxDatabindingViewDataBindingSafeUnboxItemGetItem3 = item.getItem3();
                        // read item.getItem5()
                        androidxDatabindingViewDataBindingSafeUnboxItemGetItem5 = item.getItem5();
                        // read item.getAge()
                        itemAge = item.getAge();
                        // read item.isMaxThree()
                        itemIsMaxThree = item.isMaxThree();
                        // read item.getShareNum()
                        itemShareNum = item.getShareNum();
                        // read item.getItem8()
                        androidxDatabindingViewDataBindingSafeUnboxItemGetItem8 = item.getItem8();
                        // read item.getReply1()
                        itemReply1 = item.getReply1();
                        // read item.getItem2()
                        androidxDatabindingViewDataBindingSafeUnboxItemGetItem2 = item.getItem2();
                        // read item.getItem4()
                        androidxDatabindingViewDataBindingSafeUnboxItemGetItem4 = item.getItem4();
                        // read item.getGlike()
                        glike = item.getGlike();
                        // read item.getReply3()
                        itemReply3 = item.getReply3();
                        // read item.getItem6()
                        androidxDatabindingViewDataBindingSafeUnboxItemGetItem6 = item.getItem6();
                        // read item.getSum()
                        itemSum = item.getSum();
                        // read item.isVisibleFollow()
                        itemIsVisibleFollow = item.isVisibleFollow();
                        // read item.getAddTime()
                        itemAddTime = item.getAddTime();
                    }


                    // read (item.getItem7()) == (0)
                    androidxDatabindingViewDataBindingSafeUnboxItemGetItem7IsEmpty = (androidxDatabindingViewDataBindingSafeUnboxItemGetItem7) == (0);
                    // read (item.getItem9()) == (0)
                    androidxDatabindingViewDataBindingSafeUnboxItemGetItem9IsEmpty = (androidxDatabindingViewDataBindingSafeUnboxItemGetItem9) == (0);
                    // read (item.getItem1()) == (0)
                    androidxDatabindingViewDataBindingSafeUnboxItemGetItem1IsEmpty = (androidxDatabindingViewDataBindingSafeUnboxItemGetItem1) == (0);
                    // read (item.getItem3()) == (0)
                    androidxDatabindingViewDataBindingSafeUnboxItemGetItem3IsEmpty = (androidxDatabindingViewDataBindingSafeUnboxItemGetItem3) == (0);
                    // read (item.getItem5()) == (0)
                    androidxDatabindingViewDataBindingSafeUnboxItemGetItem5IsEmpty = (androidxDatabindingViewDataBindingSafeUnboxItemGetItem5) == (0);
                    // read (item.getItem8()) == (0)
                    androidxDatabindingViewDataBindingSafeUnboxItemGetItem8IsEmpty = (androidxDatabindingViewDataBindingSafeUnboxItemGetItem8) == (0);
                    // read (item.getItem2()) == (0)
                    androidxDatabindingViewDataBindingSafeUnboxItemGetItem2IsEmpty = (androidxDatabindingViewDataBindingSafeUnboxItemGetItem2) == (0);
                    // read (item.getItem4()) == (0)
                    androidxDatabindingViewDataBindingSafeUnboxItemGetItem4IsEmpty = (androidxDatabindingViewDataBindingSafeUnboxItemGetItem4) == (0);
                    // read (item.getItem6()) == (0)
                    androidxDatabindingViewDataBindingSafeUnboxItemGetItem6IsEmpty = (androidxDatabindingViewDataBindingSafeUnboxItemGetItem6) == (0);
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemIsVisibleDelete) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemGetItem7IsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemGetItem9IsEmpty) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemGetItem1IsEmpty) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemGetItem3IsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemGetItem5IsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemIsMaxThree) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemGetItem8IsEmpty) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemGetItem2IsEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemGetItem4IsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemGetItem6IsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemIsVisibleFollow) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // A null reply skips this check and leaves its empty flag false, so only a
                    // zero-length reply hides its span; a null reply keeps it shown.
                    if (itemReply2 != null) {
                        // read item.getReply2().isEmpty()
                        itemReply2IsEmpty = itemReply2.isEmpty();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemReply2IsEmpty) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                    // Same rule for the first reply: null keeps tvSpan1 visible, and zero length
                    // hides it.
                    if (itemReply1 != null) {
                        // read item.getReply1().isEmpty()
                        itemReply1IsEmpty = itemReply1.isEmpty();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemReply1IsEmpty) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                    // Same rule for the third reply, which drives tvSpan3.
                    if (itemReply3 != null) {
                        // read item.getReply3().isEmpty()
                        itemReply3IsEmpty = itemReply3.isEmpty();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemReply3IsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read (item.isVisibleDelete()) ? View.VISIBLE : View.GONE
                    itemFriendDeleteAndroidVisibilityVISIBLEVISIBLEGONE = ((itemIsVisibleDelete) ? (View.VISIBLE) : (View.GONE));
                    // read ((item.getItem7()) != (0)) ? View.VISIBLE : View.GONE
                    wgItem7AndroidVisibilityVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemGetItem7IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read ((item.getItem9()) != (0)) ? View.VISIBLE : View.GONE
                    wgItem9AndroidVisibilityVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemGetItem9IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read ((item.getItem1()) != (0)) ? View.VISIBLE : View.GONE
                    wgItem1AndroidVisibilityVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemGetItem1IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read ((item.getItem3()) != (0)) ? View.VISIBLE : View.GONE
                    wgItem3AndroidVisibilityVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemGetItem3IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read ((item.getItem5()) != (0)) ? View.VISIBLE : View.GONE
                    wgItem5AndroidVisibilityVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemGetItem5IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read (item.isMaxThree()) ? View.VISIBLE : View.GONE
                    itemFriendMoreAndroidVisibilityVISIBLEVISIBLEGONE = ((itemIsMaxThree) ? (View.VISIBLE) : (View.GONE));
                    // read ((item.getItem8()) != (0)) ? View.VISIBLE : View.GONE
                    wgItem8AndroidVisibilityVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemGetItem8IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read ((item.getItem2()) != (0)) ? View.VISIBLE : View.GONE
                    wgItem2AndroidVisibilityVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemGetItem2IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read ((item.getItem4()) != (0)) ? View.VISIBLE : View.GONE
                    wgItem4AndroidVisibilityVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemGetItem4IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read ((item.getItem6()) != (0)) ? View.VISIBLE : View.GONE
                    wgItem6AndroidVisibilityVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemGetItem6IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read (item.isVisibleFollow()) ? View.GONE : View.VISIBLE
                    itemFriendAttentionAndroidVisibilityVISIBLEGONEItemIsVisibleFollow = ((itemIsVisibleFollow) ? (View.GONE) : (View.VISIBLE));
                    // read (item.getReply2().isEmpty()) ? View.GONE : View.VISIBLE
                    tvSpan2AndroidVisibilityVISIBLEGONE = ((itemReply2IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read (item.getReply3().isEmpty()) ? View.GONE : View.VISIBLE
                    tvSpan3AndroidVisibilityVISIBLEGONE = ((itemReply3IsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read (item.getReply1().isEmpty()) ? View.GONE : View.VISIBLE
                    tvSpan1AndroidVisibilityVISIBLEGONE = ((itemReply1IsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Writes only item-derived values. For example, if getItem1() is 0 and getItem2() is 5,
        // wgItem1 is GONE and wgItem2 is VISIBLE, but the whole grid is GONE, so wgItem2 is not
        // seen either.
        if ((dirtyFlags & 0x5L) != 0) {

            // This visibility is the inverse of the flag: isVisibleFollow true hides the attention
            // text and false shows it.
            this.itemFriendAttention.setVisibility(itemFriendAttentionAndroidVisibilityVISIBLEGONEItemIsVisibleFollow);
            this.itemFriendDelete.setVisibility(itemFriendDeleteAndroidVisibilityVISIBLEVISIBLEGONE);
            // the grid follows the first image slot
            this.itemFriendGrid.setVisibility(wgItem1AndroidVisibilityVISIBLEGONE);
            // The more text is shown only when isMaxThree is true.
            this.itemFriendMore.setVisibility(itemFriendMoreAndroidVisibilityVISIBLEVISIBLEGONE);
            // The text adapter skips the update when the new text equals the current one, and a
            // null string leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFriendTime, itemAddTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVisitorSexage, itemAge);
            this.tvSpan1.setVisibility(tvSpan1AndroidVisibilityVISIBLEGONE);
            this.tvSpan2.setVisibility(tvSpan2AndroidVisibilityVISIBLEGONE);
            this.tvSpan3.setVisibility(tvSpan3AndroidVisibilityVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGlike, glike);
            // The reply count text comes from getSum, and the share count comes from getShareNum
            // on the next line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGreply, itemSum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGshare, itemShareNum);
            this.wgItem1.setVisibility(wgItem1AndroidVisibilityVISIBLEGONE);
            this.wgItem2.setVisibility(wgItem2AndroidVisibilityVISIBLEGONE);
            this.wgItem3.setVisibility(wgItem3AndroidVisibilityVISIBLEGONE);
            this.wgItem4.setVisibility(wgItem4AndroidVisibilityVISIBLEGONE);
            this.wgItem5.setVisibility(wgItem5AndroidVisibilityVISIBLEGONE);
            this.wgItem6.setVisibility(wgItem6AndroidVisibilityVISIBLEGONE);
            this.wgItem7.setVisibility(wgItem7AndroidVisibilityVISIBLEGONE);
            this.wgItem8.setVisibility(wgItem8AndroidVisibilityVISIBLEGONE);
            this.wgItem9.setVisibility(wgItem9AndroidVisibilityVISIBLEGONE);
        }
        // Writes only friend-derived values, so a change to the item alone leaves the name, city,
        // content and avatar untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFriendCity, friendCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFriendContent, friendComment);
            // The avatar value is passed as it was read, including null when no friend is set.
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.itemFriendImg, friendAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFriendName, friendName);
            // Slot 19 is visible only for type 1; a type of 2, or a null friend, gives GONE.
            this.mboundView19.setVisibility(friendType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): friend
        flag 2 (0x4L): null
    flag mapping end*/
}
