package com.dortelio.backend;

import com.dortelio.mt.common.api.HttpApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.dortelio.backend.State.str;

/**
 * Follows, memo names, the lists of users by relation and users to greet.
 */
class FriendApi {
    private static final Random RANDOM = new Random();

    static void routes(Backend b) {
        b.api(HttpApi.FOLLOW_USER, call -> {
            JsonArray follows = call.me().getAsJsonArray("follows");
            JsonObject user = call.other("userid");
            if (!follows.contains(user.get("userid"))) {
                follows.add(user.get("userid"));
            }
            call.content = "关注成功";
            return null;
        });
        b.api(HttpApi.SET_MEMO_NAME, call -> {
            JsonObject memos = call.me().getAsJsonObject("memos");
            memos.addProperty(str(call.other("userid"), "userid"), call.param("memoname"));
            call.content = "设置成功";
            return call.param("memoname");
        });
        b.api(HttpApi.GET_FRIEND_LIST, call -> {
            JsonObject me = call.me();
            JsonArray follows = me.getAsJsonArray("follows");
            List<JsonObject> list = new ArrayList<>();
            switch (call.param("type")) {
                case "follow":
                case "honey":
                    for (JsonElement id : follows) {
                        JsonObject user = call.state.user(id.getAsString());
                        if (user != null && (call.param("type").equals("follow") || user.getAsJsonArray("follows").contains(me.get("userid")))) {
                            list.add(user);
                        }
                    }
                    break;
                case "fans":
                    for (JsonObject user : call.state.users.values()) {
                        if (user.getAsJsonArray("follows").contains(me.get("userid"))) {
                            list.add(user);
                        }
                    }
                    break;
                case "visitor":
                    for (JsonElement id : me.getAsJsonArray("visitors")) {
                        JsonObject user = call.state.user(id.getAsString());
                        if (user != null) {
                            list.add(user);
                        }
                    }
                    break;
                default:
                    throw new Backend.Fail(1, "没有这个列表");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject user : State.page(list, call.page())) {
                out.add(UserApi.profile(user));
            }
            return out;
        });
        b.api(HttpApi.GET_RAND_SEND_USER, call -> {
            JsonObject me = call.me();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject user : call.state.users.values()) {
                if (State.opposite(me, user)) {
                    others.add(user);
                }
            }
            Collections.shuffle(others, RANDOM);
            JsonArray data = new JsonArray();
            for (JsonObject user : others.subList(0, Math.min(9, others.size()))) {
                data.add(State.pick(user, "userid", "smallheadpho"));
            }
            JsonArray messages = call.state.sys.getAsJsonArray("willmsg_list");
            JsonObject out = new JsonObject();
            out.add("willmsg", messages.get(RANDOM.nextInt(messages.size())));
            out.add("willmsg_list", messages);
            out.add("data", data);
            return out;
        });
    }
}
