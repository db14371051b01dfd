package com.dortelio.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Test code only: takes every trend off the stand-in and puts them back, so that it answers as a
 * backend with no trends yet.
 */
public final class TestTrends {
    public static List<JsonObject> takeAll(Backend backend) {
        List<JsonObject> all = new ArrayList<>(backend.state.trends);
        backend.state.trends.clear();
        return all;
    }

    public static void putBack(Backend backend, List<JsonObject> all) {
        backend.state.trends.addAll(all);
    }
}
