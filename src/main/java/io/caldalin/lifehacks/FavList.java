/*
 * Shows the current user's liked items from eighteen content categories as a swipeable card pager,
 * with banner and interstitial ads around it. onCreate wires up the views and the preferences
 * helper, then calls loadList. loadList asks each category's DAO for the rows keyed to the user
 * and copies them into typed lists. It gathers every row whose isLiked is 1 into one shuffled
 * favourites list for FavPagerAdapter. A page-change listener counts page turns and shows a second
 * interstitial on every tenth count, while both back paths first show the main interstitial if it
 * has loaded.
 */
package io.caldalin.lifehacks;

import app.helpers.CommonUtils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.caldalin.lifehacks.adapter.FavPagerAdapter;
import io.caldalin.lifehacks.adapter.ShadowTransformer;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.AnimalsDao;
import io.caldalin.lifehacks.dao.BrainyDao;
import io.caldalin.lifehacks.dao.CelebrityDao;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FoodDrinksDao;
import io.caldalin.lifehacks.dao.HF_FactsDao;
import io.caldalin.lifehacks.dao.HistoryDao;
import io.caldalin.lifehacks.dao.HumanBodyDao;
import io.caldalin.lifehacks.dao.InventionDao;
import io.caldalin.lifehacks.dao.JokesDao;
import io.caldalin.lifehacks.dao.LADao;
import io.caldalin.lifehacks.dao.LifeTipsDao;
import io.caldalin.lifehacks.dao.MoneySaverDao;
import io.caldalin.lifehacks.dao.PartyDao;
import io.caldalin.lifehacks.dao.RelationshipDao;
import io.caldalin.lifehacks.dao.ScienceDao;
import io.caldalin.lifehacks.dao.SolutionsDao;
import io.caldalin.lifehacks.dao.SportsDao;
import io.caldalin.lifehacks.dao.TechnologyDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.AnimalsDB;
import io.caldalin.lifehacks.model.BrainyDB;
import io.caldalin.lifehacks.model.CelebrityDB;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.FoodDrinksDB;
import io.caldalin.lifehacks.model.HF_FactDB;
import io.caldalin.lifehacks.model.HistoryDB;
import io.caldalin.lifehacks.model.HumanBodyDB;
import io.caldalin.lifehacks.model.InventionDB;
import io.caldalin.lifehacks.model.JokesDB;
import io.caldalin.lifehacks.model.LifeTipsDB;
import io.caldalin.lifehacks.model.LoveAndAttractionDB;
import io.caldalin.lifehacks.model.MoneySaverDB;
import io.caldalin.lifehacks.model.PartyDB;
import io.caldalin.lifehacks.model.RelationshipDB;
import io.caldalin.lifehacks.model.ScienceDB;
import io.caldalin.lifehacks.model.SolutionsDB;
import io.caldalin.lifehacks.model.SportsDB;
import io.caldalin.lifehacks.model.TechnologyDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.schematics.AnimalSchematics;
import io.caldalin.lifehacks.schematics.BrainySchematics;
import io.caldalin.lifehacks.schematics.CelebritySchematics;
import io.caldalin.lifehacks.schematics.FoodDrinksSchematics;
import io.caldalin.lifehacks.schematics.HF_FactsSchematics;
import io.caldalin.lifehacks.schematics.HistorySchematics;
import io.caldalin.lifehacks.schematics.HumanBodySchematics;
import io.caldalin.lifehacks.schematics.InventionSchematics;
import io.caldalin.lifehacks.schematics.JokesSchematics;
import io.caldalin.lifehacks.schematics.LASchematics;
import io.caldalin.lifehacks.schematics.LifeTipsSchematics;
import io.caldalin.lifehacks.schematics.MoneySaverSchematics;
import io.caldalin.lifehacks.schematics.PartySchematics;
import io.caldalin.lifehacks.schematics.RelationshipSchematics;
import io.caldalin.lifehacks.schematics.ScienceSchematics;
import io.caldalin.lifehacks.schematics.SolutionsSchematics;
import io.caldalin.lifehacks.schematics.SportsSchematics;
import io.caldalin.lifehacks.schematics.TechnologySchematics;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Activity that keeps all state for the favourites screen in public fields; loadList reads
 * preferencesHelper, mViewPager and progressBar, so onCreate must assign those three before it
 * calls loadList.
 */
public class FavList extends AppCompatActivity implements CallBack {

