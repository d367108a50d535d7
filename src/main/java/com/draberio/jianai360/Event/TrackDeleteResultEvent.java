/*
 * Carries only an integer result code, which goes to the ResultEvent constructor with no other
 * data.
 */
package com.draberio.jianai360.Event;

public class TrackDeleteResultEvent extends ResultEvent {
    public TrackDeleteResultEvent(int resultCode) {
        super(resultCode);
    }
}
