/*
 * Subclass of StringValueResultEvent with no added fields or behavior.
 */
package com.draberio.jianai360.Event;

public class MoneyGetAliPayOrderResultEvent extends StringValueResultEvent {

}
