/*
 * Subclass of IntValueResultEvent adding nothing; result and value come from SetResult.
 */
package com.draberio.jianai360.Event;

public class LoginWeChatResultEvent extends IntValueResultEvent {
}
