package com.mm.framework.titlebar.barHelper;

/**
 * Which of the title bar's views on a side is meant.
 */
public enum BarOrder {
    First
}
