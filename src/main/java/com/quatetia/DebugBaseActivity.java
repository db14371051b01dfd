/*
 * Base for the debug screens: it hides the title bar, takes the layout from the subclass's
 * layoutRes, and calls the subclass's initV after the parent's initData has run.
 */
package com.quatetia;

import com.dortelio.mt.common.base.MichatBaseActivity;

public abstract class DebugBaseActivity extends MichatBaseActivity {



    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId(){
        // Forwards to the subclass's layout id.
        return layoutRes();
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData, so subclasses can rely on the parent's setup already being
        // done.
        initV();
    }

    /**
     * 布局
     * */
    public abstract int layoutRes();

    public abstract void initV();

}
