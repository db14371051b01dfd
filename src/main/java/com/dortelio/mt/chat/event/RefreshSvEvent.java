package com.dortelio.mt.chat.event;

/**
 * Posted when the short video list should be loaded again.
 */
public class RefreshSvEvent {
}
