/*
 * A mutable int box whose value can be changed by anyone holding a reference to it.
 */
package unnamed;

public class IntHolder
{
	public int value;
	
	public IntHolder(int value) {
		this.value = value;
	}
}
