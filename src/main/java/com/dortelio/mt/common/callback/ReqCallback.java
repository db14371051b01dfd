package com.dortelio.mt.common.callback;

/**
 * The answer of one backend call, delivered on the main thread.
 */
public abstract class ReqCallback<T> {
    public abstract void onSuccess(T data);

    /**
     * code is the backend's errno with its content, or -1 with the net_error text when the backend
     * could not be reached.
     */
    public abstract void onFail(int code, String msg);
}
