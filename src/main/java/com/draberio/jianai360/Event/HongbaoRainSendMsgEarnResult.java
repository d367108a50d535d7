/*
 * Subclass of IntDoubleValueResultEvent adding nothing; result, int value and double value2 come
 * from SetResult.
 */
package com.draberio.jianai360.Event;

public class HongbaoRainSendMsgEarnResult extends IntDoubleValueResultEvent {

}
