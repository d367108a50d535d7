/*
 * Adds nothing to IntValueResultEvent; all of its state and behavior are inherited.
 */
package com.draberio.jianai360.Event;

public class BroadcastInfoResultEvent extends IntValueResultEvent {
}
