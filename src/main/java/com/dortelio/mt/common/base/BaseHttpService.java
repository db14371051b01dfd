/*
 * Runs backend calls as form POSTs off the main thread and reports the result back on it. post()
 * submits a task to a shared cached thread pool. The task calls send() to encode the form, attach
 * the User-Agent and session headers and read the body. It then parses the JSON answer into errno,
 * content and the typed data, and posts the outcome to the main looper. There the callback gets
 * onSuccess only for errno 0 and onFail for anything else. Any IO or parsing failure becomes code
 * -1 with the net_error text. form() builds the ordered map that send() encodes.
 */
package com.dortelio.mt.common.base;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dortelio.mt.R;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.login.entity.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the backend: a form POST to BASE_URL + path on a background thread, signed with the saved
 * session, answered {"errno":0,"content":"…","data":…}. The callback runs on the main thread.
 */
public class BaseHttpService {
    /**
     * Protected so that subclasses can parse with this same instance.
     */
    protected static final Gson GSON = new Gson();
    /**
     * Bound to the main looper, so a callback posted through it runs on the UI thread whichever
     * pool thread finished the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Cached pool: each call takes an idle thread or a new one. Calls therefore run at the same
     * time, and their callbacks may arrive in any order.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static String getUserAgent() {
        // Built from the device's OS release and model on every call. WebActivity sends the same
        // value as the WebView user agent and as its header.
        return "MiChat/1.0 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** The form of name, value pairs; a null value leaves its name out. */
    protected static Map<String, String> form(String... pairs) {
        Map<String, String> form = new LinkedHashMap<>();
        // Walks the varargs two at a time; a trailing name with no value is dropped because i + 1
        // must stay in range. Example: form("a","1","b",null,"c") gives {a=1}. LinkedHashMap keeps
        // the given order in the encoded body, and a repeated name keeps its first position but
        // takes its last value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                form.put(pairs[i], pairs[i + 1]);
            }
        }
        return form;
    }

    /**
     * Hands the answer's data to callback as type: a String type gets the data text or else the
     * content, a ResponseResult type the whole answer.
     */
    @SuppressWarnings("unchecked")
    protected static <T> void post(final String path, final Map<String, String> form, final Type type, final ReqCallback<T> callback) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                T data = null;
                try {
                    // An empty body, malformed JSON or a missing errno each ends in a
                    // RuntimeException. The catch below reports it as a network failure.
                    JsonObject answer = GSON.fromJson(send(path, form), JsonObject.class);
                    code = answer.get("errno").getAsInt();
                    JsonElement content = answer.get("content");
                    // content is optional; when it is missing or JSON null the message becomes an
                    // empty string rather than null.
                    msg = content == null || content.isJsonNull() ? "" : content.getAsString();
                    // Only a plain Class can be tested against ResponseResult. A parameterised
                    // type such as List<Foo> is never treated as the whole answer, so it gets the
                    // data field.
                    boolean whole = type instanceof Class && ResponseResult.class.isAssignableFrom((Class<?>) type);
                    JsonElement element = whole ? answer : answer.get("data");
                    // For String, a data primitive is returned as text. When data is absent, null,
                    // an object or an array, the content message is returned instead. Example:
                    // {"errno":0,"content":"ok","data":{}} gives "ok".
                    if (type == String.class) {
                        data = (T) (element != null && element.isJsonPrimitive() ? element.getAsString() : msg);
                    } else {
                        // For any other type, Gson maps the element. A missing data field gives
                        // null, so onSuccess may receive null.
                        data = GSON.fromJson(element, type);
                    }
                } catch (IOException | RuntimeException e) {
                    // -1 is the code that onFail sees for transport and parsing failures; data
                    // stays null.
                    code = -1;
                    msg = MiChatApplication.getContext().getString(R.string.net_error);
                }
                // Copied into finals so the main-thread Runnable can capture them.
                final int c = code;
                final String m = msg;
                final T d = data;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // errno 0 is the only success. Every backend errno, and -1, goes to onFail
                        // together with its message.
                        if (c == 0) {
                            callback.onSuccess(d);
                        } else {
                            callback.onFail(c, m);
                        }
                    }
                });
            }
        });
    }

    private static String send(String path, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Each key and value is URL-encoded as UTF-8, and the pairs are joined with &. For
            // example {a=1, b=x y} becomes a=1&b=x+y.
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        // BASE_URL is read on every call, so a reassigned value applies to the next request.
        HttpURLConnection conn = (HttpURLConnection) new URL(HttpApi.BASE_URL + path).openConnection();
        try {
            // Allows 15 s to connect and 30 s to read. A timeout surfaces as an IOException and so
            // as code -1.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Enabling output makes HttpURLConnection send a POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setRequestProperty("User-Agent", getUserAgent());
            // Session headers go on every path whenever a user id is saved. WebActivity, by
            // contrast, also checks the host.
            if (UserSession.getUserid() != null) {
                conn.setRequestProperty("X-API-USERID", UserSession.getUserid());
                conn.setRequestProperty("X-API-PASSWORD", UserSession.getPassword());
            }
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws IOException for an HTTP error status, so a 4xx or 5xx reply is
            // reported as code -1 and its body is not parsed.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the body in 8 KiB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs even when writing or reading throws, so the connection is released on every
            // path.
            conn.disconnect();
        }
    }
}
