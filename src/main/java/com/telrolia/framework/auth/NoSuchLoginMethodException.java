/*
 * Unchecked error whose message names the login method id that matched nothing.
 */
package com.telrolia.framework.auth;

public class NoSuchLoginMethodException extends RuntimeException {
    public NoSuchLoginMethodException(String loginMethodId) {
        super("No login method with id: " + loginMethodId);
    }
}
