package com.dortelio.backend;

import com.dortelio.mt.common.api.HttpApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.dortelio.backend.State.str;

/**
 * Short videos. A video's "praise" counts its flowers, each paid from the sender's balance; its
 * "hello_list" holds the greetings sent to it, "seen" once its owner has listed them.
 */
class VideoApi {
    static void routes(Backend b) {
        b.api(HttpApi.GET_SV_GIRL_LIST, call -> {
            JsonObject me = call.me();
            List<JsonObject> shown = new ArrayList<>();
            int hello = 0;
            for (JsonObject v : call.state.videos) {
                JsonObject user = call.state.user(str(v, "userid"));
                // One user's videos when asked for, else the women's, less those of the denial list.
                if (call.has("userid") ? str(v, "userid").equals(call.param("userid"))
                        : str(user, "gender").equals("2") && !me.getAsJsonArray("denials").contains(user.get("userid"))) {
                    shown.add(v);
                }
                if (user == me) {
                    for (JsonElement h : v.getAsJsonArray("hello_list")) {
                        hello += h.getAsJsonObject().has("seen") ? 0 : 1;
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject v : State.page(shown, call.page())) {
                list.add(video(call.state, me, v));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("banner", call.state.sys.get("sv_banner"));
            data.addProperty("new_hello", hello);
            return data;
        });
        b.api(HttpApi.SV_PRAISE, call -> {
            JsonObject me = call.me();
            JsonObject v = find(call);
            int left = ChatApi.pay(call.state, me, call.state.sys.getAsJsonObject("gift").get("price").getAsInt());
            v.addProperty("praise", v.get("praise").getAsInt() + 1);
            ChatApi.event(call.state, me, call.state.user(str(v, "userid")), "[桃花] x1");
            call.content = "送出一朵桃花，余额" + left + "金币";
            return video(call.state, me, v);
        });
        b.api(HttpApi.SV_HELLO, call -> {
            JsonObject me = call.me();
            JsonArray hellos = find(call).getAsJsonArray("hello_list");
            for (JsonElement h : hellos) {
                if (str(h.getAsJsonObject(), "userid").equals(str(me, "userid"))) {
                    throw new Backend.Fail(1, "你已经和TA打过招呼了");
                }
            }
            JsonArray messages = call.state.sys.getAsJsonArray("willmsg_list");
            JsonObject hello = new JsonObject();
            hello.add("userid", me.get("userid"));
            hello.add("content", messages.get(hellos.size() % messages.size()));
            hellos.add(hello);
            call.content = "打招呼成功";
            return null;
        });
        b.api(HttpApi.SV_HELLO_LIST, call -> {
            JsonObject me = call.me();
            List<JsonObject> greeters = new ArrayList<>();
            for (JsonObject v : call.state.videos) {
                for (JsonElement e : str(v, "userid").equals(str(me, "userid")) ? v.getAsJsonArray("hello_list") : new JsonArray()) {
                    JsonObject h = e.getAsJsonObject();
                    JsonObject from = call.state.user(str(h, "userid"));
                    if (from != null) {
                        JsonObject row = State.pick(from, "userid", "nickname", "smallheadpho");
                        row.add("content", h.get("content"));
                        greeters.add(row);
                    }
                    h.addProperty("seen", true);
                }
            }
            Collections.reverse(greeters);
            return greeters;
        });
        b.api(HttpApi.SV_ADD, call -> {
            JsonObject me = call.me();
            if (!str(me, "gender").equals("2")) {
                throw new Backend.Fail(1, "只有女生可以发布短视频");
            }
            if (call.param("video_url").isEmpty()) {
                throw new Backend.Fail(1, "请选择视频");
            }
            JsonObject v = new JsonObject();
            v.addProperty("content", call.param("content"));
            v.add("img_url", me.get("headpho"));
            v.addProperty("video_url", call.param("video_url"));
            v.addProperty("praise", 0);
            v.add("hello_list", new JsonArray());
            call.state.add(call.state.videos, me, v);
            call.content = "发布成功";
            return str(v, "id");
        });
        b.page(HttpApi.SV_MONTH_TOP, ex -> {
            List<JsonObject> ranked = new ArrayList<>(b.state.videos);
            ranked.sort((x, y) -> y.get("praise").getAsInt() - x.get("praise").getAsInt());
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>月榜</title></head><body><h3>本月人气榜</h3><ol>");
            for (JsonObject v : ranked.subList(0, Math.min(10, ranked.size()))) {
                JsonObject user = b.state.user(str(v, "userid"));
                html.append("<li><a href=\"in://sendmsg?userid=").append(str(user, "userid")).append("\"><img src=\"")
                        .append(str(user, "smallheadpho")).append("\" width=\"40\"> ").append(str(user, "nickname"))
                        .append("</a> ").append(str(v, "praise")).append("朵桃花</li>");
            }
            Backend.send(ex, 200, "text/html; charset=utf-8", html.append("</ol></body></html>").toString());
        });
    }

    /** The video of the form's videoid. */
    private static JsonObject find(Backend.Call call) throws Backend.Fail {
        for (JsonObject v : call.state.videos) {
            if (str(v, "id").equals(call.param("videoid"))) {
                return v;
            }
        }
        throw new Backend.Fail(404, "视频不存在");
    }

    static JsonObject video(State state, JsonObject me, JsonObject v) {
        JsonObject user = state.user(str(v, "userid"));
        JsonObject out = State.pick(user, "userid", "nickname", "smallheadpho", "gender", "age", "city", "is_online");
        int praise = v.get("praise").getAsInt();
        int total = 0;
        int top = 1;
        for (JsonObject o : state.videos) {
            total += str(o, "userid").equals(str(v, "userid")) ? o.get("praise").getAsInt() : 0;
            top += o.get("praise").getAsInt() > praise ? 1 : 0;
        }
        for (String key : new String[]{"id", "content", "img_url", "video_url"}) {
            out.add(key, v.get(key));
        }
        out.addProperty("praise_xhn", String.valueOf(praise));
        out.addProperty("total_video_praise", total + "朵桃花");
        out.addProperty("total_video_praise_xhn", String.valueOf(total));
        out.addProperty("top", String.valueOf(top));
        out.add("gift", state.sys.get("gift"));
        JsonObject share = new JsonObject();
        share.addProperty("title", str(user, "nickname") + "的短视频");
        share.add("body", v.get("content"));
        share.add("imgurl", v.get("img_url"));
        share.addProperty("url", "{base}" + HttpApi.SV_MONTH_TOP);
        out.add("share", share);
        out.addProperty("isFollow", me.getAsJsonArray("follows").contains(user.get("userid")));
        JsonArray hellos = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("hello_list")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject hello = State.pick(h, "content");
            JsonObject from = state.user(str(h, "userid"));
            hello.addProperty("headpho", from == null ? "" : str(from, "smallheadpho"));
            hello.add("gift_img", h.get("gift_img"));
            hellos.add(hello);
        }
        out.add("hello_list", hellos);
        return out;
    }
}
