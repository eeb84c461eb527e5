package com.taltalio;

/**
 * Starts the backend replacement (stubs/server) once per JVM on a free loopback port and points
 * the app at it through the app.base_url setting, before the app's Constant is first read.
 */
public class Backend {
    public static String start() throws Exception {
        String url = System.getProperty("app.base_url");
        if (url != null && url.startsWith("http://127.0.0.1")) return url;
        Class<?> server;
        try {
            server = Class.forName("com.taltalio.backend.BackendServer");
        } catch (ClassNotFoundException e) {
            return null;
        }
        url = (String) server.getMethod("start", int.class).invoke(null, 0);
        System.setProperty("app.base_url", url);
        return url;
    }
}
