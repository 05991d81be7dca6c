/*
 * Holds, in final fields set once by the constructor, the facts about the device and the app that
 * are handed to the page. These are two phone identifiers, the platform SDK version string, the
 * screen size as two ints, the app's version name and code, its package name and a return URL.
 * Nothing in the class changes these fields after construction.
 */
package com.pingan.gamecenter.data;

/**
 * What the page learns of the device and the app.
 */
public class DeviceInfo {
    public final String imei;
    public final String imsi;
    public final String sdkVersion;
    public final int screenWidth;
    public final int screenHeight;
    public final String versionName;
    public final int versionCode;
    public final String packageName;
    public final String returnUrl;

    public DeviceInfo(String imei, String imsi, String sdkVersion, int screenWidth, int screenHeight,
                      String versionName, int versionCode, String packageName, String returnUrl) {
        this.imei = imei;
        this.imsi = imsi;
        this.sdkVersion = sdkVersion;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.packageName = packageName;
        this.returnUrl = returnUrl;
    }
}
