package com.rallelin.mllsalesassistant;

import com.rallelin.stub.backend.BackendServer;

import org.junit.rules.ExternalResource;

/** Runs the backend stand-in on 127.0.0.1:80 for a test, from its seed data and with empty chat profiles. */
public class Backend extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        BackendServer.start(80);
        BackendServer.reset();
        BackendServer.resetChatProfiles();
    }

    @Override
    protected void after() {
        BackendServer.stop();
    }
}
