package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for the couple space's settings; the returned Unbinder clears it again.
 */
public final class DebugSettingActivity_ViewBinder implements ViewBinder<DebugSettingActivity> {
    @Override
    public Unbinder bind(Finder finder, DebugSettingActivity target, Object source) {
        return new DebugSettingActivity_ViewBinding<>(target, finder, source);
    }
}
