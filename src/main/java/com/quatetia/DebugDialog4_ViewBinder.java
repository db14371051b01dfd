/*
 * Implements Butter Knife's ViewBinder for DebugDialog4 by building a DebugDialog4_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugDialog4_ViewBinder implements ViewBinder<DebugDialog4> {
    @Override
    public Unbinder bind(Finder finder, DebugDialog4 target, Object source) {
        return new DebugDialog4_ViewBinding<>(target, finder, source);
    }
}
