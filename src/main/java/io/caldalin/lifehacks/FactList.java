/*
 * Shows one category of facts as a swipeable card pager, choosing the category from the CATID
 * intent extra. When the network is up the facts come from a server download; otherwise they come
 * from the current user's local tables. On the online path, onCreate reads the intent extras and
 * views, reloads every category's stored rows into the typed list fields, and calls getList.
 * getList downloads on an OkHttp worker thread, appends each parsed fact to factModels, writes
 * facts beyond the stored count through the matching DAO, and posts the online pager adapter back
 * to the main thread. On the offline path, loadList reads the same tables and binds an offline
 * adapter directly. Banner, exit and page-count interstitial ads are set up at the end of onCreate
 * and follow the activity lifecycle.
 */
package io.caldalin.lifehacks;

import app.helpers.CommonUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.caldalin.lifehacks.adapter.Animal_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Animal_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.Cel_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Cel_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.History_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.History_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.Human_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Human_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.In_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.In_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.LA_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.LA_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.Science_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Science_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.ShadowTransformer;
import io.caldalin.lifehacks.adapter.Sports_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Sports_PagerAdapterOnline;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.AnimalsDao;
import io.caldalin.lifehacks.dao.CelebrityDao;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.HistoryDao;
import io.caldalin.lifehacks.dao.HumanBodyDao;
import io.caldalin.lifehacks.dao.InventionDao;
import io.caldalin.lifehacks.dao.LADao;
import io.caldalin.lifehacks.dao.ScienceDao;
import io.caldalin.lifehacks.dao.SportsDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.AnimalsDB;
import io.caldalin.lifehacks.model.CelebrityDB;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.HistoryDB;
import io.caldalin.lifehacks.model.HumanBodyDB;
import io.caldalin.lifehacks.model.InventionDB;
import io.caldalin.lifehacks.model.LoveAndAttractionDB;
import io.caldalin.lifehacks.model.ScienceDB;
import io.caldalin.lifehacks.model.SportsDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.schematics.AnimalSchematics;
import io.caldalin.lifehacks.schematics.CelebritySchematics;
import io.caldalin.lifehacks.schematics.HistorySchematics;
import io.caldalin.lifehacks.schematics.HumanBodySchematics;
import io.caldalin.lifehacks.schematics.InventionSchematics;
import io.caldalin.lifehacks.schematics.LASchematics;
import io.caldalin.lifehacks.schematics.ScienceSchematics;
import io.caldalin.lifehacks.schematics.SportsSchematics;
import io.caldalin.lifehacks.utils.GeneralPref;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the facts of one category, downloaded from the server when online
 * or read from the local database otherwise.
 */
public class FactList extends AppCompatActivity implements CallBack {

    /**
     * Error panel paired with errorText. It is hidden at start and after a status 200 response,
     * and shown by every failure branch in getList and by the offline catch in onCreate.
     */
    public LinearLayout retryLayout;
    public ProgressBar progressBar;
    public TextView titleText;
    /**
     * Set from the intent extras catName, CATID, color and imgUrl in onCreate. categoryId selects
     * the endpoint, the table written to and the adapter bound. color, imgUrl and categoryName are
     * copied into every downloaded FactModel, and imgUrl is also handed to the offline adapters.
     */
    public String categoryName, categoryId, color, imgUrl;
    public FontIcon backIcon;
    /**
     * The single pager for this screen. getList or loadList sets its adapter, and onCreate
     * attaches the page listener that counts selections for interstitials.
     */
    public ViewPager mViewPager;

    /**
     * Offline adapters built in loadList over the typed list of stored rows; only the one matching
     * categoryId is assigned in a given run.
     */
    public Animal_PagerAdapterOffline mAnimal_pagerAdapterOffline;
    public In_PagerAdapterOffline mIn_pagerAdapterOffline;
    public History_PagerAdapterOffline mHistory_pagerAdapterOffline;
    public LA_PagerAdapterOffline mLA_pagerAdapterOffline;
    public Cel_PagerAdapterOffline mCel_pagerAdapterOffline;
    public Human_PagerAdapterOffline mHuman_pagerAdapterOffline;
    public Science_PagerAdapterOffline mScience_pagerAdapterOffline;
    public Sports_PagerAdapterOffline mSports_pagerAdapterOffline;

    /**
     * Online adapters built inside getList's main-thread runnables over the factModels field; as
     * with the offline set, only the one matching categoryId is created.
     */
    public Animal_PagerAdapterOnline mAnimal_pagerAdapterOnline;
    public In_PagerAdapterOnline mIn_pagerAdapterOnline;
    public History_PagerAdapterOnline mHistory_pagerAdapterOnline;
    public LA_PagerAdapterOnline mLA_pagerAdapterOnline;
    public Cel_PagerAdapterOnline mCel_pagerAdapterOnline;
    public Human_PagerAdapterOnline mHuman_pagerAdapterOnline;
    public Science_PagerAdapterOnline mScience_pagerAdapterOnline;
    public Sports_PagerAdapterOnline mSports_pagerAdapterOnline;

