package unnamed;

/**
 * Tells ViewRecycler which item indexes keep their views.
 */
public interface ItemPredicate {
    boolean accept(int index);
}
