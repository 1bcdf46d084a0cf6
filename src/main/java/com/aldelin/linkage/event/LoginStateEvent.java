/*
 * An empty event class with no fields, so a receiver can react only to its arrival.
 */
package com.aldelin.linkage.event;

public class LoginStateEvent {
}
