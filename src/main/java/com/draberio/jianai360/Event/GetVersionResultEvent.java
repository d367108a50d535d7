/*
 * Adds nothing to StringValueResultEvent; all of its behavior is inherited.
 */
package com.draberio.jianai360.Event;

public class GetVersionResultEvent extends StringValueResultEvent {
}
