/*
 * Stand-in for the Google Mobile Ads SDK's entry point, which can't be had here: initialize starts
 * the SDK, which here only keeps the app id.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
