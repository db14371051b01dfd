/*
 * Implements Butter Knife's ViewBinder for DebugEditInfoActivity by constructing a
 * DebugEditInfoActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugEditInfoActivity_ViewBinder implements ViewBinder<DebugEditInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, DebugEditInfoActivity target, Object source) {
        return new DebugEditInfoActivity_ViewBinding<>(target, finder, source);
    }
}
