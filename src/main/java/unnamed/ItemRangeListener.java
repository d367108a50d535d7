/*
 * Callback receiving a WheelView with the first and last indices of an item range.
 */
package unnamed;

public interface ItemRangeListener {
    void onItemRangeChanged(WheelView wheelView, int first, int last);
}
