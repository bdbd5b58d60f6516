/*
 * Reads and writes one boolean, key "login" in the private "login" preferences file, through the
 * context from GlobalVariable; it reads false until it is set.
 */
package io.caldalin.lifehacks.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.caldalin.lifehacks.GlobalVariable;

public class GeneralPref {

    public static boolean getFirstLogin() {
        return GlobalVariable.getContext().getSharedPreferences("login",
                Context.MODE_PRIVATE).getBoolean("login", false);
    }

    public static void setFirstLogin(boolean isFirstLogin) {
        SharedPreferences.Editor editor = GlobalVariable.getContext().getSharedPreferences("login",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("login", isFirstLogin);
        // apply updates memory at once and writes to disk later, so a following getFirstLogin
        // already sees the new value.
        editor.apply();
    }
}
