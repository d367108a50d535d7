/*
 * Builds string arrays for picker items by copying an array and appending numbers or characters as
 * text. Each append makes a new array, one slot longer per added value, and leaves the source
 * unchanged.
 */
package unnamed;

public class StringArrays
{
	public static void copyArray(String[] dst, String[] src)
	{
		for (int i = 0; i < src.length; ++i)
			dst[i] = src[i];
	}

	public static String[] appendIntRange(String[] src, int a, int b)
	{
		// The range is inclusive, so a=1 and b=3 on a 2-element array give 5 elements ending in 1,
		// 2 and 3.
		String[] ret = new String[src.length + b - a + 1];
		copyArray(ret, src);
		for (int i = a; i <= b; ++i)
			ret[src.length + i - a] = "" + i;

		return ret;
	}
	public static String[] appendCharRange(String[] src, char a, char b)
	{
		String[] ret = new String[src.length + b - a + 1];
		copyArray(ret, src);
		for (char i = a; i <= b; ++i)
			ret[src.length + i - a] = "" + i;

		return ret;
	}
	public static String[] appendValue(String[] src, int value)
	{
		String[] ret = new String[src.length + 1];
		copyArray(ret, src);
		ret[src.length] = "" + value;
		return ret;
	}
	public static String[] createNumberedArray(int start, int end, String suffix)
	{
		// Inclusive as well, and start + i is added as numbers before the suffix is appended, so
		// start 18, end 20 and suffix s give 18s, 19s and 20s.
		String[] ret = new String[end - start + 1];
		for (int i = 0; i < ret.length; ++i)
			ret[i] = start + i + suffix;
		return ret;
	}
	
}
