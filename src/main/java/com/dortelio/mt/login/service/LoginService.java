/*
 * Posts the quick-registration and login forms to the backend and parses each answer as
 * PersonalInfo. Both wrap the caller's callback with saving, so a success is stored through
 * UserSession.saveLogin before the caller hears of it, while failures pass through unchanged.
 */
package com.dortelio.mt.login.service;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.personal.model.PersonalInfo;

/**
 * Quick registration and login; both keep the account in UserSession before answering.
 */
public class LoginService extends BaseHttpService {

    /** sex "1" man, "2" woman. */
    public void quickRegister(String nickname, String sex, String headpho, ReqCallback<PersonalInfo> callback) {
        post(HttpApi.QUICK_REGISTER, form("nickname", nickname, "sex", sex, "headpho", headpho), PersonalInfo.class, saving(callback));
    }

    public void login(String userid, String password, ReqCallback<PersonalInfo> callback) {
        post(HttpApi.LOGIN, form("userid", userid, "password", password), PersonalInfo.class, saving(callback));
    }

    /**
     * The order matters: the caller's onSuccess can already read UserSession and AppConstants
     * filled with this account.
     */
    private static ReqCallback<PersonalInfo> saving(final ReqCallback<PersonalInfo> callback) {
        return new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                UserSession.saveLogin(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        };
    }
}
