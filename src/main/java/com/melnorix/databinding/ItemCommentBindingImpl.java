/*
 * Binds one comment row from two variables: a CommentInfo supplying name, content title and
 * avatar, and an ItemComment supplying date and like-count text. Only the ItemComment is observed
 * for change notifications; a CommentInfo change reaches the views only when setCommentInfo is
 * called again. Each variable owns a dirty bit, 0x1 for item and 0x2 for commentInfo, with 0x4 for
 * a full invalidation. executeBindings uses separate masks, so a change to one variable rewrites
 * only its own views.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnorix.R;

public class ItemCommentBindingImpl extends ItemCommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The comment and like-icon buttons are found by id at indices 6 and 7; they are handed to
        // super but never written by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_comment_comment, 6);
        sViewsWithIds.put(R.id.item_comment_goodicon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemCommentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: indices 0 to 5 for tagged views and 6 and 7 for the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observed field, slot 0 for item; commentInfo is never registered.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[6]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[3]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[7]
            , (lib.frame.view.widget.WgShapeImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.itemCommentContent.setTag(null);
        this.itemCommentHeader.setTag(null);
        this.itemCommentName.setTag(null);
        this.itemCommentTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtLike.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 4 and 10 match the ids that setCommentInfo and setItem report through
        // notifyPropertyChanged; any other id returns false.
        if (4 == variableId) {
            setCommentInfo((com.melnorix.bean.CommentInfo) variable);
        }
        else if (10 == variableId) {
            setItem((com.melnorix.view.item.ItemComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentInfo(@Nullable com.melnorix.bean.CommentInfo CommentInfo) {
        // There is no updateRegistration here, so changes made inside the CommentInfo after it is
        // set do not mark anything dirty.
        this.mCommentInfo = CommentInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.melnorix.view.item.ItemComment Item) {
        // Registers the item in slot 0 so its notifications arrive at onFieldChange and set bit
        // 0x1.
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
        // Only slot 0 exists, so every other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.melnorix.view.item.ItemComment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.melnorix.view.item.ItemComment Item, int fieldId) {
        // Only field id 0 marks the item dirty; other property ids return false.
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
        synchronized(this) {
            // Taking and clearing the bits under one lock lets a change made during the view
            // writes schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentInfoName = null;
        java.lang.String commentInfoTitle = null;
        java.lang.String itemDate = null;
        java.lang.String commentInfoAvatar = null;
        com.melnorix.bean.CommentInfo commentInfo = mCommentInfo;
        com.melnorix.view.item.ItemComment item = mItem;
        java.lang.String itemLSum = null;

        // 0x6 is the commentInfo bit plus the invalidation bit; setItem alone leaves 0x1, and 0x1
        // & 0x6 is 0, so the CommentInfo getters are skipped.
        if ((dirtyFlags & 0x6L) != 0) {


                if (commentInfo != null) {
                    // read commentInfo.name
                    commentInfoName = commentInfo.getName();
                    // read commentInfo.title
                    commentInfoTitle = commentInfo.getTitle();
                    // read commentInfo.avatar
                    commentInfoAvatar = commentInfo.getAvatar();
                }
        }
        // 0x5 is the item bit plus the invalidation bit; setCommentInfo alone leaves 0x2, and 0x2
        // & 0x5 is 0, so the item getters are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                    // read item.lSum
                    itemLSum = item.getLSum();
                }
        }
        // The write blocks reuse the read masks, so views are written only when their values were
        // read; otherwise the null locals would blank them.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCommentContent, commentInfoTitle);
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.itemCommentHeader, commentInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCommentName, commentInfoName);
        }
        // Date and like-count text come from the item, so only an item change or a full
        // invalidation rewrites them.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCommentTime, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLike, itemLSum);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): commentInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
