/*
 * Result-only event: only the int result handed to ResultEvent's constructor is kept.
 */
package com.draberio.jianai360.Event;

public class PhotoDelPhotosPrivateResultEvent extends ResultEvent {
	public PhotoDelPhotosPrivateResultEvent(int result) {
		super(result);
	}
}
