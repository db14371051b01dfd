package com.dortelio.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on this machine. It keeps
 * its state in memory, seeded from stubs/server/data, and computes every answer from that state and
 * the request. Calls are form POSTs signed with the X-API-USERID/X-API-PASSWORD headers and answered
 * {"errno":0,"content":"…","data":…}; see the area classes for the calls, uploads, files and pages.
 * Start: mvn -q test-compile exec:java@backend (-Dbackend.port=8080). Tests: Backend.start(0).
 * A new area is one class with a static routes(Backend) that calls api(...) or page(...), named in
 * the constructor. Stored URLs hold "{base}", which each answer replaces with the address the
 * client called.
 */
public class Backend {
    /** One call: answers its data, or throws Fail for an errno. */
    public interface Api {
        Object answer(Call call) throws Fail;
    }

    public static class Fail extends Exception {
        final int errno;

        public Fail(int errno, String content) {
            super(content);
            this.errno = errno;
        }
    }

    public final State state;
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        Backend backend = start(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend stand-in at http://localhost:" + backend.port());
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        state = new State(new File(System.getProperty("backend.data", "stubs/server/data")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        UserApi.routes(this);
        FriendApi.routes(this);
        VideoApi.routes(this);
        PayApi.routes(this);
        ChatApi.routes(this);
        UploadApi.routes(this);
        AuthApi.routes(this);
        WebPages.routes(this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Calls run one at a time, on the server's thread, so the state needs no locks. */
    public void api(String path, final Api api) {
        page(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Call call = new Call(ex, state);
                JsonObject answer = new JsonObject();
                try {
                    JsonElement data = new Gson().toJsonTree(api.answer(call));
                    answer.addProperty("errno", 0);
                    answer.addProperty("content", call.content);
                    answer.add("data", data);
                } catch (Fail f) {
                    answer.addProperty("errno", f.errno);
                    answer.addProperty("content", f.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString());
            }
        });
    }

    public void page(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        send(ex, status, type, text.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The request of one call: its form (query and body) and its signer. */
    public static class Call {
        final HttpExchange ex;
        final State state;
        final Map<String, String> form = new HashMap<>();
        /** The answer's content. */
        String content = "";

        Call(HttpExchange ex, State state) throws IOException {
            this.ex = ex;
            this.state = state;
            String query = ex.getRequestURI().getRawQuery();
            parse(query == null ? "" : query);
            parse(new String(body(ex), StandardCharsets.UTF_8));
        }

        private void parse(String encoded) throws IOException {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        /** The form value, trimmed; "" when absent. */
        public String param(String name) {
            String value = form.get(name);
            return value == null ? "" : value.trim();
        }

        public boolean has(String name) {
            return form.containsKey(name);
        }

        /** pagenum, from 1. */
        public int page() {
            try {
                return Math.max(1, Integer.parseInt(param("pagenum")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The signing user. */
        public JsonObject me() throws Fail {
            JsonObject user = state.user(ex.getRequestHeaders().getFirst("X-API-USERID"));
            String password = ex.getRequestHeaders().getFirst("X-API-PASSWORD");
            if (user == null || password == null || !password.equals(State.str(user, "password"))) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            return user;
        }

        /** The user named by the form value, not the signer. */
        public JsonObject other(String name) throws Fail {
            JsonObject user = state.user(param(name));
            if (user == null || user == me()) {
                throw new Fail(404, "用户不存在");
            }
            return user;
        }
    }
}