    public Button mButton;
    /**
     * Created once in onCreate before getList runs, since getList enqueues every request on this
     * client.
     */
    public OkHttpClient httpClient;
    public TextView errorText;
    /**
     * Downloaded facts in server order, created empty in onCreate. getList only appends to it, and
     * its growing size is the counter the per-category insert rule compares against the stored row
     * count.
     */
    public ArrayList<FactModel> factModels;
    /**
     * Source of the user id used for single-row lookups, for the user key passed to
     * getFilteredList and for user_id on every inserted row.
     */
    public SharedPreferencesHelper prefsHelper;
    /**
     * Each category has a raw getFilteredList result (the ...Filtered List<Object>) and a typed
     * copy cast element by element (the ...List). The typed list's size is the stored-row count
     * getList compares against, and the offline adapters display it.
     */
    public ArrayList<HistoryDB> historyList = new ArrayList<>();
    public List<Object> historyFiltered = new ArrayList<>();
    public ArrayList<LoveAndAttractionDB> loveAndAttractionList = new ArrayList<>();
    public List<Object> loveAndAttractionFiltered = new ArrayList<>();
    public ArrayList<InventionDB> inventionList = new ArrayList<>();
    public List<Object> inventionFiltered = new ArrayList<>();
    public ArrayList<CelebrityDB> celebrityList = new ArrayList<>();
    public List<Object> celebrityFiltered = new ArrayList<>();
    public ArrayList<HumanBodyDB> humanBodyList = new ArrayList<>();
    public List<Object> humanBodyFiltered = new ArrayList<>();
    public ArrayList<SportsDB> sportsList = new ArrayList<>();
    public List<Object> sportsFiltered = new ArrayList<>();
    public ArrayList<AnimalsDB> animalsList = new ArrayList<>();
    public List<Object> animalsFiltered = new ArrayList<>();
    public ArrayList<ScienceDB> scienceList = new ArrayList<>();
    public List<Object> scienceFiltered = new ArrayList<>();

    /**
     * DAOs obtained from DAOFactory in onCreate. loadList fetches six of them again but not
     * scienceDao or animalsDao, so loadList depends on onCreate having assigned those two first.
     */
    public ScienceDao scienceDao;
    public AnimalsDao animalsDao;
    public HistoryDao mHistoryDao;
    public LADao mLADao;
    public InventionDao mInventionDao;
    public CelebrityDao mCelebrityDao;
    public HumanBodyDao mHumanBodyDao;
    public SportsDao mSportsDao;
    public UserDao mUserDao;

    /**
     * Kept in a field so the Retry or ok click listener can dismiss the same snackbar it belongs
     * to.
     */
    public TSnackbar snackbar;
    /**
     * Loaded at the end of onCreate. The back icon and onBackPressed show it instead of leaving
     * when isLoaded reports true.
     */
    public InterstitialAd mExitInterstitialAd;
    public InterstitialAd mInterstitialAd;
    public AdView mAdView;
    /**
     * Starts at 1, and onPageSelected increments it before testing modulo 10. The first
     * interstitial load therefore starts on the ninth page selection (count 10), then on the 19th,
     * the 29th and so on.
     */
    public int pageChangeCount = 1;
    public boolean mShowingFragments = false;

    public FactList() {
    }

