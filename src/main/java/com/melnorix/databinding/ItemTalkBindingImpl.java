/*
 * Binds a layout to two variables, an ItemTalk item and a UserInfo view model, and writes their
 * values into the layout's views. Each setter stores its variable, registers it for change
 * callbacks, sets a dirty bit and requests a rebind. onFieldChange sets the same bit when a
 * registered object reports a whole-object change. executeBindings then takes and clears the bits
 * under the lock and updates only the views those bits cover: item texts for 0x1, avatar, name,
 * age badge and four visibilities for 0x2, and both groups for 0x4 from invalidateAll.
 */
package com.melnorix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.melnorix.R;
import com.melnorix.base.mvvm.MvvmUtil;
import com.melnorix.bean.UserInfo;
import com.melnorix.view.item.ItemTalk;

public class ItemTalkBindingImpl extends ItemTalkBinding {

    /**
     * Stays null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives three id-only views slots 9, 10 and 11 in the bindings array; they reach the super
        // constructor as fields, but no expression here writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.talk_icon_on_ling, 9);
        sViewsWithIds.put(R.id.tx_user_state, 10);
        sViewsWithIds.put(R.id.textView18, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView8;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: 0 to 8 hold the expression-bound views and 9 to 11 hold the
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the item and slot 1 for the view
        // model, matching the ids passed to updateRegistration.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (lib.frame.view.widget.WgShapeImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
        );
        // Clears the tags after mapBindings has used them to find each bound view.
        this.itemTalkBg.setTag(null);
        this.itemTalkImg.setTag(null);
        this.itemTalkName.setTag(null);
        this.itemTalkSexage.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[8];
        this.mboundView8.setTag(null);
        this.talkTextInfo.setTag(null);
        this.textView20.setTag(null);
        // Links the root view to this binding so a later lookup on the view returns this instance.
        setRootTag(root);
        // Makes the first pass fill every view even when no variable is set yet; the null defaults
        // in executeBindings then apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x4 alone already passes both the 0x5 and the 0x6
            // checks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 10 and 18 are the same ids sent by notifyPropertyChanged; any other id stores
        // nothing and returns false, and a value of the wrong type fails the cast.
        if (10 == variableId) {
            // item
            setItem((com.melnorix.view.item.ItemTalk) variable);
        } else if (18 == variableId) {
            // viewModel
            setViewModel((com.melnorix.bean.UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemTalk Item) {
        // The registration must come before storing the value so slot 0 follows the new object and
        // its callbacks arrive as case 0 in onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            // For example, calling setItem alone leaves dirty bits 0x1, which passes the 0x5 check
            // and fails the 0x6 check, so only the two item texts are rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UserInfo ViewModel) {
        // Uses slot 1 and bit 0x2 the same way setItem uses slot 0 and bit 0x1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.melnorix.view.item.ItemTalk) object, fieldId);
            case 1:
                return onChangeViewModel((com.melnorix.bean.UserInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.melnorix.view.item.ItemTalk Item, int fieldId) {
        // Only a whole-object change marks the item dirty; a single-property id returns false and
        // leaves the views unchanged.
        if (fieldId == com.melnorix.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.melnorix.bean.UserInfo ViewModel, int fieldId) {
        if (fieldId == com.melnorix.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass keeps its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnorix.view.item.ItemTalk Item = mItem;
        com.melnorix.bean.UserInfo ViewModel = mViewModel;
        Drawable ViewModelSexAgeDrawable = null;
        java.lang.String ItemStringInfo = null;
        java.lang.String ItemTitleInfo = null;
        java.lang.String ViewModelAge = null;
        java.lang.String ViewModelName = null;
        java.lang.String ViewModelAvatar = null;
        boolean ViewModelStateIs5 = false;
        boolean ViewModelSexIs1 = false;
        int ViewModelStateIs5Visibility = 0;
        int ViewModelStateIs9Visibility = 0;
        int ViewModelTuijianVisibility = 0;
        int ItemTitleVisibility = 0;

        // 0x5 covers the item bit and the invalidate-all bit; a null item leaves both strings
        // null, and those nulls are written to the views.
        if ((dirtyFlags & 0x5L) != 0) {
            if (Item != null) {
                // read item.stringInfo
                ItemStringInfo = Item.getStringInfo();
                // read item.titleInfo
                ItemTitleInfo = Item.getTitleInfo();
            }
        }
        // 0x6 covers the view-model bit and the invalidate-all bit. A null view model reads as
        // zeros: ItemTalk.getAge(0) gives the badge text, mboundView8 is hidden, mboundView2 stays
        // visible, the badge uses shape_bg_age_g and textView20 is hidden.
        if ((dirtyFlags & 0x6L) != 0) {
            int ViewModelAgeValue = 0;
            int ViewModelState = 0;
            int ViewModelSex = 0;
            int ViewModelTuijian = 0;
            if (ViewModel != null) {
                ViewModelAgeValue = ViewModel.getAge();
                ViewModelState = ViewModel.getState();
                ViewModelSex = ViewModel.getSex();
                ViewModelTuijian = ViewModel.getTuijian();
                ViewModelAvatar = ViewModel.getAvatar();
                ViewModelName = ViewModel.getName();
            }
            ViewModelAge = ItemTalk.getAge(ViewModelAgeValue);
            ViewModelStateIs5 = ViewModelState == 5;
            boolean ViewModelStateIs9 = ViewModelState == 9;
            ViewModelSexIs1 = ViewModelSex == 1;
            boolean ViewModelTuijianIs1 = ViewModelTuijian == 1;

            // These extra bits only record, in the local copy, which branch each condition took;
            // they are never written back to mDirtyFlags.
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModelStateIs5) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModelStateIs9) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModelSexIs1) {
                    dirtyFlags |= 0x1000L | 0x4000L;
                }
                else {
                    dirtyFlags |= 0x800L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModelTuijianIs1) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read viewModel.state == 5 ? 0 : 8
            ViewModelStateIs5Visibility = ViewModelStateIs5 ? View.VISIBLE : View.GONE;
            // read viewModel.state == 9 ? 8 : 0
            ViewModelStateIs9Visibility = ViewModelStateIs9 ? View.GONE : View.VISIBLE;
            // read viewModel.sex == 1 ? shape_bg_age_b : shape_bg_age_g
            ViewModelSexAgeDrawable = ViewModelSexIs1
                    ? AppCompatResources.getDrawable(itemTalkSexage.getContext(), R.drawable.shape_bg_age_b)
                    : AppCompatResources.getDrawable(itemTalkSexage.getContext(), R.drawable.shape_bg_age_g);
            // read viewModel.tuijian == 1 ? 0 : 8
            ViewModelTuijianVisibility = ViewModelTuijianIs1 ? View.VISIBLE : View.GONE;
        }
        // For example, state 5 with sex 2 hides the title and shows mboundView8, and state 3 with
        // sex 1 also hides the title and gives the badge shape_bg_age_b.
        if ((dirtyFlags & 0x6L) != 0) {
            // the title is hidden when state == 5 or sex == 1
            boolean ViewModelStateIs5OrSexIs1 = ViewModelStateIs5 || ViewModelSexIs1;
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModelStateIs5OrSexIs1) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            ItemTitleVisibility = ViewModelStateIs5OrSexIs1 ? View.GONE : View.VISIBLE;
        }
        // Applies every view-model value in one block; the avatar is passed to
        // MvvmUtil.imageLoader even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            MvvmUtil.imageLoader(this.itemTalkImg, ViewModelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTalkName, ViewModelName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.itemTalkSexage, ViewModelSexAgeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTalkSexage, ViewModelAge);
            this.mboundView2.setVisibility(ViewModelStateIs9Visibility);
            this.mboundView7.setVisibility(ItemTitleVisibility);
            this.mboundView8.setVisibility(ViewModelStateIs5Visibility);
            this.textView20.setVisibility(ViewModelTuijianVisibility);
        }
        // The title text goes into mboundView7, whose visibility comes from the view-model block
        // above, so the text and its visibility can update in different passes.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, ItemTitleInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.talkTextInfo, ItemStringInfo);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
