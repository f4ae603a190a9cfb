/*
 * Renders an ActressInfo into the talk detail block by showing the nested UserInfo's info text and
 * video time string. setActress sets bit 1 and schedules a pass. executeBindings then reads the
 * nested UserInfo, re-registers the single change listener on it, and pushes the two strings into
 * their text views. A change notification from that UserInfo sets bit 0, so edits to the nested
 * object also refresh the views. The ActressInfo itself is picked up only through setActress.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;

public class BlockTalkDetailBindingImpl extends BlockTalkDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 hold views without binding expressions; slot 0 is the scroll root, slot 1
        // the sign content and slot 2 the video time view.
        sViewsWithIds.put(R.id.block_talk_detail_info_sign_title, 3);
        sViewsWithIds.put(R.id.block_talk_detail_info_voice_title, 4);
        sViewsWithIds.put(R.id.block_talk_detail_info_voice_bg, 5);
        sViewsWithIds.put(R.id.block_talk_detail_info_gift_title, 6);
        sViewsWithIds.put(R.id.recycler, 7);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public BlockTalkDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, covering indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BlockTalkDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, reused for whichever UserInfo the current ActressInfo holds.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the tags on the views bound by slot; setRootTag then ties the root view to this
        // binding.
        this.blockTalkDetailInfoSignContent.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x4 falls inside the 0x7 mask, so the first pass runs even
                // with no actress set.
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
        // Only id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setActress((com.melnorix.bean.ActressInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActress(@Nullable com.melnorix.bean.ActressInfo Actress) {
        // No listener is registered here; registration happens in executeBindings, on the nested
        // object.
        this.mActress = Actress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object at slot 0 is the nested UserInfo, not the ActressInfo.
                return onChangeActressActress((com.melnorix.bean.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActressActress(com.melnorix.bean.UserInfo ActressActress, int fieldId) {
        // Only fieldId 0 sets bit 0; other field ids return false and leave the views unchanged.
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
            // Snapshot and clear under the lock, so changes during the pass set bits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String actressActressInfo = null;
        java.lang.String actressActressVideotimestr = null;
        com.melnorix.bean.ActressInfo actress = mActress;
        com.melnorix.bean.UserInfo actressActress = null;

        // 0x7 matches any of the three bits; setActress alone leaves 0x2, and 0x2 & 0x7 = 0x2, so
        // the strings are re-read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (actress != null) {
                    // read Actress.actress
                    actressActress = actress.getActress();
                }
                // Runs on every pass inside the mask, so the listener follows the current
                // UserInfo; with a null actress or a null nested object it gets null and no
                // UserInfo stays observed.
                this.updateRegistration(0, actressActress);


                // If the nested object is null, both strings stay null and the two text views
                // receive null.
                if (actressActress != null) {
                    // read Actress.actress.info
                    actressActressInfo = actressActress.getInfo();
                    // read Actress.actress.videotimestr
                    actressActressVideotimestr = actressActress.getVideotimestr();
                }
        }
        // Writes happen under the same mask as the reads, so they only push freshly read values.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockTalkDetailInfoSignContent, actressActressInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, actressActressVideotimestr);
        }
    }
    // bit 0 (0x1L): Actress.actress changed, bit 1 (0x2L): Actress set, bit 2 (0x4L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
