/*
 * Empty class, not a ResultEvent; it holds no state, so only its type distinguishes it.
 */
package com.draberio.jianai360.Event;

public class NetworkDisconnectedEvent {

}
