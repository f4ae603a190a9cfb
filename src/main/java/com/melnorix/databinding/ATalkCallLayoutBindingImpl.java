/*
 * Connects the call screen layout to a TalkCallActivitys instance and a UserInfo, turning their
 * values into text, view visibility, an avatar image and click handling. Setters and observed
 * property changes each OR a bit into mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes only the views whose inputs were
 * marked. The inCallState value of the user info decides which of the start, calling and video
 * views and which close or ok buttons are shown. All three close buttons go through shared
 * callback objects into _internalCallbackOnClick, which forwards to the activity when one is set.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnorix.R;

public class ATalkCallLayoutBindingImpl extends ATalkCallLayoutBinding implements com.melnorix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id but no binding expression to its slot in the bindings
        // array; slots 13 to 23 hold these, while slots 0 to 12 are the views bound further down.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_camera_common, 13);
        sViewsWithIds.put(R.id.btn_camera_switch, 14);
        sViewsWithIds.put(R.id.btn_camera_gift, 15);
        sViewsWithIds.put(R.id.btn_camera_attch, 16);
        sViewsWithIds.put(R.id.ll_boy_tagView, 17);
        sViewsWithIds.put(R.id.boy_charge, 18);
        sViewsWithIds.put(R.id.give_gift, 19);
        sViewsWithIds.put(R.id.btn_guard, 20);
        sViewsWithIds.put(R.id.qll_tip, 21);
        sViewsWithIds.put(R.id.reward, 22);
        sViewsWithIds.put(R.id.tv_warning, 23);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bit set of pending work: 0x1 activity replaced, 0x2 info replaced, 0x4 activity property 15
     * changed (drives only the time texts), 0x8 info property 8 changed (drives only the
     * call-state visibilities), 0x10 full refresh. It starts as all ones, so hasPendingBindings
     * answers true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ATalkCallLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated tree into a 24-slot array, using sViewsWithIds to place the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ATalkCallLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-object slots, slot 0 for the activity and slot 1 for the
        // info, which must match the slot numbers used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[8]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[9]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[10]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[16]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[13]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[15]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[14]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[20]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[19]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[17]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[12]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[21]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[1]
            , (com.elsania.gift.RewardLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (lib.frame.view.widget.WgShapeImageView) bindings[7]
            );
        // mapBindings finds the bound views through their tags, so the tags are cleared once the
        // views are stored in fields.
        this.boyTime.setTag(null);
        this.btnCallClose.setTag(null);
        this.btnCallingClose.setTag(null);
        this.btnCallingClose2.setTag(null);
        this.btnCallingOk.setTag(null);
        this.dragView.setTag(null);
        this.girlTime.setTag(null);
        this.localVideo.setTag(null);
        this.remoteVideo.setTag(null);
        this.rootCalling.setTag(null);
        this.rootStart.setTag(null);
        this.tvTip.setTag(null);
        this.wgShapeImageView4.setTag(null);
        // Stores this binding on the root view so the library can find it again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.melnorix.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.melnorix.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.melnorix.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone satisfies every mask in executeBindings,
                // because each mask includes that bit.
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
        // Ids 1 and 9 select activity and info; any other id returns false so the caller knows the
        // variable was not taken.
        if (1 == variableId) {
            setActivity((com.melnorix.page.activity.talk.TalkCallActivitys) variable);
        }
        else if (9 == variableId) {
            setInfo((com.melnorix.bean.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.melnorix.page.activity.talk.TalkCallActivitys Activity) {
        // Moves the observation in slot 0 to the new activity, so its property changes arrive
        // through onFieldChange; then the bit is set and a rebind is scheduled.
        updateRegistration(0, Activity);
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable com.melnorix.bean.UserInfo Info) {
        // Same sequence as setActivity, using slot 1, bit 0x2 and variable id 9.
        updateRegistration(1, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivity((com.melnorix.page.activity.talk.TalkCallActivitys) object, fieldId);
            case 1 :
                return onChangeInfo((com.melnorix.bean.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivity(com.melnorix.page.activity.talk.TalkCallActivitys Activity, int fieldId) {
        // fieldId 0 means every property of the activity changed, so it is treated like a new
        // activity; id 15 sets only 0x4, which refreshes the time texts alone. Any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfo(com.melnorix.bean.UserInfo Info, int fieldId) {
        // fieldId 0 re-marks the whole info; id 8 sets 0x8, which recomputes only the call-state
        // visibilities, not the avatar or the tip.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means changes that arrive while views
        // are being written set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnorix.page.activity.talk.TalkCallActivitys activity = mActivity;
        com.melnorix.bean.UserInfo info = mInfo;
        java.lang.String activityTime = null;
        int infoInCallState = 0;
        java.lang.String infoAvatar = null;
        java.lang.String activityCallTip = null;
        boolean infoInCallStateInt2 = false;
        boolean infoInCallStateInt0 = false;
        boolean infoInCallStateInt1 = false;
        boolean infoInCallStateNotInt0 = false;
        int callingCloseVisibility = 0;
        int callingClose2Visibility = 0;
        int callingOkVisibility = 0;
        int videoVisibility = 0;
        int rootStartVisibility = 0;

        // Mask 0x15 covers a new activity, its property 15 or a full refresh; with no activity the
        // time stays null and both time views get null text.
        if ((dirtyFlags & 0x15L) != 0) {

                if (activity != null) {
                    // read activity.time
                    activityTime = activity.getTime();
                }
        }
        // Mask 0x1a covers a new info, its property 8 or a full refresh; a null info leaves
        // inCallState at 0, so the screen falls back to the state-0 layout.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (info != null) {
                    // read info.inCallState
                    infoInCallState = info.getInCallState();
                }

                // Worked cases: state 0 shows btnCallingOk and the three video views and hides
                // rootStart and both calling-close buttons; state 1 shows rootStart and
                // btnCallingClose2 and hides btnCallingOk; state 2 shows rootStart,
                // btnCallingClose and btnCallingOk. Any other value, such as 3, matches state 2
                // except that btnCallingClose stays hidden.
                infoInCallStateInt2 = infoInCallState == 2;
                infoInCallStateInt0 = infoInCallState == 0;
                infoInCallStateInt1 = infoInCallState == 1;
                infoInCallStateNotInt0 = infoInCallState != 0;

                if((dirtyFlags & 0x1aL) != 0) {
                    if(infoInCallStateInt2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(infoInCallStateInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(infoInCallStateInt1) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(infoInCallStateNotInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read info.inCallState == 2 ? VISIBLE : GONE
                callingCloseVisibility = ((infoInCallStateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read info.inCallState == 1 ? GONE : VISIBLE
                callingOkVisibility = ((infoInCallStateInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read info.inCallState == 1 ? VISIBLE : GONE
                callingClose2Visibility = ((infoInCallStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read info.inCallState != 0 ? GONE : VISIBLE
                videoVisibility = ((infoInCallStateNotInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read info.inCallState == 0 ? GONE : VISIBLE
                rootStartVisibility = ((infoInCallStateInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The tip depends on both objects (mask 0x13), so it is recomputed when either is
        // replaced; the activity receives info even when info is null, and a change to info
        // property 8 alone does not refresh it.
        if ((dirtyFlags & 0x13L) != 0) {

                if (activity != null) {
                    // read activity.callTip(info)
                    activityCallTip = activity.getCallTip(info);
                }
        }
        // The avatar URL is re-read only when info is replaced or on a full refresh.
        if ((dirtyFlags & 0x12L) != 0) {

                if (info != null) {
                    // read info.avatar
                    infoAvatar = info.getAvatar();
                }
        }
        // One time value feeds both boyTime and girlTime.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boyTime, activityTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.girlTime, activityTime);
        }
        // Listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnCallClose.setOnClickListener(mCallback1);
            this.btnCallingClose.setOnClickListener(mCallback2);
            this.btnCallingClose2.setOnClickListener(mCallback3);
        }
        // remoteVideo, rootCalling and localVideo share one visibility value.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.btnCallingClose.setVisibility(callingCloseVisibility);
            this.btnCallingClose2.setVisibility(callingClose2Visibility);
            this.btnCallingOk.setVisibility(callingOkVisibility);
            this.remoteVideo.setVisibility(videoVisibility);
            this.rootCalling.setVisibility(videoVisibility);
            this.localVideo.setVisibility(videoVisibility);
            this.rootStart.setVisibility(rootStartVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, activityCallTip);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Passes the avatar URL to the project image helper; infoAvatar is null when info is
            // null.
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.wgShapeImageView4, infoAvatar);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melnorix.page.activity.talk.TalkCallActivitys activity = mActivity;
        // mActivity is read once into a local, so a concurrent setActivity cannot turn it null
        // between the check and the call.
        boolean activityJavaLangObjectNull = false;

        // Source 1 is btnCallClose, 2 is btnCallingClose and 3 is btnCallingClose2; all three end
        // in doCallClose. A null activity makes the click do nothing, and unknown ids are ignored.
        switch(sourceId) {
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.doCallClose();
                }
                break;
            }
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.doCallClose();
                }
                break;
            }
            case 3: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.doCallClose();
                }
                break;
            }
        }
    }
}
