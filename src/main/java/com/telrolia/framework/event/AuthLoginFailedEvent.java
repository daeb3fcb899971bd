/*
 * Immutable event that carries the URL associated with a failed authentication login.
 */
package com.telrolia.framework.event;


public class AuthLoginFailedEvent {
    private final String url;

    public AuthLoginFailedEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
