/*
 * Result-only event carrying just the int result handed to ResultEvent's constructor.
 */
package com.draberio.jianai360.Event;

public class HunYueApplyResultEvent extends ResultEvent {
	public HunYueApplyResultEvent(int result) {
		super(result);
	}
}
