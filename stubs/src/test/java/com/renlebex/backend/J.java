// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend):
// small helpers to read and build Gson JSON trees.
package com.renlebex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class J {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private J() {
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        if (!has(o, key)) return null;
        JsonElement e = o.get(key);
        // Unlike Gson's getAsString, which throws for an object or an array, a nested value comes
        // back here as its JSON text.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A trimmed string, null when absent or blank. */
    static String text(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) return null;
        s = s.trim();
        return s.isEmpty() ? null : s;
    }

    static Long lng(JsonObject o, String key) {
        if (!has(o, key)) return null;
        try {
            JsonPrimitive p = o.getAsJsonPrimitive(key);
            // Unlike Gson's getAsLong, which reads a string with Long.parseLong and throws on
            // "2.7", a numeric string is read as a double and cut toward zero, so "2.7" gives 2
            // and anything unreadable gives null.
            if (p.isNumber()) return p.getAsLong();
            String s = p.getAsString().trim();
            return s.isEmpty() ? null : (long) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static long lng(JsonObject o, String key, long def) {
        Long v = lng(o, key);
        return v != null ? v : def;
    }

    static int num(JsonObject o, String key, int def) {
        Long v = lng(o, key);
        return v != null ? v.intValue() : def;
    }

    static Integer num(JsonObject o, String key) {
        Long v = lng(o, key);
        return v != null ? v.intValue() : null;
    }

    static Double dbl(JsonObject o, String key) {
        if (!has(o, key)) return null;
        try {
            return o.getAsJsonPrimitive(key).getAsDouble();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean bool(JsonObject o, String key, boolean def) {
        if (!has(o, key)) return def;
        try {
            JsonPrimitive p = o.getAsJsonPrimitive(key);
            if (p.isBoolean()) return p.getAsBoolean();
            String s = p.getAsString();
            // Gson's getAsBoolean takes only "true" (in any case); here "1" also counts as true,
            // and every other string is false.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        // Gson's getAsJsonArray gives null for a missing key; here a new empty array comes back
        // instead.
        return has(o, key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The numbers of an array (others skipped), in order. */
    static List<Long> ids(JsonObject o, String key) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : arr(o, key)) {
            try {
                if (e.isJsonPrimitive()) ids.add(e.getAsLong());
                else if (e.isJsonObject() && has(e.getAsJsonObject(), "id")) ids.add(e.getAsJsonObject().get("id").getAsLong());
            } catch (RuntimeException ignored) {
                // not a number
            }
        }
        return ids;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : arr(o, key)) {
            if (e.isJsonPrimitive()) list.add(e.getAsString());
        }
        return list;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonArray longs(Collection<Long> items) {
        JsonArray a = new JsonArray();
        for (Long l : items) a.add(l);
        return a;
    }

    static JsonArray stringArray(Collection<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /** Copies the listed keys that o has (non-null) into target. */
    static void copy(JsonObject o, JsonObject target, String... keys) {
        for (String key : keys) {
            if (has(o, key)) target.add(key, o.get(key).deepCopy());
        }
    }

    static JsonObject of(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(o, (String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** Puts a value of any plain type; null is left out, as the app's Gson leaves it out. */
    static void put(JsonObject o, String key, Object value) {
        if (value == null) return;
        if (value instanceof JsonElement) {
            if (!(value instanceof JsonNull)) o.add(key, (JsonElement) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else {
            o.addProperty(key, value.toString());
        }
    }

    static JsonObject parse(String json) {
        return GSON.fromJson(json, JsonObject.class);
    }
}
