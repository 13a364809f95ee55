// Stand-in for the Adobe mobile SDK (com.adobe.marketing.mobile, not served): keeps the application,
// the registered extensions and the app ID, and writes tracked actions, states and lifecycle calls
// to the Android log (at DEBUG or VERBOSE) instead of sending them anywhere.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MobileCore {

    private static final String TAG = "MobileCore";

    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static final Set<String> extensions = new LinkedHashSet<>();
    private static String appId;

    private MobileCore() {
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static synchronized void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    static synchronized void registerExtension(String name) throws InvalidInitException {
        if (application == null) {
            throw new InvalidInitException("setApplication must be called before registering " + name);
        }
        extensions.add(name);
        log("registered extension " + name);
    }

    /** Starts the registered extensions, then calls the callback. */
    public static void start(AdobeCallback<?> completionCallback) {
        log("started with extensions " + extensions);
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static synchronized void configureWithAppID(String id) {
        appId = id;
        log("configured with app id " + id);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        log("trackAction " + action + " " + contextData);
    }

    public static void trackState(String state, Map<String, String> contextData) {
        log("trackState " + state + " " + contextData);
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        log("lifecycleStart " + additionalContextData);
    }

    public static void lifecyclePause() {
        log("lifecyclePause");
    }

    private static void log(String message) {
        if (logLevel == LoggingMode.DEBUG || logLevel == LoggingMode.VERBOSE) {
            Log.d(TAG, message);
        }
    }
}
