/*
 * Adds a string value; SetResult(int, String) sets the code and the value in one call.
 */
package com.draberio.jianai360.Event;

public class StringValueResultEvent extends ResultEvent {
	public String value;

	public void SetResult(int result, String value) {
		this.result = result;
		this.value = value;
	}
}
