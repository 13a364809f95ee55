// Stand-in for the Adobe mobile SDK (com.adobe.marketing.mobile, not served): the UserProfile extension,
// registered with MobileCore.
package com.adobe.marketing.mobile;

public class UserProfile {

    private UserProfile() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("UserProfile");
    }
}
