package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's callback with a value (the SDK is not served).
 */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
