/*
 * Carries no data; posting an instance is the whole message.
 */
package com.telrolia.framework.event;

public class HideActionBarEvent {
}
