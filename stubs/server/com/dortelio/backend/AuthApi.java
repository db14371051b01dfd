package com.dortelio.backend;

import com.dortelio.mt.common.api.HttpApi;
import com.google.gson.JsonObject;

import static com.dortelio.backend.State.str;

/**
 * Face verification and the video head. A passed verification keeps the head it was made with
 * ("face_head"): the user is verified ("2") while that is still the head, a changed head waits for
 * review ("1"), and one never verified is "0".
 */
class AuthApi {
    static void routes(Backend b) {
        b.api(HttpApi.GET_FACE_AUTH, call -> status(call.me()));
        b.api(HttpApi.FACE_AUTH, call -> {
            JsonObject me = call.me();
            boolean passed = call.param("result").equals("1");
            if (passed) {
                me.add("face_head", me.get("headpho"));
            }
            call.content = passed ? "认证成功" : "认证失败";
            return status(me);
        });
        b.api(HttpApi.SET_VIDEO_HEAD, call -> {
            JsonObject me = call.me();
            String url = call.param("videourl");
            int files = url.indexOf("/files/");
            if (files < 0 || !call.state.files.containsKey(url.substring(files + 7))) {
                throw new Backend.Fail(1, "视频不存在，请重新上传");
            }
            me.addProperty("videohead", url);
            call.content = "视频头像已保存";
            return null;
        });
    }

    static String status(JsonObject user) {
        if (!user.has("face_head")) {
            return "0";
        }
        return str(user, "face_head").equals(str(user, "headpho")) ? "2" : "1";
    }
}
