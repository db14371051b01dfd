/*
 * Implements Butter Knife's ViewBinder for DebugDialog6 by building a DebugDialog6_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugDialog6_ViewBinder implements ViewBinder<DebugDialog6> {
    @Override
    public Unbinder bind(Finder finder, DebugDialog6 target, Object source) {
        return new DebugDialog6_ViewBinding<>(target, finder, source);
    }
}