    /**
     * Multiplies dp by the display density, so at density 3.0 dpToPixels(2, context) returns 6.0.
     * Every pager adapter here receives dpToPixels(2, ...) as its second argument.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Downloads the facts for categoryId and binds the online adapter. It needs httpClient,
     * factModels, the DAOs, prefsHelper and the typed lists to be set first, because the insert
     * rule reads the typed list sizes; onCreate does all of this before calling it. The two Retry
     * snackbar actions also call it again. All view changes go through runOnUiThread because the
     * OkHttp callbacks arrive off the main thread.
     */
    public void getList() {
        // Checked again here so the Retry action re-tests connectivity; when it fails, this method
        // shows the error panel and a snackbar rather than falling back to loadList.
        if (GlobalVariable.isNetworkAvailable()) {
            // runOnUiThread runs the body at once when already on the main thread, as it is when
            // called from onCreate or a click listener.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
            String url = "";
            Request request = null;
            // Each id from "17" to "24" has its own GET endpoint built through
            // CommonUtils.buildGetRequest; the same ids later select the table and adapter.
            if (categoryId.equals("17")) {
                url = "http://facts-api.example/api/17";
                request = CommonUtils.buildGetRequest(url);
            } else if (categoryId.equals("18")) {
                url = "http://facts-api.example/api/18";
                request = CommonUtils.buildGetRequest(url);
            } else if (categoryId.equals("19")) {
                url = "http://facts-api.example/api/19";
                request = CommonUtils.buildGetRequest(url);
            } else if (categoryId.equals("20")) {
                url = "http://facts-api.example/api/20";
                request = CommonUtils.buildGetRequest(url);
            } else if (categoryId.equals("21")) {
                url = "http://facts-api.example/api/21";
                request = CommonUtils.buildGetRequest(url);
            } else if (categoryId.equals("22")) {
                url = "http://facts-api.example/api/22";
                request = CommonUtils.buildGetRequest(url);
            } else if (categoryId.equals("23")) {
                url = "http://facts-api.example/api/23";
                request = CommonUtils.buildGetRequest(url);
            } else if (categoryId.equals("24")) {
                url = "http://facts-api.example/api/24";
                request = CommonUtils.buildGetRequest(url);
            }
            // enqueue returns immediately and runs one of the two callbacks on an OkHttp worker
            // thread. Every view change inside them is posted with FactList.this.runOnUiThread for
            // that reason.
            httpClient.newCall(request).enqueue(new Callback() {
                // Called when no HTTP response was obtained. It shows the retry panel and generic
                // message and stops the spinner, but offers no snackbar.
                @Override
                public void onFailure(Call call, final IOException e) {

                    FactList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            retryLayout.setVisibility(View.VISIBLE);
                            errorText.setText("Unable to fetch data, Please try again.");
                            progressBar.setVisibility(View.GONE);
                        }
                    });


                }

                // Reads the body once as a string and logs it, then branches on the JSON status
                // field. "2" shows a connection error with a Retry snackbar, "200" parses and
                // stores the data array, and any other value shows the generic error.
                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // body().string() consumes the response body, so resStr is the only copy
                    // available to the parsing below.
                    String resStr = response.body().string();
                    Log.d("devlog", "" + resStr);
                    // Two nested try blocks: the outer one catches a body that is not a JSON
                    // object, and the inner one catches a missing status, a missing data array or
                    // a malformed element. Both end with the same error panel.
                    try {
                        final JSONObject jsonObject = new JSONObject(resStr);

                        try {
                            // Status "2" is handled like a lost connection: panel text, stopped
                            // spinner and a long snackbar whose Retry calls getList again.
                            if (jsonObject.getString("status").equals("2")) {
                                FactList.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        errorText.setText("Please connect to your internet");

                                        // Built against the content root so it appears over the
                                        // whole screen. The field reference lets the action
                                        // dismiss it after getList has been queued again.
                                        snackbar = TSnackbar
                                                .make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG)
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

                                // Fact ids are assigned locally as array position plus one,
                                // restarting at 1 on every response, so the third element gets id
                                // "3" whatever the server sends. That id becomes fact_id in the
                                // local row.
                                int count = 0;
                                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    FactModel factModel = new FactModel();
                                    JSONObject mObject = jsonArray.getJSONObject(i);
                                    count = count + 1;
                                    factModel.setId(String.valueOf(count));
                                    // tip and category_id use getString, so a missing key throws
                                    // JSONException into the inner catch. hack_type uses
                                    // optString, which does not throw when the key is missing.
                                    factModel.setFact(mObject.getString("tip"));
                                    factModel.setCategoryId(mObject.getString("category_id"));
                                    // These three values come from the intent extras and are the
                                    // same for every fact in the response.
                                    factModel.setColor(color);
                                    factModel.setImgUrl(imgUrl);
                                    factModel.setCatName(categoryName);
                                    // This second setCategoryId replaces the value read from the
                                    // element, so the category_id later parsed into each local row
                                    // comes from the intent's categoryId.
                                    factModel.setCategoryId(categoryId);
                                    factModel.setHackType(mObject.optString("hack_type"));
                                    // Added before the size comparison below, so factModels.size()
                                    // equals this fact's 1-based position during the insert check.
                                    factModels.add(factModel);
                                    if (categoryId.equals("17")) {


                                        Log.d("devlog", factModels.size() + "..." + historyList.size());

                                        // Rows are written to the local table only once the
                                        // download passes the number of rows already stored for
                                        // this user, which onCreate loaded into historyList before
                                        // calling getList. With 5 stored rows, facts 1 to 5 are
                                        // skipped and every fact from the sixth on is passed to
                                        // add. The same rule repeats for each category below.
                                        if (factModels.size() > historyList.size()) {

                                            // New rows take the user id from prefsHelper, fact_id
                                            // from the local counter, the fact text and color from
                                            // the model, isLiked 0 and the category id. fact_size
                                            // is the download count at insert time, so it grows
                                            // row by row; the sixth inserted fact gets fact_size
                                            // 6.
                                            HistoryDB mHistoryDb = new HistoryDB();
                                            mHistoryDb.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            mHistoryDb.fact_id = Integer.parseInt(factModel.getId());
                                            mHistoryDb.fact_des = factModel.getFact();
                                            mHistoryDb.fact_size = factModels.size();
                                            mHistoryDb.color = factModel.getColor();
                                            mHistoryDb.isLiked = 0;
                                            mHistoryDb.category_id = Integer.parseInt(factModel.getCategoryId());
                                            mHistoryDao.add(mHistoryDb);
                                        }

                                    } else if (categoryId.equals("18")) {
                                        if (factModels.size() > loveAndAttractionList.size()) {

                                            // Same field mapping as the history row above; only
                                            // the row type and the DAO differ.
                                            LoveAndAttractionDB mLoveAndAttractionDb = new LoveAndAttractionDB();
                                            mLoveAndAttractionDb.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            mLoveAndAttractionDb.fact_id = Integer.parseInt(factModel.getId());
                                            mLoveAndAttractionDb.fact_des = factModel.getFact();
                                            mLoveAndAttractionDb.fact_size = factModels.size();
                                            mLoveAndAttractionDb.color = factModel.getColor();
                                            mLoveAndAttractionDb.isLiked = 0;
                                            mLoveAndAttractionDb.category_id = Integer.parseInt(factModel.getCategoryId());
                                            mLADao.add(mLoveAndAttractionDb);

                                        }
                                    } else if (categoryId.equals("19")) {
                                        if (factModels.size() > inventionList.size()) {
                                            // Same field mapping as the history row; written
                                            // through mInventionDao.
                                            InventionDB mInventionDb = new InventionDB();
                                            mInventionDb.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            mInventionDb.fact_id = Integer.parseInt(factModel.getId());
                                            mInventionDb.fact_des = factModel.getFact();
                                            mInventionDb.fact_size = factModels.size();
                                            mInventionDb.color = factModel.getColor();
                                            mInventionDb.isLiked = 0;
                                            mInventionDb.category_id = Integer.parseInt(factModel.getCategoryId());
                                            mInventionDao.add(mInventionDb);

                                        }
                                    } else if (categoryId.equals("20")) {
                                        if (factModels.size() > celebrityList.size()) {

                                            // Same field mapping as the history row; written
                                            // through mCelebrityDao.
                                            CelebrityDB mCelebrityDb = new CelebrityDB();
                                            mCelebrityDb.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            mCelebrityDb.fact_id = Integer.parseInt(factModel.getId());
                                            mCelebrityDb.fact_des = factModel.getFact();
                                            mCelebrityDb.fact_size = factModels.size();
                                            mCelebrityDb.color = factModel.getColor();
                                            mCelebrityDb.isLiked = 0;
                                            mCelebrityDb.category_id = Integer.parseInt(factModel.getCategoryId());
                                            mCelebrityDao.add(mCelebrityDb);


                                        }
                                    } else if (categoryId.equals("21")) {
                                        if (factModels.size() > humanBodyList.size()) {

                                            // Same field mapping as the history row; written
                                            // through mHumanBodyDao.
                                            HumanBodyDB mHumanBodyDb = new HumanBodyDB();
                                            mHumanBodyDb.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            mHumanBodyDb.fact_id = Integer.parseInt(factModel.getId());
                                            mHumanBodyDb.fact_des = factModel.getFact();
                                            mHumanBodyDb.fact_size = factModels.size();
                                            mHumanBodyDb.color = factModel.getColor();
                                            mHumanBodyDb.isLiked = 0;
                                            mHumanBodyDb.category_id = Integer.parseInt(factModel.getCategoryId());
                                            mHumanBodyDao.add(mHumanBodyDb);


                                        }
                                    } else if (categoryId.equals("22")) {
                                        if (factModels.size() > sportsList.size()) {

                                            // Same field mapping as the history row; written
                                            // through mSportsDao.
                                            SportsDB mSportsDb = new SportsDB();
                                            mSportsDb.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            mSportsDb.fact_id = Integer.parseInt(factModel.getId());
                                            mSportsDb.fact_des = factModel.getFact();
                                            mSportsDb.fact_size = factModels.size();
                                            mSportsDb.color = factModel.getColor();
                                            mSportsDb.isLiked = 0;
                                            mSportsDb.category_id = Integer.parseInt(factModel.getCategoryId());
                                            mSportsDao.add(mSportsDb);
                                        }

                                    } else if (categoryId.equals("23")) {
                                        if (factModels.size() > scienceList.size()) {

                                            // Same field mapping as the history row; written
                                            // through scienceDao, which only onCreate assigns.
                                            ScienceDB mScienceDB = new ScienceDB();
                                            mScienceDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            mScienceDB.fact_id = Integer.parseInt(factModel.getId());
                                            mScienceDB.fact_des = factModel.getFact();
                                            mScienceDB.fact_size = factModels.size();
                                            mScienceDB.color = factModel.getColor();
                                            mScienceDB.isLiked = 0;
                                            mScienceDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            scienceDao.add(mScienceDB);
                                        }
                                    } else if (categoryId.equals("24")) {
                                        if (factModels.size() > animalsList.size()) {

                                            // Same field mapping as the history row; written
                                            // through animalsDao, which only onCreate assigns.
                                            AnimalsDB mAnimalsDB = new AnimalsDB();
                                            mAnimalsDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            mAnimalsDB.fact_id = Integer.parseInt(factModel.getId());
                                            mAnimalsDB.fact_des = factModel.getFact();
                                            mAnimalsDB.fact_size = factModels.size();
                                            mAnimalsDB.color = factModel.getColor();
                                            mAnimalsDB.isLiked = 0;
                                            mAnimalsDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            animalsDao.add(mAnimalsDB);
                                        }
                                    }
                                }
                                // After the loop, one main-thread runnable per id builds the
                                // online adapter over factModels. The ids map as 17 history, 18
                                // LA, 19 In, 20 Cel, 21 Human, 22 Sports, 23 Science and 24
                                // Animal, matching the tables written above.
                                if (categoryId.equals("17")) {
                                    FactList.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            // Every online branch follows the same order. It
                                            // builds the adapter with the fragment manager,
                                            // dpToPixels(2) and factModels, constructs a
                                            // ShadowTransformer with the pager and adapter and
                                            // enables its scaling, then attaches the adapter.
                                            mHistory_pagerAdapterOnline = new History_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);
                                            ShadowTransformer mHistory_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mHistory_pagerAdapterOnline);
                                            mHistory_fragmentCardShadowTransformer.enableScaling(true);
                                            mViewPager.setAdapter(mHistory_pagerAdapterOnline);
                                            // Online pages keep one neighbour on each side alive,
                                            // while the offline path in loadList keeps eight.
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("18")) {
                                    FactList.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            // Same steps as the history branch with the LA online
                                            // adapter.
                                            mLA_pagerAdapterOnline = new LA_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);

