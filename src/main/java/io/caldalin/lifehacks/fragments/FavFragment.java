/*
 * Shows one favourited fact on a category-coloured card and lets the user share it as a
 * screenshot, copy its text or remove it from favourites. newInstance stores the FavouritesDB
 * under the "hack" argument. onViewCreated reads it back and uses its category_id to pick one
 * category DAO from DAOFactory, load that category's row by fact id, and set the card colour and
 * picture. The chosen DAO and row stay in fields, and the delete listener later reuses them to
 * write the row back with isLiked set to 0 before it finishes the activity. Sharing runs
 * captureView, then screenShot, then saveBitmap, and attaches the resulting FileProvider URI to an
 * ACTION_SEND chooser.
 */
package io.caldalin.lifehacks.fragments;

import app.helpers.CommonUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.CallBack;
import io.caldalin.lifehacks.R;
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
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The fields are public and are filled during the lifecycle callbacks, so the view and DAO fields
 * hold null until onCreate and onViewCreated have run, and the category rows hold their empty
 * defaults until then.
 */
public class FavFragment extends Fragment {

    public FontIcon copyIcon, shareIcon, deleteIcon;
    public ImageView hackImageView;
    public TextView user_contributedHackStatus, hackText, readMorebutton;
    public LinearLayout secondLayout, firstLayout, shareLayout;
    public FrameLayout shareView;
    public LinearLayout bottom_icons_on_cardLayout, included_layout_stats, firstLayout_stats_ll, included_layout_status;
    public CardView mCardView;
    public TextView upVotecount;
    public Long UPVOTE_LIKE_COUNT;
    public ImageView statusImageIcon;
    public BottomSheetDialog mBottomSheetDialog;
    public AlertDialog alertDialog1;
    public Menu menu;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public TSnackbar snackbar;
    /**
     * There is one DAO field per category, and each stays null unless onViewCreated picked that
     * category. The delete handler calls update on the DAO for the same category id, so the lookup
     * chain and the delete chain must keep the same ids to find a non-null DAO.
     */
    public HF_FactsDao favFactsDao;
    public BrainyDao brainyDao;
    public SolutionsDao solutionsDao;
    public FoodDrinksDao foodDrinksDao;
    public TechnologyDao technologyDao;
    public LifeTipsDao lifeTipsDao;
    public JokesDao jokesDao;
    public RelationshipDao relationshipDao;
    public MoneySaverDao moneySaverDao;
    public PartyDao partyDao;
    public HistoryDao historyDao;
    public LADao loveAttractionDao;
    public InventionDao inventionDao;
    public CelebrityDao celebrityDao;
    public HumanBodyDao humanBodyDao;
    public SportsDao sportsDao;
    public AnimalsDao animalsDao;
    public ScienceDao scienceDao;
    public UserDao userDao;
    public String gid;
    /**
     * Empty default rows, one per category. onViewCreated swaps in the row fetched for the shown
     * category, and the delete handler overwrites that row's title, user, fact id, description,
     * like flag and category before saving it; this class does not read the rows of the other
     * categories.
     */
    public HF_FactDB favFactDb = new HF_FactDB();
    public BrainyDB brainyDb = new BrainyDB();
    public SolutionsDB solutionsDb = new SolutionsDB();
    public FoodDrinksDB foodDrinksDb = new FoodDrinksDB();
    public TechnologyDB technologyDb = new TechnologyDB();
    public LifeTipsDB lifeTipsDb = new LifeTipsDB();
    public JokesDB jokesDb = new JokesDB();
    public RelationshipDB relationshipDb = new RelationshipDB();
    public MoneySaverDB moneySaverDb = new MoneySaverDB();
    public PartyDB partyDb = new PartyDB();
    public HistoryDB historyDb = new HistoryDB();
    public LoveAndAttractionDB loveAndAttractionDb = new LoveAndAttractionDB();
    public InventionDB inventionDb = new InventionDB();
    public CelebrityDB celebrityDb = new CelebrityDB();
    public HumanBodyDB humanBodyDb = new HumanBodyDB();
    public SportsDB sportsDb = new SportsDB();
    public AnimalsDB animalsDb = new AnimalsDB();
    public ScienceDB scienceDb = new ScienceDB();
    /**
     * The favourite being shown, read from the "hack" argument in onViewCreated; its category_id
     * selects the branch in every if-chain below.
     */
    public FavouritesDB factModel;
    /**
     * Created in onCreate and created again in onViewCreated; the delete handler passes it to
     * CommonUtils.parseUserInt to fill user_id.
     */
    public SharedPreferencesHelper preferencesHelper;

