/*
 * Implements Butter Knife's ViewBinder for DebugDialog5 by building a DebugDialog5_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugDialog5_ViewBinder implements ViewBinder<DebugDialog5> {
    @Override
    public Unbinder bind(Finder finder, DebugDialog5 target, Object source) {
        return new DebugDialog5_ViewBinding<>(target, finder, source);
    }
}
