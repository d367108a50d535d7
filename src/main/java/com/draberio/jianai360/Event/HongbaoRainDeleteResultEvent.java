/*
 * Result-only event: the int result goes to ResultEvent and nothing else is stored.
 */
package com.draberio.jianai360.Event;

public class HongbaoRainDeleteResultEvent extends ResultEvent {
	public HongbaoRainDeleteResultEvent(int result) {
		super(result);
	}
}
