// Stand-in for the Adobe mobile SDK (com.adobe.marketing.mobile, not served): how much MobileCore logs.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE
}
