/*
 * Mutable pair of two public int fields, with no behaviour.
 */
package unnamed;

public class IntPair {
   public int first, second;
   public IntPair(int first, int second) {
       this.first = first; this.second = second;
   }
}
