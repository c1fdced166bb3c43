// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend): one
// request as a handler sees it - method, path parameters, query, JSON body, and the user its
// Authentication-Token header names.
package com.renlebex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Req {

    static final String TOKEN_HEADER = "Authentication-Token";

    final Store store;
    final String method;
    final String path;
    final List<String> params;
    final byte[] body;
    private final HttpUrl url;
    private final RecordedRequest recorded;
    private JsonObject json;
    private boolean jsonRead;

    Req(Store store, RecordedRequest recorded, HttpUrl url, List<String> params) {
        this.store = store;
        this.recorded = recorded;
        this.method = recorded.getMethod();
        this.url = url;
        this.path = url.encodedPath();
        this.params = params;
        this.body = recorded.getBody().readByteArray();
    }

    String header(String name) {
        return recorded.getHeader(name);
    }

    /** The n-th {placeholder} of the route as a number; a non-number is a 404. */
    long id(int n) {
        try {
            return Long.parseLong(params.get(n));
        } catch (NumberFormatException e) {
            throw ApiFailure.notFound("record");
        }
    }

    String param(int n) {
        return params.get(n);
    }

    // ---------------------------------------------------------------- query

    boolean hasQuery(String name) {
        return url.queryParameter(name) != null;
    }

    String query(String name) {
        String v = url.queryParameter(name);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() ? null : v;
    }

    List<String> queryList(String name) {
        List<String> values = new ArrayList<>();
        for (String v : url.queryParameterValues(name)) {
            if (v != null && !v.trim().isEmpty()) values.add(v.trim());
        }
        return values;
    }

    Long queryLong(String name) {
        String v = query(name);
        if (v == null) return null;
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiFailure.badRequest("The " + name + " parameter must be a number.");
        }
    }

    int queryInt(String name, int def) {
        Long v = queryLong(name);
        return v != null ? v.intValue() : def;
    }

    Double queryDouble(String name) {
        String v = query(name);
        if (v == null) return null;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiFailure.badRequest("The " + name + " parameter must be a number.");
        }
    }

    boolean queryFlag(String name) {
        String v = query(name);
        return v != null && ("true".equalsIgnoreCase(v) || "1".equals(v));
    }

    List<String> queryNames() {
        List<String> names = new ArrayList<>(url.queryParameterNames());
        Collections.sort(names);
        return names;
    }

    // ---------------------------------------------------------------- body

    boolean hasBody() {
        return body.length > 0 && !new String(body, StandardCharsets.UTF_8).trim().isEmpty();
    }

    /** The JSON object of the body; an empty body is an empty object, anything else a 400. */
    JsonObject json() {
        if (!jsonRead) {
            jsonRead = true;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                json = new JsonObject();
            } else {
                try {
                    JsonElement e = J.GSON.fromJson(text, JsonElement.class);
                    if (e == null || !e.isJsonObject()) throw new JsonParseException("not an object");
                    json = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw ApiFailure.badRequest("The request body is not a JSON object.");
                }
            }
        }
        return json;
    }

    /** The named object inside the body (e.g. "reservation"), or a 400 naming it. */
    JsonObject part(String key) {
        JsonObject o = J.obj(json(), key);
        if (o == null) throw ApiFailure.badRequest("The request needs a \"" + key + "\" object.");
        return o;
    }

    String contentType() {
        String type = header("Content-Type");
        return type != null ? type : "";
    }

    // ---------------------------------------------------------------- user

    /** The user the token names, or null without a token or with an unknown one. */
    JsonObject viewer() {
        String token = header(TOKEN_HEADER);
        if (token == null || token.trim().isEmpty()) return null;
        return store.userByToken(token.trim());
    }

    /** The signed-in user; no_auth_token without a token, invalid_auth_token with a wrong one. */
    JsonObject user() {
        String token = header(TOKEN_HEADER);
        if (token == null || token.trim().isEmpty()) {
            throw new ApiFailure(401, "no_auth_token", "Please log in to continue.");
        }
        JsonObject user = store.userByToken(token.trim());
        if (user == null) {
            throw new ApiFailure(401, "invalid_auth_token", "Your session has expired. Please log in again.");
        }
        return user;
    }

    /** The signed-in user, who must have confirmed a phone number (user_not_confirmed otherwise). */
    JsonObject confirmedUser() {
        JsonObject user = user();
        if (J.text(user, "phone") == null || !J.bool(user, "phone_confirmed", true)) {
            throw new ApiFailure(403, "user_not_confirmed", "Please confirm your phone number first.");
        }
        return user;
    }

    Render render() {
        return new Render(store, viewer());
    }

    Render render(JsonObject viewer) {
        return new Render(store, viewer);
    }
}
