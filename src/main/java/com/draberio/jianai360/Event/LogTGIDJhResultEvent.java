/*
 * Result-only event: its constructor forwards the int result to ResultEvent and declares no
 * fields.
 */
package com.draberio.jianai360.Event;

public class LogTGIDJhResultEvent extends ResultEvent {
	public LogTGIDJhResultEvent(int result) {
		super(result);
	}
}
