/*
 * Single-method callback that reports a numeric code together with a text description.
 */
package com.dortelio.mt.new_message_db;

public interface ChatNoMoneyCallBack {

    void noMoney(int code, String desc);
}
