/*
 * Mutable holder pairing a UserProfileActivity with one position; it has no behavior of its own.
 */
package unnamed;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class UserProfileTarget {
	public UserProfileActivity activity;
	public int position;

	public UserProfileTarget(UserProfileActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
}
