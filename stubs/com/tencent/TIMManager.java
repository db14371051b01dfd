package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tencent IM SDK's entry point (the SDK is not served): an in-process IM that
 * holds the user who is logged in and every message sent on this device. Peers do not answer; a
 * message sent to a user is unread for them when they log in here. Callbacks are answered at once.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private String loginUser;
    /** Oldest first. */
    final List<TIMMessage> messages = new ArrayList<>();
    /** "user/peer" → how many messages of the store that user had when reading the peer's. */
    final Map<String, Integer> readMarks = new HashMap<>();
    private TIMRefreshListener refreshListener;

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
        refresh(null);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        callBack.onSuccess();
        refresh(null);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer);
    }

    /** The logged-in user's conversations, the latest first. */
    public List<TIMConversation> getConversationList() {
        Set<String> peers = new LinkedHashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            TIMMessage msg = messages.get(i);
            if (msg.involves(loginUser)) {
                peers.add(msg.sender.equals(loginUser) ? msg.receiver : msg.sender);
            }
        }
        List<TIMConversation> list = new ArrayList<>();
        for (String peer : peers) {
            list.add(new TIMConversation(peer));
        }
        return list;
    }

    /** Told when the conversations or their unread counts change: all of them (null) or some. */
    public void setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    void refresh(TIMConversation changed) {
        if (refreshListener == null) {
            return;
        }
        if (changed == null) {
            refreshListener.onRefresh();
        } else {
            List<TIMConversation> list = new ArrayList<>();
            list.add(changed);
            refreshListener.onRefreshConversation(list);
        }
    }
}
