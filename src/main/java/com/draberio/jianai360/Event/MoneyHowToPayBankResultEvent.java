/*
 * Subclass of IntValueResultEvent adding nothing; result and value are set through SetResult.
 */
package com.draberio.jianai360.Event;

public class MoneyHowToPayBankResultEvent extends IntValueResultEvent {

}
