package lib.frame.view.pickerview.listener;

/**
 * Told the index a WheelView settled on after the user turned it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
