/*
 * Event type with no fields; it carries no data beyond its class.
 */
package com.draberio.jianai360.Event;

public class ServiceReadyEvent {
}
