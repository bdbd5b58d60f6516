/*
 * Shows one fact as a colored card with a category image, and lets the user share a screenshot of
 * it, copy its text, or toggle a stored like. newInstance packs the fact model and two strings
 * into the arguments bundle. onViewCreated reads the model back, loads the stored records by the
 * fact id, fills the card and wires three click listeners. Sharing runs through screenShot, which
 * draws a view into a bitmap, then saveBitmap, which writes it as a PNG before a FileProvider URI
 * goes to the chooser. Setup and the like listener share humanBodyDB, whose isLiked value decides
 * both the icon shown and the next toggle direction.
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
import io.caldalin.lifehacks.dao.HumanBodyDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.HumanBodyDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Human_FragmentOnline extends Fragment {

    public FrameLayout shareView;
    public String gid;
    public CardView mCardView;
    public FactModel factModel;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public TextView readMorebutton;
    public AlertDialog alertDialog1;
    public ImageView hackImageView;
    public TextView hackText;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public LinearLayout included_layout_stats;
    public LinearLayout included_layout_status;
    public TextView user_contributedHackStatus;
    public LinearLayout bottom_icons_on_cardLayout;
    public ImageView statusImageIcon;
    public Long UPVOTE_LIKE_COUNT;
    public TextView upVotecount;
    public Menu menu;
    public LinearLayout shareLayout;
    public BottomSheetDialog mBottomSheetDialog;
    public LinearLayout firstLayout_stats_ll;
    public FontIcon shareIcon, copyIcon, favIcon;
    public SharedPreferencesHelper sharedPreferencesHelper;
    public HumanBodyDao humanBodyDao;
    public HumanBodyDB humanBodyDB = new HumanBodyDB();
    public Boolean likeClickAllowed = true;
    public FavouritesDao favouritesDao;
    public TSnackbar snackbar;

    public Human_FragmentOnline() {
    }

    /**
     * Static entry point for callers that hold only the fragment; it delegates to the private
     * screenShot and returns a bitmap of the given view.
     */
    public static Bitmap screenShotOf(Human_FragmentOnline fragment, View view) {
        return fragment.screenShot(view);
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /*when u want to launch    new instance of this fragment it requires these arguments
     @param hack - the model from which u want to get data from
     @param hackType - the type of the hack
     @param imgUrl - the image url of the hack
    */
    public static Human_FragmentOnline newInstance(FactModel hack, String hackType, String imgUrl) {
        // The values go into the arguments bundle so the framework restores them if it recreates
        // the fragment; onViewCreated reads them back under the same keys "hack", "hackType" and
        // "imgUrl".
        Human_FragmentOnline fragmentTextImageHack = new Human_FragmentOnline();

        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        fragmentTextImageHack.setArguments(args);


        return fragmentTextImageHack;
    }

    // saves the bitmap as a PNG file in the Screenshots folder

    /*@nameOfFile - this is the name that the image file will be saved as*/

    public static File saveBitmap(Bitmap bitmap, String nameOfFile) {

        // Builds the target directory path through CommonUtils and creates the folder if it is
        // absent; the result of mkdirs is not checked.
        String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);

        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        // A fixed name overwrites any earlier file of that name, so every share writes to the same
        // file.
        File file = new File(dir, nameOfFile);

        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the compressor ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // On a write failure the exception is only printed and the file object is still
            // returned, so callers get a path that may not hold a complete image.
            e.printStackTrace();
        }

        return file;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Any exception during setup, such as a missing argument or an unparsable color, is
        // printed and the rest of setup is skipped, leaving later views unfilled and listeners
        // unset. The click listeners run later, outside this try.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");


                String hackType = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");

            }

            ProgressDialog progressBar = new ProgressDialog(getActivity());
            ArrayList<FactModel> factModels = new ArrayList<>();

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            // create shared prefs
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
            FavouritesDB favouritesDB = null;
            // fetch fav for current id
            favouritesDB = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            humanBodyDao = DAOFactory.getHumanBodyDao(getActivity());
            // This record replaces the empty one created at field setup; its isLiked value decides
            // the initial icon and the direction of the first toggle.
            humanBodyDB = (HumanBodyDB) humanBodyDao.get("" + factModel.getId());


            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);


            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Sets the upper bound for elevation to the current elevation times
            // CardAdapter.MAX_ELEVATION_FACTOR.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            // Color.parseColor accepts strings such as "#FF5722" or "#80FF5722"; any other form
            // throws IllegalArgumentException, which ends setup in the catch below.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));


            hackText.setText(factModel.getFact());


            // The category id string picks a bundled drawable, from "17" for history through "24"
            // for animals. Any id outside 17 to 24 leaves the image view without an image.
            if (factModel.getCategoryId().equalsIgnoreCase("17")) {
                Glide.with(getActivity())
                        .load(R.drawable.history)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("18")) {
                Glide.with(getActivity())
                        .load(R.drawable.love)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("19")) {
                Glide.with(getActivity())
                        .load(R.drawable.invention)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("20")) {
                Glide.with(getActivity())
                        .load(R.drawable.celebrity)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("21")) {
                Glide.with(getActivity())
                        .load(R.drawable.human_body)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("22")) {
                Glide.with(getActivity())
                        .load(R.drawable.sports)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("23")) {
                Glide.with(getActivity())
                        .load(R.drawable.science)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("24")) {
                Glide.with(getActivity())
                        .load(R.drawable.animals)
                        .centerCrop()
                        .into(hackImageView);
            }


            hackImageView.setAdjustViewBounds(true);


            // Zero means not liked and shows "d" in white; any other value shows "h" in the like
            // color. These are the same pairs the like listener writes.
            if (humanBodyDB.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View shareImgClick) {
                    // Captures the topmost view of the card's hierarchy rather than the card
                    // alone, then saves it under one fixed file name for sharing.
                    File shareFile = saveBitmap(screenShotOf(Human_FragmentOnline.this, mCardView.getRootView()), "mantis_image.png");


                    CommonUtils.logFilePath(shareFile, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // FileProvider accepts only an authority declared for a provider in the
                    // manifest, so the package name plus this suffix must match that declaration
                    // or getUriForFile throws.
                    Uri imageUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(shareFile.getAbsolutePath()));


                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n" + "\n" + factModel.getFact());
                    // FLAG_GRANT_READ_URI_PERMISSION is what lets the receiving app read the
                    // content URI.
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, imageUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The chooser lets the user pick a target app. The subject holds the category
                    // name, and the text holds the category name, a blank line and then the fact.
                    startActivity(Intent.createChooser(shareIntent, "share via"));

                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {

                    // The snackbar goes into a field before show, so the Dismiss action's
                    // listener, which runs later, can reach it and close it.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });


                    snackbar.setActionTextColor(Color.WHITE);

                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // Finds the message view by the library's snackbar_text id so it can be
                    // colored white to match the action text.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();


                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                    // Only the fact text is copied; the category name is left out, unlike in the
                    // share text.
                    ClipData clip = ClipData.newPlainText("label",
                            factModel.getFact());

                    clipboard.setPrimaryClip(clip);

                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // likeClickAllowed is false only while a click is handled, so every click toggles the like
                    if (likeClickAllowed) {
                        likeClickAllowed = false;

                        // Both branches rewrite every stored field from the current fact before
                        // update, so the saved record reflects that fact. Only isLiked, the icon
                        // text and its color differ between them.
                        if (humanBodyDB.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            humanBodyDB.fact_title = factModel.getCatName();
                            humanBodyDB.user_id = CommonUtils.parseUserInt(sharedPreferencesHelper, new StringBuilder(), "");
                            humanBodyDB.fact_id = Integer.valueOf(factModel.getId());
                            humanBodyDB.fact_des = factModel.getFact();
                            humanBodyDB.isLiked = 1;
                            // Integer.valueOf parses the category id string, so "21" becomes 21. A
                            // non-numeric id throws NumberFormatException, which nothing catches
                            // here because this listener runs outside the setup try.
                            humanBodyDB.category_id = Integer.valueOf(factModel.getCategoryId());


                            humanBodyDao.update(humanBodyDB);
                        } else {

                            if (getArguments() != null) {
                                // The unlike branch reloads the fact from the arguments before
                                // writing, so its stored fields come from the bundle copy.
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));


                            humanBodyDB.fact_title = factModel.getCatName();
                            humanBodyDB.user_id = CommonUtils.parseUserInt(sharedPreferencesHelper, new StringBuilder(), "");
                            humanBodyDB.fact_id = Integer.valueOf(factModel.getId());
                            humanBodyDB.fact_des = factModel.getFact();
                            humanBodyDB.isLiked = 0;
                            humanBodyDB.category_id = Integer.valueOf(factModel.getCategoryId());


                            humanBodyDao.update(humanBodyDB);
                        }
                        likeClickAllowed = true;
                    } else {
                        likeClickAllowed = true;
                    }


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The bitmap takes the view's current width and height. A view not yet laid out has size zero,
     * and Bitmap.createBitmap throws IllegalArgumentException for that. ARGB_8888 uses 4 bytes per
     * pixel, so 1080 by 1920 needs about 8 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    /**
     * Returns a fragment with no arguments bundle, so onViewCreated has no fact to read.
     */
    public static Fragment newInstance(int i, String s) {
        return new Human_FragmentOnline();
    }


}
