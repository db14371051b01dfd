package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's message type (the SDK is not served): elements sent by one
 * user to a peer; sender and receiver are set when it is sent.
 */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String sender;
    String receiver;
    /** The sender's own mark of the message (the bulk greeting's send type). */
    int customInt;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public void setCustomInt(int value) {
        customInt = value;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    boolean involves(String user) {
        return user != null && (user.equals(sender) || user.equals(receiver));
    }
}
