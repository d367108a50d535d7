/*
 * Pairs a heart text with a flag that says whether it may be edited.
 */
package com.draberio.jianai360.Entity;

public class UserHeartMessage {
	public UserHeartMessage(String _heart, boolean _editable) {
		heart = _heart;
		editable = _editable;
	}

	public String	heart;
	public boolean	editable;
}
