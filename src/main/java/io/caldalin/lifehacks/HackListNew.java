/*
 * Shows one category of tips as a swipeable card pager and chooses where the tips come from by
 * checking connectivity at start-up. With a network, onCreate first loads the user's stored rows
 * for every category into per-category lists. getList then fetches the category's items over HTTP,
 * turns them into FactModel objects, stores only the items beyond the stored row count, and
 * installs the matching online adapter. Without a network, loadList reads the stored rows and
 * installs the matching offline adapter. The categoryId string "1" to "10" picks the DAO, cached
 * list and adapter pair used in every branch, and ads are set up at the end of onCreate.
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

import io.caldalin.lifehacks.adapter.Brainy_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Brainy_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.FoodDrinks_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.FoodDrinks_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.HF_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.HF_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.Jokes_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Jokes_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.LifeTips_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.LifeTips_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.MSaver_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.MSaver_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.Party_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Party_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.Relationship_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Relationship_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.ShadowTransformer;
import io.caldalin.lifehacks.adapter.Solutions_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Solutions_PagerAdapterOnline;
import io.caldalin.lifehacks.adapter.Technology_PagerAdapterOffline;
import io.caldalin.lifehacks.adapter.Technology_PagerAdapterOnline;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.BrainyDao;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FoodDrinksDao;
import io.caldalin.lifehacks.dao.HF_FactsDao;
import io.caldalin.lifehacks.dao.JokesDao;
import io.caldalin.lifehacks.dao.LifeTipsDao;
import io.caldalin.lifehacks.dao.MoneySaverDao;
import io.caldalin.lifehacks.dao.PartyDao;
import io.caldalin.lifehacks.dao.RelationshipDao;
import io.caldalin.lifehacks.dao.SolutionsDao;
import io.caldalin.lifehacks.dao.TechnologyDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.BrainyDB;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FoodDrinksDB;
import io.caldalin.lifehacks.model.HF_FactDB;
import io.caldalin.lifehacks.model.JokesDB;
import io.caldalin.lifehacks.model.LifeTipsDB;
import io.caldalin.lifehacks.model.MoneySaverDB;
import io.caldalin.lifehacks.model.PartyDB;
import io.caldalin.lifehacks.model.RelationshipDB;
import io.caldalin.lifehacks.model.SolutionsDB;
import io.caldalin.lifehacks.model.TechnologyDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.schematics.BrainySchematics;
import io.caldalin.lifehacks.schematics.FoodDrinksSchematics;
import io.caldalin.lifehacks.schematics.HF_FactsSchematics;
import io.caldalin.lifehacks.schematics.JokesSchematics;
import io.caldalin.lifehacks.schematics.LifeTipsSchematics;
import io.caldalin.lifehacks.schematics.MoneySaverSchematics;
import io.caldalin.lifehacks.schematics.PartySchematics;
import io.caldalin.lifehacks.schematics.RelationshipSchematics;
import io.caldalin.lifehacks.schematics.SolutionsSchematics;
import io.caldalin.lifehacks.schematics.TechnologySchematics;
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
 * Activity state is kept in public fields that onCreate, getList, loadList and the asynchronous
 * HTTP callback all read and write. The callback runs on a background thread, so it touches views
 * only through runOnUiThread, while its DAO writes and changes to factList happen on that
 * background thread. onCallBack is the CallBack method, and it refreshes the category-1 online
 * adapter.
 */
public class HackListNew extends AppCompatActivity implements CallBack {
    public ViewPager mViewPager;
    public ShadowTransformer mCardShadowTransformer;
    public TextView titleText, errorText;
    public TSnackbar snackbar;
    /**
     * Both values are read from the launching intent's "catName" and "CATID" extras in onCreate.
     * categoryId must not be null: getList and loadList call equals on it with no null check, and
     * only the values "1" to "10" select a branch.
     */
    public String catName, categoryId;
    public FontIcon backIcon;
    public ProgressBar progressBar;
    public LinearLayout retryLayout;
    public OkHttpClient httpClient;
    /**
     * Holds the items parsed from online responses. The parse loop adds each item before it
     * decides whether to store it, so the list's size is the running count that the storage rule
     * compares against the cached row count.
     */
    public ArrayList<FactModel> factList;
    /**
     * Both come from intent extras. color is copied onto every parsed FactModel and into every
     * stored row. imgURL is set on each FactModel and passed to every offline adapter.
     */
    public String color, imgURL;
    public Brainy_PagerAdapterOnline mBrainyCardAdapterOnline;
    public Brainy_PagerAdapterOffline mBrainyCardAdapterOffline;
    /**
     * onCallBack also uses the category-1 online adapter. It is assigned only when an online
     * response for category "1" succeeds.
     */
    public HF_PagerAdapterOnline mCardAdapterOnline;
    public ShadowTransformer mFragmentCardShadowTransformer;
    public HF_PagerAdapterOffline mCardAdapterOffline;
    public Solutions_PagerAdapterOffline mSolutionsCardAdapterOffline;
    public Solutions_PagerAdapterOnline mSolutionsCardAdapterOnline;
    public FoodDrinks_PagerAdapterOffline mFoodDrinksCardAdapterOffline;
    public FoodDrinks_PagerAdapterOnline mFoodDrinksCardAdapterOnline;
    public Technology_PagerAdapterOffline mTechnologyCardAdapterOffline;
    public Technology_PagerAdapterOnline mTechnologyCardAdapterOnline;
    public LifeTips_PagerAdapterOffline mLifeTipsCardAdapterOffline;
    public LifeTips_PagerAdapterOnline mLifeTipsCardAdapterOnline;
    public Jokes_PagerAdapterOffline mJokesCardAdapterOffline;
    public Jokes_PagerAdapterOnline mJokesCardAdapterOnline;
    public Relationship_PagerAdapterOffline mRelationshipCardAdapterOffline;
    public Relationship_PagerAdapterOnline mRelationshipCardAdapterOnline;
    public MSaver_PagerAdapterOffline mMSaverCardAdapterOffline;
    public MSaver_PagerAdapterOnline mMSaverCardAdapterOnline;
    public Party_PagerAdapterOffline mParty_pagerAdapterOffline;
    public Party_PagerAdapterOnline mParty_pagerAdapterOnline;
    public AdView mAdView;
    public Button mButton;
    /**
     * mNewInterstitialAd is replaced by a fresh instance each time the page counter reaches a
     * multiple of ten. mExitInterstitialAd is created once in onCreate and shown on back
     * navigation while it is loaded.
     */
    public InterstitialAd mInterstitialAd;
    public InterstitialAd mNewInterstitialAd;
    public InterstitialAd mExitInterstitialAd;
    public boolean mShowingFragments = false;

