package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's conversation type (the SDK is not served): only one-to-one chats.
 */
public enum TIMConversationType {
    C2C
}
