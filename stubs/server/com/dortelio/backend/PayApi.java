package com.dortelio.backend;

import com.dortelio.mt.common.api.HttpApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.dortelio.backend.State.str;

/**
 * VIP products. A user's "vip" holds, per product id, the end of the VIP in seconds.
 */
class PayApi {
    static void routes(Backend b) {
        b.api(HttpApi.GET_VIP_PAY_LIST, call -> {
            JsonObject mine = call.me().getAsJsonObject("vip");
            JsonArray products = new JsonArray();
            boolean vip = false;
            for (JsonElement e : call.state.vip.getAsJsonArray("products")) {
                JsonObject product = State.pick(e.getAsJsonObject(), "id", "name_next", "price", "url", "hint", "background_s", "background_e");
                long end = mine.has(str(product, "id")) ? mine.get(str(product, "id")).getAsLong() : 0;
                boolean has = end * 1000 > System.currentTimeMillis();
                vip |= has;
                product.addProperty("validity", has
                        ? str(product, "name_next") + "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(end * 1000)) : "");
                products.add(product);
            }
            JsonObject out = State.pick(call.state.vip, "pay_list", "adheight");
            if (vip) {
                // The ad sells the VIP: none for those who have it.
                out.addProperty("adheight", "0");
            }
            out.add("vipProductsBean", products);
            out.addProperty("mainadurl", "{base}/web/vip_ad.html");
            return out;
        });
    }

    /** Whether any VIP of the user has not ended. */
    static boolean vip(JsonObject user) {
        for (java.util.Map.Entry<String, JsonElement> end : user.getAsJsonObject("vip").entrySet()) {
            if (end.getValue().getAsLong() * 1000 > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }
}
