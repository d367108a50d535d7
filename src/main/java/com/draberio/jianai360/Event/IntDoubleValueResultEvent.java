/*
 * Result event pairing an int value with a double value2; SetResult sets both plus result in one
 * call.
 */
package com.draberio.jianai360.Event;

public class IntDoubleValueResultEvent extends ResultEvent {
	public int value;
	public double value2;

	public void SetResult(int result, int value, double value2) {
		this.result = result;
		this.value = value;
		this.value2 = value2;
	}
}
