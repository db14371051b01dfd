package com.dortelio.backend;

import com.dortelio.mt.common.api.HttpApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.dortelio.backend.State.str;

/**
 * Accounts, profiles, trends and the system parameters.
 */
class UserApi {
    static final String[] PROFILE = {"userid", "nickname", "headpho", "smallheadpho", "memotext", "gender", "age", "city", "canvideo", "canvoice", "is_online", "videohead"};

    static void routes(Backend b) {
        b.api(HttpApi.QUICK_REGISTER, call -> {
            if (call.param("nickname").isEmpty()) {
                throw new Backend.Fail(1, "请输入昵称");
            }
            String sex = call.param("sex");
            if (!sex.equals("1") && !sex.equals("2")) {
                throw new Backend.Fail(1, "请选择性别");
            }
            JsonObject user = new JsonObject();
            user.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
            user.addProperty("nickname", call.param("nickname"));
            user.addProperty("gender", sex);
            String head = call.param("headpho");
            user.addProperty("headpho", head.isEmpty() ? str(call.state.sys.getAsJsonObject("default_head"), sex) : head);
            user.addProperty("smallheadpho", str(user, "headpho"));
            user.addProperty("memotext", "");
            user.addProperty("canvideo", "1");
            user.addProperty("canvoice", "1");
            user.addProperty("is_online", "1");
            call.state.addUser(user);
            return account(user);
        });
        b.api(HttpApi.LOGIN, call -> {
            JsonObject user = call.state.user(call.param("userid"));
            if (user == null || !call.param("password").equals(str(user, "password"))) {
                throw new Backend.Fail(1, "账号或密码错误");
            }
            return account(user);
        });
        b.api(HttpApi.Setting.GET_SYS_PARAM, call -> State.pick(call.state.sys, "messagemenu", "config", "systemuser"));
        Backend.Api mine = call -> profile(call.me());
        b.api(HttpApi.GET_MY_PAM, mine);
        b.api(HttpApi.GET_USERINFO_BYSELF, mine);
        b.api(HttpApi.SET_USERINFO, call -> {
            JsonObject me = call.me();
            if (call.has("nickname") && call.param("nickname").isEmpty()) {
                throw new Backend.Fail(1, "昵称不能为空");
            }
            for (String key : new String[]{"nickname", "memotext", "headpho", "canvideo", "canvoice"}) {
                if (call.has(key)) {
                    me.addProperty(key, call.param(key));
                }
            }
            me.add("smallheadpho", me.get("headpho"));
            call.content = "修改成功";
            return null;
        });
        b.api(HttpApi.GET_OTHER_USERINFO, call -> {
            JsonObject me = call.me();
            JsonObject user = call.other("userid");
            // The visit is recorded: the visitors of a user, the latest last.
            JsonArray visitors = user.getAsJsonArray("visitors");
            visitors.remove(me.get("userid"));
            visitors.add(me.get("userid"));
            JsonObject out = profile(user);
            out.addProperty("memoname", str(me.getAsJsonObject("memos"), str(user, "userid")));
            out.addProperty("isfollow", me.getAsJsonArray("follows").contains(user.get("userid")) ? "1" : "0");
            out.addProperty("isvip", PayApi.vip(user) ? "1" : "0");
            out.addProperty("verify", AuthApi.status(user).equals("2") ? "1" : "0");
            return out;
        });
        b.api(HttpApi.EXIT_DELETE, call -> {
            call.state.removeUser(call.me());
            call.content = "账号已注销";
            return null;
        });
        b.api(HttpApi.GET_USER_TRENDS, call -> {
            call.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : call.state.trends) {
                if (str(t, "userid").equals(call.param("userid"))) {
                    list.add(t);
                }
            }
            return trends(call.state, State.page(list, call.page()));
        });
        b.api(HttpApi.GET_TRENDS_LIST, call -> {
            JsonObject me = call.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : call.state.trends) {
                if (State.opposite(me, call.state.user(str(t, "userid")))) {
                    list.add(t);
                }
            }
            return trends(call.state, State.page(list, call.page()));
        });
        b.api(HttpApi.PUBLISH_TRENDS, call -> {
            JsonObject me = call.me();
            JsonArray pictures = new JsonArray();
            for (String url : call.param("pictures").split(",")) {
                if (!url.trim().isEmpty()) {
                    JsonObject picture = new JsonObject();
                    picture.addProperty("converurl", url.trim());
                    pictures.add(picture);
                }
            }
            if (call.param("content").isEmpty() && pictures.size() == 0) {
                throw new Backend.Fail(1, "请输入内容");
            }
            JsonObject trend = new JsonObject();
            trend.addProperty("content", call.param("content"));
            trend.add("pictures", pictures);
            trend.addProperty("price", call.param("price"));
            call.state.add(call.state.trends, me, trend);
            call.content = "发布成功";
            return str(trend, "id");
        });
    }

    static JsonObject profile(JsonObject user) {
        JsonObject out = State.pick(user, PROFILE);
        out.add("id", user.get("userid"));
        out.add("sex", user.get("gender"));
        return out;
    }

    private static JsonObject account(JsonObject user) {
        JsonObject out = profile(user);
        out.add("password", user.get("password"));
        return out;
    }

    /** The trends with their authors. */
    private static List<JsonObject> trends(State state, List<JsonObject> page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : page) {
            JsonObject trend = State.pick(state.user(str(t, "userid")), "userid", "nickname", "smallheadpho", "gender", "age", "memotext");
            for (String key : new String[]{"content", "time", "pictures", "price"}) {
                trend.add(key, t.get(key));
            }
            out.add(trend);
        }
        return out;
    }
}
