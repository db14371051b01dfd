/*
 * Callback that delivers a list of TIMMessage objects on success, or an error code and description
 * on failure.
 */
package com.dortelio.mt.new_message_db;

import com.tencent.TIMMessage;

import java.util.List;

public interface FindMsgCallback {


    void Success(List<TIMMessage> list);

    void Failed(int code, String desc);
}
