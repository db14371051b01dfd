package com.tencent;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's refresh listener (the SDK is not served): told when the
 * conversations or their unread counts change.
 */
public interface TIMRefreshListener {
    /** All conversations may have changed (another user logged in or out). */
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
