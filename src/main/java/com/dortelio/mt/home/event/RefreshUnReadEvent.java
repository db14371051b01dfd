package com.dortelio.mt.home.event;

/**
 * Posted when the unread message counts changed.
 */
public class RefreshUnReadEvent {
}