    /**
     * The fragment framework uses this public no-argument constructor when it recreates the
     * fragment, so the content to show must come from the arguments bundle rather than from
     * constructor parameters.
     */
    public FavFragment() {
    }

    /**
     * Returns a fragment with no arguments; position and text are not passed on, so no "hack"
     * entry is set for onViewCreated to read.
     */
    public static Fragment newInstance(int position, String text) {
        return new FavFragment();
    }

    /**
     * Puts the favourite under the "hack" key, which is the same key onViewCreated reads.
     * Arguments set here are kept across recreation of the fragment, whereas plain fields set on
     * the instance would be lost.
     */
    public static FavFragment newInstance(FavouritesDB model) {
        FavFragment fragment = new FavFragment();
        Bundle args = new Bundle();
        args.putSerializable("hack", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up the user DAO and the preferences helper before any view exists, then queries
        // user data through CommonUtils with both of them.
        userDao = DAOFactory.getUserDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        UserModel user = (UserModel) CommonUtils.queryUserData(preferencesHelper, new StringBuilder(), "", userDao);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_text_fav with attachToRoot set to false, because the fragment manager
        // adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_text_fav, container, false);
    }

    /**
     * Runs after onCreateView and follows a fixed order: read the favourite, load its category
     * row, bind and style the views, then attach the share, copy and delete listeners. The
     * listeners rely on the fields assigned earlier in this method.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only this assignment is guarded by the null check; the statements after it run even when
        // there are no arguments, and they read factModel directly.
        if (getArguments() != null)
         factModel = (FavouritesDB) getArguments().getSerializable("hack");

            // Replaces the helper built in onCreate, so the delete handler uses this instance.
            preferencesHelper = new SharedPreferencesHelper(getActivity());
        // Debug log in which the id and the description are appended with no separator, so id 7
        // with the description "Sip water" logs "7Sip water".
        Log.d("testuser9", CommonUtils.newStringBuilder("").append(factModel.getId()).append(factModel.getFact_des()).toString());

        // The host activity must implement CallBack; if it does not, this cast throws
        // ClassCastException when the view is created.
        CallBack callBack = (CallBack) getActivity();


        // Picks the DAO for the favourite's category and loads its row, keyed by the fact id
        // turned into a string ("" + 42 gives "42"). Only ids 1 to 10 and 17 to 24 have branches
        // here. Any other id matches none of them, which leaves every category DAO field null and
        // every row at its empty default.
        if(factModel.getCategory_id()==1){
            favFactsDao = DAOFactory.getFavFactsDao(getActivity());
            favFactDb = (HF_FactDB) favFactsDao.get("" + factModel.getFact_id());
        }else if(factModel.getCategory_id()==2){
            brainyDao = DAOFactory.getBrainyDao(getActivity());
            brainyDb=(BrainyDB)brainyDao.get("" + factModel.getFact_id());
        }
        else if(factModel.getCategory_id()==3){
            solutionsDao = DAOFactory.getSolutionsDao(getActivity());
            solutionsDb=(SolutionsDB)solutionsDao.get("" + factModel.getFact_id());
        }
        else if(factModel.getCategory_id()==4){
            foodDrinksDao = DAOFactory.getFoodDrinksDao(getActivity());
            foodDrinksDb=(FoodDrinksDB) foodDrinksDao.get("" + factModel.getFact_id());
        }
        else if(factModel.getCategory_id()==5) {
            technologyDao = DAOFactory.getTechnologyDao(getActivity());
            technologyDb=(TechnologyDB) technologyDao.get("" + factModel.getFact_id());
        }
        else if(factModel.getCategory_id()==9){
            moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
            moneySaverDb = (MoneySaverDB) moneySaverDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==6){
            lifeTipsDao = DAOFactory.getLifeTipsDao(getActivity());
            lifeTipsDb = (LifeTipsDB) lifeTipsDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==7){
            jokesDao = DAOFactory.getJokesDao(getActivity());
            jokesDb = (JokesDB) jokesDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==8){
            relationshipDao = DAOFactory.getRelationshipDao(getActivity());
            relationshipDb = (RelationshipDB) relationshipDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==9){
            moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
            moneySaverDb = (MoneySaverDB) moneySaverDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==10){
            partyDao = DAOFactory.getPartyDao(getActivity());
            partyDb = (PartyDB) partyDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==17){
            historyDao = DAOFactory.getHistoryDao(getActivity());
            historyDb = (HistoryDB) historyDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==18){
            loveAttractionDao = DAOFactory.getLADao(getActivity());
            loveAndAttractionDb = (LoveAndAttractionDB) loveAttractionDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==19){
            inventionDao = DAOFactory.getInventionDao(getActivity());
            inventionDb = (InventionDB) inventionDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==20){
            celebrityDao = DAOFactory.getCelebrityDao(getActivity());
            celebrityDb = (CelebrityDB) celebrityDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==21){
            humanBodyDao = DAOFactory.getHumanBodyDao(getActivity());
            humanBodyDb = (HumanBodyDB) humanBodyDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==22){
            sportsDao = DAOFactory.getSportsDao(getActivity());
            sportsDb = (SportsDB) sportsDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==23){
            scienceDao = DAOFactory.getScienceDao(getActivity());
            scienceDb = (ScienceDB) scienceDao.get("" + factModel.getFact_id());}
        else if(factModel.getCategory_id()==24){
            animalsDao = DAOFactory.getAnimalDao(getActivity());
            animalsDb = (AnimalsDB) animalsDao.get("" + factModel.getFact_id());}

        // Binds only the views from fragment_text_fav that the code below uses; the other view
        // fields declared above are not bound here.
        hackImageView = view.findViewById(R.id.hackImageView);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        shareIcon = view.findViewById(R.id.shareIMG);
        copyIcon = view.findViewById(R.id.copyIMG);
        hackText = view.findViewById(R.id.hackText);
        deleteIcon = view.findViewById(R.id.delBtn);
        firstLayout = view.findViewById(R.id.firstLayout);
        secondLayout = view.findViewById(R.id.secondLayout);

        // Lets the card rise to its current elevation times CardAdapter.MAX_ELEVATION_FACTOR; for
        // example, an elevation of 4 with a factor of 3 would allow a maximum of 12.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

        // Colours the card and loads the category's drawable into hackImageView, using the same
        // category ids as the lookup above; an unmatched id keeps the layout's own background and
        // image. The Glide request is built by CommonUtils.loadCenterCropped, and its result is
        // cast to RequestBuilder so that into() can be called on it.
        if(factModel.getCategory_id()==1){
            mCardView.setCardBackgroundColor(Color.parseColor("#B21F60"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.health_and_fitness, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==2){
            mCardView.setCardBackgroundColor(Color.parseColor("#1C506C"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.brainy, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==3){
            mCardView.setCardBackgroundColor(Color.parseColor("#28C0D2"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.solutions, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==4){
            mCardView.setCardBackgroundColor(Color.parseColor("#FDB93C"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.food_and_drinks, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==5){
            mCardView.setCardBackgroundColor(Color.parseColor("#E2748F"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.technology, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==6){
            mCardView.setCardBackgroundColor(Color.parseColor("#38103F"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.life_tips, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==7){
            mCardView.setCardBackgroundColor(Color.parseColor("#FDB93C"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.jokes, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==8){
            mCardView.setCardBackgroundColor(Color.parseColor("#B21F60"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.relationship, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==9){
            mCardView.setCardBackgroundColor(Color.parseColor("#6585C3"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.money_saver, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==10){
            mCardView.setCardBackgroundColor(Color.parseColor("#695CA8"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.party, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==17){
            mCardView.setCardBackgroundColor(Color.parseColor("#28c0d2"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.history, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==18){
            mCardView.setCardBackgroundColor(Color.parseColor("#e27490"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.love, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==19){
            mCardView.setCardBackgroundColor(Color.parseColor("#228fc1"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.invention, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==20){
            mCardView.setCardBackgroundColor(Color.parseColor("#DDCB9D"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.celebrity, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==21){
            mCardView.setCardBackgroundColor(Color.parseColor("#695ca8"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.human_body, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==22){
            mCardView.setCardBackgroundColor(Color.parseColor("#6585c3"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.sports, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==23){
            mCardView.setCardBackgroundColor(Color.parseColor("#1c506c"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.science, Glide.with(getActivity())))
                    .into(hackImageView);
        }
        else if(factModel.getCategory_id()==24){
            mCardView.setCardBackgroundColor(Color.parseColor("#F6A783"));
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.animals, Glide.with(getActivity())))
                    .into(hackImageView);
        }

        // The description comes from the favourite itself, not from the row loaded above, so the
        // text still appears when no category branch matched.
        hackText.setText(factModel.getFact_des());

        // Lets the ImageView adjust its bounds to keep the aspect ratio of the drawable that Glide
        // loads.
        hackImageView.setAdjustViewBounds(true);

        // Share path: capture the window as a bitmap, save it as a PNG, turn the file into a
        // content URI through FileProvider, and send it together with the title and text through a
        // chooser.
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getRootView() returns the top of the window's view tree, so the image holds
                // everything drawn in this window, not only the card.
                Bitmap bitmap =captureView(FavFragment.this,mCardView.getRootView());
                // Every share uses the same file name, so each share overwrites the image saved by
                // the previous one.
                File imagePath = saveBitmap(bitmap, "mantis_image.png");
                CommonUtils.logFilePath( imagePath,CommonUtils.newStringBuilder("filepath: "),"chase");

                // getUriForFile needs the authority built here to match a FileProvider declared
                // for the app, and the saved file must lie under one of that provider's configured
                // paths; otherwise it throws IllegalArgumentException.
                Uri imageUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(imagePath.getAbsolutePath()));
                Intent share = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, factModel.getFact_title());
                // The text is the title, a blank line, then the description: a title of "Tip" with
                // a description of "Use X" gives "Tip\n\nUse X".
                share.putExtra(Intent.EXTRA_TEXT, factModel.getFact_title()+"\n\n"+factModel.getFact_des());

                // The stream URI, the PNG MIME type and the read-grant flag are handed to
                // CommonUtils.putShareExtras; the read-grant flag is what allows the receiving app
                // to open the content URI.
                CommonUtils.putShareExtras(share, Intent.EXTRA_STREAM, imageUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Wrapping the intent in createChooser shows the "share via" picker on every share
                // instead of going straight to a remembered default app.
                startActivity(Intent.createChooser(share, "share via"));

            }
        });
        // Shows a "Copied" snackbar over the activity's content view, then puts the fact's
        // description on the clipboard.
        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // The snackbar is kept in a field so the Dismiss listener can reach this same
                // instance. It is assigned before show, so a click on Dismiss always finds it set.
                snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                });
                // The action text and the message text are both set to white; the message view is
                // found through the library's snackbar_text id.
                snackbar.setActionTextColor(Color.WHITE);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
                // The copy is stored as plain text labelled "label", and it replaces whatever the
                // primary clip held before.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", factModel.getFact_des());
                clipboard.setPrimaryClip(clip);
            }
        });

        // Un-likes the fact in its category table and closes the screen
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch copies the favourite's fields into the row loaded in onViewCreated,
                // sets isLiked to 0, saves the row through the DAO of the same category, and then
                // finishes the host activity. Because both if-chains test the same ids, the DAO
                // used here was assigned whenever its branch runs. A category id with no branch
                // does nothing, and the screen stays open.
                if(factModel.getCategory_id()==1){
                    favFactDb.fact_title = factModel.getFact_title();
                    // user_id is read from the preferences through CommonUtils.parseUserInt, not
                    // taken from the favourite.
                    favFactDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    favFactDb.fact_id = factModel.getFact_id();
                    favFactDb.fact_des = factModel.getFact_des();
                    favFactDb.isLiked = 0;
                    favFactDb.category_id = factModel.getCategory_id();
                    favFactsDao.update(favFactDb);
                    // finish() closes the whole host activity, not only this fragment, as soon as
                    // update returns.
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==2){
                    brainyDb.fact_title = factModel.getFact_title();
                    brainyDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    brainyDb.fact_id = factModel.getFact_id();
                    brainyDb.fact_des = factModel.getFact_des();
                    brainyDb.isLiked = 0;
                    brainyDb.category_id = factModel.getCategory_id();
                    brainyDao.update(brainyDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==3){
                    solutionsDb.fact_title = factModel.getFact_title();
                    solutionsDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    solutionsDb.fact_id = factModel.getFact_id();
                    solutionsDb.fact_des = factModel.getFact_des();
                    solutionsDb.isLiked = 0;
                    solutionsDb.category_id = factModel.getCategory_id();
                    solutionsDao.update(solutionsDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==4){
                    foodDrinksDb.fact_title = factModel.getFact_title();
                    foodDrinksDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    foodDrinksDb.fact_id = factModel.getFact_id();
                    foodDrinksDb.fact_des = factModel.getFact_des();
                    foodDrinksDb.isLiked = 0;
                    foodDrinksDb.category_id = factModel.getCategory_id();
                    foodDrinksDao.update(foodDrinksDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==5){
                    technologyDb.fact_title = factModel.getFact_title();
                    technologyDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    technologyDb.fact_id = factModel.getFact_id();
                    technologyDb.fact_des = factModel.getFact_des();
                    technologyDb.isLiked = 0;
                    technologyDb.category_id = factModel.getCategory_id();
                    technologyDao.update(technologyDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==6){
                    lifeTipsDb.fact_title = factModel.getFact_title();
                    lifeTipsDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    lifeTipsDb.fact_id = factModel.getFact_id();
                    lifeTipsDb.fact_des = factModel.getFact_des();
                    lifeTipsDb.isLiked = 0;
                    lifeTipsDb.category_id = factModel.getCategory_id();
                    lifeTipsDao.update(lifeTipsDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==7){
                    jokesDb.fact_title = factModel.getFact_title();
                    jokesDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    jokesDb.fact_id = factModel.getFact_id();
                    jokesDb.fact_des = factModel.getFact_des();
                    jokesDb.isLiked = 0;
                    jokesDb.category_id = factModel.getCategory_id();
                    jokesDao.update(jokesDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==8){
                    relationshipDb.fact_title = factModel.getFact_title();
                    relationshipDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    relationshipDb.fact_id = factModel.getFact_id();
                    relationshipDb.fact_des = factModel.getFact_des();
                    relationshipDb.isLiked = 0;
                    relationshipDb.category_id = factModel.getCategory_id();
                    relationshipDao.update(relationshipDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==9){
                    moneySaverDb.fact_title = factModel.getFact_title();
                    moneySaverDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    moneySaverDb.fact_id = factModel.getFact_id();
                    moneySaverDb.fact_des = factModel.getFact_des();
                    moneySaverDb.isLiked = 0;
                    moneySaverDb.category_id = factModel.getCategory_id();
                    moneySaverDao.update(moneySaverDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==10){
                    partyDb.fact_title = factModel.getFact_title();
                    partyDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    partyDb.fact_id = factModel.getFact_id();
                    partyDb.fact_des = factModel.getFact_des();
                    partyDb.isLiked = 0;
                    partyDb.category_id = factModel.getCategory_id();
                    partyDao.update(partyDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==17){
                    historyDb.fact_title = factModel.getFact_title();
                    historyDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    historyDb.fact_id = factModel.getFact_id();
                    historyDb.fact_des = factModel.getFact_des();
                    historyDb.isLiked = 0;
                    historyDb.category_id = factModel.getCategory_id();
                    historyDao.update(historyDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==18){
                    loveAndAttractionDb.fact_title = factModel.getFact_title();
                    loveAndAttractionDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    loveAndAttractionDb.fact_id = factModel.getFact_id();
                    loveAndAttractionDb.fact_des = factModel.getFact_des();
                    loveAndAttractionDb.isLiked = 0;
                    loveAndAttractionDb.category_id = factModel.getCategory_id();
                    loveAttractionDao.update(loveAndAttractionDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==19){
                    inventionDb.fact_title = factModel.getFact_title();
                    inventionDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    inventionDb.fact_id = factModel.getFact_id();
                    inventionDb.fact_des = factModel.getFact_des();
                    inventionDb.isLiked = 0;
                    inventionDb.category_id = factModel.getCategory_id();
                    inventionDao.update(inventionDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==20){
                    celebrityDb.fact_title = factModel.getFact_title();
                    celebrityDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    celebrityDb.fact_id = factModel.getFact_id();
                    celebrityDb.fact_des = factModel.getFact_des();
                    celebrityDb.isLiked = 0;
                    celebrityDb.category_id = factModel.getCategory_id();
                    celebrityDao.update(celebrityDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==21){
                    humanBodyDb.fact_title = factModel.getFact_title();
                    humanBodyDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    humanBodyDb.fact_id = factModel.getFact_id();
                    humanBodyDb.fact_des = factModel.getFact_des();
                    humanBodyDb.isLiked = 0;
                    humanBodyDb.category_id = factModel.getCategory_id();
                    humanBodyDao.update(humanBodyDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==22){
                    sportsDb.fact_title = factModel.getFact_title();
                    sportsDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    sportsDb.fact_id = factModel.getFact_id();
                    sportsDb.fact_des = factModel.getFact_des();
                    sportsDb.isLiked = 0;
                    sportsDb.category_id = factModel.getCategory_id();
                    sportsDao.update(sportsDb);
                    getActivity().finish();
                }
                else if(factModel.getCategory_id()==23){
                    scienceDb.fact_title = factModel.getFact_title();
                    scienceDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    scienceDb.fact_id = factModel.getFact_id();
                    scienceDb.fact_des = factModel.getFact_des();
                    scienceDb.isLiked = 0;
                    scienceDb.category_id = factModel.getCategory_id();
                    scienceDao.update(scienceDb);
                    getActivity().finish();
                }else if(factModel.getCategory_id()==24){
                    animalsDb.fact_title = factModel.getFact_title();
                    animalsDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    animalsDb.fact_id = factModel.getFact_id();
                    animalsDb.fact_des = factModel.getFact_des();
                    animalsDb.isLiked = 0;
                    animalsDb.category_id = factModel.getCategory_id();
                    animalsDao.update(animalsDb);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Returns null until onViewCreated has bound the card.
     */
    public CardView getmCardView() {
        return mCardView;
    }


    /**
     * Static entry point that forwards to the private screenShot of the given fragment; the
     * fragment is used only to reach that method.
     */
    public static Bitmap captureView(FavFragment fragment, View view) {
        return fragment.screenShot(view);
    }

    /**
     * Draws the view into a new bitmap of the view's current size, so the view must already be
     * laid out, because a width or height of 0 makes createBitmap throw IllegalArgumentException.
     * ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 window needs 8,294,400 bytes.
     */
    private Bitmap screenShot(View view) {

        Bitmap finalbitmap =  Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(finalbitmap,view);

        return finalbitmap;
    }

    /**
     * Writes bmp as a PNG named filename in a Screenshots folder whose path is built by
     * CommonUtils.appendStoragePath, creating the folder first when it is absent. The returned
     * File is the target path whether or not the write succeeded.
     */
    public static File saveBitmap(Bitmap bmp, String filename) {

        String extr= CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File file = new File(extr);
        if(!file.exists()){
            file.mkdirs();
        }
        // The file name is placed directly inside that folder, so a name that is already there
        // gets replaced.
        File path = new File(file, filename);
        FileOutputStream fileOutputStream=null;
        try {
            // Opening the stream creates the file, or truncates an existing file of the same name
            // to zero length.
            fileOutputStream =
                    new FileOutputStream(path);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bmp.compress(Bitmap.CompressFormat.PNG,
                    90, fileOutputStream);

            // PNG is lossless, so compress ignores the quality value of 90; flush and close then
            // hand the written bytes to the file before the path is returned.
            fileOutputStream.flush();

            fileOutputStream.close();

        } catch (Exception e) {

            // On any exception the stack trace is printed and nothing is rethrown, so the caller
            // still receives path and goes on to share it.
            e.printStackTrace();

        }

        // The caller turns this path into a content URI, so it has to lie under a location the
        // app's FileProvider is configured to serve.
        return path;
    }
}
