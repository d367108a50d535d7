/*
 * Result event with three int payloads; SetResult assigns result, value, value2 and value3
 * together, so fields never mix values from separate calls.
 */
package com.draberio.jianai360.Event;

public class Int3ValueResultEvent extends ResultEvent {
	public int value;
	public int value2;
	public int value3;

	public void SetResult(int result, int value, int value2, int value3) {
		this.result = result;
		this.value = value;
		this.value2 = value2;
		this.value3 = value3;
	}
}
