package com.mm.framework.titlebar;

/**
 * Receives the taps on the title bar's left and right views.
 */
public interface TitleBarCall {
    void left_1_click();

    void right_1_click();
}
