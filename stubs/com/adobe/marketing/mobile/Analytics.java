// Stand-in for the Adobe mobile SDK (com.adobe.marketing.mobile, not served): the Analytics extension,
// registered with MobileCore.
package com.adobe.marketing.mobile;

public class Analytics {

    private Analytics() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Analytics");
    }
}
