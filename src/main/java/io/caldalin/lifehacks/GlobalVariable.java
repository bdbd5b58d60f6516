/*
 * Application object for the app. attachBaseContext installs MultiDex, and onCreate stores the
 * application in the static mContext, opens the user preferences, creates the database provider,
 * loads the shared typefaces into Fonts and starts push notifications with a handler that
 * relaunches SplashActivity. Static flags record whether certain screens are visible, each set by
 * a resumed method and cleared by a paused one. isNetworkAvailable and the preference helpers
 * depend on state set in onCreate, so they must not run before it.
 */
package io.caldalin.lifehacks;

import app.helpers.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import io.caldalin.lifehacks.utils.DatabaseProvider;

public class GlobalVariable extends MultiDexApplication {
    public static Context mContext;
    /**
     * These flags are false until a resumed method sets them. Callers must pair each resumed call
     * with its paused call to keep them accurate.
     */
    public static boolean activityVisible;
    public static boolean activitySaleVisible;
    public static boolean isWithdrawVisible;
    public DatabaseProvider databaseProvider;

    public SharedPreferences mFirebaseDeviceTokenPreferences;
    public SharedPreferences mUserPreference;

    public GlobalVariable() {
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static boolean isActivitySaleVisible() {
        return activitySaleVisible;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // on older platform versions.
        MultiDex.install(this);
    }

    public static boolean isIsWithdrawVisible() {
        return isWithdrawVisible;
    }

    public static void withdrawResumed() {
        isWithdrawVisible = true;
    }

    public static void withdrawaPaused() {
        isWithdrawVisible = false;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static void activitySaleResumed() {
        activitySaleVisible = true;
    }

    public static void activitySalesPaused() {
        activitySaleVisible = false;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Regular and light use the same Futura Book file. The Fonts fields stay null until this runs
     * from onCreate.
     */
    private void initializeFonts() {
        GlobalVariable.Fonts.FONT_REGULAR = Typeface.createFromAsset(getAssets(), "Futura-Book-font.otf");
        GlobalVariable.Fonts.FONT_LIGHT = Typeface.createFromAsset(getAssets(), "Futura-Book-font.otf");
        GlobalVariable.Fonts.FONT_BOLD = Typeface.createFromAsset(getAssets(), "futura-medium-bt.otf");
        GlobalVariable.Fonts.FONT_ICON = Typeface.createFromAsset(getAssets(), "lifehacks.ttf");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext and isNetworkAvailable work for everything later in
        // startup.
        mContext = this;


        mUserPreference = getSharedPreferences("", MODE_PRIVATE);
        databaseProvider = new DatabaseProvider(this);
        initializeFonts();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new NotificationaHandler())
                .init();

    }

    /**
     * Opening a notification with a non-null title starts SplashActivity in a new, cleared task
     * and passes the title as the "data" extra. A null title only produces the log line.
     */
    public class NotificationaHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            String name = result.notification.payload.title;

            Log.d("devlog", CommonUtils.newStringBuilder("check_notification").append(result.toJSONObject())
                    .append("...")
                    .append(result.notification.payload.title)
                    .append("....").append(result.notification.payload.body).toString());

            if (name != null) {
                Intent intent = new Intent(GlobalVariable.getContext(), SplashActivity.class);
                // NEW_TASK is required because the start comes from the Application rather than an
                // Activity. CLEAR_TASK then drops any activities already in that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("data", name);
                Log.d("push data1", "" + name);

                startActivity(intent);

            }
        }
    }


    /**
     * Returns true only when an active network exists and reports connected. It reads mContext, so
     * calling it before onCreate fails with a NullPointerException.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static final class Fonts {
        public static Typeface FONT_LIGHT;
        public static Typeface FONT_ICON;
        public static Typeface FONT_BOLD;
        public static Typeface FONT_REGULAR;


    }

    /**
     * Recreates the provider only if the field is null. Otherwise it returns the one built in
     * onCreate.
     */
    public DatabaseProvider getDBProvider() {
        if (databaseProvider == null) {
            databaseProvider = new DatabaseProvider(this);
        }
        return databaseProvider;
    }

    /**
     * Integers are stored as int and every other value as its string form. For example, 5 is
     * stored with putInt as 5, true as "true" and null as "null". commit writes synchronously on
     * the calling thread.
     */
    public void setUserData(String key, Object value) {
        SharedPreferences.Editor editor = mUserPreference.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else {
            editor.putString(key, "" + value);
        }
        editor.commit();
    }

    public String getUserData(String key) {
        // Returns the stored string trimmed, or an empty string for a missing key. A key that
        // setUserData stored as an int makes getString throw ClassCastException.
        return mUserPreference.getString(key, "").trim();
    }

    public void logOutUser() {
        // Removes every key in the user preference file and commits at once.
        SharedPreferences.Editor editor = mUserPreference.edit();
        editor.clear();
        editor.commit();
    }

}
