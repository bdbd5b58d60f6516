/*
 * Holds shared constants: preference key names, two mutable static Boolean flags, two request
 * codes for image capture and gallery browsing, and a fixed ad unit id returned by getTestAdId.
 */
package io.caldalin.lifehacks.utils;

public class DataHolder {

    public static  String TOKEN = "token";
    public static  String DEVICE_TOKEN = "device_token";
    public static  String USERNAME = "username";
    public static  String USERID = "userId";
    public static  String PHONE = "phone";
    public static  String GCM_TOKEN = "gcmToken";

    public static final String FIREBASE_DEVICE_TOKEN_PERFERENCE = "";
    public static final String USER_PERFERENCE = "";
    /**
     * Static and not final, so any class can change these flags; values last only while the
     * process lives.
     */
    public static Boolean IS_FIRST_LOGIN = false;
    public static Boolean IS_FIRST_FETCH = false;

    public static final int INTENT_CAPTURE_IMAGE = 102;
    public static final int INTENT_BROWSE_GALLERY = 103;

    public static final String getTestAdId(){
        return "ca-app-pub-3940256099942544/2247696110";
    }
}
