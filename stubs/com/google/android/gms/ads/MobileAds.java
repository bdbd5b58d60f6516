/*
 * Stand-in for Google Mobile Ads (not served by any registry here). It serves no ads: it only
 * gives the app's calls something to run against.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
