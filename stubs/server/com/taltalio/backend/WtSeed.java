// Stand-in for the app's backend (not the app): the teaching-hall data of backend-seed-wt.json,
// loaded once per server so the teaching, exam, news and activity handlers share one copy.
package com.taltalio.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

final class WtSeed {

    private static final Map<BackendServer, JsonObject> DATA = new WeakHashMap<>();

    private WtSeed() {
    }

    /** Drops the server's copy; the next use reloads the seed. */
    static synchronized void reset(BackendServer server) {
        DATA.remove(server);
    }

    static synchronized JsonObject of(BackendServer server) {
        return DATA.computeIfAbsent(server, s -> {
            try (InputStream in = WtSeed.class.getResourceAsStream("/backend-seed-wt.json")) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
