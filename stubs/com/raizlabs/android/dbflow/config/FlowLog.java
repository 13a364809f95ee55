// Stand-in for DBFlow 4's FlowLog (library not served): logs database messages at or above the
// chosen level through android.util.Log.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public class FlowLog {

    public enum Level {
        V, D, I, W, E
    }

    private static Level minimumLevel = Level.E;

    public static void setMinimumLoggingLevel(Level level) {
        minimumLevel = level;
    }

    public static void log(Level level, String message, Throwable throwable) {
        if (level.ordinal() >= minimumLevel.ordinal()) {
            Log.println(Log.VERBOSE + level.ordinal(), "FlowLog",
                    throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
