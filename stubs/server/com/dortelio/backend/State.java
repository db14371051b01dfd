package com.dortelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The stand-in's data, in memory: users (with their follows, denials, memo names, VIP ends,
 * privilege ends and visitors), trends, short videos, calls and gifts, reports, stored files and
 * upload tokens, seeded from data/users.json, sysparam.json, vip.json and chat.json. Each seed
 * picture "{base}/files/seed/RRGGBB.png" is made as a plain square of that colour.
 */
public class State {
    final File dir;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Oldest first. */
    final List<JsonObject> trends = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    final JsonObject sys;
    final JsonObject vip;
    /** Gifts, privileges and quick messages. */
    final JsonObject chat;
    /** Calls and gifts between users, oldest first. */
    final List<JsonObject> events = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Upload token → the path its files go under. */
    final Map<String, String> tokens = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    /** Reports of users: reporter, reported user and reason. */
    final List<JsonObject> reports = new ArrayList<>();
    private int nextId = 10000;
    private int nextItem = 1;

    State(File dir) throws IOException {
        this.dir = dir;
        sys = read("sysparam.json").getAsJsonObject();
        vip = read("vip.json").getAsJsonObject();
        chat = read("chat.json").getAsJsonObject();
        for (JsonElement e : read("users.json").getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            for (JsonElement t : take(user, "trends")) {
                add(trends, user, t.getAsJsonObject());
            }
            for (JsonElement v : take(user, "videos")) {
                add(videos, user, v.getAsJsonObject());
            }
            addUser(user);
        }
    }

    private JsonElement read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("/files/(seed/([0-9a-f]{6})\\.png)").matcher(text);
        while (m.find()) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 96 * 96; i++) {
                image.setRGB(i % 96, i / 96, Integer.parseInt(m.group(2), 16));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            files.put(m.group(1), png.toByteArray());
        }
        return JsonParser.parseString(text);
    }

    private static JsonArray take(JsonObject o, String key) {
        JsonElement e = o.remove(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    void addUser(JsonObject user) {
        if (!user.has("userid")) {
            user.addProperty("userid", String.valueOf(nextId));
        }
        nextId = Math.max(nextId, Integer.parseInt(str(user, "userid")) + 1);
        for (String list : new String[]{"follows", "denials", "memos", "vip", "privileges", "visitors"}) {
            if (!user.has(list)) {
                user.add(list, list.equals("follows") || list.equals("denials") || list.equals("visitors") ? new JsonArray() : new JsonObject());
            }
        }
        users.put(str(user, "userid"), user);
    }

    /** Adds a trend or video of the user, with a new id. */
    void add(List<JsonObject> list, JsonObject user, JsonObject item) {
        item.addProperty("id", String.valueOf(nextItem++));
        item.addProperty("userid", str(user, "userid"));
        if (!item.has("time")) {
            item.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        }
        list.add(item);
    }

    JsonObject user(String id) {
        return id == null ? null : users.get(id);
    }

    void removeUser(JsonObject user) {
        String id = str(user, "userid");
        users.remove(id);
        trends.removeIf(t -> id.equals(str(t, "userid")));
        videos.removeIf(v -> id.equals(str(v, "userid")));
        for (JsonObject other : users.values()) {
            other.getAsJsonArray("follows").remove(user.get("userid"));
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** "1" and "2" are each other's opposite sex; the system user ("0") is no one's. */
    static boolean opposite(JsonObject a, JsonObject b) {
        String sa = str(a, "gender");
        String sb = str(b, "gender");
        return (sa.equals("1") && sb.equals("2")) || (sa.equals("2") && sb.equals("1"));
    }

    /** The given fields of o; absent ones as "". */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonElement e = o.get(key);
            out.add(key, e == null ? new com.google.gson.JsonPrimitive("") : e);
        }
        return out;
    }

    /** The page (from 1) of ten of the list, newest first. */
    static <T> List<T> page(List<T> oldestFirst, int page) {
        List<T> out = new ArrayList<>();
        for (int i = oldestFirst.size() - 1 - (page - 1) * 10; i >= 0 && out.size() < 10; i--) {
            out.add(oldestFirst.get(i));
        }
        return out;
    }
}
