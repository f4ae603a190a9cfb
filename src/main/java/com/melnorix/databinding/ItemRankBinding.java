/*
 * Declares the view fields and typed factory methods for the item_rank layout, leaving its two
 * data setters abstract. The layout has two bound variables, a PaiHangData view model and an
 * ItemRank item, held in protected fields that a concrete subclass writes and reads when binding.
 * Instances come from inflate, which creates the views from R.layout.item_rank, or from bind,
 * which wraps views already inflated from it. Both routes go through the base class and cast the
 * result to this type.
 */
package com.melnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.R;
import com.melnorix.bean.PaiHangData;
import com.melnorix.view.item.ItemRank;

import lib.frame.view.widget.WgShapeImageView;

public abstract class ItemRankBinding extends ViewDataBinding {
    /**
     * Both fields are null until the matching setter runs, and the getters return them as they
     * stand.
     */
    @Bindable
    protected PaiHangData mViewModel;
    @Bindable
    protected ItemRank mItem;

    /**
     * Each view is assigned once in the constructor from the array the subclass maps and never
     * reassigned.
     */
    public final WgShapeImageView itemRankImg;
    public final TextView itemRankName;
    public final TextView itemRankNum;
    public final TextView itemRankSign;
    public final ConstraintLayout itemTalkBg;

    /**
     * _localFieldCount is handed to the base class as the number of observable slots the subclass
     * will register.
     */
    protected ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount, WgShapeImageView itemRankImg, TextView itemRankName, TextView itemRankNum, TextView itemRankSign, ConstraintLayout itemTalkBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRankImg = itemRankImg;
        this.itemRankName = itemRankName;
        this.itemRankNum = itemRankNum;
        this.itemRankSign = itemRankSign;
        this.itemTalkBg = itemTalkBg;
    }

    public abstract void setViewModel(@Nullable PaiHangData ViewModel);

    @Nullable
    public PaiHangData getViewModel() {
        return mViewModel;
    }

    public abstract void setItem(@Nullable ItemRank Item);

    @Nullable
    public ItemRank getItem() {
        return mItem;
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component so the component choice stays in one overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemRankBinding)inflateInternal(inflater, R.layout.item_rank, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemRankBinding)inflateInternal(inflater, R.layout.item_rank, null, false, component);
    }
    /**
     * The result is cast to ItemRankBinding, so the view must have been inflated from item_rank.
     */
    public static ItemRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRankBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRankBinding)bind(component, view, R.layout.item_rank);
    }
}
