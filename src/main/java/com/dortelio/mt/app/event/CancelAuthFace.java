package com.dortelio.mt.app.event;

/**
 * Posted when the user leaves face verification from its result page.
 */
public class CancelAuthFace {
}
