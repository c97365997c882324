/*
 * Stand-in for the StartApp ad SDK's StartAppSDK, which no registry here serves: it sends nothing
 * anywhere and keeps the last consent choice that the app gave it.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** The last choice given, or null while none has been given. */
    public static Boolean consent;

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean consented) {
        consent = consented;
    }
}
