package com.jalrolio;

import org.junit.After;
import org.junit.Before;

import jalrolio.stub.StubServer;

/** Runs the stand-in backend on a free loopback port for each test and points the app at it. */
public abstract class ServerTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("jalrolio.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
