/*
 * Reports whether the device has an active network connection, using ConnectivityManager.
 */
package io.caldalin.lifehacks.custum_classes;

import android.content.Context;
import android.net.ConnectivityManager;

public class Networkavailable {

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager)  mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check short-circuits, so with no active network this returns false without
        // calling isConnected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
