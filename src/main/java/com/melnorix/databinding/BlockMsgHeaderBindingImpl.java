/*
 * Keeps the three rows of the message header in step with a BlockMsgHeader. The system-message row
 * shows the conversation info's content and unread count, the see row shows the visit text and
 * count, and the lvcon row shows the lvcon text and count. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes a snapshot of those
 * bits and updates only the row groups whose mask matches. Bit 0x1 means a new model, 0x10 full
 * invalidation, and 0x2, 0x4 and 0x8 each select one row, so a single property change refreshes
 * one row while a new model refreshes all three.
 */
package com.melnorix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melnorix.R;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.view.block.BlockMsgHeader;

public class BlockMsgHeaderBindingImpl extends BlockMsgHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id and placed in slots 7 through 15 as
        // listed here; slots 0 through 6 hold the root and the views that carry binding
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block_msg_sys_msg, 7);
        sViewsWithIds.put(R.id.block_msg_sys_msg_img, 8);
        sViewsWithIds.put(R.id.block_msg_sys_msg_title, 9);
        sViewsWithIds.put(R.id.block_msg_see, 10);
        sViewsWithIds.put(R.id.block_msg_see_img, 11);
        sViewsWithIds.put(R.id.block_msg_see_title, 12);
        sViewsWithIds.put(R.id.block_lvcon_see, 13);
        sViewsWithIds.put(R.id.block_lvcon_see_img, 14);
        sViewsWithIds.put(R.id.block_lvcon_see_title, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings fills a 16-slot array, indices 0 through 15, before the private constructor
     * reads it.
     */
    public BlockMsgHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BlockMsgHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the view model is observed, in slot 0.
        // The twelve casts follow the base constructor's order: container, content, image and
        // title for the lvcon row, then the see row, then the system-message row.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag that was used to locate each bound view, now that mapping is done.
        this.blockLvconSeeContent.setTag(null);
        this.blockMsgSeeContent.setTag(null);
        this.blockMsgSysMsgContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root with this binding so that a later bind call on the same root view can find
        // it.
        setRootTag(root);
        // Schedules the first pass, which fills all three rows even if no model has been set; in
        // that case the texts are cleared and the count views are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of or-ing them, which also discards the all-ones
                // field initializer. 0x10 lies inside every group mask (0x19, 0x15, 0x13), so the
                // next pass rebinds all three rows.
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
        // 18 is the variable id this binding answers to; any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (18 == variableId) {
            setViewModel((BlockMsgHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BlockMsgHeader ViewModel) {
        // Moves the slot 0 observer from the previous model to the new one, so that property
        // changes of the new model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies in all three group masks, so a new model refreshes every row.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the viewModel variable changed; this is separate
        // from refreshing its own views.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot id returns false and
                // triggers no rebind.
                return onChangeViewModel((BlockMsgHeader) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BlockMsgHeader ViewModel, int fieldId) {
        // fieldId 0 signals that all properties changed, so it sets the same bit as a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // 0x2 lies only inside mask 0x13, so only the system-message row is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // 0x4 lies only inside mask 0x15, which limits the refresh to the see row.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // 0x8 lies only inside mask 0x19, which limits the refresh to the lvcon row.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unrecognised property ids return false, so the views keep their current values.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so a change that arrives during
        // this pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or its conversation info is null: counts stay 0, so
        // their count views end up GONE, and texts stay null.
        int viewModelVisitNum = 0;
        int viewModelVisitNumInt0View8View0 = 0;
        int viewModelLvconNum = 0;
        int viewModelLvconNumInt0View8View0 = 0;
        UserMessage viewModelConversationInfo = null;
        java.lang.String viewModelNumStr = null;
        java.lang.String viewModelString = null;
        java.lang.String viewModelConversationInfoContent = null;
        // Reads the field once, so the whole pass works on one model even if mViewModel is
        // replaced meanwhile.
        BlockMsgHeader viewModel = mViewModel;
        int viewModelConversationInfoUnRead = 0;
        int viewModelConversationInfoUnReadInt0View8View0 = 0;
        java.lang.String viewModelLvconString1 = null;
        java.lang.String viewModelNumStrViewModelLvconNum = null;
        java.lang.String viewModelNumStrViewModelVisitNum = null;

        // 0x1f is the union of the three group masks; if none of its bits is set, no getter is
        // called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 matches a new model (0x1), the lvcon property bit (0x8) or full
            // invalidation (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    // Both text lookups receive the same count that decides visibility, so the
                    // text and the count view always agree.
                    if (viewModel != null) {
                        // read viewModel.lvconNum
                        viewModelLvconNum = viewModel.getLvconNum();
                        // read viewModel.getStrings(viewModel.getLvconNum())
                        viewModelLvconString1 = viewModel.getStrings(viewModelLvconNum);
                        // read viewModel.getNumStr(viewModel.getLvconNum())
                        viewModelNumStrViewModelLvconNum = viewModel.getNumStr(viewModelLvconNum);
                    }


                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLvconNum == 0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.getLvconNum() == 0 ? View.GONE : View.VISIBLE
                    viewModelLvconNumInt0View8View0 = ((viewModelLvconNum) == (0)) ? View.GONE : View.VISIBLE;
            }

                // Mask 0x15 combines 0x1, 0x4 and 0x10. For example, if a change set only 0x4,
                // then 0x4 & 0x15 = 0x4, so this block and its view updates run while the other
                // two groups are skipped.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visitNum
                            viewModelVisitNum = viewModel.getVisitNum();
                            // read viewModel.getString(viewModel.getVisitNum())
                            viewModelString = viewModel.getString(viewModelVisitNum);
                            // read viewModel.getNumStr(viewModel.getVisitNum())
                            viewModelNumStrViewModelVisitNum = viewModel.getNumStr(viewModelVisitNum);
                        }


                    if ((dirtyFlags & 0x15L) != 0) {
                        if(viewModelVisitNum == 0) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModel.getVisitNum() == 0 ? View.GONE : View.VISIBLE
                        viewModelVisitNumInt0View8View0 = ((viewModelVisitNum) == (0)) ? View.GONE : View.VISIBLE;
                }

                if ((dirtyFlags & 0x13L) != 0) {

                        // conversationInfo is read again on each pass of this group; a null result
                        // leaves unread at 0 and content null.
                        if (viewModel != null) {
                            // read viewModel.conversationInfo
                            viewModelConversationInfo = viewModel.getConversationInfo();
                        }


                        if (viewModelConversationInfo != null) {
                            // read viewModel.conversationInfo.unRead
                            viewModelConversationInfoUnRead = viewModelConversationInfo.getUnRead();
                            // read viewModel.conversationInfo.content
                            viewModelConversationInfoContent = viewModelConversationInfo.getContent();
                        }

                    // Runs even when conversationInfo is null, in which case getNumStr receives
                    // the default 0.
                    if (viewModel != null) {
                        // read viewModel.getNumStr(viewModel.conversationInfo.unRead)
                        viewModelNumStr = viewModel.getNumStr(viewModelConversationInfoUnRead);
                    }

                    if ((dirtyFlags & 0x13L) != 0) {
                        if(viewModelConversationInfoUnRead == 0) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // read viewModel.conversationInfo.unRead == 0 ? View.GONE : View.VISIBLE
                        viewModelConversationInfoUnReadInt0View8View0 = ((viewModelConversationInfoUnRead) == (0)) ? View.GONE : View.VISIBLE;
            }
        }
        // The writes reuse the group masks, so a group skipped above is never overwritten with its
        // default values.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.blockLvconSeeContent, viewModelLvconString1);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelNumStrViewModelLvconNum);
            // GONE when lvconNum is 0; otherwise VISIBLE. For example, with a count of 3 the view
            // shows getNumStr(3).
            this.mboundView5.setVisibility(viewModelLvconNumInt0View8View0);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.blockMsgSeeContent, viewModelString);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelNumStrViewModelVisitNum);
            // Hidden the same way when visitNum is 0.
            this.mboundView3.setVisibility(viewModelVisitNumInt0View8View0);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.blockMsgSysMsgContent, viewModelConversationInfoContent);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelNumStr);
            // Driven by the conversation's unread count, so an unread count of 0 or a null
            // conversationInfo hides this count view.
            this.mboundView1.setVisibility(viewModelConversationInfoUnReadInt0View8View0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
