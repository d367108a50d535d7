/*
 * Holds one navigation entry: a display name, an int code and the class it targets.
 */
package unnamed;

public class NavEntry {
    public String name;
    public int code;
    public Class<?> targetClass;

    public NavEntry(String name, int code, Class<?> targetClass) {
        this.name = name;
        this.code = code;
        this.targetClass = targetClass;
    }
}
