/*
 * Declares no members; all state and behaviour come from IntValueResultEvent.
 */
package com.draberio.jianai360.Event;

public class SecretHongbaoApplyResultEvent extends IntValueResultEvent {
}
