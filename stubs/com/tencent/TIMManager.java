package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's entry point (the SDK is not served): an in-process IM that
 * holds the user who is logged in. Callbacks are answered at once.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty()) {
            callBack.onError(6017, "identifier is empty");
            return;
        }
        loginUser = identifier;
        callBack.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        callBack.onSuccess();
    }
}
