/*
 * Connects a PersonalFragment, and the UserInfo it returns, to the views of the fm_personal
 * layout. It tracks what has changed in three bits of mDirtyFlags: 0x1 for the user info, 0x2 for
 * the view model and 0x4 for a full refresh. setViewModel, invalidateAll and the onFieldChange
 * callbacks set bits while locked on this object and then request a rebind. executeBindings later
 * takes and clears the bits, reads the view model and user info, turns them into text, drawables,
 * visibility and clickability, and writes those to the views. Observable slot 0 holds the user
 * info and slot 1 the view model, and onFieldChange must agree with that numbering.
 */
package com.melnorix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;
import com.melnorix.bean.UserInfo;
import com.melnorix.page.fragment.main.PersonalFragment;

public class FmPersonalBindingImpl extends FmPersonalBinding  {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the views that executeBindings never writes to their slots, 23 to 37, in the
     * bindings array. Slots 0 to 22 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fm_personal_bg, 23);
        sViewsWithIds.put(R.id.edit, 24);
        sViewsWithIds.put(R.id.fm_personal_attention_text, 25);
        sViewsWithIds.put(R.id.fm_personal_fans_text, 26);
        sViewsWithIds.put(R.id.fm_personal_msg_money, 27);
        sViewsWithIds.put(R.id.fm_personal_god_dess, 28);
        sViewsWithIds.put(R.id.fm_personal_share, 29);
        sViewsWithIds.put(R.id.fm_personal_mine_share, 30);
        sViewsWithIds.put(R.id.tv_personal_share, 31);
        sViewsWithIds.put(R.id.fm_personal_offer, 32);
        sViewsWithIds.put(R.id.fm_personal_setting, 33);
        sViewsWithIds.put(R.id.fm_money_msg, 34);
        sViewsWithIds.put(R.id.fm_personal_money_btn, 35);
        sViewsWithIds.put(R.id.fm_personal_money_charge, 36);
        sViewsWithIds.put(R.id.fm_personal_div, 37);
    }
    /**
     * Views that executeBindings updates but that have no public field in FmPersonalBinding; each
     * number in the name is the view's slot in the bindings array.
     */
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final ImageView mboundView16;
    @NonNull
    private final ImageView mboundView17;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView20;
    @NonNull
    private final View mboundView22;

    /**
     * mapBindings walks root once and fills a 38-slot array, one entry for each slot from 0 to 37,
     * which the private constructor then casts into fields.
     */
    public FmPersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FmPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the observable slots: slot 0 for the UserInfo and slot 1 for the
        // PersonalFragment. Each cast must fit the view found at that slot, or it throws
        // ClassCastException here at construction.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[24]
            , (lib.frame.view.widget.WgSwitchButton) bindings[34]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (lib.frame.view.widget.WgShapeImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
        );
        // Clears the tags of all 23 views in slots 0 to 22 once the bindings array is filled.
        this.aTalkDetailLevel.setTag(null);
        this.fmPersonalArrow.setTag(null);
        this.fmPersonalGift.setTag(null);
        this.fmPersonalHeader.setTag(null);
        this.fmPersonalId.setTag(null);
        this.fmPersonalMoney.setTag(null);
        this.fmPersonalMoneyLeft.setTag(null);
        this.fmPersonalName.setTag(null);
        this.fmPersonalRefresh.setTag(null);
        this.fmPersonalVideoArrow.setTag(null);
        this.fmPersonalVideoPrice.setTag(null);
        this.fmPersonalVideoVerfiy.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.tvPersonalGodDess.setTag(null);
        this.tvPersonalVideoVerfiy.setTag(null);
        this.txtFans.setTag(null);
        this.txtFollow.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // Schedules the first full bind, so the views show defaults or view-model values without
        // waiting for a call to setViewModel.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, because 0x4 alone falls inside both the 0x7 and the
     * 0x6 masks in executeBindings and so refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a rebind was requested but executeBindings has not yet
     * taken the flags. The read happens under the same lock as every write.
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
     * Only variable id 18 is handled; any other id returns false so that the caller can tell it
     * was not taken. A non-null variable that is not a PersonalFragment makes the cast throw
     * ClassCastException, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the binding id of viewModel
        if (18 == variableId) {
            setViewModel((com.melnorix.page.fragment.main.PersonalFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melnorix.page.fragment.main.PersonalFragment ViewModel) {
        // Points observable slot 1 at the new view model so that its property changes arrive in
        // onChangeViewModel. This happens before the field is stored and the 0x2 bit is set.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that its own viewModel property changed, before the
        // rebind is requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Dispatches by observable slot, matching the updateRegistration calls; any other slot returns
     * false. A true result means a dirty bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserinfo((com.melnorix.bean.UserInfo) object, fieldId);
            case 1 :
                return onChangeViewModel((com.melnorix.page.fragment.main.PersonalFragment) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all-properties id marks the user info dirty. A change reported with a specific
     * property id returns false and sets nothing.
     */
    private boolean onChangeViewModelUserinfo(com.melnorix.bean.UserInfo ViewModelUserinfo, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 sets 0x2, so every view is refreshed and getID and getEarnStr are read again. Id 17
     * sets only 0x1, which refreshes the views driven by user info and skips the 0x6 block. Any
     * other id sets nothing.
     */
    private boolean onChangeViewModel(com.melnorix.page.fragment.main.PersonalFragment ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 17 is the binding id of userinfo
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being written then sets fresh bits and requests another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the view model or its user info is null. The ints stay 0, so
        // txtFans and txtFollow read "0", sex 0 keeps the views hidden for sex 1 visible, and
        // avatar status 0 keeps the arrow shown and video verification clickable. Every string and
        // drawable stays null.
        int viewModelUserinfoFnum = 0;
        int viewModelUserinfoGnum = 0;
        int viewModelUserinfoTuijian = 0;
        int viewModelUserinfoAvatarStatus = 0;
        int viewModelUserinfoSetVideo = 0;
        int viewModelUserinfoCredit = 0;
        int viewModelUserinfoLevel = 0;
        int viewModelUserinfoSex = 0;
        java.lang.String viewModelUserinfoFnumJavaLangString = null;
        java.lang.String viewModelUserinfoGnumJavaLangString = null;
        java.lang.String viewModelGoddessStatus = null;
        java.lang.String viewModelAvatarStatusString = null;
        java.lang.String UserinfoName = null;
        java.lang.String viewModelUserinfoAvatar = null;
        java.lang.String viewModelGetLeftStrUserinfoCredit = null;
        java.lang.String viewModelGetPriceStrUserinfoSetVideo = null;
        java.lang.String viewModelIDString = null;
        java.lang.String viewModelGetEarnStr = null;
        Drawable viewModelGetLevelIconUserinfoLevel = null;
        Drawable viewModelGetSexImgUserinfoSex = null;
        boolean viewModelUserinfoAvatarStatus1 = false;
        boolean viewModelUserinfoAvatarStatus2 = false;
        boolean viewModelUserinfoSex1 = false;
        int viewModelUserinfoSex1Visibility = 0;
        int fmPersonalArrowVisibility = 0;
        boolean fmPersonalVideoVerfiyClickable = false;
        // Read once into a local so that every expression in this pass sees the same view model.
        PersonalFragment viewModel = mViewModel;

        // 0x7 covers all three bits, so this block runs on any pending change; with no bits set,
        // nothing is written.
        if ((dirtyFlags & 0x7L) != 0) {

                // getEarnStr and getID are read only on a view-model or full refresh. On a pass
                // for user info alone they stay null, which never reaches the views because the
                // block that writes them tests the same 0x6 mask.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                        // read viewModel.getEarnStr()
                        viewModelGetEarnStr = viewModel.getEarnStr();
                        // read viewModel.getID()
                        viewModelIDString = viewModel.getID();
                    }

                // read viewModel != null ? viewModel.getUserinfo() : null
                UserInfo viewModelUserinfo = ((viewModel) != (null) ? (viewModel.getUserinfo()) : (null));

                        // Slot 0 is pointed on every pass at whatever user info the view model now
                        // returns, so a replaced UserInfo object is observed without any extra
                        // call. With no view model it receives null.
                        updateRegistration(0, viewModelUserinfo);

                        // All ten getters are skipped together when there is no user info, which
                        // leaves the defaults in place.
                        if (viewModelUserinfo != null) {
                            viewModelUserinfoFnum = viewModelUserinfo.getFnum();
                            UserinfoName = viewModelUserinfo.getName();
                            viewModelUserinfoTuijian = viewModelUserinfo.getTuijian();
                            viewModelUserinfoAvatarStatus = viewModelUserinfo.getAvatarStatus();
                            viewModelUserinfoSetVideo = viewModelUserinfo.getSetVideo();
                            viewModelUserinfoAvatar = viewModelUserinfo.getAvatar();
                            viewModelUserinfoCredit = viewModelUserinfo.getCredit();
                            viewModelUserinfoLevel = viewModelUserinfo.getLevel();
                            viewModelUserinfoSex = viewModelUserinfo.getSex();
                            viewModelUserinfoGnum = viewModelUserinfo.getGnum();
                        }

                        // These run even without user info, so both counts always become text, "0"
                        // in that case, and never null.
                        viewModelUserinfoFnumJavaLangString = java.lang.String.valueOf(viewModelUserinfoFnum);
                        viewModelUserinfoGnumJavaLangString = java.lang.String.valueOf(viewModelUserinfoGnum);
                        // Example: avatar status 2 makes viewModelUserinfoAvatarStatus2 true, so
                        // the arrow is GONE and video verification is not clickable. Status 0 or 3
                        // leaves both flags false, and the arrow stays shown unless sex is 1.
                        viewModelUserinfoAvatarStatus1 = (viewModelUserinfoAvatarStatus) == (1);
                        viewModelUserinfoAvatarStatus2 = (viewModelUserinfoAvatarStatus) == (2);
                        viewModelUserinfoSex1 = (viewModelUserinfoSex) == (1);

                        // The view model formats the raw ints even when the user info is null, in
                        // which case each call receives 0.
                        if (viewModel != null) {
                            viewModelGoddessStatus = viewModel.getGoddessStatus(viewModelUserinfoTuijian);
                            viewModelAvatarStatusString = viewModel.getAvatarStatus(viewModelUserinfoAvatarStatus);
                            viewModelGetPriceStrUserinfoSetVideo = viewModel.getPriceStr(viewModelUserinfoSetVideo);
                            viewModelGetLeftStrUserinfoCredit = viewModel.getLeftStr(viewModelUserinfoCredit);
                            viewModelGetLevelIconUserinfoLevel = viewModel.getLevelIcon(viewModelUserinfoLevel);
                            viewModelGetSexImgUserinfoSex = viewModel.getSexImg(viewModelUserinfoSex);
                        }

                // sex 1 hides the level, gift and video views
                viewModelUserinfoSex1Visibility = viewModelUserinfoSex1 ? View.GONE : View.VISIBLE;
                // the arrow is hidden for sex 1 and for avatar status 1 or 2
                fmPersonalArrowVisibility = (viewModelUserinfoSex1 || viewModelUserinfoAvatarStatus2 || viewModelUserinfoAvatarStatus1) ? View.GONE : View.VISIBLE;
                // video verification can only be tapped while avatar status is neither 1 nor 2
                fmPersonalVideoVerfiyClickable = !(viewModelUserinfoAvatarStatus2 || viewModelUserinfoAvatarStatus1);
            }
        // Uses the same mask as above, so each of these views is written on every pass, including
        // one triggered only by a change to the user info.
        if ((dirtyFlags & 0x7L) != 0) {
            this.aTalkDetailLevel.setVisibility(viewModelUserinfoSex1Visibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.aTalkDetailLevel, viewModelGetLevelIconUserinfoLevel);
            this.fmPersonalArrow.setVisibility(fmPersonalArrowVisibility);
            this.fmPersonalGift.setVisibility(viewModelUserinfoSex1Visibility);
            // Passes the avatar string, which is null when there is no user info.
            com.melnorix.base.mvvm.MvvmUtil.imageLoader(this.fmPersonalHeader, viewModelUserinfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fmPersonalMoneyLeft, viewModelGetLeftStrUserinfoCredit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fmPersonalName, UserinfoName);
            this.fmPersonalVideoArrow.setVisibility(viewModelUserinfoSex1Visibility);
            this.fmPersonalVideoPrice.setVisibility(viewModelUserinfoSex1Visibility);
            this.fmPersonalVideoVerfiy.setVisibility(viewModelUserinfoSex1Visibility);
            this.fmPersonalVideoVerfiy.setClickable(fmPersonalVideoVerfiyClickable);
            this.mboundView10.setVisibility(viewModelUserinfoSex1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelGetPriceStrUserinfoSetVideo);
            this.mboundView11.setVisibility(viewModelUserinfoSex1Visibility);
            this.mboundView16.setVisibility(viewModelUserinfoSex1Visibility);
            this.mboundView17.setVisibility(viewModelUserinfoSex1Visibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelGetSexImgUserinfoSex);
            this.mboundView20.setVisibility(viewModelUserinfoSex1Visibility);
            this.mboundView22.setVisibility(viewModelUserinfoSex1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonalGodDess, viewModelGoddessStatus);
            this.tvPersonalVideoVerfiy.setVisibility(viewModelUserinfoSex1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonalVideoVerfiy, viewModelAvatarStatusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFans, viewModelUserinfoFnumJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFollow, viewModelUserinfoGnumJavaLangString);
        }
        // Written only on a view-model or full refresh, so a pass for user info alone keeps the
        // previous ID and getEarnStr text on screen.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fmPersonalId, viewModelIDString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fmPersonalMoney, viewModelGetEarnStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
