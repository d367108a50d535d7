/*
 * Mutable holder for two int values; the constructor sets both, and callers may overwrite either
 * field directly.
 */
package unnamed;

public class IntPair2 {

    public int first;
    public int second;
    
    public IntPair2(int f, int s) {
        this.first = f;
        this.second = s;
    }
}
