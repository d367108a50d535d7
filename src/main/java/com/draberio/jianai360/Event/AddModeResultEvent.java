/*
 * Carries only the integer result code, handed unchanged to ResultEvent's constructor.
 */
package com.draberio.jianai360.Event;

public class AddModeResultEvent extends ResultEvent {
    public AddModeResultEvent(int result) {
        super(result);
    }
}
