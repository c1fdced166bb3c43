// A replacement of the app's backend for the tests and the start: the app's own server and the
// Google Maps / Yelp / Mixpanel web services can't be reached from here. One okhttp MockWebServer
// per JVM, on a free localhost port, with a Dispatcher that serves every GaloreService endpoint
// and the outside paths the app calls (ThirdPartyAPI's, Mixpanel's), computed from an in-memory
// store seeded from backend/seed.json. Tests and the start call start() (or get()) and point the
// app's URL settings at the returned base URL (applySettings() does it); reset() brings the store
// back to the seed.
package com.renlebex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class GaloreBackend {

    /** System property the app reads GaloreService's base URL from (network helper's setting). */
    public static final String API_URL_SETTING = "galore.api_url";
    /** System properties ThirdPartyAPI reads the Google Maps and Yelp base URLs from. */
    public static final String GOOGLE_MAPS_URL_SETTING = "galore.google_maps_url";
    public static final String YELP_URL_SETTING = "galore.yelp_url";
    /** System property BaseMixpanelUtils reads the analytics server from. */
    public static final String MIXPANEL_URL_SETTING = "galore.mixpanel_url";

    /** An email or text message the server sent (nothing leaves the JVM: they are kept here). */
    public static final class Message {
        /** "email" or "sms". */
        public final String kind;
        public final String to;
        public final String subject;
        public final String text;
        /** The token or code the message carries (reset link token, confirmation code), or null. */
        public final String secret;

        Message(String kind, String to, String subject, String text, String secret) {
            this.kind = kind;
            this.to = to;
            this.subject = subject;
            this.text = text;
            this.secret = secret;
        }

        @Override
        public String toString() {
            return kind + " to " + to + ": " + subject + " - " + text;
        }
    }

    /** A handler's answer other than a 200 JSON body. */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Resp json(int status, JsonElement json) {
            return new Resp(status, "application/json; charset=utf-8", J.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Resp noContent() {
            return new Resp(204, null, null);
        }
    }

    interface Handler {
        /** A JsonElement (sent with 200) or a Resp. */
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private static final Object LOCK = new Object();
    /** Kept so that its level stays set: MockWebServer logs every request at INFO. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final List<Route> ROUTES = new ArrayList<>();
    private static MockWebServer sServer;
    private static String sBaseUrl;
    private static Store sStore;

    static {
        SessionEndpoints.register();
        CatalogEndpoints.register();
        AccountEndpoints.register();
        BookingEndpoints.register();
        OutsideEndpoints.register();
    }

    private GaloreBackend() {
    }

    /** Adds a route; {name} in the template matches one path segment. */
    static void on(String method, String template, Handler handler) {
        String regex = "^" + template.replaceAll("\\{[a-z_]+\\}", "([^/]+)") + "/?$";
        ROUTES.add(new Route(method, Pattern.compile(regex), handler));
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts the server once per JVM and returns its base URL, e.g. "http://127.0.0.1:40123". */
    public static String start() {
        synchronized (LOCK) {
            if (sServer == null) {
                SERVER_LOG.setLevel(Level.WARNING);
                MockWebServer server = new MockWebServer();
                server.setDispatcher(new Dispatcher() {
                    @Override
                    public MockResponse dispatch(RecordedRequest request) {
                        return GaloreBackend.dispatch(request);
                    }
                });
                try {
                    server.start(InetAddress.getByName("127.0.0.1"), 0);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot start the backend", e);
                }
                sServer = server;
                sBaseUrl = "http://127.0.0.1:" + server.getPort();
                sStore = Store.load(sBaseUrl);
                System.out.println("[backend] serving on " + sBaseUrl);
            }
            return sBaseUrl;
        }
    }

    /** The base URL of the running server, starting it first if needed. */
    public static String get() {
        return start();
    }

    /** Starts the server and points the app's URL settings (system properties) at it. */
    public static String applySettings() {
        String url = start();
        System.setProperty(API_URL_SETTING, url);
        System.setProperty(GOOGLE_MAPS_URL_SETTING, url);
        System.setProperty(YELP_URL_SETTING, url);
        System.setProperty(MIXPANEL_URL_SETTING, url);
        return url;
    }

    /** Throws away every change: the store is the seed again (ids, tokens and messages too). */
    public static void reset() {
        synchronized (LOCK) {
            start();
            sStore = Store.load(sBaseUrl);
        }
    }

    /** Stops the server (its threads would keep a plain main() from ending). */
    public static void stop() {
        synchronized (LOCK) {
            if (sServer != null) {
                try {
                    sServer.shutdown();
                } catch (IOException ignored) {
                    // already stopped
                }
                sServer = null;
                sBaseUrl = null;
                sStore = null;
            }
        }
    }

    // ---------------------------------------------------------------- for tests: what the server holds

    /** Copies of a table's records (e.g. "reservations", "bookmarks", "kids", "users"). */
    public static List<JsonObject> records(String table) {
        synchronized (LOCK) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject o : store().all(table)) copies.add(o.deepCopy());
            return copies;
        }
    }

    /** A copy of the user record with that email, or null. */
    public static JsonObject user(String email) {
        synchronized (LOCK) {
            JsonObject u = store().userByEmail(email);
            return u == null ? null : u.deepCopy();
        }
    }

    /** The messages sent so far, oldest first. */
    public static List<Message> outbox() {
        synchronized (LOCK) {
            return Collections.unmodifiableList(new ArrayList<>(store().outbox));
        }
    }

    /** The secret (reset token, confirmation code) of the last message to that address or phone. */
    public static String lastSecretSentTo(String to) {
        synchronized (LOCK) {
            List<Message> outbox = store().outbox;
            for (int i = outbox.size() - 1; i >= 0; i--) {
                if (outbox.get(i).to.equalsIgnoreCase(to)) return outbox.get(i).secret;
            }
            return null;
        }
    }

    private static Store store() {
        start();
        return sStore;
    }

    // ---------------------------------------------------------------- dispatch

    static MockResponse dispatch(RecordedRequest recorded) {
        HttpUrl url = recorded.getRequestUrl();
        String path = url.encodedPath();
        synchronized (LOCK) {
            Store store = sStore;
            boolean pathKnown = false;
            try {
                for (Route route : ROUTES) {
                    Matcher m = route.pattern.matcher(path);
                    if (!m.matches()) continue;
                    pathKnown = true;
                    if (!route.method.equals(recorded.getMethod())) continue;
                    List<String> params = new ArrayList<>();
                    for (int i = 1; i <= m.groupCount(); i++) params.add(HttpUrl.parse("http://x/" + m.group(i)).pathSegments().get(0));
                    Object answer = route.handler.handle(new Req(store, recorded, url, params));
                    return toResponse(answer);
                }
                if (pathKnown) throw new ApiFailure(405, "method_not_allowed", "This method is not allowed here.");
                throw new ApiFailure(404, "not_found", "Sorry, we couldn't find " + path + ".");
            } catch (ApiFailure f) {
                return toResponse(Resp.json(f.status, J.of("error_code", f.code, "error_message", f.getMessage())));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return toResponse(Resp.json(500, J.of("error_code", "server_error", "error_message", "Something went wrong on our side.")));
            }
        }
    }

    private static MockResponse toResponse(Object answer) {
        Resp resp = answer instanceof Resp ? (Resp) answer : Resp.json(200, (JsonElement) answer);
        MockResponse response = new MockResponse().setResponseCode(resp.status);
        if (resp.body != null) {
            response.setHeader("Content-Type", resp.contentType);
            response.setBody(new Buffer().write(resp.body));
        }
        return response;
    }
}
