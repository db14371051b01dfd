package com.dortelio.backend;

import com.dortelio.mt.common.api.HttpApi;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.dortelio.backend.State.str;

/**
 * Uploads in the cloud storage's form-upload protocol, which its SDK speaks: a token from
 * GET_QINIU_TOKEN ("ak:sign:base64url(policy)"), then a multipart POST to / with token, key and file,
 * answered {"key":…} (or {"error":…} with 401). Stored files are served at /files/KEY.
 */
class UploadApi {
    static void routes(Backend b) {
        b.api(HttpApi.GET_QINIU_TOKEN, call -> {
            String owner;
            try {
                owner = str(call.me(), "userid");
            } catch (Backend.Fail f) {
                // The quick registration uploads its head before there is an account.
                if (!call.param("category").equals("head")) {
                    throw f;
                }
                owner = "new";
            }
            String savepath = call.param("type") + "/" + call.param("category") + "/" + owner + "/";
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "michat:" + savepath);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            // The middle part of this token is a random UUID rather than an HMAC signature of the
            // policy, and the POST handler below accepts any token found in the map without
            // checking the deadline, whereas the real form-upload service verifies the signature
            // and rejects an expired token with 401.
            String token = "standin:" + UUID.randomUUID() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            call.state.tokens.put(token, savepath);
            JsonObject out = new JsonObject();
            out.addProperty("token", token);
            out.addProperty("savepath", savepath);
            out.addProperty("domain", "{base}/files/");
            return out;
        });
        b.page("/", ex -> {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (!ex.getRequestMethod().equals("POST") || type == null || !type.contains("boundary=")) {
                Backend.send(ex, 404, "text/plain", "not found");
                return;
            }
            Map<String, String> parts = multipart(Backend.body(ex), type.substring(type.indexOf("boundary=") + 9));
            String savepath = b.state.tokens.get(parts.get("token"));
            String key = parts.get("key");
            JsonObject answer = new JsonObject();
            if (savepath == null || key == null || !key.startsWith(savepath) || parts.get("file") == null) {
                answer.addProperty("error", "bad token or key");
                Backend.send(ex, 401, "application/json", answer.toString());
                return;
            }
            b.state.files.put(key, parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
            // The real service's default answer also carries the file's hash beside its key.
            answer.addProperty("key", key);
            Backend.send(ex, 200, "application/json", answer.toString());
        });
        b.page("/files/", ex -> {
            byte[] file = b.state.files.get(ex.getRequestURI().getPath().substring("/files/".length()));
            if (file == null) {
                Backend.send(ex, 404, "text/plain", "not found");
                return;
            }
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
            Backend.send(ex, 200, type == null ? "application/octet-stream" : type, file);
        });
    }

    /** The parts by name; each value holds its bytes as ISO-8859-1 text. */
    private static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> parts = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && name < head) {
                String value = part.substring(head + 4);
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return parts;
    }
}
