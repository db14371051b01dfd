package com.dortelio.mt.common.base;

/**
 * A whole backend answer. A callback type that extends it gets the whole answer instead of its data.
 */
public class ResponseResult {
    private int errno;
    private String content;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }
}