    public ViewPager mViewPager;
    public FontIcon backIcon;
    public LinearLayout retryLayout;
    public AdView mAdView;
    public Button mButton;
    public TextView titleView;
    public ProgressBar progressBar;
    public UserDao userDao;
    public FavPagerAdapter mCardAdapterOffline;
    public ShadowTransformer mCardShadowTransformer;
    public ShadowTransformer mFragmentCardShadowTransformer;
    public boolean mShowingFragments = false;
    /**
     * Interstitial for back navigation; it is assigned in onCreate only after loadList returns, so
     * both back handlers rely on onCreate having run to its end.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Interstitial for the page-turn rule; each time the counter reaches a multiple of 10, a new
     * instance replaces the one held here.
     */
    public InterstitialAd mNewInterstitialAd;
    /**
     * Starts at 1 and grows by one for each selected page; onPageSelected tests it modulo 10 to
     * decide when to load an ad.
     */
    public int pageTurnCount = 1;


    /**
     * Multiplies dp by the display density with no rounding, so the result can be fractional; for
     * example, 2 dp at density 3.0 gives 6.0 px and at density 1.5 gives 3.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Supplies the user id and user key for every DAO query in loadList, and is also passed to
     * CommonUtils.queryUserData in onCreate.
     */
    public SharedPreferencesHelper preferencesHelper;


    /**
     * Each category has three fields: its DAO, a typed list filled by casting the query rows, and
     * the raw List<Object> that getFilteredList returns.
     */
    public HF_FactsDao factsDao;
    public ArrayList<HF_FactDB> factsList = new ArrayList<>();
    public List<Object> factsResults = new ArrayList<>();
    public BrainyDao brainyDao;
    public ArrayList<BrainyDB> brainyList = new ArrayList<>();
    public List<Object> brainyResults = new ArrayList<>();
    public SolutionsDao solutionsDao;
    public ArrayList<SolutionsDB> solutionsList = new ArrayList<>();
    public List<Object> solutionsResults = new ArrayList<>();
    public FoodDrinksDao foodDrinksDao;
    public ArrayList<FoodDrinksDB> foodDrinksList = new ArrayList<>();
    public List<Object> foodDrinksResults = new ArrayList<>();
    public TechnologyDao technologyDao;
    public ArrayList<TechnologyDB> technologyList = new ArrayList<>();
    public List<Object> technologyResults = new ArrayList<>();
    public LifeTipsDao lifeTipsDao;
    public ArrayList<LifeTipsDB> lifeTipsList = new ArrayList<>();
    public List<Object> lifeTipsResults = new ArrayList<>();
    public JokesDao jokesDao;
    public ArrayList<JokesDB> jokesList = new ArrayList<>();
    public List<Object> jokesResults = new ArrayList<>();
    public RelationshipDao relationshipDao;
    public ArrayList<RelationshipDB> relationshipList = new ArrayList<>();
    public List<Object> relationshipResults = new ArrayList<>();
    public MoneySaverDao moneySaverDao;
    public ArrayList<MoneySaverDB> moneySaverList = new ArrayList<>();
    public List<Object> moneySaverResults = new ArrayList<>();
    public PartyDao partyDao;
    public ArrayList<PartyDB> partyList = new ArrayList<>();
    public List<Object> partyResults = new ArrayList<>();
    public HistoryDao historyDao;
    public ArrayList<HistoryDB> historyList = new ArrayList<>();
    public List<Object> historyResults = new ArrayList<>();
    public LADao laDao;
    public ArrayList<LoveAndAttractionDB> loveAndAttractionList = new ArrayList<>();
    public List<Object> loveAndAttractionResults = new ArrayList<>();
    public InventionDao inventionDao;
    public ArrayList<InventionDB> inventionList = new ArrayList<>();
    public List<Object> inventionResults = new ArrayList<>();
    public CelebrityDao celebrityDao;
    public ArrayList<CelebrityDB> celebrityList = new ArrayList<>();
    public List<Object> celebrityResults = new ArrayList<>();
    public HumanBodyDao humanBodyDao;
    public ArrayList<HumanBodyDB> humanBodyList = new ArrayList<>();
    public List<Object> humanBodyResults = new ArrayList<>();
    public SportsDao sportsDao;
    public ArrayList<SportsDB> sportsList = new ArrayList<>();
    public List<Object> sportsResults = new ArrayList<>();
    public AnimalsDao animalsDao;
    public ArrayList<AnimalsDB> animalsList = new ArrayList<>();
    public List<Object> animalsResults = new ArrayList<>();
    public ScienceDao scienceDao;
    public ArrayList<ScienceDB> scienceList = new ArrayList<>();
    public List<Object> scienceResults = new ArrayList<>();
    /**
     * Liked rows from all categories, mixed into one list and shuffled before it is handed to the
     * pager adapter.
     */
    public ArrayList<FavouritesDB> favourites = new ArrayList<>();

