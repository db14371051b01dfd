package com.dortelio.backend;

import com.dortelio.mt.common.api.HttpApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static com.dortelio.backend.State.str;

/**
 * Follows, memo names, the lists of users by relation, users to greet, the denial list, reports and
 * privileges over other users.
 */
class FriendApi {
    private static final Random RANDOM = new Random();

    static void routes(Backend b) {
        b.api(HttpApi.FOLLOW_USER, call -> {
            addOnce(call.me().getAsJsonArray("follows"), call.other("userid").get("userid"));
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
                case "denial":
                    for (JsonElement id : me.getAsJsonArray(call.param("type").equals("visitor") ? "visitors" : "denials")) {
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
        b.api(HttpApi.ADD_DENIAL, call -> {
            addOnce(call.me().getAsJsonArray("denials"), call.other("userid").get("userid"));
            call.content = "已加入黑名单";
            return null;
        });
        b.api(HttpApi.REPORT_USER, call -> {
            JsonObject report = new JsonObject();
            report.add("from", call.me().get("userid"));
            report.add("userid", call.other("userid").get("userid"));
            if (call.param("reason").isEmpty()) {
                throw new Backend.Fail(1, "请选择举报原因");
            }
            for (JsonObject r : call.state.reports) {
                if (r.get("from").equals(report.get("from")) && r.get("userid").equals(report.get("userid"))) {
                    throw new Backend.Fail(1, "你已经举报过TA了");
                }
            }
            report.addProperty("reason", call.param("reason"));
            call.state.reports.add(report);
            call.content = "举报成功，我们会尽快处理";
            return null;
        });
        b.api(HttpApi.GET_PRIVILEGE, call -> privilege(call));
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

    private static void addOnce(JsonArray ids, JsonElement id) {
        if (!ids.contains(id)) {
            ids.add(id);
        }
    }

    /**
     * A privilege over another user (守护, 金屋藏娇, 纳妃: chat.json "privileges"), kept for its days.
     * A VIP gets it free, anyone else pays its price from the balance; one who cannot pay is
     * answered errno 2 with an order to pay (quick_pay). A privilege held already is answered as it is.
     */
    private static JsonObject privilege(Backend.Call call) throws Backend.Fail {
        JsonObject me = call.me();
        JsonObject user = call.other("userid");
        JsonObject kind = call.state.chat.getAsJsonObject("privileges").getAsJsonObject(call.param("type"));
        if (kind == null) {
            throw new Backend.Fail(1, "没有这项特权");
        }
        String what = str(kind, "name") + str(user, "nickname");
        String key = call.param("type") + ":" + str(user, "userid");
        JsonObject held = me.getAsJsonObject("privileges");
        long now = System.currentTimeMillis() / 1000;
        JsonObject out = new JsonObject();
        if (held.has(key) && held.get(key).getAsLong() > now) {
            out.addProperty("content", "你已" + what);
        } else {
            int price = kind.get("price").getAsInt();
            int balance = ChatApi.balance(me);
            boolean vip = PayApi.vip(me);
            if (!vip && balance < price) {
                out.addProperty("errno", 2);
                out.addProperty("content", str(kind, "name") + "需要" + price + "金币，当前余额" + balance + "金币");
                JsonObject pay = new JsonObject();
                pay.addProperty("quick_pay", "subject=" + str(kind, "name") + "&total_amount=" + (price - balance) + "&userid=" + str(me, "userid"));
                out.add("data", pay);
                return out;
            }
            me.addProperty("balance", vip ? balance : balance - price);
            held.addProperty(key, now + kind.get("days").getAsLong() * 86400);
            out.addProperty("content", "成功" + what + (vip ? "（会员免费）" : "，余额" + (balance - price) + "金币"));
        }
        out.addProperty("house_id", key);
        out.addProperty("past_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(held.get(key).getAsLong() * 1000)));
        return out;
    }
}
