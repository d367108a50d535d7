/*
 * Result-only event; its constructor passes the int result to ResultEvent with no fields.
 */
package com.draberio.jianai360.Event;

public class PhotoDelPhotosPublicResultEvent extends ResultEvent {
	public PhotoDelPhotosPublicResultEvent(int result) {
		super(result);
	}
}
