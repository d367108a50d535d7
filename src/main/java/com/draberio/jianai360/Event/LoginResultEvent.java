/*
 * Subclass of StringValueResultEvent that adds no fields or behavior of its own.
 */
package com.draberio.jianai360.Event;

public class LoginResultEvent extends StringValueResultEvent {
}
