/*
 * Computes items arithmetically instead of storing them.
 */
package lib.frame.view.pickerview.adapter;

/**
 * Wheel items min, min + 1, ..., max.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int mMin;
    private final int mMax;

    public NumericWheelAdapter(int min, int max) {
        mMin = min;
        mMax = max;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: min 1, max 12 gives 12 items, getItem(0) being 1 and getItem(11)
        // being 12.
        return mMax - mMin + 1;
    }

    @Override
    public Integer getItem(int index) {
        return mMin + index;
    }
}
