/*
 * Result-only event holding just the int result passed up to ResultEvent.
 */
package com.draberio.jianai360.Event;

public class PhotoAddPhotosPublicResultEvent extends ResultEvent {
	public PhotoAddPhotosPublicResultEvent(int result) {
		super(result);
	}
}
