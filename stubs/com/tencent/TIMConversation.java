package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's conversation (the SDK is not served): the logged-in user's
 * messages with one peer, kept by TIMManager.
 */
public class TIMConversation {
    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager im = TIMManager.getInstance();
        if (im.getLoginUser() == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        msg.sender = im.getLoginUser();
        msg.receiver = peer;
        im.messages.add(msg);
        callBack.onSuccess(msg);
        im.refresh(this);
    }

    /** Up to count messages before lastMsg (null: the latest), the latest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> mine = mine();
        int end = lastMsg == null ? mine.size() : mine.indexOf(lastMsg);
        List<TIMMessage> list = new ArrayList<>();
        for (int i = end - 1; i >= 0 && list.size() < count; i--) {
            list.add(mine.get(i));
        }
        callBack.onSuccess(list);
    }

    public TIMMessage getLastMsg() {
        List<TIMMessage> mine = mine();
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    /** The peer's messages to the logged-in user that came after it last read them. */
    public long getUnreadMessageNum() {
        TIMManager im = TIMManager.getInstance();
        Integer mark = im.readMarks.get(im.getLoginUser() + "/" + peer);
        long unread = 0;
        for (int i = mark == null ? 0 : mark; i < im.messages.size(); i++) {
            TIMMessage msg = im.messages.get(i);
            unread += peer.equals(msg.sender) && msg.involves(im.getLoginUser()) ? 1 : 0;
        }
        return unread;
    }

    /** Marks all of the conversation read (lastRead is accepted as the SDK's, not needed here). */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        TIMManager im = TIMManager.getInstance();
        boolean changed = getUnreadMessageNum() > 0;
        im.readMarks.put(im.getLoginUser() + "/" + peer, im.messages.size());
        if (callBack != null) {
            callBack.onSuccess();
        }
        if (changed) {
            im.refresh(this);
        }
    }

    private List<TIMMessage> mine() {
        TIMManager im = TIMManager.getInstance();
        List<TIMMessage> list = new ArrayList<>();
        for (TIMMessage msg : im.messages) {
            if (msg.involves(im.getLoginUser()) && msg.involves(peer)) {
                list.add(msg);
            }
        }
        return list;
    }
}
