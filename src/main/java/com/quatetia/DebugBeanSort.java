/*
 * Comparator that puts beans in reverse order of the text form of their getTime values, so the
 * greater string comes first.
 */
package com.quatetia;

import java.util.Comparator;

public class DebugBeanSort implements Comparator<DebugHomeOverAllBean> {

    @Override
    public int compare(DebugHomeOverAllBean o1, DebugHomeOverAllBean o2) {
        String a1 = String.valueOf(o1.getTime());
        String a2 = String.valueOf(o2.getTime());
        // 设置逆序
        return - a1.compareTo(a2);
    }
}
