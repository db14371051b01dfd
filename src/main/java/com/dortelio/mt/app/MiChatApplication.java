package com.dortelio.mt.app;

import android.app.Application;

/**
 * The application. getContext() hands out the running instance wherever a Context is needed.
 */
public class MiChatApplication extends Application {
    private static MiChatApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MiChatApplication getContext() {
        return instance;
    }
}
