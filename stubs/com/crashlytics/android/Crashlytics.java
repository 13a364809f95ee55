// Stand-in for Crashlytics (com.crashlytics.android, not served): the crash-reporting kit handed to
// Fabric.with. Crashes are not collected or sent anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
