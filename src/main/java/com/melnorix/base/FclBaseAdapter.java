package com.melnorix.base;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import lib.frame.base.AppBase;

/**
 * Quick adapter of the app: one item layout bound by convert, plus the app (set once the adapter
 * is attached to its list), toasts and page starts.
 */
public abstract class FclBaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected App mApp;

    public FclBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mApp = (App) recyclerView.getContext().getApplicationContext();
    }

    public void DisplayToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** Starts cls with the given arguments. */
    public void goToActivity(Class<?> cls, Object... values) {
        mContext.startActivity(AppBase.createIntent(mContext, cls, null, values));
    }
}
