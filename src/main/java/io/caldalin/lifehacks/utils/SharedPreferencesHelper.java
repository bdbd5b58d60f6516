/*
 * Keeps login state in the private "ab_shp" preferences file: putUserLogin stores the status, user
 * id and login type, putUserLogout clears them, and getUserId reads the id back only while logged
 * in. preferences and editor are static fields set by the constructor, so one instance must be
 * built before any method runs, and each new instance replaces them for all callers.
 */
package io.caldalin.lifehacks.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesHelper {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static String GOOGLE_TYPE="google";
    public static String EMAIL_TYPE="email";
    public static String FACEBOOK_TYPE="facebook";
    public static String NONE="none";

    public SharedPreferencesHelper(Context context)
    {
        preferences=context.getSharedPreferences("ab_shp",Context.MODE_PRIVATE);
        editor=preferences.edit();

    }

    // get user login status
    public  boolean getLoginStatus()
    {
        return preferences.getBoolean("loginStatus", false);
    }
    /**
     * get user id
     * @return user id
     */
    public long getUserId()
    {
        if(getLoginStatus()) {
            String userId = preferences.getString("userId", "-1");
            // Reached only while loginStatus is true; the stored id must then be a decimal number
            // such as "42", or parseLong throws NumberFormatException.
            return Long.parseLong(userId);
        }
        return -1;
    }

    public Boolean getisValidUser() {
        return preferences.getBoolean("user", false);
    }


    public void putUserLogin(String userId,String loginType) {
        Log.d("Shardprefs","userLogin_id,"+userId);
        editor.putBoolean("loginStatus",true);
        editor.putString("userId",userId);
        editor.putString("loginType",loginType);

        // commit writes to disk before returning.
        editor.commit();
    }

    public  void putUserLogout()
    {
        editor.putBoolean("loginStatus",false);
        // With loginStatus false, getUserId returns -1 without parsing this empty id.
        editor.putString("userId","");
        editor.putString("loginType","");
        editor.commit();
    }

    public void setisValidUser(Boolean status) {
        editor.putBoolean("user", status).commit();
    }
}
