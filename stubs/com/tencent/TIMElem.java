package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's message element (the SDK is not served); only text exists.
 */
public abstract class TIMElem {
}