    /**
     * Builds the favourites list from the database and attaches it to the pager; it runs on the
     * main thread from onCreate, and any exception it throws is caught there.
     */
    public void loadList() {
        // Clearing each typed list first keeps list index i aligned with result index i in the
        // copy loops below, which read back with get(i) right after add.
        factsList.clear();
        brainyList.clear();
        foodDrinksList.clear();
        technologyList.clear();
        lifeTipsList.clear();
        jokesList.clear();
        relationshipList.clear();
        moneySaverList.clear();
        solutionsList.clear();
        partyList.clear();
        historyList.clear();
        loveAndAttractionList.clear();
        inventionList.clear();
        celebrityList.clear();
        humanBodyList.clear();
        sportsList.clear();
        animalsList.clear();
        scienceList.clear();
        // Each DAO comes from DAOFactory with this activity as the context, the same calls
        // onCreate makes before it invokes this method.
        factsDao = DAOFactory.getFavFactsDao(this);
        brainyDao = DAOFactory.getBrainyDao(this);
        solutionsDao = DAOFactory.getSolutionsDao(this);
        foodDrinksDao = DAOFactory.getFoodDrinksDao(this);
        technologyDao = DAOFactory.getTechnologyDao(this);
        lifeTipsDao = DAOFactory.getLifeTipsDao(this);
        jokesDao = DAOFactory.getJokesDao(this);
        relationshipDao = DAOFactory.getRelationshipDao(this);
        moneySaverDao = DAOFactory.getMoneySaverDao(this);
        partyDao = DAOFactory.getPartyDao(this);
        historyDao = DAOFactory.getHistoryDao(this);
        laDao = DAOFactory.getLADao(this);
        inventionDao = DAOFactory.getInventionDao(this);
        celebrityDao = DAOFactory.getCelebrityDao(this);
        humanBodyDao = DAOFactory.getHumanBodyDao(this);
        sportsDao = DAOFactory.getSportsDao(this);
        scienceDao = DAOFactory.getScienceDao(this);
        animalsDao = DAOFactory.getAnimalDao(this);
        // Each lookup uses the user id turned into a string by concatenation with an empty string;
        // the cast throws ClassCastException if a DAO returns another type, which sends onCreate
        // to its retry view.
        HF_FactDB dbFacts = (HF_FactDB) factsDao.get(preferencesHelper.getUserId() + "");
        BrainyDB brainyDB = (BrainyDB) brainyDao.get(preferencesHelper.getUserId() + "");
        SolutionsDB solutionsDB = (SolutionsDB) solutionsDao.get(preferencesHelper.getUserId() + "");
        FoodDrinksDB foodDrinksDB = (FoodDrinksDB) foodDrinksDao.get(preferencesHelper.getUserId() + "");
        TechnologyDB technologyDB = (TechnologyDB) technologyDao.get(preferencesHelper.getUserId() + "");
        LifeTipsDB lifeTipsDB = (LifeTipsDB) lifeTipsDao.get(preferencesHelper.getUserId() + "");
        JokesDB jokesDB = (JokesDB) jokesDao.get(preferencesHelper.getUserId() + "");
        RelationshipDB relationshipDB = (RelationshipDB) relationshipDao.get(preferencesHelper.getUserId() + "");
        MoneySaverDB moneySaverDB = (MoneySaverDB) moneySaverDao.get(preferencesHelper.getUserId() + "");
        PartyDB partyDB = (PartyDB) partyDao.get(preferencesHelper.getUserId() + "");
        HistoryDB historyDB = (HistoryDB) historyDao.get(preferencesHelper.getUserId() + "");
        LoveAndAttractionDB loveAndAttractionDB = (LoveAndAttractionDB) laDao.get(preferencesHelper.getUserId() + "");
        InventionDB inventionDB = (InventionDB) inventionDao.get(preferencesHelper.getUserId() + "");
        CelebrityDB celebrityDB = (CelebrityDB) celebrityDao.get(preferencesHelper.getUserId() + "");
        SportsDB sportsDB = (SportsDB) sportsDao.get(preferencesHelper.getUserId() + "");
        HumanBodyDB humanBodyDB = (HumanBodyDB) humanBodyDao.get(preferencesHelper.getUserId() + "");
        ScienceDB scienceDB = (ScienceDB) scienceDao.get(preferencesHelper.getUserId() + "");
        AnimalsDB animalsDB = (AnimalsDB) animalsDao.get(preferencesHelper.getUserId() + "");
        // Every category is filtered on its own user_id_key column with one argument built by
        // CommonUtils.buildUserKey, so each result holds only that user's rows for the category;
        // an empty result just adds nothing in the loops below.
        factsResults = factsDao.getFilteredList(HF_FactsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        brainyResults = brainyDao.getFilteredList(BrainySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        solutionsResults = solutionsDao.getFilteredList(SolutionsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        foodDrinksResults = foodDrinksDao.getFilteredList(FoodDrinksSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        technologyResults = technologyDao.getFilteredList(TechnologySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        lifeTipsResults = lifeTipsDao.getFilteredList(LifeTipsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        jokesResults = jokesDao.getFilteredList(JokesSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        relationshipResults = relationshipDao.getFilteredList(RelationshipSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        moneySaverResults = moneySaverDao.getFilteredList(MoneySaverSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        partyResults = partyDao.getFilteredList(PartySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        historyResults = historyDao.getFilteredList(HistorySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        loveAndAttractionResults = laDao.getFilteredList(LASchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        inventionResults = inventionDao.getFilteredList(InventionSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        celebrityResults = celebrityDao.getFilteredList(CelebritySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        sportsResults = sportsDao.getFilteredList(SportsSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        humanBodyResults = humanBodyDao.getFilteredList(HumanBodySchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        animalsResults = animalsDao.getFilteredList(AnimalSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        scienceResults = scienceDao.getFilteredList(ScienceSchematics.user_id_key, new String[]{CommonUtils.buildUserKey(preferencesHelper, new StringBuilder(), "")});
        // Each loop copies the rows into the typed list and moves those with isLiked equal to 1
        // into favourites; for example, rows with isLiked 1, 0, 1 put the first and the third row
        // into favourites.
        for (int i = 0; i < factsResults.size(); i++) {
            factsList.add((HF_FactDB) factsResults.get(i));
            if (factsList.get(i).isLiked == 1) {
                favourites.add(factsList.get(i));
            }
        }
        for (int i = 0; i < brainyResults.size(); i++) {
            brainyList.add((BrainyDB) brainyResults.get(i));
            if (brainyList.get(i).isLiked == 1) {
                favourites.add(brainyList.get(i));
            }
        }
        for (int i = 0; i < solutionsResults.size(); i++) {
            solutionsList.add((SolutionsDB) solutionsResults.get(i));
            if (solutionsList.get(i).isLiked == 1) {
                favourites.add(solutionsList.get(i));
            }
        }
        for (int i = 0; i < foodDrinksResults.size(); i++) {
            foodDrinksList.add((FoodDrinksDB) foodDrinksResults.get(i));
            if (foodDrinksList.get(i).isLiked == 1) {
                favourites.add(foodDrinksList.get(i));
            }
        }
        for (int i = 0; i < technologyResults.size(); i++) {
            technologyList.add((TechnologyDB) technologyResults.get(i));
            if (technologyList.get(i).isLiked == 1) {
                favourites.add(technologyList.get(i));
            }
        }
        for (int i = 0; i < lifeTipsResults.size(); i++) {
            lifeTipsList.add((LifeTipsDB) lifeTipsResults.get(i));
            if (lifeTipsList.get(i).isLiked == 1) {
                favourites.add(lifeTipsList.get(i));
            }
        }
        for (int i = 0; i < jokesResults.size(); i++) {
            jokesList.add((JokesDB) jokesResults.get(i));
            if (jokesList.get(i).isLiked == 1) {
                favourites.add(jokesList.get(i));
            }
        }
        for (int i = 0; i < relationshipResults.size(); i++) {
            relationshipList.add((RelationshipDB) relationshipResults.get(i));
            if (relationshipList.get(i).isLiked == 1) {
                favourites.add(relationshipList.get(i));
            }
        }
        for (int i = 0; i < moneySaverResults.size(); i++) {
            moneySaverList.add((MoneySaverDB) moneySaverResults.get(i));
            if (moneySaverList.get(i).isLiked == 1) {
                favourites.add(moneySaverList.get(i));
            }
        }
        for (int i = 0; i < partyResults.size(); i++) {
            partyList.add((PartyDB) partyResults.get(i));
            if (partyList.get(i).isLiked == 1) {
                favourites.add(partyList.get(i));
            }
        }
        for (int i = 0; i < historyResults.size(); i++) {
            historyList.add((HistoryDB) historyResults.get(i));
            if (historyList.get(i).isLiked == 1) {
                favourites.add(historyList.get(i));
            }
        }
        for (int i = 0; i < loveAndAttractionResults.size(); i++) {
            loveAndAttractionList.add((LoveAndAttractionDB) loveAndAttractionResults.get(i));
            if (loveAndAttractionList.get(i).isLiked == 1) {
                favourites.add(loveAndAttractionList.get(i));
            }
        }
        for (int i = 0; i < inventionResults.size(); i++) {
            inventionList.add((InventionDB) inventionResults.get(i));
            if (inventionList.get(i).isLiked == 1) {
                favourites.add(inventionList.get(i));
            }
        }
        for (int i = 0; i < celebrityResults.size(); i++) {
            celebrityList.add((CelebrityDB) celebrityResults.get(i));
            if (celebrityList.get(i).isLiked == 1) {
                favourites.add(celebrityList.get(i));
            }
        }
        for (int i = 0; i < humanBodyResults.size(); i++) {
            humanBodyList.add((HumanBodyDB) humanBodyResults.get(i));
            if (humanBodyList.get(i).isLiked == 1) {
                favourites.add(humanBodyList.get(i));
            }
        }
        for (int i = 0; i < sportsResults.size(); i++) {
            sportsList.add((SportsDB) sportsResults.get(i));
            if (sportsList.get(i).isLiked == 1) {
                favourites.add(sportsList.get(i));
            }
        }
        // Animals are gathered before science here, the reverse of the query order above; the
        // shuffle below makes the order in which categories are added irrelevant.
        for (int i = 0; i < animalsResults.size(); i++) {
            animalsList.add((AnimalsDB) animalsResults.get(i));
            if (animalsList.get(i).isLiked == 1) {
                favourites.add(animalsList.get(i));
            }
        }
        for (int i = 0; i < scienceResults.size(); i++) {
            scienceList.add((ScienceDB) scienceResults.get(i));
            if (scienceList.get(i).isLiked == 1) {
                favourites.add(scienceList.get(i));
            }
        }
        // The order is random on each load, so the same favourites come up in a different order
        // every time the screen opens.
        Collections.shuffle(favourites);

        // Debug log of how many favourites were found across all categories.
        Log.d("tomas", favourites.size() + "");

        // The pager only becomes visible once the data is ready; if anything above throws, this
        // line is never reached and onCreate shows the retry layout instead.
        mViewPager.setVisibility(View.VISIBLE);
        // The adapter gets the fragment manager, 2 dp converted to pixels for this screen, and the
        // shuffled favourites list.
        mCardAdapterOffline = new FavPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this), favourites);
        // The transformer gets the pager and the adapter with scaling turned on; the instance is
        // not stored in mCardShadowTransformer.
        new ShadowTransformer(mViewPager, mCardAdapterOffline).enableScaling(true);
        mViewPager.setAdapter(mCardAdapterOffline);
        // Keeps up to eight pages on each side of the current one alive instead of the ViewPager
        // default of one, so nearby cards are not rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(8);
        // The spinner is hidden only after the adapter is in place, so it covers the whole
        // database load.
        progressBar.setVisibility(View.GONE);
        // The listener is added after setAdapter, so only pages the user selects later advance the
        // counter.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // The counter starts at 1, so the first selection makes it 2 and the ninth makes
                // it 10; ads therefore fire on the 9th, 19th and 29th selection, and so on.
                pageTurnCount = pageTurnCount + 1;

                // Every tenth page turn loads a new interstitial and shows it once ready
                if (pageTurnCount % 10 == 0) {
                    // A new InterstitialAd bound to this activity overwrites the previous one held
                    // in mNewInterstitialAd.
                    mNewInterstitialAd = new InterstitialAd(FavList.this);
                    mNewInterstitialAd.setAdUnitId("YOUR_PAGE_INTERSTITIAL_AD_UNIT_ID");
                    CommonUtils.loadInterstitial(mNewInterstitialAd);
                    // The ad is shown only from onAdLoaded, so when a load fails nothing appears
                    // and swiping carries on.
                    mNewInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Shown once, as soon as it loads.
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
     * When the main interstitial has loaded, it is shown and the activity stays open; only
     * otherwise does it finish, calling finish() before the superclass handler.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            super.onBackPressed();
        }
    }


    /**
     * The order matters here: the layout comes before any findViewById, and the preferences
     * helper, pager and progress bar come before loadList. The ad objects are built only after the
     * load attempt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Asks for dark status-bar icons, which suits a light background behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_fav_list_new);
        OkHttpClient okHttpClient = new OkHttpClient();

        titleView = (TextView) findViewById(R.id.title);
        // Sets the fixed screen title.
        titleView.setText("Favourites");
        userDao = DAOFactory.getUserDao(this);
        // The helper is created before queryUserData and loadList, because both read the user from
        // it.
        preferencesHelper = new SharedPreferencesHelper(this);
        // Reads the user record through CommonUtils with the preferences helper and the user DAO.
        UserModel userModel = (UserModel) CommonUtils.queryUserData(preferencesHelper, new StringBuilder(), "", userDao);
        // The DAOs are fetched with the activity as the context before the load begins.
        factsDao = DAOFactory.getFavFactsDao(FavList.this);
        brainyDao = DAOFactory.getBrainyDao(FavList.this);
        solutionsDao = DAOFactory.getSolutionsDao(FavList.this);
        foodDrinksDao = DAOFactory.getFoodDrinksDao(FavList.this);
        technologyDao = DAOFactory.getTechnologyDao(FavList.this);
        lifeTipsDao = DAOFactory.getLifeTipsDao(FavList.this);
        jokesDao = DAOFactory.getJokesDao(FavList.this);
        relationshipDao = DAOFactory.getRelationshipDao(FavList.this);
        moneySaverDao = DAOFactory.getMoneySaverDao(FavList.this);
        partyDao = DAOFactory.getPartyDao(FavList.this);
        historyDao = DAOFactory.getHistoryDao(FavList.this);
        laDao = DAOFactory.getLADao(FavList.this);
        inventionDao = DAOFactory.getInventionDao(FavList.this);
        celebrityDao = DAOFactory.getCelebrityDao(FavList.this);
        humanBodyDao = DAOFactory.getHumanBodyDao(FavList.this);
        sportsDao = DAOFactory.getSportsDao(FavList.this);
        scienceDao = DAOFactory.getScienceDao(FavList.this);
        animalsDao = DAOFactory.getAnimalDao(FavList.this);
        // The pager and progress bar are looked up here because loadList changes their visibility
        // and sets the adapter.
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        retryLayout = findViewById(R.id.retryLL);
        backIcon = findViewById(R.id.back);
        // The retry layout stays hidden and the spinner visible until loadList either finishes or
        // throws.
        retryLayout.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        progressBar.setVisibility(View.VISIBLE);
        // The back arrow shows the loaded interstitial; otherwise it goes through onBackPressed,
        // which checks the same flag again and finishes the activity.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    onBackPressed();
                }
            }
        });
        // The cast requires the application object to be a GlobalVariable; it sits outside the
        // try, so a mismatch would end onCreate with a ClassCastException.
        final GlobalVariable application = (GlobalVariable) getApplication();


        // Any exception from loading leaves the pager hidden and swaps the spinner for the retry
        // layout; the stack trace is printed and the ad setup below still runs.
        try {
            loadList();
        } catch (Exception e) {
            retryLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            e.printStackTrace();
        }


        // The Mobile Ads SDK is initialised with the app id before any ad object is created or
        // loaded.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // The back interstitial is created only after the favourites load, so it starts loading
        // after the pager is filled.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // The bottom banner is found in the layout and gets a default request with no targeting.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner listener reacts to no event; onAdOpened only defers to the base class.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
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
        // The interstitial load is handed to CommonUtils, then the banner request is sent; nothing
        // waits for either to finish.
        CommonUtils.loadInterstitial(mInterstitialAd);
        mAdView.loadAd(adRequest);

    }


    /**
     * The banner's child views are removed and the banner destroyed before the superclass tears
     * down the activity; the null check covers an onCreate that stopped before the banner was
     * assigned.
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
     * The banner is paused before the superclass pause, the reverse of the order used in onResume.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }

        super.onPause();
    }

    /**
     * The superclass resumes first, then the banner restarts its ad refresh if it exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

    }

    /**
     * The CallBack contract is met with an empty body, so notifications through this interface
     * have no effect on this screen.
     */
    @Override
    public void onCallBack() {

    }
}
