/*
 * Backend calls for settings: the own profile, and the system parameters, which are cached before
 * the caller is answered.
 */
package com.dortelio.mt.personal.service;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.personal.model.PersonalListBean;
import com.dortelio.mt.personal.model.SysParamBean;
import com.dortelio.mt.utils.SPUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SettingService extends BaseHttpService {

    /** The own profile. */
    public void getMyPam(ReqCallback<PersonalListBean> callback) {
        post(HttpApi.GET_MY_PAM, form(), PersonalListBean.class, callback);
    }

    /**
     * Fetches the system parameters and caches them where the screens read them: the whole in
     * SPUtil("michat_systemsetting"), the system user in SPUtil("sys_setting").
     */
    public void getSysParam(final ReqCallback<SysParamBean> callback) {
        // The answer is parsed first as a raw JsonObject, so the whole answer can be cached as
        // text and the systemuser field read before conversion.
        post(HttpApi.Setting.GET_SYS_PARAM, form(), JsonObject.class, new ReqCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                new SPUtil("michat_systemsetting").putString(HttpApi.Setting.GET_SYS_PARAM, data.toString());
                JsonElement systemuser = data.get("systemuser");
                // An absent systemuser key becomes "", so neither this field nor the cached value
                // is null.
                AppConstants.KEFU_ONLINE_ACCOUTN = systemuser == null ? "" : systemuser.getAsString();
                new SPUtil("sys_setting").putString("systemuser", AppConstants.KEFU_ONLINE_ACCOUTN);
                // Converts the same tree with the shared GSON, so the caller gets the typed bean
                // only after both caches are written.
                callback.onSuccess(GSON.fromJson(data, SysParamBean.class));
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