    /**
     * onCreate replaces this default instance with the result of CommonUtils.queryUserData. That
     * result is cast to UserModel, so it must be of that type.
     */
    UserModel user = new UserModel();
    public SharedPreferencesHelper prefsHelper;
    public UserDao userDao;
    /**
     * DAO for the category "1" rows, whose type is HF_FactDB. onCreate and loadList both reassign
     * it from DAOFactory.
     */
    public HF_FactsDao favFactsDao;




    /**
     * Converts density-independent pixels to pixels by multiplying by the screen density, with no
     * rounding. For example, 2 dp on a screen with density 3.0 gives 6.0 pixels. Every adapter
     * here receives dpToPixels(2, ...) as its second argument.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }


    /**
     * Each category keeps three members: a DAO, a typed list of stored rows, and the raw
     * List<Object> that getFilteredList returns. The typed list is filled by casting each raw
     * element in order.
     */
    public BrainyDao brainyDao;
    /**
     * Stored category "1" rows, cast from hfFactList, which is declared further down. In the
     * online path, getList compares factList against its size to decide which parsed items are
     * new.
     */
    public ArrayList<HF_FactDB> hfFactDbs = new ArrayList<>();

    /**
     * Categories "2" to "10" follow the same pattern as category "1": a typed list for the size
     * comparison and the offline adapter, and a raw list from the DAO query.
     */
    public ArrayList<BrainyDB> brainyDbList = new ArrayList<>();
    public List<Object> brainyList = new ArrayList<>();


    public SolutionsDao solutionsDao;
    public ArrayList<SolutionsDB> solutionsDbList = new ArrayList<>();
    public List<Object> solutionsList = new ArrayList<>();

    public FoodDrinksDao foodDrinksDao;
    public ArrayList<FoodDrinksDB> foodDrinksDbList = new ArrayList<>();
    public List<Object> foodDrinksList = new ArrayList<>();

    public TechnologyDao technologyDao;
    public ArrayList<TechnologyDB> technologyDbList = new ArrayList<>();
    public List<Object> technologyList = new ArrayList<>();

    public LifeTipsDao lifeTipsDao;
    public ArrayList<LifeTipsDB> lifeTipsDbList = new ArrayList<>();
    public List<Object> lifeTipsList = new ArrayList<>();

    public JokesDao jokesDao;
    public ArrayList<JokesDB> jokesDbList = new ArrayList<>();
    public List<Object> jokesList = new ArrayList<>();

    public RelationshipDao relationshipDao;
    public ArrayList<RelationshipDB> relationshipDbList = new ArrayList<>();
    public List<Object> relationshipList = new ArrayList<>();

    public MoneySaverDao moneySaverDao;
    public ArrayList<MoneySaverDB> moneySaverDbList = new ArrayList<>();
    public List<Object> moneySaverList = new ArrayList<>();

    public PartyDao partyDao;
    public ArrayList<PartyDB> partyDbList = new ArrayList<>();
    public List<Object> partyList = new ArrayList<>();


