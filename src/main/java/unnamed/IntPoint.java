/*
 * Mutable pair of int coordinates with public x and y fields.
 */
package unnamed;

public class IntPoint {
    public int x, y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
