/*
 * Result event with two int payloads; SetResult overwrites result, value and value2 in a single
 * call.
 */
package com.draberio.jianai360.Event;

public class Int2ValueResultEvent extends ResultEvent {
	public int value;
	public int value2;

	public void SetResult(int result, int value, int value2) {
		this.result = result;
		this.value = value;
		this.value2 = value2;
	}
}