    /**
     * Sets up storage and views before choosing the online or offline path. Both paths change
     * progressBar, retryLayout and mViewPager, so those views must already be found. The ad setup
     * comes last and runs whichever path was taken.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons on a light background. The flag is assigned rather than
        // combined, so it replaces any other system UI visibility flags set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        setContentView(R.layout.activity_hack_list_new);
        // One client is built per activity and reused by every getList call, including calls from
        // the retry action.
        httpClient = new OkHttpClient();



        // The user DAO and preferences helper must exist before queryUserData, because both are
        // passed to it.
        userDao = DAOFactory.getUserDao(this);
        prefsHelper = new SharedPreferencesHelper(this);
        user = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);
        favFactsDao = DAOFactory.getFavFactsDao(this);


        // DAOs for categories "2" to "10", obtained from the same factory by passing this activity
        // as the Context.
        brainyDao= DAOFactory.getBrainyDao(this);

        solutionsDao= DAOFactory.getSolutionsDao(this);

        foodDrinksDao= DAOFactory.getFoodDrinksDao(this);

        technologyDao= DAOFactory.getTechnologyDao(this);

        lifeTipsDao= DAOFactory.getLifeTipsDao(this);

        jokesDao= DAOFactory.getJokesDao(this);

        relationshipDao= DAOFactory.getRelationshipDao(this);

        moneySaverDao= DAOFactory.getMoneySaverDao(this);

        partyDao= DAOFactory.getPartyDao(this);

        // categoryId is a string compared against the literals "1" to "10" throughout. Any other
        // value leaves the pager without an adapter.
        catName = getIntent().getStringExtra("catName");
        categoryId = getIntent().getStringExtra("CATID");

        mViewPager = findViewById(R.id.viewPager);
        retryLayout = findViewById(R.id.retryLL);
        errorText = findViewById(R.id.text_error);
        titleText = findViewById(R.id.title);
        titleText.setText(catName);
        backIcon = findViewById(R.id.back);
        // The retry layout stays hidden and the spinner stays visible until a load path ends. Each
        // success and error path hides the spinner again.
        retryLayout.setVisibility(View.GONE);
        factList = new ArrayList<>();
        progressBar = findViewById(R.id.pbar);
        progressBar.setVisibility(View.VISIBLE);
        color = getIntent().getStringExtra("color");
        imgURL = getIntent().getStringExtra("imgUrl");


        // Shows the exit ad when one is loaded. Otherwise it delegates to onBackPressed, which
        // checks the same ad again and finishes the activity. mExitInterstitialAd is assigned
        // later in onCreate, and a click can only arrive after onCreate has returned.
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

        final GlobalVariable globalVariable = (GlobalVariable) getApplication();
        // Connectivity is checked once here to pick the path. getList checks it again because the
        // retry action can also call it.
        if (GlobalVariable.isNetworkAvailable()) {
            // Emptying the typed lists first makes each one hold exactly the rows returned by the
            // queries below, in query order.
            hfFactDbs.clear();
            brainyDbList.clear();
            solutionsDbList.clear();
            foodDrinksDbList.clear();
            technologyDbList.clear();
            lifeTipsDbList.clear();
            jokesDbList.clear();
            relationshipDbList.clear();
            moneySaverDbList.clear();
            partyDbList.clear();

            // The DAOs and preferences helper are fetched again from the factory with the same
            // arguments as above.
            favFactsDao = DAOFactory.getFavFactsDao(this);
            brainyDao = DAOFactory.getBrainyDao(this);
            solutionsDao = DAOFactory.getSolutionsDao(this);
            foodDrinksDao = DAOFactory.getFoodDrinksDao(this);
            technologyDao = DAOFactory.getTechnologyDao(this);
            lifeTipsDao = DAOFactory.getLifeTipsDao(this);
            jokesDao = DAOFactory.getJokesDao(this);
            relationshipDao = DAOFactory.getRelationshipDao(this);
            moneySaverDao = DAOFactory.getMoneySaverDao(this);
            partyDao = DAOFactory.getPartyDao(this);

            prefsHelper = new SharedPreferencesHelper(this);
            HF_FactDB hfFactDb = (HF_FactDB) favFactsDao.get("" + (prefsHelper.getUserId()));
            BrainyDB brainyDb = (BrainyDB) brainyDao.get("" + (prefsHelper.getUserId()));
            SolutionsDB solutionsDb = (SolutionsDB) solutionsDao.get("" + (prefsHelper.getUserId()));
            FoodDrinksDB foodDrinksDb = (FoodDrinksDB) foodDrinksDao.get("" + (prefsHelper.getUserId()));
            TechnologyDB technologyDb = (TechnologyDB) technologyDao.get("" + (prefsHelper.getUserId()));
            LifeTipsDB lifeTipsDb = (LifeTipsDB) lifeTipsDao.get("" + (prefsHelper.getUserId()));
            JokesDB jokesDb = (JokesDB) jokesDao.get("" + (prefsHelper.getUserId()));
            RelationshipDB relationshipDb = (RelationshipDB) relationshipDao.get("" + (prefsHelper.getUserId()));
            MoneySaverDB moneySaverDb = (MoneySaverDB) moneySaverDao.get("" + (prefsHelper.getUserId()));
            PartyDB partyDb = (PartyDB) partyDao.get("" + (prefsHelper.getUserId()));

            // Each query filters its table on the category's user-id column. The key comes from
            // CommonUtils.buildUserKey with the current preferences, so only this user's rows
            // enter the cached lists.
            hfFactList = favFactsDao.getFilteredList(HF_FactsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            brainyList = brainyDao.getFilteredList(BrainySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            solutionsList = solutionsDao.getFilteredList(SolutionsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            foodDrinksList = foodDrinksDao.getFilteredList(FoodDrinksSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            technologyList = technologyDao.getFilteredList(TechnologySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            lifeTipsList = lifeTipsDao.getFilteredList(LifeTipsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            jokesList = jokesDao.getFilteredList(JokesSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            relationshipList = relationshipDao.getFilteredList(RelationshipSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            moneySaverList = moneySaverDao.getFilteredList(MoneySaverSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
            partyList = partyDao.getFilteredList(PartySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});

            // Copies each raw element into the typed list with a cast. An element of any other
            // type would throw ClassCastException, which nothing in onCreate catches.
            for (int i = 0; i < hfFactList.size(); i++) {
                hfFactDbs.add((HF_FactDB) hfFactList.get(i));
            }
            for (int i = 0; i < brainyList.size(); i++) {
                brainyDbList.add((BrainyDB) brainyList.get(i));
            }

            for (int i = 0; i < solutionsList.size(); i++) {
                solutionsDbList.add((SolutionsDB) solutionsList.get(i));
            }

            for (int i = 0; i < foodDrinksList.size(); i++) {
                foodDrinksDbList.add((FoodDrinksDB) foodDrinksList.get(i));
            }

            for (int i = 0; i < technologyList.size(); i++) {
                technologyDbList.add((TechnologyDB) technologyList.get(i));
            }

            for (int i = 0; i < lifeTipsList.size(); i++) {
                lifeTipsDbList.add((LifeTipsDB) lifeTipsList.get(i));
            }

            for (int i = 0; i < jokesList.size(); i++) {
                jokesDbList.add((JokesDB) jokesList.get(i));
            }

            for (int i = 0; i < relationshipList.size(); i++) {
                relationshipDbList.add((RelationshipDB) relationshipList.get(i));
            }

            for (int i = 0; i < moneySaverList.size(); i++) {
                moneySaverDbList.add((MoneySaverDB) moneySaverList.get(i));
            }

            for (int i = 0; i < partyList.size(); i++) {
                partyDbList.add((PartyDB) partyList.get(i));
            }

            // Called only after every cached list is filled. While parsing the response, getList
            // compares the running item count against these sizes, so stored rows are not written
            // a second time.
            getList();
        } else {


            // Offline path: loadList builds the pager from stored rows. Any exception it throws,
            // such as a failed cast, switches the screen to the retry layout and shows a top
            // snackbar.
            try {
                loadList();
            } catch (Exception e) {
                e.printStackTrace();
                retryLayout.setVisibility(View.VISIBLE);
                errorText.setText("Please connect to your internet");
                progressBar.setVisibility(View.GONE);
                // The snackbar's only action dismisses it. Unlike the snackbars in getList, this
                // one offers no retry.
                snackbar = TSnackbar
                        .make(findViewById(android.R.id.content), "Please connect to your internet", TSnackbar.LENGTH_LONG).setAction("ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                snackbar.setActionTextColor(Color.WHITE);
                View snackbarView = snackbar.getView();
                // Recolours the snackbar: the background uses the negative_color resource, and
                // both the action label and the library's message TextView become white.
                snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                TextView textView = snackbarView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }


        // Ad setup runs after the data load has begun. In the online path the request is
        // asynchronous, so the pager may fill before or after the ads load.
        mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // The exit interstitial is created once. The back icon and onBackPressed read its isLoaded
        // state.
        mExitInterstitialAd = new InterstitialAd(this);
        mExitInterstitialAd.setAdUnitId("YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");
        // This request is used for the banner ad at the loadAd call below, not for the exit
        // interstitial.
        AdRequest adRequestExit = new AdRequest.Builder().build();

        // None of the banner callbacks change screen state. Only onAdOpened calls the superclass.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        // Loading the exit interstitial is handed to CommonUtils.loadInterstitial, and the banner
        // is loaded with the request built above.
        CommonUtils.loadInterstitial(mExitInterstitialAd);
        mAdView.loadAd(adRequestExit);
        // Only page selection is handled. Scroll progress and scroll state changes are ignored.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffst, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every tenth page shows an interstitial once it has loaded.
                pageCounter++;
                // pageCounter starts at 1 and is incremented before the check, so the first ad is
                // requested on the ninth selection (counter 10), then on the 19th (20), and so on.
                // Each request creates a new InterstitialAd, replacing the previous reference.
                if (pageCounter % 10 == 0) {
                    mNewInterstitialAd = new InterstitialAd(HackListNew.this);
                    mNewInterstitialAd.setAdUnitId("YOUR_PAGE_INTERSTITIAL_AD_UNIT_ID");
                    CommonUtils.loadInterstitial(mNewInterstitialAd);
                    // The listener is attached right after the load request and shows the ad from
                    // onAdLoaded. A failed load shows nothing, and the counter keeps going.
                    mNewInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            mNewInterstitialAd.show();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Fetches the current category's items and, on success, stores the new ones and installs the
     * online adapter. It runs on the UI thread when called from onCreate or a retry action. Its
     * response handling runs on OkHttp's background thread and returns to the UI thread for every
     * view change.
     */
    public void getList() {
        Request request = null;

        // With no network, the method goes straight to the error UI and a snackbar whose Retry
        // action calls getList again.
        if (GlobalVariable.isNetworkAvailable()) {

            // runOnUiThread runs the spinner update immediately when getList is already on the UI
            // thread, as it is from onCreate and the retry actions.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });

            // Each categoryId value from "1" to "10" selects its own GET endpoint through
            // CommonUtils.buildGetRequest. The branches cover only those ten values, so categoryId
            // must be one of them here.
            if (categoryId.equals("1")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/1");
            } else if (categoryId.equals("2")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/2");
            } else if (categoryId.equals("3")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/3");
            } else if (categoryId.equals("4")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/4");
            } else if (categoryId.equals("5")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/5");
            } else if (categoryId.equals("6")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/6");
            } else if (categoryId.equals("7")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/7");
            } else if (categoryId.equals("8")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/8");
            } else if (categoryId.equals("9")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/9");
            } else if (categoryId.equals("10")) {
                request = CommonUtils.buildGetRequest("http://api.lifehacks.example/api/10");
            }

            // enqueue returns at once and the request runs in the background. OkHttp calls
            // onFailure or onResponse on one of its worker threads, which is why every view change
            // below is wrapped in runOnUiThread.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            retryLayout.setVisibility(View.VISIBLE);
                            errorText.setText("Unable to fetch data, Please try again.");
                            progressBar.setVisibility(View.GONE);

                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body is read fully into one string, and OkHttp allows a body to be read
                    // only once. The raw body is also logged under the "HackListLog" tag.
                    String responseStr = response.body().string();
                    // Numbers the items of this response from 1. It is local to each response, so
                    // every call starts again at 1.
                    int i = 0;
                    Log.d("HackListLog", "" + responseStr);
                    try {
                        // Two nested tries share one outcome. The outer one catches a body that is
                        // not a JSON object. The inner one catches a missing status or data field,
                        // and a data element without a string-convertible "tip" or "category_id".
                        JSONObject mainObj = new JSONObject(responseStr);
                        try {
                            // org.json's getString converts a numeric value to its string form, so
                            // the comparisons below match whether the server sends the status as a
                            // number or as a string.
                            String status = mainObj.getString("status");
                            // Status "2" is treated as a connectivity problem and offers a Retry
                            // snackbar. Status "200" is success. Any other status shows the
                            // generic fetch error.
                            if (status.equals("2")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setVisibility(View.GONE);
                                        retryLayout.setVisibility(View.VISIBLE);
                                        errorText.setText("Please connect to your internet");
                                        snackbar = TSnackbar
                                                .make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The retry repeats the whole fetch for the same
                                                        // categoryId. It only runs from this snackbar, which
                                                        // is built on the UI thread.
                                                        getList();
                                                        snackbar.dismiss();
                                                    }
                                                });
                                        snackbar.setActionTextColor(Color.WHITE);
                                        View snackbarView = snackbar.getView();
                                        snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                                        TextView textView = snackbarView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
                                        textView.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                });

                            } else if (status.equals("200")){
                                // Each element must supply "tip" and "category_id"; a missing one
                                // throws JSONException into the inner catch. "hack_type" is
                                // optional because optString returns a default instead of
                                // throwing.
                                JSONArray factItems = mainObj.getJSONArray("data");
                                for (int i1 = 0; i1 < factItems.length(); i1++) {
                                    FactModel factModel = new FactModel();
                                    JSONObject jsonObject = factItems.getJSONObject(i1);
                                    // The id is the item's position in this response, so the third
                                    // element gets id "3". The same value is parsed back into
                                    // fact_id for a stored row.
                                    i = i + 1;
                                    factModel.setId(String.valueOf(i));
                                    factModel.setFact(jsonObject.getString("tip"));
                                    factModel.setCategoryId(jsonObject.getString("category_id"));
                                    factModel.setColor(color);
                                    factModel.setImgUrl(imgURL);
                                    factModel.setCatName(catName);
                                    // This overwrites the category_id just read from the JSON, so
                                    // both the model and any stored row carry this screen's
                                    // categoryId.
                                    factModel.setCategoryId(categoryId);
                                    factModel.setHackType(jsonObject.optString("hack_type"));
                                    // The item is added before the storage check, so
                                    // factList.size() already counts it. For the first item of a
                                    // first response, the size is 1.
                                    factList.add(factModel);



                                    // The categoryId picks which DAO gets the write and which
                                    // cached list size is compared. Only one branch runs per item,
                                    // and all writes happen on the OkHttp worker thread.
                                    if(categoryId.equals("1")){
                                        Log.d("HackListLog",""+factList.size()+"..."+hfFactDbs.size());
                                        // A row is written only when the running count of parsed
                                        // items has passed the number of rows already stored for
                                        // this user. With 5 stored rows and 8 items in the
                                        // response, items 1 to 5 write nothing and items 6 to 8
                                        // each add a row, so three rows are added. The same rule is
                                        // used in each category branch below, each with its own
                                        // cached list.
                                        if(factList.size() > hfFactDbs.size()){
                                            HF_FactDB db=new HF_FactDB();
                                            // user_id, fact_id and category_id are parsed with
                                            // Integer.parseInt, so the stored user id, the item id
                                            // and categoryId must all be numeric strings.
                                            // fact_size records the running count at write time:
                                            // the row for the sixth item stores 6.
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            // New rows always start unliked (isLiked 0). loadList
                                            // later collects category-1 rows whose isLiked is 1.
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            // One DAO add per new item. A response with three new
                                            // items makes three separate add calls, one during
                                            // each loop pass.
                                            favFactsDao.add(db);
                                        }
                                    }else if(categoryId.equals("2")){
                                        // Same write rule and row layout as category "1", using
                                        // the Brainy DAO and brainyDbList's size as the stored
                                        // count.
                                        if(factList.size() > brainyDbList.size()){
                                            BrainyDB db=new BrainyDB();
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            brainyDao.add(db);
                                        }
                                    }else if(categoryId.equals("3")){
                                        if(factList.size() > solutionsDbList.size()){
                                            SolutionsDB db=new SolutionsDB();
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            solutionsDao.add(db);
                                        }
                                    }else if(categoryId.equals("4")){
                                        if(factList.size() > foodDrinksDbList.size()){
                                            FoodDrinksDB db=new FoodDrinksDB();
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            foodDrinksDao.add(db);
                                        }
                                    }else if(categoryId.equals("5")){
                                        if(factList.size() > technologyDbList.size()){
                                            TechnologyDB db=new TechnologyDB();
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            technologyDao.add(db);
                                        }
                                    }else if(categoryId.equals("6")){
                                        // Same rule for the life-tips table, compared against
                                        // lifeTipsDbList's size.
                                        if(factList.size() > lifeTipsDbList.size()){
                                            LifeTipsDB db=new LifeTipsDB();
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            lifeTipsDao.add(db);
                                        }
                                            }else if(categoryId.equals("7")){
                                        if(factList.size() > jokesDbList.size()){
                                            JokesDB db=new JokesDB();
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            jokesDao.add(db);
                                        }
                                    }else if(categoryId.equals("8")){
                                        if(factList.size() > relationshipDbList.size()){
                                            RelationshipDB db=new RelationshipDB();
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            relationshipDao.add(db);
                                        }
                                    } else if(categoryId.equals("9")){
                                        // Same rule for the money-saver table, compared against
                                        // moneySaverDbList's size.
                                        if(factList.size() > moneySaverDbList.size()){
                                            MoneySaverDB db=new MoneySaverDB();
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            moneySaverDao.add(db);
                                        }
                                    }else if(categoryId.equals("10")){
                                        // Same rule for the party table, compared against
                                        // partyDbList's size.
                                        if(factList.size() > partyDbList.size()){
                                            PartyDB db=new PartyDB();
                                            db.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            db.fact_id = Integer.parseInt(factModel.getId());
                                            db.fact_des = factModel.getFact();
                                            db.fact_size = factList.size();;
                                            db.color = factModel.getColor();
                                            db.isLiked = 0;
                                            db.category_id = Integer.parseInt(factModel.getCategoryId());
                                            partyDao.add(db);
                                        }
                                    }


                                }
                                // Runs once, after every item is parsed. It installs this
                                // category's online adapter over the whole factList on the UI
                                // thread. The shadow transformer gets the pager and adapter with
                                // scaling enabled before the adapter is attached.
                                if (categoryId.equals("1")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mCardAdapterOnline = new HF_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mCardAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mCardAdapterOnline);
                                            // Keeps one page on each side of the current page
                                            // alive. The offline adapters in loadList keep eight.
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("2")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mBrainyCardAdapterOnline = new Brainy_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mBrainyCardAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mBrainyCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("3")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mSolutionsCardAdapterOnline = new Solutions_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mSolutionsCardAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mSolutionsCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("4")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mFoodDrinksCardAdapterOnline = new FoodDrinks_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mFoodDrinksCardAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mFoodDrinksCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("5")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mTechnologyCardAdapterOnline = new Technology_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mTechnologyCardAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mTechnologyCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("6")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mLifeTipsCardAdapterOnline = new LifeTips_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mLifeTipsCardAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mLifeTipsCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("7")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mJokesCardAdapterOnline = new Jokes_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mJokesCardAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mJokesCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("8")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mRelationshipCardAdapterOnline = new Relationship_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mRelationshipCardAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mRelationshipCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("9")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mMSaverCardAdapterOnline = new MSaver_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mMSaverCardAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mMSaverCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("10")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            mParty_pagerAdapterOnline = new Party_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), factList);
                                            new ShadowTransformer(mViewPager, mParty_pagerAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mParty_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                }

                                // Runs after the adapter runnable above, because both are posted
                                // to the UI thread from the same worker thread in that order.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });
                                // Set on the worker thread after each successful response, and
                                // before the runnables posted above have necessarily run.
                                GeneralPref.setFirstLogin(true);

                            } else {
                                // Any status other than "2" and "200" gets the same retry layout
                                // and message as a parse failure, with no snackbar.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setVisibility(View.GONE);
                                        retryLayout.setVisibility(View.VISIBLE);
                                        errorText.setText("Unable to fetch data, Please try again.");
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // A field error, such as missing "data" or a non-string "tip", shows
                            // the generic error and logs the trace. Rows written before the
                            // failing element stay stored.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    retryLayout.setVisibility(View.VISIBLE);
                                    errorText.setText("Unable to fetch data, Please try again.");
                                }
                            });
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        // A body that does not parse as a JSON object reaches this handler without
                        // any rows being written.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                retryLayout.setVisibility(View.VISIBLE);
                                errorText.setText("Unable to fetch data, Please try again.");
                            }
                        });
                        e.printStackTrace();
                    }
                }


            });
        } else {
            // No-network path: the views are updated through runOnUiThread, and the snackbar is
            // built and shown directly because getList is called on the UI thread here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                    errorText.setText("Please check your internet connection.");
                }
            });
            // Its Retry action calls getList again, which checks connectivity again first, and
            // then dismisses this snackbar.
            snackbar = TSnackbar
                    .make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getList();
                            snackbar.dismiss();
                        }
                    });
            snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
            TextView textView = (TextView) snackbarView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }


    /**
     * Reads a whole bundled JSON asset into a string. Category "1" reads one asset file, and every
     * other categoryId reads the other. The buffer is sized from available() and filled by a
     * single read, then decoded as UTF-8. An IOException is logged and makes the method return
     * null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = null;
            if (categoryId.equals("1")) {
                is = getAssets().open("hack_detail_list_healthandfitness.json");
            } else {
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
     * Raw query result for category "1", filled by the filtered query in onCreate and in loadList.
     * likedHfFacts collects the category-1 rows with isLiked equal to 1 while loadList runs.
     */
    public List<Object> hfFactList = new ArrayList<>();
    public List<Object> likedHfFacts = new ArrayList<>();

    /**
     * Offline path: reads the user's stored rows for every category into the typed lists and
     * installs this category's offline adapter. It runs synchronously on the caller's thread, the
     * UI thread from onCreate. onCreate turns any exception thrown here into the offline error UI.
     */
    public void loadList() {
        hfFactDbs.clear();
        brainyDbList.clear();
        foodDrinksDbList.clear();
        technologyDbList.clear();
        lifeTipsDbList.clear();
        jokesDbList.clear();
        relationshipDbList.clear();
        moneySaverDbList.clear();
        partyDbList.clear();

        // The DAOs and preferences helper are fetched from the factory with the same arguments as
        // in onCreate.
        favFactsDao = DAOFactory.getFavFactsDao(this);
        brainyDao = DAOFactory.getBrainyDao(this);
        solutionsDao = DAOFactory.getSolutionsDao(this);
        foodDrinksDao = DAOFactory.getFoodDrinksDao(this);
        technologyDao = DAOFactory.getTechnologyDao(this);
        lifeTipsDao = DAOFactory.getLifeTipsDao(this);
        jokesDao = DAOFactory.getJokesDao(this);
        relationshipDao = DAOFactory.getRelationshipDao(this);
        moneySaverDao = DAOFactory.getMoneySaverDao(this);
        partyDao = DAOFactory.getPartyDao(this);

        prefsHelper = new SharedPreferencesHelper(this);
        HF_FactDB hfFactDb = (HF_FactDB) favFactsDao.get("" + (prefsHelper.getUserId()));
        BrainyDB brainyDb = (BrainyDB) brainyDao.get("" + (prefsHelper.getUserId()));
        SolutionsDB solutionsDb = (SolutionsDB) solutionsDao.get("" + (prefsHelper.getUserId()));
        FoodDrinksDB foodDrinksDb = (FoodDrinksDB) foodDrinksDao.get("" + (prefsHelper.getUserId()));
        TechnologyDB technologyDb = (TechnologyDB) technologyDao.get("" + (prefsHelper.getUserId()));
        LifeTipsDB lifeTipsDb = (LifeTipsDB) lifeTipsDao.get("" + (prefsHelper.getUserId()));
        JokesDB jokesDb = (JokesDB) jokesDao.get("" + (prefsHelper.getUserId()));
        RelationshipDB relationshipDb = (RelationshipDB) relationshipDao.get("" + (prefsHelper.getUserId()));
        MoneySaverDB moneySaverDb = (MoneySaverDB) moneySaverDao.get("" + (prefsHelper.getUserId()));
        PartyDB partyDb = (PartyDB) partyDao.get("" + (prefsHelper.getUserId()));

         // The same per-user filtered queries as in onCreate. Only rows stored for the current
         // user key reach the offline adapters.
         hfFactList = favFactsDao.getFilteredList(HF_FactsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        brainyList = brainyDao.getFilteredList(BrainySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        solutionsList = solutionsDao.getFilteredList(SolutionsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        foodDrinksList = foodDrinksDao.getFilteredList(FoodDrinksSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        technologyList = technologyDao.getFilteredList(TechnologySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        lifeTipsList = lifeTipsDao.getFilteredList(LifeTipsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        jokesList = jokesDao.getFilteredList(JokesSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        relationshipList = relationshipDao.getFilteredList(RelationshipSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        moneySaverList = moneySaverDao.getFilteredList(MoneySaverSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});
        partyList = partyDao.getFilteredList(PartySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(prefsHelper, new StringBuilder(), "")});


        // Copies each category-1 row into hfFactDbs and, when its isLiked is 1, also appends it to
        // likedHfFacts. The liked count is logged after the loop.
        for (int i = 0; i < hfFactList.size(); i++) {
            hfFactDbs.add((HF_FactDB) hfFactList.get(i));

            if (hfFactDbs.get(i).isLiked == 1 ) {
                likedHfFacts.add(hfFactDbs.get(i));
                Log.d("HackListLog", hfFactDbs.get(i).isLiked.equals("1") + "_HF_objectListFav_" + likedHfFacts.size());
            }
        }
        Log.d("HackListLog", "" + ("HF_objectListFav_" + likedHfFacts.size()));
        // Copies the remaining categories' raw rows into their typed lists with a cast, in query
        // order.
        for (int i = 0; i < brainyList.size(); i++) {
            brainyDbList.add((BrainyDB) brainyList.get(i));
        }
        for (int i = 0; i < solutionsList.size(); i++) {
            solutionsDbList.add((SolutionsDB) solutionsList.get(i));
        }
        for (int i = 0; i < foodDrinksList.size(); i++) {
            foodDrinksDbList.add((FoodDrinksDB) foodDrinksList.get(i));
        }
        for (int i = 0; i < technologyList.size(); i++) {
            technologyDbList.add((TechnologyDB) technologyList.get(i));
        }
        for (int i = 0; i < lifeTipsList.size(); i++) {
            lifeTipsDbList.add((LifeTipsDB) lifeTipsList.get(i));
        }
        for (int i = 0; i < jokesList.size(); i++) {
            jokesDbList.add((JokesDB) jokesList.get(i));
        }

        for (int i = 0; i < relationshipList.size(); i++) {
            relationshipDbList.add((RelationshipDB) relationshipList.get(i));
        }
        for (int i = 0; i < moneySaverList.size(); i++) {
            moneySaverDbList.add((MoneySaverDB) moneySaverList.get(i));
        }
        for (int i = 0; i < partyList.size(); i++) {
            partyDbList.add((PartyDB) partyList.get(i));
        }



        // Installs the offline adapter for this category over its stored rows and imgURL. An empty
        // typed list gives an adapter with no rows, and a categoryId outside "1" to "10" leaves
        // the pager without an adapter.
        if (categoryId.equals("1")) {
            mViewPager.setVisibility(View.VISIBLE);
            mCardAdapterOffline = new HF_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), hfFactDbs,imgURL);
            new ShadowTransformer(mViewPager, mCardAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mCardAdapterOffline);
            // Keeps up to eight pages on each side of the current page alive. At page 10, for
            // example, pages 2 to 18 stay loaded.
            mViewPager.setOffscreenPageLimit(8);


        } else if (categoryId.equals("2")) {
            mViewPager.setVisibility(View.VISIBLE);
            mBrainyCardAdapterOffline = new Brainy_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), brainyDbList,imgURL);
            new ShadowTransformer(mViewPager, mBrainyCardAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mBrainyCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);


        } else if (categoryId.equals("3")) {
            mViewPager.setVisibility(View.VISIBLE);
            mSolutionsCardAdapterOffline = new Solutions_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), solutionsDbList,imgURL);
            new ShadowTransformer(mViewPager, mSolutionsCardAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mSolutionsCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);

        } else if (categoryId.equals("4")) {
            mViewPager.setVisibility(View.VISIBLE);
            mFoodDrinksCardAdapterOffline = new FoodDrinks_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), foodDrinksDbList,imgURL);
            new ShadowTransformer(mViewPager, mFoodDrinksCardAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mFoodDrinksCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);


        } else if (categoryId.equals("5")) {
            mViewPager.setVisibility(View.VISIBLE);
            mTechnologyCardAdapterOffline = new Technology_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), technologyDbList,imgURL);
            new ShadowTransformer(mViewPager, mTechnologyCardAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mTechnologyCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);


        } else if (categoryId.equals("6")) {
            mViewPager.setVisibility(View.VISIBLE);
            mLifeTipsCardAdapterOffline = new LifeTips_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), lifeTipsDbList,imgURL);
            new ShadowTransformer(mViewPager, mLifeTipsCardAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mLifeTipsCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);

        } else if (categoryId.equals("7")) {
            mViewPager.setVisibility(View.VISIBLE);
            mJokesCardAdapterOffline = new Jokes_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), jokesDbList,imgURL);
            new ShadowTransformer(mViewPager, mJokesCardAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mJokesCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);


        } else if (categoryId.equals("8")) {
            mViewPager.setVisibility(View.VISIBLE);
            mRelationshipCardAdapterOffline = new Relationship_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), relationshipDbList,imgURL);
            new ShadowTransformer(mViewPager, mRelationshipCardAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mRelationshipCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);


        } else if (categoryId.equals("9")) {
            mViewPager.setVisibility(View.VISIBLE);
            mMSaverCardAdapterOffline = new MSaver_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), moneySaverDbList,imgURL);
            new ShadowTransformer(mViewPager, mMSaverCardAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mMSaverCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);


        } else if (categoryId.equals("10")) {
            mViewPager.setVisibility(View.VISIBLE);
            mParty_pagerAdapterOffline = new Party_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), partyDbList,imgURL);
            new ShadowTransformer(mViewPager, mParty_pagerAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mParty_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);


        }
        // The spinner is hidden whichever branch ran, including when no branch matched.
        progressBar.setVisibility(View.GONE);


    }

    @Override
    public void onBackPressed() {
        // While an exit ad is loaded, back shows it instead of leaving. No next one is loaded, so
        // the next press finishes the activity.
        if (mExitInterstitialAd.isLoaded()) {
            mExitInterstitialAd.show();
        } else {
            finish();
            super.onBackPressed();
        }

    }

    /**
     * The banner's child views are removed and the ad destroyed before the superclass runs. The
     * null check covers the case where onCreate ended before mAdView was assigned.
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
     * The banner is paused before the superclass pause and resumed after the superclass resume, so
     * ad work runs only while the activity is active.
     */
    @Override
    public void onPause() {

        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Starts at 1, not 0, so the first page interstitial is requested after nine page selections
     * rather than ten.
     */
    public int pageCounter = 1;

    /**
     * Tells the category-1 online adapter its data changed, so the pager rebinds its pages.
     * mCardAdapterOnline is assigned only after a successful category-1 online load.
     */
    @Override
    public void onCallBack() {
        mCardAdapterOnline.notifyDataSetChanged();
    }
}
