/*
 * Subclass of IntValueResultEvent adding nothing; result and value are filled by SetResult.
 */
package com.draberio.jianai360.Event;

public class MsgUnLockChatResultEvent extends IntValueResultEvent {

}
