/*
 * Callback receiving the WheelView and the index of a selected item.
 */
package unnamed;

public interface ItemListener {
    void onItemSelected(WheelView v, int index);
}
