package com.taltalio;

import com.taltalio.backend.BackendServer;

/**
 * Starts the backend replacement (stubs/server) once per JVM on a free loopback port; it points
 * the app at itself through the app.base_url setting, before the app's Constant is first read.
 */
public class Backend {
    public static BackendServer start() throws java.io.IOException {
        return BackendServer.shared();
    }
}
