/*
 * Plain event, not a ResultEvent, whose only state is the int type given to its constructor, such
 * as LOGIN_CHANGED or LOGIN_KICKOFF.
 */
package com.draberio.jianai360.Event;

public class LoginEvent {
	public static final int LOGIN_CHANGED = 102;
	public static final int LOGIN_KICKOFF = 103;
	
	public int type;
	public LoginEvent(int type)
	{
		this.type = type;
	}
}
