/*
 * Stand-in for the StartApp ad SDK's StartAppAd, which no registry here serves: it shows no ads
 * and uses no network. It keeps what the app told it, so that a run can see the calls arrive.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    /** How many back presses the app has handed over. */
    public static int backPresses;
    /** Whether the app has turned on automatic interstitials. */
    public static boolean autoInterstitialEnabled;

    /** The real SDK may show an ad on the way back; this stand-in only counts the press. */
    public static void onBackPressed(Context context) {
        backPresses++;
    }

    public static void enableAutoInterstitial() {
        autoInterstitialEnabled = true;
    }
}
