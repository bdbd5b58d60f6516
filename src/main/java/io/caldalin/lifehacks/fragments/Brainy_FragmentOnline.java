/*
 * Shows one fact as a coloured card with a category picture, plus share, copy and like buttons.
 * newInstance packs the fact into the fragment arguments. onViewCreated reads it back, loads the
 * fact's saved like state from BrainyDao, fills the views and wires the three buttons. The like
 * button flips BrainyDB.isLiked between 0 and 1 and writes it back through BrainyDao.update. The
 * share button draws the window to a bitmap, saves it as a PNG and sends it through a FileProvider
 * URI together with the fact text.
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
import io.caldalin.lifehacks.dao.BrainyDao;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.model.BrainyDB;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class Brainy_FragmentOnline extends Fragment {


    public TSnackbar snackbar;
    public SharedPreferencesHelper prefsHelper;
    public ImageView hackImageView, statusImageIcon;
    public TextView hackText, upVotecount, user_contributedHackStatus;
    public TextView readMorebutton;
    public FrameLayout shareView;
    public FontIcon shareIcon, copyIcon, favIcon;
    /**
     * Holds the like state loaded in onViewCreated; the like handler changes this same object and
     * passes it back to update.
     */
    public BrainyDao brainyDao;
    public LinearLayout firstLayout, secondLayout, bottom_icons_on_cardLayout, included_layout_stats, included_layout_status, shareLayout, firstLayout_stats_ll;
    public BottomSheetDialog mBottomSheetDialog;
    public CardView mCardView;
    public FactModel factModel;
    public Menu menu;
    public FavouritesDao favouritesDao;
    public Long UPVOTE_LIKE_COUNT;
    public Boolean clickEnabled;
    public String gid;
    public AlertDialog alertDialog1;

    /**
     * Starts as a fresh object from the constructor and is replaced in onViewCreated by whatever
     * BrainyDao.get returns for the fact id.
     */
    public BrainyDB brainyDb;

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Field initializers run before this body, so isBookmark and isFav are already false here and
     * the assignments only repeat them.
     */
    public Brainy_FragmentOnline() {
        isBookmark = false;
        isFav = false;
        brainyDb = new BrainyDB();
        clickEnabled = true;
    }

    public boolean isBookmark = false, isFav = false;

    /**
     * The fact travels as a Serializable under "hack", which onViewCreated and the like handler
     * read back; the id and URL go under "hackType" and "imgUrl".
     */
    public static Brainy_FragmentOnline newInstance(FactModel hackAapp, String twoStageHackId, String hackUrl) {

        Brainy_FragmentOnline f = new Brainy_FragmentOnline();


        Bundle args = new Bundle();
        args.putSerializable("hack", hackAapp);
        args.putSerializable("hackType", twoStageHackId);
        args.putString("imgUrl", hackUrl);
        f.setArguments(args);

        return f;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_text_image, container, false);

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // when view reaches here our view is created and not null
        super.onViewCreated(view, savedInstanceState);
        // The try covers only this setup. Any exception, for example from a null factModel or a
        // null DAO result, is printed and every later step is skipped, so buttons may stay
        // unwired. The click handlers run later and are outside this try.
        try {
            if (getArguments() != null) {


                factModel = (FactModel) getArguments().getSerializable("hack");
                String hackType = getArguments().getString("hackType");
                String hackUrl = getArguments().getString("imgUrl");

            }


            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());

            // The fact id is turned into a String with + "" because both DAOs look rows up by
            // string key.
            FavouritesDB favouritesDB = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            brainyDao = DAOFactory.getBrainyDao(getActivity());
            brainyDb = (BrainyDB) brainyDao.get(factModel.getId() + "");


            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Scales the card's current elevation by the adapter's shared factor so this card
            // lifts by the same amount as the cards built by CardAdapter.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // ends setup through the catch below.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // Category ids "1" to "10" each pick a bundled drawable. Any other id matches no
            // branch, so nothing is loaded and the ImageView keeps its layout default.
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                Glide.with(getActivity()).load(R.drawable.health_and_fitness)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                Glide.with(getActivity()).load(R.drawable.brainy)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                Glide.with(getActivity()).load(R.drawable.solutions)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                Glide.with(getActivity()).load(R.drawable.food_and_drinks)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
                Glide.with(getActivity()).load(R.drawable.technology)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                Glide.with(getActivity()).load(R.drawable.life_tips)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                Glide.with(getActivity()).load(R.drawable.jokes)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                Glide.with(getActivity()).load(R.drawable.relationship)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                Glide.with(getActivity()).load(R.drawable.money_saver)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                Glide.with(getActivity()).load(R.drawable.party)
                        .centerCrop()
                        .into(hackImageView);
            }

            hackImageView.setAdjustViewBounds(true);

            // isLiked is 0 for not liked and anything else counts as liked; the glyph and colour
            // set here must match those the like handler sets, so the first tap flips from the
            // right state.
            if (brainyDb.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the window's root view rather than the card alone, so the shared
                    // image is whatever the whole screen shows at tap time.
                    Bitmap bitmap = captureView(Brainy_FragmentOnline.this, mCardView.getRootView());
                    // Uses a fixed file name, so each share overwrites the previous screenshot.
                    File file = saveBitmap(bitmap, "mantis_image.png");
                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // The authority built here must match a FileProvider declared for the app, and
                    // the file must lie under one of that provider's configured paths; otherwise
                    // getUriForFile throws IllegalArgumentException.
                    Uri mUri = FileProvider.getUriForFile(
                            getActivity(),
                            CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),
                            new File(file.getAbsolutePath()));


                    Intent sharingIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, mUri);
                    sharingIntent.setType("image/png");
                    // Lets the receiving app read the content URI without needing storage
                    // permission of its own.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "share via"));

                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {

                    // The snackbar is stored in the field so the Dismiss action, which runs later,
                    // can reach it.
                    snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });

                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // Looks the message view up inside the snackbar's own layout so its text can
                    // be turned white to match the action.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                    ClipboardManager clipboard = (ClipboardManager)
                            getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text goes to the clipboard; the category name is not included.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);

                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // clickEnabled is false only while a tap is handled, so every tap toggles the
                    // like state.
                    if (clickEnabled) {
                        clickEnabled = false;

                        // Both branches refill every column of brainyDb from factModel before
                        // update, so a row first loaded with only defaults still gets full data on
                        // its first write. For example, liking a fact in category "3" stores
                        // category_id 3 and isLiked 1.
                        if (brainyDb.isLiked == 0) {

                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            brainyDb.fact_title = factModel.getCatName();
                            brainyDb.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            brainyDb.fact_id = Integer.valueOf(factModel.getId());
                            brainyDb.fact_des = factModel.getFact();
                            brainyDb.isLiked = 1;
                            // The category id is a String here, so Integer.valueOf turns "3" into
                            // 3 and throws NumberFormatException for non-numeric text.
                            brainyDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            brainyDao.update(brainyDb);
                        } else {
                            if (getArguments() != null) {
                                // Re-reads the fact from the arguments before filling the row, so
                                // the unlike write uses the same fact the fragment was created
                                // with.
                                factModel = (FactModel) getArguments().getSerializable("hack");

                            }

                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            brainyDb.fact_title = factModel.getCatName();
                            brainyDb.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            brainyDb.fact_id = Integer.valueOf(factModel.getId());
                            brainyDb.fact_des = factModel.getFact();
                            brainyDb.isLiked = 0;
                            brainyDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            brainyDao.update(brainyDb);
                        }
                        clickEnabled = true;
                    } else {
                        clickEnabled = true;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point for screenShot, which is private.
     */
    public static Bitmap captureView(Brainy_FragmentOnline fragment, View screen) {
        return fragment.screenShot(screen);
    }

    /**
     * Draws the view into a new bitmap of the same size. ARGB_8888 uses 4 bytes per pixel, so a
     * 1080 by 1920 view takes about 8.3 MB. createBitmap rejects a width or height of 0, so the
     * view must already be laid out.
     */
    private Bitmap screenShot(View screen) {
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, screen);
        return bitmap;
    }

    public static File saveBitmap(Bitmap bm, String fileName) {
        // Files go in a Screenshots folder under the path CommonUtils builds. The folder is
        // created with any missing parents on first use.
        final String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so the caller may get a missing or
        // partial file.
        return file;
    }

    /**
     * Both parameters are ignored and no arguments are set, so in onViewCreated factModel stays
     * null and setup ends in the catch at its first use.
     */
    public static Fragment newInstance(int position, String title) {
        return new Brainy_FragmentOnline();
    }
}
