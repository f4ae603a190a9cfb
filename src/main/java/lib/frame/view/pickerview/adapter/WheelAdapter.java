package lib.frame.view.pickerview.adapter;

/**
 * Items of a WheelView; each item is shown by its toString.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
