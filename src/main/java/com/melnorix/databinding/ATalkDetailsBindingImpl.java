/*
 * Turns the TalkDetailsActivity object and its user info into view state. That state covers banner
 * images, name, city, id, age, the sex icon, the level icon and a credit text, plus visibility
 * chosen from the sex value. Setting the object, or getting a change notice from it or from its
 * user info, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, reads each value through null-guarded getters and the
 * activity's formatting methods, and writes them all to the views. The activity is watched in
 * observable slot 0's sibling slot 1, and the current user info in slot 0. Slot 0 is re-registered
 * on each refresh, so a replaced user info object is followed.
 */
package com.melnorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;

public class ATalkDetailsBindingImpl extends ATalkDetailsBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the bindings-array slot for each view found by id. Slots 9 to 23 come from this
        // table; slots 0 to 8 are the root and the expression-bound views, found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.a_talk_detail_appbar, 9);
        sViewsWithIds.put(R.id.toolbar_layout, 10);
        sViewsWithIds.put(R.id.a_talk_detail_back, 11);
        sViewsWithIds.put(R.id.a_talk_detail_more, 12);
        sViewsWithIds.put(R.id.a_talk_detail_edit, 13);
        sViewsWithIds.put(R.id.fm_follow, 14);
        sViewsWithIds.put(R.id.follow, 15);
        sViewsWithIds.put(R.id.btn_guard, 16);
        sViewsWithIds.put(R.id.a_talk_detail_tab, 17);
        sViewsWithIds.put(R.id.a_talk_detail_pager, 18);
        sViewsWithIds.put(R.id.bottom, 19);
        sViewsWithIds.put(R.id.base_gift, 20);
        sViewsWithIds.put(R.id.a_talk_detail_message, 21);
        sViewsWithIds.put(R.id.a_talk_detail_hi, 22);
        sViewsWithIds.put(R.id.a_talk_detail_bottom_btn, 23);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Receives the age text from getAge.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows getCredit's text and is visible only when sex equals 2.
     */
    @NonNull
    private final android.widget.TextView mboundView8;

    public ATalkDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 24 slots, which the private
        // constructor then casts into typed references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ATalkDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observable slots: 0 for the user info and 1 for the activity. Each index must
        // match the slot that the tags or sViewsWithIds assign. For example, index 1 is the
        // banner, 2 the name, 3 the level icon, 4 the sex icon, 6 the id and 7 the city.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.melnorix.view.block.BlockAvatar) bindings[1]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[16]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            );
        // Clears the tag that marked each expression-bound view for mapping, now that the
        // reference is held in a field.
        this.aTalkDetailBanner.setTag(null);
        this.aTalkDetailCity.setTag(null);
        this.aTalkDetailId.setTag(null);
        this.aTalkDetailLevel.setTag(null);
        this.aTalkDetailName.setTag(null);
        this.aTalkDetailSex.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it instead
        // of mapping again.
        setRootTag(root);
        // Marks everything dirty and schedules the first full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh-all bit. It falls inside the 0x7 mask in executeBindings, so
                // every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a refresh is owed. The bits are cleared at the start of
            // executeBindings, so this returns false while views are being written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller setting variables by id can tell this layout
        // has no such variable. An object of the wrong type for id 18 fails on the cast.
        boolean variableSet = true;
        // 18: viewModel
        if (18 == variableId) {
            setViewModel((com.melnorix.page.activity.talk.TalkDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.melnorix.page.activity.talk.TalkDetailsActivity ViewModel) {
        // Moves the slot-1 listener from the previous object to this one; a null argument only
        // drops the old listener.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the activity as replaced, which lies in the 0x7 mask and so refreshes all
            // views.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's own viewModel property that it changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the user info and 1 is the
        // activity. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserinfo((com.melnorix.bean.UserInfo) object, fieldId);
            case 1 :
                return onChangeViewModel((com.melnorix.page.activity.talk.TalkDetailsActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserinfo(com.melnorix.bean.UserInfo ViewModelUserinfo, int fieldId) {
        // Only the catch-all BR._all id marks the user info dirty. A notice naming one single
        // property returns false and leaves the views untouched.
        if (fieldId == com.melnorix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.melnorix.page.activity.talk.TalkDetailsActivity ViewModel, int fieldId) {
        if (fieldId == com.melnorix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 17: userinfo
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
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // written sets fresh bits and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults survive when the activity or user info is null: null for the texts and
        // images, and 0 for each number.
        java.util.List<java.lang.String> viewModelUserinfoImages = null;
        java.lang.String viewModelAge = null;
        com.melnorix.page.activity.talk.TalkDetailsActivity viewModel = mViewModel;
        java.lang.String viewModelUserinfoName = null;
        android.graphics.drawable.Drawable viewModelSexImgViewModelUserinfoSex = null;
        com.melnorix.bean.UserInfo viewModelUserinfo = null;
        android.graphics.drawable.Drawable viewModelGetLevelIconViewModelUserinfoLevel = null;
        java.lang.String viewModelGetCityViewModelUserinfoCity = null;
        int viewModelUserinfoSetVideo = 0;
        int viewModelUserinfoState = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt1 = false;
        java.lang.String viewModelGetCreditViewModelUserinfoSetVideoViewModelUserinfoState = null;
        long viewModelUserinfoUid = 0;
        int viewModelUserinfoLevel = 0;
        java.lang.String viewModelGetIDStrViewModelUserinfoUid = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt2 = false;
        int viewModelUserinfoSex = 0;
        int viewModelUserinfoAge = 0;
        int viewModelUserinfoCity = 0;
        com.melnorix.bean.LevelInfo viewModelUserinfoLevelObject = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt2ViewModelUserinfoSetVideoViewModelUserinfoState = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt1ViewModelUserinfoSetVideoViewModelUserinfoState = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userinfo
                    viewModelUserinfo = viewModel.getUserinfo();
                }
                // Runs before the null check, so a null user info removes the old slot-0 listener
                // and a new object starts being watched.
                updateRegistration(0, viewModelUserinfo);

                if (viewModelUserinfo != null) {
                    // read viewModel.userinfo.images
                    viewModelUserinfoImages = viewModelUserinfo.getImages();
                    // read viewModel.userinfo.age
                    viewModelUserinfoAge = viewModelUserinfo.getAge();
                    // read viewModel.userinfo.levelObject
                    viewModelUserinfoLevelObject = viewModelUserinfo.getLevelObject();
                    // read viewModel.userinfo.state
                    viewModelUserinfoState = viewModelUserinfo.getState();
                    // read viewModel.userinfo.level
                    viewModelUserinfoLevel = viewModelUserinfo.getLevel();
                    // read viewModel.userinfo.city
                    viewModelUserinfoCity = viewModelUserinfo.getCity();
                    // read viewModel.userinfo.sex
                    viewModelUserinfoSex = viewModelUserinfo.getSex();
                    // read viewModel.userinfo.name
                    viewModelUserinfoName = viewModelUserinfo.getName();
                    // read viewModel.userinfo.uid
                    viewModelUserinfoUid = viewModelUserinfo.getUid();
                }

                // With a null user info, each of these formatters still runs but receives 0 as its
                // argument.
                if(viewModel != null) {
                    // read viewModel.getAge(viewModel.userinfo.age)
                    viewModelAge = viewModel.getAge(viewModelUserinfoAge);
                    // read viewModel.getLevelIcon(viewModel.userinfo.level)
                    viewModelGetLevelIconViewModelUserinfoLevel = viewModel.getLevelIcon(viewModelUserinfoLevel);
                    // read viewModel.getCity(viewModel.userinfo.city)
                    viewModelGetCityViewModelUserinfoCity = viewModel.getCity(viewModelUserinfoCity);
                    // read viewModel.getSexImg(viewModel.userinfo.sex)
                    viewModelSexImgViewModelUserinfoSex = viewModel.getSexImg(viewModelUserinfoSex);
                    // read viewModel.getIDStr(viewModel.userinfo.uid)
                    viewModelGetIDStrViewModelUserinfoUid = viewModel.getIDStr(viewModelUserinfoUid);
                }

                // setVideo stays 0 when the level object is null, and getCredit then receives that
                // 0.
                if (viewModelUserinfoLevelObject != null) {
                    // read viewModel.userinfo.levelObject.setVideo
                    viewModelUserinfoSetVideo = viewModelUserinfoLevelObject.getSetVideo();
                }
                // read viewModel.userinfo.sex == 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt1 = viewModelUserinfoSex == 1;
                // read viewModel.userinfo.sex == 2
                androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt2 = viewModelUserinfoSex == 2;
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Without an activity the credit text stays null, while the visibility values below
            // are still derived from the default sex of 0.
            if (viewModel != null) {
                // read viewModel.getCredit(viewModel.userinfo.levelObject.setVideo, viewModel.userinfo.state)
                viewModelGetCreditViewModelUserinfoSetVideoViewModelUserinfoState = viewModel.getCredit(viewModelUserinfoSetVideo, viewModelUserinfoState);
            }
            // read viewModel.userinfo.sex == 2 ?  View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt2ViewModelUserinfoSetVideoViewModelUserinfoState = ((androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.userinfo.sex == 1  ?  View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt1ViewModelUserinfoSetVideoViewModelUserinfoState = ((androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Writes all ten view properties at once whenever any of the three tracked bits is set.
        // Worked values: sex 1 gives a GONE level icon and a GONE credit text; sex 2 gives both
        // VISIBLE; sex 0, as with a null user info, gives a VISIBLE level icon and a GONE credit
        // text.
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null for the image list when there is no user info.
            this.aTalkDetailBanner.setBannerList(viewModelUserinfoImages);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aTalkDetailCity, viewModelGetCityViewModelUserinfoCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aTalkDetailId, viewModelGetIDStrViewModelUserinfoUid);
            // Hidden only for sex 1; the background set next is applied either way.
            this.aTalkDetailLevel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt1ViewModelUserinfoSetVideoViewModelUserinfoState);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.aTalkDetailLevel, viewModelGetLevelIconViewModelUserinfoLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aTalkDetailName, viewModelUserinfoName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.aTalkDetailSex, viewModelSexImgViewModelUserinfoSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAge);
            // Visibility is set before the text, and both depend on the same user info read.
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUserinfoSexInt2ViewModelUserinfoSetVideoViewModelUserinfoState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelGetCreditViewModelUserinfoSetVideoViewModelUserinfoState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userinfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.userinfo.sex == 2 ?  View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.userinfo.sex == 2 ?  View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.userinfo.sex == 1 ?  View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.userinfo.sex == 1 ?  View.GONE : View.VISIBLE
    flag mapping end*/
}
