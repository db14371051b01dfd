package com.dortelio.mt.home.event;

/**
 * Posted just before the app closes all its screens.
 */
public class ExitAppEvent {
}
