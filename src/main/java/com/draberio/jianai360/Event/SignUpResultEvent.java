/*
 * Declares no members; it inherits code and string value from StringValueResultEvent.
 */
package com.draberio.jianai360.Event;

public class SignUpResultEvent extends StringValueResultEvent {
}
