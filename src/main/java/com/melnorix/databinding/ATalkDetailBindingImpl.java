/*
 * Fills the talk detail screen from a TalkDetailActivity and the UserInfo it returns from
 * getUserinfo. Two observed slots are used: slot 1 watches the view model itself, and slot 0
 * watches its current user info, re-registered on every rebind so it follows whichever object the
 * view model holds. Setting the view model, or a change on either object, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then reads every user field and passes it
 * through the view model's formatting methods before writing all seven bound views. Every dirty
 * bit lies inside the single 0x7 mask, so any change refreshes the whole screen.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnorix.R;

public class ATalkDetailBindingImpl extends ATalkDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 19 hold id-only views; slots 0 to 7 are the root and the views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.a_talk_detail_appbar, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.a_talk_detail_back, 10);
        sViewsWithIds.put(R.id.a_talk_detail_more, 11);
        sViewsWithIds.put(R.id.a_talk_detail_edit, 12);
        sViewsWithIds.put(R.id.follow, 13);
        sViewsWithIds.put(R.id.a_talk_detail_tab, 14);
        sViewsWithIds.put(R.id.a_talk_detail_pager, 15);
        sViewsWithIds.put(R.id.bottom, 16);
        sViewsWithIds.put(R.id.base_gift, 17);
        sViewsWithIds.put(R.id.a_talk_detail_message, 18);
        sViewsWithIds.put(R.id.a_talk_detail_bottom_btn, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * mboundView4 shows the formatted age and mboundView7 the credit text; like the root above,
     * they have no field in the base class.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Bits: 0x1 user info changed or swapped inside the view model, 0x2 view model replaced or
     * wholly changed, 0x4 full refresh. It starts as all ones, so pending bindings report true
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ATalkDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated tree into a 20-slot array, using sViewsWithIds for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ATalkDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves slot 0 for the user info and slot 1 for the view model.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.melnorix.view.block.BlockAvatar) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            );
        this.aTalkDetailBanner.setTag(null);
        this.aTalkDetailCity.setTag(null);
        this.aTalkDetailId.setTag(null);
        this.aTalkDetailName.setTag(null);
        this.aTalkDetailSex.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because the only mask used, 0x7, includes it.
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
        // 18 is the view model's variable id; any other id is rejected with false.
        if (18 == variableId) {
            setViewModel((com.melnorix.page.activity.talk.TalkDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melnorix.page.activity.talk.TalkDetailActivity ViewModel) {
        // Slot 1 now observes the new view model; the user info slot is only moved on the next
        // executeBindings.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the user info and slot 1 the view model; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserinfo((com.melnorix.bean.UserInfo) object, fieldId);
            case 1 :
                return onChangeViewModel((com.melnorix.page.activity.talk.TalkDetailActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserinfo(com.melnorix.bean.UserInfo ViewModelUserinfo, int fieldId) {
        // Only a whole-object change (fieldId 0) on the user info is acted on; a notification for
        // a single property of it returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.melnorix.page.activity.talk.TalkDetailActivity ViewModel, int fieldId) {
        // fieldId 17 sets 0x1 just as a user info change does; both bits lead to the same full
        // re-read, so the split affects nothing beyond the flag value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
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
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps changes that arrive during the
        // view updates for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnorix.page.activity.talk.TalkDetailActivity viewModel = mViewModel;
        java.lang.String viewModelGetCredit = null;
        java.lang.String viewModelGetCity = null;
        java.lang.String viewModelGetAge = null;
        java.util.List<java.lang.String> viewModelUserinfoImages = null;
        int viewModelUserinfoSex = 0;
        com.melnorix.bean.LevelInfo viewModelUserinfoLevelObject = null;
        java.lang.String viewModelGetIDStr = null;
        java.lang.String viewModelUserinfoName = null;
        android.graphics.drawable.Drawable viewModelGetSexImg = null;
        long viewModelUserinfoUid = 0;
        int viewModelUserinfoLevelObjectSetVideo = 0;
        com.melnorix.bean.UserInfo viewModelUserinfo = null;
        int viewModelUserinfoAge = 0;

        // Mask 0x7 covers all three bits, so this block runs on every pass that has any pending
        // work.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userinfo
                    viewModelUserinfo = viewModel.getUserinfo();
                }
                // Moves slot 0 to whatever user info the view model now holds, possibly null, so
                // the previous object stops triggering rebinds.
                updateRegistration(0, viewModelUserinfo);

                // With a null user info the numbers stay 0 and the strings and list stay null;
                // those defaults still reach the formatters below, for example getAge(0) and
                // getIDStr(0).
                if (viewModelUserinfo != null) {
                    // read viewModel.userinfo.name
                    viewModelUserinfoName = viewModelUserinfo.getName();
                    // read viewModel.userinfo.levelObject
                    viewModelUserinfoLevelObject = viewModelUserinfo.getLevelObject();
                    // read viewModel.userinfo.images
                    viewModelUserinfoImages = viewModelUserinfo.getImages();
                    // read viewModel.userinfo.sex
                    viewModelUserinfoSex = viewModelUserinfo.getSex();
                    // read viewModel.userinfo.uid
                    viewModelUserinfoUid = viewModelUserinfo.getUid();
                    // read viewModel.userinfo.age
                    viewModelUserinfoAge = viewModelUserinfo.getAge();
                }

                // getCity receives the user info even when it is null.
                if (viewModel != null) {
                    // read viewModel.getCity(viewModel.userinfo)
                    viewModelGetCity = viewModel.getCity(viewModelUserinfo);
                }

                // Without a level object the credit is computed from 0.
                if (viewModelUserinfoLevelObject != null) {
                    // read viewModel.userinfo.levelObject.setVideo
                    viewModelUserinfoLevelObjectSetVideo = viewModelUserinfoLevelObject.getSetVideo();
                }

                // With a null view model all four formatted values stay null, so the sex image,
                // id, age and credit views are cleared.
                if (viewModel != null) {
                    // read viewModel.getSexImg(viewModel.userinfo.sex)
                    viewModelGetSexImg = viewModel.getSexImg(viewModelUserinfoSex);
                    // read viewModel.getIDStr(viewModel.userinfo.uid)
                    viewModelGetIDStr = viewModel.getIDStr(viewModelUserinfoUid);
                    // read viewModel.getAge(viewModel.userinfo.age)
                    viewModelGetAge = viewModel.getAge(viewModelUserinfoAge);
                    // read viewModel.getCredit(viewModel.userinfo.levelObject.setVideo)
                    viewModelGetCredit = viewModel.getCredit(viewModelUserinfoLevelObjectSetVideo);
                }
        }
        // The banner gets the raw image list; the other views get the values computed above.
        if ((dirtyFlags & 0x7L) != 0) {

            this.aTalkDetailBanner.setBannerList(viewModelUserinfoImages);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aTalkDetailCity, viewModelGetCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aTalkDetailId, viewModelGetIDStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aTalkDetailName, viewModelUserinfoName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.aTalkDetailSex, viewModelGetSexImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGetAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelGetCredit);
        }
    }
}
