// Stand-in for the Adobe mobile SDK (com.adobe.marketing.mobile, not served): the Signal extension,
// registered with MobileCore.
package com.adobe.marketing.mobile;

public class Signal {

    private Signal() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Signal");
    }
}
