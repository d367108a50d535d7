package unnamed;

/**
 * A mutable box for one string, which any holder of the reference can replace.
 */
public class StringHolder {
    public String text;
    public StringHolder(String text) {
        this.text = text;
    }
}
