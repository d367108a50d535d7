/*
 * Generic base for paged results: SetItems records the newStart/newEnd range and keeps the given
 * array by reference, not a copy.
 */
package com.draberio.jianai360.Event;

public class ListResultEvent<T> extends ResultEvent {
	public int newStart;
	public int newEnd;
	public T[] items;

	public void SetItems(int newStart, int newEnd, T[] items) {
		this.newStart = newStart;
		this.newEnd = newEnd;
		this.items = items;
	}
}
