// Stand-in for the app's backend (not the app): reads the main/message part's data,
// backend-seed-main.json (home pages, pick lists, profiles, notices, surveys), a fresh copy per area.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class MainSeed {

    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private MainSeed() {
    }

    static JsonObject load() {
        return load("/backend-seed-main.json");
    }

    static JsonObject load(String name) {
        try (InputStream in = MainSeed.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    static String now() {
        return LocalDateTime.now().format(MINUTES);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first item of the array whose field equals the value, or null. */
    static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Replaces {files} in the copied JSON with the server's file address. */
    static JsonElement withFiles(BackendServer s, JsonElement e) {
        return JsonParser.parseString(e.toString().replace("{files}", s.fileAddress()));
    }
}
