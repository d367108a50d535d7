/*
 * Mutable box around a single int that callers can read and overwrite.
 */
package unnamed;

public class IntValueHolder
{
    public int value;

    public IntValueHolder(int i)
    {
        value = i;
    }
}
