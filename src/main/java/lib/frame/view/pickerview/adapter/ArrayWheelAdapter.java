/*
 * Serves a list to a wheel by size and index; a null list counts as zero items.
 */
package lib.frame.view.pickerview.adapter;

import java.util.List;

/**
 * Wheel items taken from a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int index) {
        // Not guarded like getItemsCount, so a null list fails here.
        return mItems.get(index);
    }
}
