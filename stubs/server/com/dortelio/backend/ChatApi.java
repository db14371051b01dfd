package com.dortelio.backend;

import com.dortelio.mt.common.api.HttpApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dortelio.backend.State.str;

/**
 * Calls, gifts and quick messages. A call or gift is an event from one user to another; a user's
 * "balance" (0 until a payment records one) pays for the gifts; "seen" holds, per other user, how
 * many events there were when the unread entry of that user was last asked for.
 */
class ChatApi {
    static void routes(Backend b) {
        b.api(HttpApi.START_CALL, call -> {
            JsonObject me = call.me();
            JsonObject user = call.other("userid");
            String type = call.param("type");
            if (!type.equals("1000") && !type.equals("1001")) {
                throw new Backend.Fail(1, "通话类型错误");
            }
            String kind = type.equals("1000") ? "视频通话" : "语音通话";
            if (!str(user, type.equals("1000") ? "canvideo" : "canvoice").equals("1")) {
                throw new Backend.Fail(2, "对方未开启" + kind);
            }
            JsonObject event = event(call.state, me, user, "[" + kind + "]");
            event.addProperty("type", type);
            event.addProperty("from", call.param("from"));
            JsonObject out = State.pick(user, "userid", "nickname", "headpho");
            out.addProperty("roomid", call.state.events.size());
            out.addProperty("type", type);
            out.addProperty("hint", "正在呼叫" + str(user, "nickname") + "（" + kind + "）");
            return out;
        });
        b.api(HttpApi.GET_QUICK_MSG_LIST, call -> {
            call.me();
            return call.state.chat.get("quick_msg");
        });
        b.api(HttpApi.GET_GIFT_LIST, call -> {
            call.me();
            return call.state.chat.get("gifts");
        });
        b.api(HttpApi.SEND_GIFT, call -> {
            JsonObject me = call.me();
            JsonObject user = call.other("userid");
            JsonObject gift = null;
            for (JsonElement e : call.state.chat.getAsJsonArray("gifts")) {
                gift = str(e.getAsJsonObject(), "id").equals(call.param("giftid")) ? e.getAsJsonObject() : gift;
            }
            if (gift == null) {
                throw new Backend.Fail(404, "礼物不存在");
            }
            int count;
            try {
                count = Integer.parseInt(call.param("count"));
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count < 1) {
                throw new Backend.Fail(1, "请选择礼物数量");
            }
            int left = pay(call.state, me, gift.get("price").getAsInt() * count);
            event(call.state, me, user, "[礼物] " + str(gift, "name") + " x" + count);
            call.content = "赠送成功，余额" + left + "金币";
            return null;
        });
        b.api(HttpApi.GET_UNREAD_TOP, call -> {
            JsonObject me = call.me();
            JsonObject user = call.other("userid");
            if (!me.has("seen")) {
                me.add("seen", new JsonObject());
            }
            JsonObject seen = me.getAsJsonObject("seen");
            String id = str(user, "userid");
            int from = seen.has(id) ? seen.get(id).getAsInt() : 0;
            JsonObject out = new JsonObject();
            out.addProperty("msg_id", id);
            out.addProperty("user_id", id);
            out.addProperty("user_nickname", str(user, "nickname"));
            int unread = 0;
            for (JsonObject event : call.state.events.subList(from, call.state.events.size())) {
                if (str(event, "from_userid").equals(id) && str(event, "to_userid").equals(str(me, "userid"))) {
                    unread++;
                    out.add("msg_summary", event.get("summary"));
                    out.add("msg_timestamp", event.get("time"));
                }
            }
            out.addProperty("un_read_num", unread);
            seen.addProperty(id, call.state.events.size());
            return out;
        });
    }

    /** Takes cost from the user's balance and answers what is left; refuses when it is too low. */
    static int pay(State state, JsonObject user, int cost) throws Backend.Fail {
        int balance = balance(user);
        if (balance < cost) {
            throw new Backend.Fail(2, "余额不足：需要" + cost + "金币，当前余额" + balance + "金币");
        }
        user.addProperty("balance", balance - cost);
        return balance - cost;
    }

    static int balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsInt() : 0;
    }

    static JsonObject event(State state, JsonObject from, JsonObject to, String summary) {
        JsonObject event = new JsonObject();
        event.add("from_userid", from.get("userid"));
        event.add("to_userid", to.get("userid"));
        event.addProperty("summary", summary);
        event.addProperty("time", System.currentTimeMillis() / 1000);
        state.events.add(event);
        return event;
    }
}