                                            ShadowTransformer mLA_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mLA_pagerAdapterOnline);
                                            mLA_fragmentCardShadowTransformer.enableScaling(true);

                                            mViewPager.setAdapter(mLA_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);

                                        }
                                    });


                                } else if (categoryId.equals("19")) {
                                    FactList.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            // Same steps as the history branch with the In online
                                            // adapter.
                                            mIn_pagerAdapterOnline = new In_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);

                                            ShadowTransformer mIn_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mIn_pagerAdapterOnline);
                                            mIn_fragmentCardShadowTransformer.enableScaling(true);

                                            mViewPager.setAdapter(mIn_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);

                                        }
                                    });


                                } else if (categoryId.equals("20")) {
                                    FactList.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            // Same steps as the history branch with the Cel online
                                            // adapter.
                                            mCel_pagerAdapterOnline = new Cel_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);

                                            ShadowTransformer mCel_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mCel_pagerAdapterOnline);
                                            mCel_fragmentCardShadowTransformer.enableScaling(true);

                                            mViewPager.setAdapter(mCel_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });


                                } else if (categoryId.equals("21")) {
                                    FactList.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            // Same steps as the history branch with the Human
                                            // online adapter.
                                            mHuman_pagerAdapterOnline = new Human_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);

                                            ShadowTransformer mHuman_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mHuman_pagerAdapterOnline);
                                            mHuman_fragmentCardShadowTransformer.enableScaling(true);

                                            mViewPager.setAdapter(mHuman_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });


                                } else if (categoryId.equals("22")) {
                                    FactList.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            // Same steps as the history branch with the Sports
                                            // online adapter.
                                            mSports_pagerAdapterOnline = new Sports_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);

                                            ShadowTransformer mSports_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mSports_pagerAdapterOnline);
                                            mSports_fragmentCardShadowTransformer.enableScaling(true);

                                            mViewPager.setAdapter(mSports_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });


                                } else if (categoryId.equals("23")) {
                                    FactList.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            // Same steps as the history branch with the Science
                                            // online adapter.
                                            mScience_pagerAdapterOnline = new Science_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);

                                            ShadowTransformer mScience_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mScience_pagerAdapterOnline);
                                            mScience_fragmentCardShadowTransformer.enableScaling(true);

                                            mViewPager.setAdapter(mScience_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (categoryId.equals("24")) {
                                    FactList.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            // Same steps as the history branch with the Animal
                                            // online adapter.
                                            mAnimal_pagerAdapterOnline = new Animal_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);

                                            ShadowTransformer mAnimal_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mAnimal_pagerAdapterOnline);
                                            mAnimal_fragmentCardShadowTransformer.enableScaling(true);

                                            mViewPager.setAdapter(mAnimal_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });


                                }
                                // Posted after the adapter runnable from the same thread, so it
                                // runs after the pager is bound. It hides the retry panel and
                                // spinner for every status 200 response, including one whose data
                                // array is empty.
                                FactList.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });


                                // Reached only when the whole data array parsed without a
                                // JSONException.
                                GeneralPref.setFirstLogin(true);
                            } else {
                                // Any status other than "2" or "200" shows the generic error
                                // without a snackbar, so the user has no retry action from this
                                // branch.
                                FactList.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.VISIBLE);
                                        errorText.setText("Unable to fetch data, Please try again.");
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });


                            }
                        } catch (JSONException e) {
                            // A JSONException in the middle of the array still leaves every fact
                            // parsed before it in factModels and every row already passed to add
                            // in the local table.
                            FactList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    retryLayout.setVisibility(View.VISIBLE);
                                    errorText.setText("Unable to fetch data, Please try again.");
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                            e.printStackTrace();
                        }


                    } catch (final JSONException e) {
                        // The body was not a JSON object, so nothing was parsed or stored; the
                        // same generic error is shown.
                        FactList.this.runOnUiThread(new Runnable() {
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
            // getList's own offline branch. It shows the connection message and a snackbar whose
            // Retry calls getList again and dismisses the snackbar.
            FactList.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    retryLayout.setVisibility(View.VISIBLE);
                    errorText.setText("Please check your internet connection.");
                    progressBar.setVisibility(View.GONE);
                }
            });

            snackbar = TSnackbar
                    .make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getList();
                            snackbar.dismiss();
                        }
                    });
            // The same styling is repeated on each snackbar here: white action text, the
            // negative_color background and white message text found by R.id.snackbar_text.
            snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }

    }

    /**
     * Reads a whole asset file into a UTF-8 string, or returns null when opening or reading throws
     * IOException, so any caller must handle null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is;
            // Category id "1" opens one asset file, and every other id opens the other.
            if (categoryId.equals("1")) {
                is = getAssets().open("hack_detail_list_healthandfitness.json");
            } else {
                is = getAssets().open("hack_detail_list_brainy.json");
            }


            // available() is used as the full length, and the single read call is expected to fill
            // the buffer in one pass.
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
     * Offline path: copies the current user's stored rows of every category into the typed lists
     * and binds the offline adapter for categoryId. It appends without clearing, so it relies on
     * the lists being empty, as they are on onCreate's offline path. onCreate calls it inside a
     * try, so any exception here ends in the error panel there.
     */
    public void loadList() {
        mHistoryDao = DAOFactory.getHistoryDao(this);
        mLADao = DAOFactory.getLADao(this);
        mInventionDao = DAOFactory.getInventionDao(this);
        mCelebrityDao = DAOFactory.getCelebrityDao(this);
        mHumanBodyDao = DAOFactory.getHumanBodyDao(this);
        mSportsDao = DAOFactory.getSportsDao(this);
        prefsHelper = new SharedPreferencesHelper(this);

        ScienceDB scienceEntry = (ScienceDB) scienceDao.get("" + prefsHelper.getUserId());
        AnimalsDB animalsEntry = (AnimalsDB) animalsDao.get("" + prefsHelper.getUserId());
        HistoryDB historyDb = (HistoryDB) mHistoryDao.get("" + prefsHelper.getUserId());
        LoveAndAttractionDB loveAndAttractionDB = (LoveAndAttractionDB) mLADao.get("" + prefsHelper.getUserId());
        InventionDB inventionDB = (InventionDB) mInventionDao.get("" + prefsHelper.getUserId());
        CelebrityDB celebrityDB = (CelebrityDB) mCelebrityDao.get("" + prefsHelper.getUserId());
        SportsDB sportsDB = (SportsDB) mSportsDao.get("" + prefsHelper.getUserId());
        HumanBodyDB humanBodyDB = (HumanBodyDB) mHumanBodyDao.get("" + prefsHelper.getUserId());
        ScienceDB scienceDB = (ScienceDB) scienceDao.get("" + prefsHelper.getUserId());
        AnimalsDB animalsDB = (AnimalsDB) animalsDao.get("" + prefsHelper.getUserId());

        // Every table is queried by its user id key column with the key CommonUtils.buildUserKey
        // builds from prefsHelper. All eight categories are loaded even though only categoryId's
        // list is displayed.
        historyFiltered = mHistoryDao.getFilteredList(HistorySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        loveAndAttractionFiltered = mLADao.getFilteredList(LASchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        inventionFiltered = mInventionDao.getFilteredList(InventionSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        celebrityFiltered = mCelebrityDao.getFilteredList(CelebritySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        humanBodyFiltered = mHumanBodyDao.getFilteredList(HumanBodySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        sportsFiltered = mSportsDao.getFilteredList(SportsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        animalsFiltered = animalsDao.getFilteredList(AnimalSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        scienceFiltered = scienceDao.getFilteredList(ScienceSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});


        // Each raw element is cast to its row type. A row of another type would throw
        // ClassCastException, which onCreate's catch turns into the error panel.
        for (int i = 0; i < historyFiltered.size(); i++) {
            historyList.add((HistoryDB) historyFiltered.get(i));

        }
        for (int i = 0; i < loveAndAttractionFiltered.size(); i++) {
            loveAndAttractionList.add((LoveAndAttractionDB) loveAndAttractionFiltered.get(i));

        }
        for (int i = 0; i < inventionFiltered.size(); i++) {
            inventionList.add((InventionDB) inventionFiltered.get(i));

        }
        for (int i = 0; i < celebrityFiltered.size(); i++) {
            celebrityList.add((CelebrityDB) celebrityFiltered.get(i));

        }
        for (int i = 0; i < humanBodyFiltered.size(); i++) {
            humanBodyList.add((HumanBodyDB) humanBodyFiltered.get(i));

        }
        for (int i = 0; i < sportsFiltered.size(); i++) {
            sportsList.add((SportsDB) sportsFiltered.get(i));

        }
        for (int i = 0; i < animalsFiltered.size(); i++) {
            animalsList.add((AnimalsDB) animalsFiltered.get(i));

        }
        for (int i = 0; i < scienceFiltered.size(); i++) {
            scienceList.add((ScienceDB) scienceFiltered.get(i));

        }

        // Offline branches mirror the online ones but pass the typed list of stored rows and
        // imgUrl instead of factModels.
        if (categoryId.equals("17")) {

            mViewPager.setVisibility(View.VISIBLE);
            mHistory_pagerAdapterOffline = new History_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), historyList, imgUrl);
            ShadowTransformer mHistory_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mHistory_pagerAdapterOffline);
            mHistory_fragmentCardShadowTransformer.enableScaling(true);
            mViewPager.setAdapter(mHistory_pagerAdapterOffline);
            // Eight offscreen pages on each side, against one on the online path.
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("18")) {
            mViewPager.setVisibility(View.VISIBLE);
            mLA_pagerAdapterOffline = new LA_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), loveAndAttractionList, imgUrl);
            ShadowTransformer mLA_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mLA_pagerAdapterOffline);
            mLA_fragmentCardShadowTransformer.enableScaling(true);
            mViewPager.setAdapter(mLA_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("19")) {
            mViewPager.setVisibility(View.VISIBLE);
            mIn_pagerAdapterOffline = new In_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), inventionList, imgUrl);
            ShadowTransformer mIn_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mIn_pagerAdapterOffline);
            mIn_fragmentCardShadowTransformer.enableScaling(true);
            mViewPager.setAdapter(mIn_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("20")) {
            mViewPager.setVisibility(View.VISIBLE);
            mCel_pagerAdapterOffline = new Cel_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), celebrityList, imgUrl);
            ShadowTransformer mCel_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mCel_pagerAdapterOffline);
            mCel_fragmentCardShadowTransformer.enableScaling(true);
            mViewPager.setAdapter(mCel_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("21")) {
            mViewPager.setVisibility(View.VISIBLE);
            mHuman_pagerAdapterOffline = new Human_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), humanBodyList, imgUrl);
            ShadowTransformer mHuman_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mHuman_pagerAdapterOffline);
            mHuman_fragmentCardShadowTransformer.enableScaling(true);
            mViewPager.setAdapter(mHuman_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("22")) {
            mViewPager.setVisibility(View.VISIBLE);
            mSports_pagerAdapterOffline = new Sports_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), sportsList, imgUrl);
            ShadowTransformer mSports_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mSports_pagerAdapterOffline);
            mSports_fragmentCardShadowTransformer.enableScaling(true);
            mViewPager.setAdapter(mSports_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("23")) {
            mViewPager.setVisibility(View.VISIBLE);
            mScience_pagerAdapterOffline = new Science_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), scienceList, imgUrl);
            ShadowTransformer mScience_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mScience_pagerAdapterOffline);
            mScience_fragmentCardShadowTransformer.enableScaling(true);
            mViewPager.setAdapter(mScience_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("24")) {
            mViewPager.setVisibility(View.VISIBLE);
            mAnimal_pagerAdapterOffline = new Animal_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), animalsList, imgUrl);
            ShadowTransformer mAnimal_fragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mAnimal_pagerAdapterOffline);
            mAnimal_fragmentCardShadowTransformer.enableScaling(true);
            mViewPager.setAdapter(mAnimal_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        }

        // The spinner is hidden only after an adapter is bound. If anything before this throws,
        // onCreate's catch hides it instead.
        progressBar.setVisibility(View.GONE);

    }


    /**
     * Shows the exit interstitial when it has finished loading; otherwise it finishes the activity
     * and lets the default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (mExitInterstitialAd.isLoaded()) {
            mExitInterstitialAd.show();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Order matters: views, DAOs, prefsHelper and factModels must exist before getList or loadList
     * runs, and the page listener is added last, after an adapter may already be bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status bar icons over a light status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fact_list_new);

        httpClient = new OkHttpClient();
        mUserDao = DAOFactory.getUserDao(this);
        prefsHelper = new SharedPreferencesHelper(this);
        UserModel model = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", mUserDao);
        mHistoryDao = DAOFactory.getHistoryDao(this);
        mLADao = DAOFactory.getLADao(this);
        mInventionDao = DAOFactory.getInventionDao(this);
        mCelebrityDao = DAOFactory.getCelebrityDao(this);
        mHumanBodyDao = DAOFactory.getHumanBodyDao(this);
        mSportsDao = DAOFactory.getSportsDao(this);
        scienceDao = DAOFactory.getScienceDao(this);
        animalsDao = DAOFactory.getAnimalDao(this);

        // CATID must be present, because every branch in getList and loadList calls
        // categoryId.equals and a missing extra would throw NullPointerException.
        categoryName = getIntent().getStringExtra("catName");
        categoryId = getIntent().getStringExtra("CATID");
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        retryLayout = (LinearLayout) findViewById(R.id.retryLL);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(categoryName);
        errorText = (TextView) findViewById(R.id.text_error);
        backIcon = (FontIcon) findViewById(R.id.back);
        // Start state: retry panel hidden and spinner visible until getList or loadList finishes.
        retryLayout.setVisibility(View.GONE);

        // Created here once; getList only appends to it.
        factModels = new ArrayList<>();


        progressBar = (ProgressBar) findViewById(R.id.pbar);
        progressBar.setVisibility(View.VISIBLE);

        color = getIntent().getStringExtra("color");
        imgUrl = getIntent().getStringExtra("imgUrl");
        // If the exit ad is loaded it is shown; otherwise onBackPressed runs, which checks the
        // same ad again and finishes.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExitInterstitialAd.isLoaded()) {
                    mExitInterstitialAd.show();
                } else {
                    onBackPressed();
                }
            }
        });

        GlobalVariable globalVariable = (GlobalVariable) getApplication();
        // Online path: the typed lists are cleared and refilled from the local tables before
        // getList, because their sizes decide which downloaded facts get inserted. With 12 stored
        // history rows, only the 13th and later downloaded facts are written.
        if (GlobalVariable.isNetworkAvailable()) {
            historyList.clear();
            loveAndAttractionList.clear();
            inventionList.clear();
            celebrityList.clear();
            humanBodyList.clear();
            sportsList.clear();
            animalsList.clear();
            scienceList.clear();
            mHistoryDao = DAOFactory.getHistoryDao(this);
            mLADao = DAOFactory.getLADao(this);
            mInventionDao = DAOFactory.getInventionDao(this);
            mCelebrityDao = DAOFactory.getCelebrityDao(this);
            mHumanBodyDao = DAOFactory.getHumanBodyDao(this);
            mSportsDao = DAOFactory.getSportsDao(this);
            scienceDao = DAOFactory.getScienceDao(this);
            animalsDao = DAOFactory.getAnimalDao(this);
            prefsHelper = new SharedPreferencesHelper(this);

            HistoryDB historyDb = (HistoryDB) mHistoryDao.get("" + prefsHelper.getUserId());
            LoveAndAttractionDB loveAndAttractionDB = (LoveAndAttractionDB) mLADao.get("" + prefsHelper.getUserId());
            InventionDB inventionDB = (InventionDB) mInventionDao.get("" + prefsHelper.getUserId());
            CelebrityDB celebrityDB = (CelebrityDB) mCelebrityDao.get("" + prefsHelper.getUserId());
            HumanBodyDB humanBodyDB = (HumanBodyDB) mHumanBodyDao.get("" + prefsHelper.getUserId());
            SportsDB sportsDB = (SportsDB) mSportsDao.get("" + prefsHelper.getUserId());
            ScienceDB scienceDB = (ScienceDB) scienceDao.get("" + prefsHelper.getUserId());
            AnimalsDB animalsDB = (AnimalsDB) animalsDao.get("" + prefsHelper.getUserId());

            // Same per-user queries as in loadList, keyed by CommonUtils.buildUserKey.
            historyFiltered = mHistoryDao.getFilteredList(HistorySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            loveAndAttractionFiltered = mLADao.getFilteredList(LASchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            inventionFiltered = mInventionDao.getFilteredList(InventionSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            celebrityFiltered = mCelebrityDao.getFilteredList(CelebritySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            humanBodyFiltered = mHumanBodyDao.getFilteredList(HumanBodySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            sportsFiltered = mSportsDao.getFilteredList(SportsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            animalsFiltered = animalsDao.getFilteredList(AnimalSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            scienceFiltered = scienceDao.getFilteredList(ScienceSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});


            // Casts each raw row into its typed list, in the order getFilteredList returned them.
            for (int i = 0; i < historyFiltered.size(); i++) {
                historyList.add((HistoryDB) historyFiltered.get(i));

            }
            for (int i = 0; i < loveAndAttractionFiltered.size(); i++) {
                loveAndAttractionList.add((LoveAndAttractionDB) loveAndAttractionFiltered.get(i));

            }
            for (int i = 0; i < inventionFiltered.size(); i++) {
                inventionList.add((InventionDB) inventionFiltered.get(i));

            }
            for (int i = 0; i < celebrityFiltered.size(); i++) {
                celebrityList.add((CelebrityDB) celebrityFiltered.get(i));

            }
            for (int i = 0; i < humanBodyFiltered.size(); i++) {
                humanBodyList.add((HumanBodyDB) humanBodyFiltered.get(i));

            }
            for (int i = 0; i < sportsFiltered.size(); i++) {
                sportsList.add((SportsDB) sportsFiltered.get(i));

            }
            for (int i = 0; i < animalsFiltered.size(); i++) {
                animalsList.add((AnimalsDB) animalsFiltered.get(i));

            }
            for (int i = 0; i < scienceFiltered.size(); i++) {
                scienceList.add((ScienceDB) scienceFiltered.get(i));

            }
            // getList fills the pager from the network; the stored rows loaded above only steer
            // the insert rule here and are not displayed on this path.
            getList();
        } else {
            // Offline path: any exception from loadList shows the connect message, stops the
            // spinner and shows a snackbar whose ok action only dismisses it.
            try {
                loadList();
            } catch (Exception e) {
                e.printStackTrace();
                retryLayout.setVisibility(View.VISIBLE);
                errorText.setText("Please connect to your internet");
                progressBar.setVisibility(View.GONE);
                snackbar = TSnackbar
                        .make(findViewById(android.R.id.content), "Please connect to your internet", TSnackbar.LENGTH_LONG)
                        .setAction("ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                // Same snackbar styling as in getList.
                snackbar.setActionTextColor(Color.WHITE);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }

        // Initializes the Mobile Ads SDK with the app id, then creates the exit interstitial with
        // its unit id.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mExitInterstitialAd = new InterstitialAd(this);
        mExitInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        mAdView = (AdView) findViewById(R.id.adView);
        // One plain request for the banner; the listener callbacks below take no action.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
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
        // Starts loading the exit interstitial so the back icon and onBackPressed can show it once
        // isLoaded is true.
        CommonUtils.loadInterstitial(FactList.this.mExitInterstitialAd);

        mAdView.loadAd(adRequest);
        // Only onPageSelected takes any action, advancing pageChangeCount toward the next
        // interstitial.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every tenth page change loads an interstitial and shows it once loaded
                pageChangeCount++;
                // With pageChangeCount starting at 1, this is true at counts 10, 20, 30 and
                // onward, so on the 9th, 19th and 29th page selection.
                if (pageChangeCount % 10 == 0) {
                    // A fresh ad object replaces the field each time, and the listener shows it as
                    // soon as its load finishes.
                    mNewInterstitialAd = new InterstitialAd(FactList.this);
                    mNewInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                    CommonUtils.loadInterstitial(FactList.this.mNewInterstitialAd);
                    mNewInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            mNewInterstitialAd.show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Written by the page listener in onCreate; holds the most recent paged interstitial.
     */
    public InterstitialAd mNewInterstitialAd;


    /**
     * The banner's child views are removed and the banner is destroyed before the activity's own
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Pauses the banner before the activity pauses.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }

        super.onPause();
    }

    /**
     * Resumes the banner after the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Required by the CallBack interface; its body is empty here.
     */
    @Override
    public void onCallBack() {

    }
}
