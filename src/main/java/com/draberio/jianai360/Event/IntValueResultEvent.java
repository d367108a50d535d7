/*
 * Result event with one int payload; SetResult assigns result and value together.
 */
package com.draberio.jianai360.Event;

public class IntValueResultEvent extends ResultEvent {
	public int value;

	public void SetResult(int result, int value) {
		this.result = result;
		this.value = value;
	}
}
