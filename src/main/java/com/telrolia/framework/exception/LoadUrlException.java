package com.telrolia.framework.exception;

/**
 * Reported to Crashlytics when the game view fails to load a page.
 */
public class LoadUrlException extends Exception {
    public LoadUrlException() {
        super("Failed to load URL in the game view");
    }
}
