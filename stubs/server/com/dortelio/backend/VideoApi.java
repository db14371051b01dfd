package com.dortelio.backend;

import com.dortelio.mt.common.api.HttpApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.dortelio.backend.State.str;

/**
 * Short videos. A video's "praise" counts its flowers, its "hello_list" the greetings sent to it.
 */
class VideoApi {
    static void routes(Backend b) {
        b.api(HttpApi.GET_SV_GIRL_LIST, call -> {
            JsonObject me = call.me();
            List<JsonObject> girls = new ArrayList<>();
            int hello = 0;
            for (JsonObject v : call.state.videos) {
                if (str(call.state.user(str(v, "userid")), "gender").equals("2")) {
                    girls.add(v);
                }
                if (str(v, "userid").equals(str(me, "userid"))) {
                    hello += v.getAsJsonArray("hello_list").size();
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject v : State.page(girls, call.page())) {
                list.add(video(call.state, me, v));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("banner", call.state.sys.get("sv_banner"));
            data.addProperty("new_hello", hello);
            return data;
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
