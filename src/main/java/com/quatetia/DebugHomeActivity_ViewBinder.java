package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for the couple space; the returned Unbinder clears it again.
 */
public final class DebugHomeActivity_ViewBinder implements ViewBinder<DebugHomeActivity> {
    @Override
    public Unbinder bind(Finder finder, DebugHomeActivity target, Object source) {
        return new DebugHomeActivity_ViewBinding<>(target, finder, source);
    }
}
