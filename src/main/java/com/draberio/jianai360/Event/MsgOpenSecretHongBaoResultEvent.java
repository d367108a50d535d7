/*
 * Subclass of Int2ValueResultEvent adding nothing; result, value and value2 come from SetResult.
 */
package com.draberio.jianai360.Event;

public class MsgOpenSecretHongBaoResultEvent extends Int2ValueResultEvent {

}
