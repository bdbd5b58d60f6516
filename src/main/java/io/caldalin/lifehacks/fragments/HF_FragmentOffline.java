/*
 * Shows one health fact offline as a card with an image, text and share, copy and like icons.
 * newInstance stores the fact in the arguments, and onViewCreated reads it back, loads the stored
 * like record for the same id and wires the icons. Sharing takes a screenshot through screenShotOf
 * and saveBitmap, exposes the PNG through a FileProvider and opens a chooser. Liking and unliking
 * rewrite the shared savedFact record through factsDao, so the icon and the stored isLiked flag
 * change together.
 */
package io.caldalin.lifehacks.fragments;

import app.helpers.CommonUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.HF_FactsDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.HF_FactDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class HF_FragmentOffline extends Fragment {

    public Long UPVOTE_LIKE_COUNT;
    public CardView mCardView;
    public String gid;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public AlertDialog alertDialog1;
    public BottomSheetDialog mBottomSheetDialog;
    public TextView upVotecount;
    public Menu menu;
    public TSnackbar snackbar;
    public LinearLayout included_layout_status;
    public LinearLayout included_layout_stats;
    public LinearLayout firstLayout_stats_ll;
    public LinearLayout bottom_icons_on_cardLayout;
    public LinearLayout shareLayout;
    public ImageView statusImageIcon;
    public TextView readMorebutton;
    public TextView user_contributedHackStatus;
    public FrameLayout shareView;
    /**
     * Fact passed in the arguments under "hack"; it supplies the text shown and the fields copied
     * into savedFact.
     */
    public HF_FactDB factModel;
    public UserDao userDao;
    public SharedPreferencesHelper prefsHelper;
    public FavouritesDao favouritesDao;
    /**
     * Stored like record for the shown fact; its isLiked value (0 or not) picks the heart glyph
     * and colour.
     */
    public HF_FactDB savedFact;
    public HF_FactsDao factsDao;
    /**
     * Guard read by the like listener before it writes a record.
     */
    public Boolean likeReady;
    public ImageView hackImageView;
    public TextView hackText;
    public FontIcon shareIcon, favIcon, copyIcon;
    public LinearLayout firstLayout, secondLayout;

    /**
     * savedFact starts as an empty record and likeReady as true, so both are non-null before
     * onViewCreated replaces savedFact with the stored one.
     */
    public HF_FragmentOffline() {
        savedFact = new HF_FactDB();
        likeReady = true;
    }

    /**
     * Static entry point that hands the view to the fragment's private screenShot; the share
     * listener uses it.
     */
    public static Bitmap screenShotOf(HF_FragmentOffline fragment, View rootView) {
        return fragment.screenShot(rootView);
    }

    /**
     * The fact goes into the Bundle under "hack", the key that onViewCreated and the unlike branch
     * read back.
     */
    public static HF_FragmentOffline newInstance(HF_FactDB factModel) {
        HF_FragmentOffline healthFragment = new HF_FragmentOffline();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack", factModel);
        healthFragment.setArguments(bundle);
        return healthFragment;
    }

    /**
     * counter and text are not used and no arguments Bundle is set, so getArguments() returns null
     * for this instance.
     */
    public static Fragment newInstance(int counter, String text) {
        HF_FragmentOffline bottomFragment = new HF_FragmentOffline();
        return bottomFragment;
    }

    /**
     * Builds the "/Screenshots" directory path through CommonUtils and creates any missing
     * folders, then writes the bitmap there as a PNG; PNG is lossless, so the 90 quality value has
     * no effect.
     */
    public static File saveBitmap(Bitmap bm, final String fileName) {
        final String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");

        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();

        File file = new File(dir, fileName);

        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out;
     * Bitmap.createBitmap throws when the width or height is zero.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Sets up userDao and prefsHelper before the view exists; the user lookup goes through
     * prefsHelper and userDao.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        UserModel userModel = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;


    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every setup step is inside this try, so a missing fact, view or record stops the setup
        // there and the exception is only printed.
        try {
            ProgressDialog progressDialog;
            // Without arguments factModel stays at its current value, which is null on a new
            // instance.
            if (getArguments() != null) {

                factModel = (HF_FactDB) getArguments().getSerializable("hack");

                String imgUrl = getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            factsDao = DAOFactory.getFavFactsDao(getActivity());
            // Both DAOs are keyed by the fact id as a string, for example id 42 becomes "42".
            FavouritesDB favouritesDB = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            // Replaces the placeholder from the constructor with the stored record, so the like
            // state shown matches what was saved earlier.
            savedFact = (HF_FactDB) factsDao.get("" + factModel.getId());
            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            hackText = view.findViewById(R.id.hackText);
            favIcon = view.findViewById(R.id.favBtn);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);

            // Sets the largest elevation to the card's current elevation times CardAdapter's
            // factor, which leaves the card room to be raised.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#B21F60"));



            hackText.setText(factModel.fact_des);
            Glide.with(getActivity()).load(R.drawable.health_and_fitness).centerCrop().into(hackImageView);

            hackImageView.setAdjustViewBounds(true);
            // isLiked 0 shows the white "d" glyph and any other value the red "h" glyph; the like
            // listener switches between the same two pairs.
            if (savedFact.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The screenshot covers the card's root view, so the whole window is captured,
                    // and the fixed file name means each share overwrites the last image.
                    File f = saveBitmap(screenShotOf(HF_FragmentOffline.this, mCardView.getRootView()), "mantis_image.png");
                    CommonUtils.logFilePath(f, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // The authority is the app package name plus a fixed suffix, so it has to
                    // match the provider declared for the app or getUriForFile throws.
                    Uri file = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(f.getAbsolutePath()));

                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title +"\n\n" + factModel.fact_des);
                    // Attaches the image URI as EXTRA_STREAM with type image/png and grants read
                    // permission, so the receiving app can open the private file.
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, file, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {

                    // The snackbar is kept in a field so that the Dismiss action, which runs
                    // later, can reach it; each copy click replaces it.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    // The copied text is only the fact description, without the title that sharing
                    // includes.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // likeReady is false only while a click is handled
                    if (likeReady) {
                        // likeReady is set back once the like is written, so every click on the
                        // icon toggles the like.
                        likeReady = false;

                        // Liking copies the title, description, category and id from factModel
                        // into savedFact, adds the user id read through prefsHelper, sets isLiked
                        // to 1 and writes the record with update.
                        if (savedFact.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 1;
                            savedFact.category_id = factModel.category_id;
                            factsDao.update(savedFact);

                        } else {
                            // Before unliking, factModel is read again from the arguments so the
                            // record is rebuilt from the fact the fragment was created with.
                            if (getArguments() != null) {

                                factModel = (HF_FactDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            // Unliking writes the same fields as liking but with isLiked 0, so the
                            // record stays in the DAO and only the flag changes.
                            savedFact.isLiked = 0;
                            savedFact.category_id = factModel.category_id;
                            factsDao.update(savedFact);
                        }
                        likeReady = true;
                    } else {
                        likeReady = true;
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
