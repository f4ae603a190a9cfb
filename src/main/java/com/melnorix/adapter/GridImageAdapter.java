/*
 * Shows a grid of picked image paths, plus a trailing add cell while fewer than selectMax images
 * are held. getItemCount and isShowAddItem agree that the add cell sits at index list.size(), so
 * that position is TYPE_CAMERA and every other position is TYPE_PICTURE; both types share one
 * layout. A picture cell loads its path with Glide and has a delete button that removes the path
 * from the shared list and then notifies the change listener. The add cell calls the add listener
 * given at construction.
 */
package com.melnorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melnorix.R;

import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<String> list;
    protected OnItemClickListener mItemClickListener;
    private onAddPicClickListener mOnAddPicClickListener;
    protected OnChangeListLitener onChangeListLitener;
    /**
     * Defaults to 9. Once the list holds this many paths, the add cell is dropped.
     */
    private int selectMax = 9;
    private Context context;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Only swaps the reference; nothing is redrawn until the caller notifies the adapter.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public GridImageAdapter(List<String> list, Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, three paths give four cells with the add cell at index 3,
        // while nine paths give nine cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_add_mine_pic, viewGroup, false);
        return new ViewHolder(view);
    }

    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // When the list is full, the count equals list.size(), so no bound position reaches size
        // and no add cell appears.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.icon_add_mine_pic);
            // The add listener is called on each tap without a check, so a non-null one must be
            // given at construction.
            viewHolder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete button's space, so the add cell lines up
            // with picture cells.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(view -> {
                // Uses the holder's current adapter position rather than the captured position,
                // since earlier deletions may have shifted this cell.
                int index = viewHolder.getAdapterPosition();
                // getAdapterPosition() 可能返回 -1，此时跳过删除
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells from index onward so their click handlers and images match
                    // their new positions. For example, removing index 1 of four paths leaves
                    // three, and the range starting at 1 with count 3 covers the two shifted
                    // pictures and the add cell, now at 3.
                    notifyItemRangeChanged(index, list.size());
                    // The change listener is called on every delete without a check, so it must be
                    // set before a delete button can be tapped.
                    onChangeListLitener.onChange();
                }

            });
            String path = list.get(position);
            // centerCrop fills the square cell, the grey colour shows while the image loads, and
            // DiskCacheStrategy.ALL caches both the source image and the cropped result on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.grey)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(viewHolder.itemView.getContext())
                    .load(path)
                    .apply(options)
                    .into(viewHolder.mImg);
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // This handler is attached only if a listener existed when the cell was bound, so
                // a listener set later applies only to cells bound after that.
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageButton ll_del;

        public ViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder and reused for every bind.
            mImg = (ImageView) view.findViewById(R.id.pic_ture);
            ll_del = (ImageButton) view.findViewById(R.id.ll_del);
        }
    }

    /**
     * Receives a call after each deletion, once the path has been removed and the grid notified.
     */
    public void setOnChangeListLitener(OnChangeListLitener onChangeListLitener) {
        this.onChangeListLitener = onChangeListLitener;
    }

    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 删除回调
     */
    public interface OnChangeListLitener {
        void onChange();
    }

    /**
     * RecyclerView的Item点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * item加号点击监听
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
