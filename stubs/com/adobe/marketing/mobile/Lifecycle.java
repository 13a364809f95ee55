// Stand-in for the Adobe mobile SDK (com.adobe.marketing.mobile, not served): the Lifecycle extension,
// registered with MobileCore.
package com.adobe.marketing.mobile;

public class Lifecycle {

    private Lifecycle() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Lifecycle");
    }
}
