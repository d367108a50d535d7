/*
 * Declares no members; everything comes from Int3ValueResultEvent.
 */
package com.draberio.jianai360.Event;

public class ShouHuInfoResultEvent extends Int3ValueResultEvent {
}
