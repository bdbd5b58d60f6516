/*
 * Shows one category's blog posts. onCreate reads the category name and id from the launching
 * intent, wires the views and back handling, then either fetches the list over HTTP through
 * getList when a network is up or calls loadList to just hide the spinner. getList enqueues an
 * OkHttp call whose callbacks run off the main thread, so every view change is posted through
 * runOnUiThread. Each branch hides the progress bar and shows or hides the retry area. An exit
 * interstitial is loaded in onCreate and shown by the back button or back icon if ready, and the
 * banner's pause, resume and destroy follow the activity's lifecycle.
 */
package io.caldalin.lifehacks;

import app.helpers.CommonUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.GeneralPref;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogList extends AppCompatActivity implements CallBack{

    public UserDao userDao;
    public SharedPreferencesHelper preferencesHelper;
    public OkHttpClient httpClient;
    /**
     * Category label and id come from the intent extras "catName" and "CATID". catId picks the
     * request path and the bundled asset, so it must be non-null before getList or
     * loadJSONFromAsset runs.
     */
    public String catName,catId;

    public TextView titleView, errorText;
    public FontIcon backIcon;
    public ProgressBar progressBar;
    public LinearLayout retryLayout;
    /**
     * Holds the latest snackbar built by getList or onCreate, so that snackbar's own Retry or ok
     * listener can dismiss it.
     */
    public TSnackbar snackbar;

    public AdView mAdView;
    /**
     * mExitInterstitialAd is created and loaded in onCreate and checked by onBackPressed and the
     * back icon, so neither may run before onCreate assigns it.
     */
    public InterstitialAd mInterstitialAd,mExitInterstitialAd;
    public InterstitialAd mNewInterstitialAd;

    public BlogList() {
    }

    /**
     * Converts dp to pixels by multiplying by the screen density, with no rounding. For example,
     * 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Loads the category's posts, or shows the offline state when no network is reported. It is
     * called from onCreate and from the Retry action of its own snackbars, both on the main
     * thread, which is why the offline branch can touch views directly.
     */
    public void getList() {

        if (GlobalVariable.isNetworkAvailable()) {

            // runOnUiThread runs at once when already on the main thread, so the spinner is
            // visible before the request goes out.
            BlogList.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });

            Request request = null;

            // Each category's posts are under its own id.
            request= CommonUtils.buildGetRequest("http://blog-api.example/blogapi/" + catId);

            Call call = httpClient.newCall(request);

            // enqueue returns at once. onFailure and onResponse arrive later on an OkHttp worker
            // thread, which is why each view update below is posted back to the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network and I/O failures, including a cancelled call, land here and show the
                    // generic retry message.
                    BlogList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            retryLayout.setVisibility(View.VISIBLE);
                            errorText.setText("Unable to fetch data, Please try again.");
                            progressBar.setVisibility(View.GONE);

                        }
                    }); }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body into memory and closes it, so the body can't
                    // be read a second time. The raw text is logged before it is parsed.
                    String responseStr = response.body().string();
                    Log.d("devlog", "" + responseStr);


                    // There are two nested catches. The outer one handles a body that isn't a JSON
                    // object. The inner one handles a parsed object that lacks "status" or, for
                    // status 200, lacks a "data" array. Both show the same retry state.
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        try {
                            // The status is compared as text. "2" shows a no-connection message
                            // plus a snackbar whose Retry action re-runs getList, "200" is
                            // success, and any other value falls to the generic error.
                            if (jsonObject.getString("status").equals("2")) {
                                BlogList.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);

                                        errorText.setText("Please connect to your internet");

                                        // The snackbar is built inside the posted Runnable because
                                        // it attaches to the content view, which must be touched
                                        // on the main thread.
                                        snackbar = TSnackbar.make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG)
                                                .setAction("Retry", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        getList();
                                                        snackbar.dismiss();
                                                    }
                                                });

                                        snackbar.setActionTextColor(Color.WHITE);
                                        View snackbarView = snackbar.getView();
                                        snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                                        textView.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                });
                            } else if (jsonObject.getString("status").equals("200")) {

                                // A missing "data" array throws JSONException here and goes to the
                                // inner catch, so a 200 reply without data still shows the retry
                                // state.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                }
                                BlogList.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });
                                // Only a status-200 reply sets the first-login preference. No
                                // other branch touches it.
                                GeneralPref.setFirstLogin(true);

                            } else {
                                BlogList.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.VISIBLE);
                                        errorText.setText("Unable to fetch data, Please try again.");

                                        progressBar.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            BlogList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    retryLayout.setVisibility(View.VISIBLE);
                                    errorText.setText("Unable to fetch data, Please try again.");

                                    progressBar.setVisibility(View.GONE);
                                }
                            });

                            e.printStackTrace();
                        }

                    } catch (JSONException e) {
                        BlogList.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                retryLayout.setVisibility(View.VISIBLE);
                                errorText.setText("Unable to fetch data, Please try again.");

                                progressBar.setVisibility(View.GONE);
                            }
                        });
                        e.printStackTrace();
                    }
                }
            });

        } else {

            // With no network, the retry area and message come up, and a top snackbar offers
            // Retry, which calls getList again and then dismisses the snackbar held in the field.
            BlogList.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    retryLayout.setVisibility(View.VISIBLE);
                    errorText.setText("Please check your internet connection.");
                    progressBar.setVisibility(View.GONE);
                }
            });

            snackbar = TSnackbar.make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getList();
                            snackbar.dismiss();
                        }
                    });

            snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Reads a bundled JSON list for the category. catId "1" picks the health-and-fitness file and
     * any other id picks the brainy file. The stream's available() count sizes a single read, and
     * the bytes are decoded as UTF-8. Any IOException, such as a missing asset, makes the method
     * return null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = null;

            if (catId.equals("1")) {
                is = getAssets().open("hack_detail_list_healthandfitness.json");
            } else{
                is = getAssets().open("hack_detail_list_brainy.json");
            }


            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Log.d("getCategoriesrespons3", "getCategoriesresponse3");
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * This is the offline path from onCreate. It recreates the preferences helper and hides the
     * spinner. An exception thrown here is caught in onCreate, which then shows the
     * connect-to-internet state.
     */
    public void loadList(){

        preferencesHelper = new SharedPreferencesHelper(BlogList.this);

        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {

        // A loaded exit ad is shown, and this press does not leave the activity. No next one is
        // requested, so a later press finishes it.
        if (mExitInterstitialAd.isLoaded()){
            mExitInterstitialAd.show();

        } else {
            // finish marks the activity to close, and super.onBackPressed then runs the default
            // back handling.
            finish();
            super.onBackPressed();        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag asks for dark status-bar icons over a light background. It
        // only takes effect from API 23.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fact_list_new);
        this.httpClient = new OkHttpClient();

        userDao = DAOFactory.getUserDao(BlogList.this);
        preferencesHelper = new SharedPreferencesHelper(BlogList.this);

        UserModel userModel = (UserModel) CommonUtils.queryUserData(preferencesHelper, new StringBuilder(), "", userDao);

        // The extras are read before any network work because getList builds its request from
        // catId.
        catName=getIntent().getStringExtra("catName");
        catId=getIntent().getStringExtra("CATID");
        retryLayout = (LinearLayout) findViewById(R.id.retryLL);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(catName);
        errorText = (TextView) findViewById(R.id.text_error);
        backIcon = (FontIcon) findViewById(R.id.back);
        // Starting state: the retry area is hidden and the spinner is shown until getList's
        // callbacks or loadList hide it.
        retryLayout.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        progressBar.setVisibility(View.VISIBLE);


        // Clicks arrive only after onCreate returns, by which time mExitInterstitialAd has been
        // created below. Like onBackPressed, this path does not request a new ad after showing
        // one.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExitInterstitialAd.isLoaded()){
                    mExitInterstitialAd.show();
                } else {
                    onBackPressed();
                }


            }
        });

        GlobalVariable application = (GlobalVariable) getApplication();

        // The network is checked here and again inside getList. Only the online branch sends a
        // request.
        if (GlobalVariable.isNetworkAvailable()) {

            preferencesHelper = new SharedPreferencesHelper(BlogList.this);

            getList();

        } else {

            try {
                loadList();

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from loadList switches to the offline state with a snackbar whose
                // "ok" action only dismisses it and offers no retry.
                retryLayout.setVisibility(View.VISIBLE);
                errorText.setText("Please connect to your internet");
                progressBar.setVisibility(View.GONE);
                snackbar = TSnackbar.make(findViewById(android.R.id.content), "Please connect to your internet", TSnackbar.LENGTH_LONG)
                        .setAction("ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });

                snackbar.setActionTextColor(Color.WHITE);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }


        // Ads are initialised before the exit interstitial is created, and loadInterstitial then
        // starts its load. isLoaded stays false until that load completes, so an early back press
        // just finishes the activity.
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");

        mExitInterstitialAd = new InterstitialAd(this);

        mExitInterstitialAd.setAdUnitId("YOUR_BLOG_LIST_EXIT_INTERSTITIAL_AD_UNIT_ID");


        mAdView = (AdView) findViewById(R.id.adView);

        // A plain request for the banner. The listener's callbacks do nothing beyond the base
        // class.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        CommonUtils.loadInterstitial(mExitInterstitialAd);
        mAdView.loadAd(adRequest);


    }

    @Override
    public void onDestroy() {
        // Clears and destroys the banner before the activity goes away. This is skipped if mAdView
        // was never assigned.
        if (mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            // The banner pauses before super.onPause and resumes after super.onResume.
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }


    @Override
    public void onCallBack() {

    }
}
