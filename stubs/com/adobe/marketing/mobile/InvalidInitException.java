// Stand-in for the Adobe mobile SDK (com.adobe.marketing.mobile, not served): an extension was
// registered before MobileCore had its application.
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {

    public InvalidInitException(String message) {
        super(message);
    }
}
