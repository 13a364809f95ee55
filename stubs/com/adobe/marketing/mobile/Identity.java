// Stand-in for the Adobe mobile SDK (com.adobe.marketing.mobile, not served): the Identity extension,
// registered with MobileCore.
package com.adobe.marketing.mobile;

public class Identity {

    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Identity");
    }
}
