/*
 * Result-only event; the constructor forwards the int result to ResultEvent and adds nothing.
 */
package com.draberio.jianai360.Event;

public class PhotoAddPhotosPrivateResultEvent extends ResultEvent {
	public PhotoAddPhotosPrivateResultEvent(int result) {
		super(result);
	}
}
