/*
 * Length checks for user input, inclusive at both ends: nicknames take 2 to 18 characters,
 * passwords 6 to 18, and short names 2 to 7.
 */
package unnamed;

public class InputValidator
{
	public static boolean isNicknameLength(String nickname)
	{
		return nickname.length() >= 2 && nickname.length() <= 18;
	}
	public static boolean isPasswordLength(String password)
	{
		return password.length() >= 6 && password.length() <= 18;
	}
	public static boolean isShortNameLength(String name)
	{
		return name.length() >= 2 && name.length() <= 7;
	}
}
