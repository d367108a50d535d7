/*
 * A plain mutable pair of an int index and an on/off flag, with no behavior.
 */
package unnamed;

public class IndexedFlag {
    public int index;
    public boolean enabled;

    public IndexedFlag(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
