package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's message type (the SDK is not served): one text message
 * between this user and a peer.
 */
public class TIMMessage {
}
