/*
 * Static helpers with no shared state: string building, cursor reads, Glide and OkHttp request
 * setup, share intents, drawing a view into a bitmap and interstitial ad loading. Several methods
 * take the caller's StringBuilder and append to it, so the builder's earlier text ends up in front
 * of the result and the builder stays changed after the call. Nothing is kept between calls.
 */
package app.helpers;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.caldalin.lifehacks.GlobalVariable;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CommonUtils {

    /**
     * value 5, fromMin 2, factor 3, toMin 1 gives (5-2)*3+1 = 10.
     */
    public static float mapRange(float value, float fromMin, float factor, float toMin) {
        return (value - fromMin) * factor + toMin;
    }

    /**
     * Only sets up the Glide request with center-crop; this call fetches no image.
     */
    public static BaseRequestOptions loadCenterCropped(int resourceId, RequestManager requestManager) {
        return requestManager.load(resourceId).centerCrop();
    }

    /**
     * Reads from the cursor's current row, so the cursor must already be on a row; a column the
     * cursor lacks makes getColumnIndexOrThrow throw IllegalArgumentException instead of reading
     * index -1.
     */
    public static Integer getIntColumn(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * The key is the builder's earlier text, then the user id, then suffix: an empty builder, id
     * 42 and suffix "_fav" give "42_fav". The builder keeps that text, so reusing it for a second
     * call looks up "42_fav42_fav".
     */
    public static Object queryUserData(SharedPreferencesHelper prefs, StringBuilder builder, String suffix, UserDao userDao) {
        builder.append(prefs.getUserId());
        builder.append(suffix);
        return userDao.get(builder.toString());
    }

    /**
     * capacity never changes the text: concat3(0, "a", 5) gives "a5". A negative value throws
     * NegativeArraySizeException.
     */
    public static String concat3(int capacity, String str, int num) {
        return new StringBuilder(capacity).append(str).append(num).toString();
    }

    /**
     * As in concat3, capacity only sizes the starting buffer: concat5(0, "x", 1, "y", 2) gives
     * "x1y2".
     */
    public static String concat5(int capacity, String str1, int num1, String str2, int num2) {
        return new StringBuilder(capacity).append(str1).append(num1).append(str2).append(num2).toString();
    }

    public static String concat4(int capacity, String str1, String str2, String str3) {
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).toString();
    }

    public static String buildUserKey(SharedPreferencesHelper prefs, StringBuilder builder, String suffix) {
        builder.append(prefs.getUserId());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatInt(String str, int num) {
        return str + num;
    }

    public static String concatLong(String str, long num) {
        return str + num;
    }

    public static String concatFragment(String str1, Fragment fragment, String str2) {
        return str1 + fragment + str2;
    }

    public static String concatStrings(String str1, String str2) {
        return str1 + str2;
    }

    public static String concatThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    /**
     * The result is the builder's earlier text, then the external-storage root, then str, so str
     * needs its own leading separator, e.g. "/pics".
     */
    public static String appendStoragePath(StringBuilder builder, String str) {
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        builder.append(str);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String str1, String str2) {
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }

    public static StringBuilder buildStringBuilder(int capacity, String str1, String str2, String str3, String str4) {
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).append(str4);
    }

    public static StringBuilder newStringBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static ArrayList addAllToList(List list, List items) {
        list.addAll(items);
        return new ArrayList();
    }

    /**
     * The Uri goes in as a Parcelable extra under key, and addFlags ORs flags into those already
     * on the intent instead of replacing them.
     */
    public static void putShareExtras(Intent intent, String key, Uri uri, String type, int flags) {
        intent.putExtra(key, uri);
        intent.setType(type);
        intent.addFlags(flags);
    }

    /**
     * The Canvas draws straight into bitmap, which must be mutable or the Canvas constructor
     * throws; anything outside the bitmap's bounds is clipped.
     */
    public static void drawViewToBitmap(Bitmap bitmap, View view) {
        view.draw(new Canvas(bitmap));
    }

    public static void loadInterstitial(InterstitialAd interstitialAd) {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void logFilePath(File file, StringBuilder builder, String tag) {
        builder.append(file.getAbsolutePath());
        Log.i(tag, builder.toString());
    }

    /**
     * A null str counts as "null", length 4. "abc" with offset 2 gives 5.
     */
    public static int lengthOffset(String str, int offset) {
        return String.valueOf(str).length() + offset;
    }

    /**
     * The text is built as in buildUserKey and then parsed: user id 4 with suffix "2" gives 42.
     * Text that is not a decimal int, including empty text, throws NumberFormatException.
     */
    public static Integer parseUserInt(SharedPreferencesHelper prefs, StringBuilder builder, String suffix) {
        builder.append(prefs.getUserId());
        builder.append(suffix);
        return Integer.parseInt(builder.toString());
    }

    public static String appendPackageName(StringBuilder builder, String str) {
        builder.append(GlobalVariable.getContext().getPackageName());
        builder.append(str);
        return builder.toString();
    }

    public static StringBuilder concatBuilder(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    /**
     * Only builds the request; url() throws IllegalArgumentException for text that is not an http
     * or https URL, so bad input fails here and not when the call runs.
     */
    public static Request buildGetRequest(String url) {
        return new Request.Builder().url(url).get().build();
    }

    public static Intent createActionIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return intent;
    }

}
