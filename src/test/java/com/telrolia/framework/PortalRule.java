package com.telrolia.framework;

import com.telrolia.portal.PortalStandIn;

import org.junit.rules.ExternalResource;

/**
 * Runs the game portal stand-in (stubs/portal) around each test.
 */
public class PortalRule extends ExternalResource {

    private PortalStandIn mPortal;

    @Override
    protected void before() throws Throwable {
        mPortal = PortalStandIn.start();
    }

    @Override
    protected void after() {
        mPortal.stop();
    }
}
