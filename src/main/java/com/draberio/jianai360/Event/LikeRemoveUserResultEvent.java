/*
 * Result-only event whose constructor hands the int result to ResultEvent without extra fields.
 */
package com.draberio.jianai360.Event;

public class LikeRemoveUserResultEvent extends ResultEvent {
	public LikeRemoveUserResultEvent(int result) {
		super(result);
	}
}
