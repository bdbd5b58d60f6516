/*
 * Shows one fact as a coloured card with a category picture, and lets the user share a screenshot,
 * copy the text or toggle a like. The three-argument newInstance stores the fact in the arguments,
 * and onViewCreated reads it back. onViewCreated then loads the stored records keyed by the fact
 * id, binds the views and wires three click listeners. Sharing runs captureView, then screenShot,
 * then saveBitmap, then a FileProvider URI and a send chooser. The like state lives in
 * moneySaverDB, which the initial icon setup and the like listener share; each toggle writes the
 * whole record back through moneySaverDao.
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
import io.caldalin.lifehacks.dao.MoneySaverDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.MoneySaverDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MSaver_FragmentOnline extends Fragment {

    public FactModel factModel;
    public FontIcon shareIcon, copyIcon, favIcon;
    /**
     * Like record for this fact. onViewCreated replaces it with the stored row, and the like
     * listener edits it in place and persists it.
     */
    public MoneySaverDB moneySaverDB;
    public FrameLayout shareView;
    public TextView hackText, readMorebutton, user_contributedHackStatus, upVotecount;
    public Long UPVOTE_LIKE_COUNT;
    public LinearLayout secondLayout, included_layout_stats, included_layout_status;
    public ImageView hackImageView, statusImageIcon;
    public FavouritesDao favouritesDao;
    public MoneySaverDao moneySaverDao;
    public boolean isFav = false;
    public boolean isBookmark = false;
    public String gid;
    public LinearLayout firstLayout;
    public LinearLayout bottom_icons_on_cardLayout;
    public LinearLayout firstLayout_stats_ll;
    public CardView mCardView;
    public Boolean clickGuard;
    public Menu menu;
    public TSnackbar snackbar;
    public BottomSheetDialog mBottomSheetDialog;
    public SharedPreferencesHelper sharedPrefsHelper;
    public LinearLayout shareLayout;
    public AlertDialog alertDialog1;

    /**
     * clickGuard starts true, so a tap on the like icon takes effect. moneySaverDB holds
     * an empty record until onViewCreated loads the stored one.
     */
    public MSaver_FragmentOnline() {
        clickGuard = true;
        moneySaverDB = new MoneySaverDB();
        UserModel userModel = new UserModel();
    }

    /**
     * Keys "hack", "hackType" and "imgUrl" must match the reads in onViewCreated. putSerializable
     * needs FactModel to be Serializable, and the arguments survive fragment re-creation.
     */
    public static MSaver_FragmentOnline newInstance(FactModel factModel, String hackType, String path) {
        MSaver_FragmentOnline f = new MSaver_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        args.putString("hackType", hackType);
        args.putString("imgUrl", path);
        f.setArguments(args);
        return f;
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
        // All setup sits in one try, so an exception at any step (a missing fact, a bad colour, no
        // stored record) is only printed. Every view and listener after that step stays unbound.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                String hackType = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");
            }

            ProgressDialog progressBar = new ProgressDialog(getActivity());
            ArrayList<FavouritesDB> favouritesList = new ArrayList<>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPrefsHelper = new SharedPreferencesHelper(getActivity());
            moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
            FavouritesDB favouritesDB = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            // The icon setup and the listener below dereference this result, so they rely on the
            // dao returning a record for every fact id shown.
            moneySaverDB = (MoneySaverDB) moneySaverDao.get(factModel.getId() + "");
            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            favIcon = view.findViewById(R.id.favBtn);
            hackText = view.findViewById(R.id.hackText);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);
            // The maximum elevation is the current elevation scaled by the adapter's factor, e.g.
            // an elevation of 4 with a factor of 2 gives 8.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // lands in the outer catch.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // Category ids are compared as strings "1" to "10", each picking a bundled drawable.
            // Any other id loads no image, and a null id throws into the outer catch.
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                Glide.with(getActivity())
                        .load(R.drawable.health_and_fitness)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                Glide.with(getActivity())
                        .load(R.drawable.brainy)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                Glide.with(getActivity())
                        .load(R.drawable.solutions)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                Glide.with(getActivity())
                        .load(R.drawable.food_and_drinks)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
                Glide.with(getActivity())
                        .load(R.drawable.technology)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                Glide.with(getActivity())
                        .load(R.drawable.life_tips)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                Glide.with(getActivity())
                        .load(R.drawable.jokes)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                Glide.with(getActivity())
                        .load(R.drawable.relationship)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                Glide.with(getActivity())
                        .load(R.drawable.money_saver)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                Glide.with(getActivity())
                        .load(R.drawable.party)
                        .centerCrop()
                        .into(hackImageView);
            }

            hackImageView.setAdjustViewBounds(true);

            // A stored isLiked of 0 shows glyph "d" in white. Any other value shows glyph "h" in
            // like_red, the same pair the like listener switches between.
            if (moneySaverDB.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //Create bitmap screen capture
                    View v1 = mCardView.getRootView();

                    // getRootView returns the top of the window's view hierarchy, so the
                    // screenshot covers the whole screen content, not just the card.
                    Bitmap bitmap = captureView(MSaver_FragmentOnline.this, v1);
                    // The fixed file name means each share overwrites the previous image in the
                    // same directory.
                    File imageFile = saveBitmap(bitmap, "mantis_image.png");
                    CommonUtils.logFilePath(imageFile, CommonUtils.newStringBuilder("filepath: "), "chase");

                    // FileProvider only resolves the URI if this authority matches a provider
                    // declared in the manifest whose paths cover the screenshot directory.
                    Uri photoURI = FileProvider.getUriForFile(getActivity(),
                            CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),
                            new File(imageFile.getAbsolutePath()));

                    Intent emailIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, factModel.getCatName());
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    // FLAG_GRANT_READ_URI_PERMISSION is what lets the receiving app open the
                    // content URI, since the file itself is not exposed.
                    CommonUtils.putShareExtras(emailIntent, Intent.EXTRA_STREAM, photoURI, "image/png",
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(emailIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // The snackbar is kept in a field so the Dismiss action's listener can reach
                    // it and close it.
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
                    // The cast and the colour change assume the snackbar view contains a TextView
                    // with this id.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text goes to the clipboard, not the category name that sharing
                    // adds.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // clickGuard is false only while a tap is handled, so every tap toggles the
                    // like.
                    if (clickGuard) {
                        clickGuard = false;
                        // Both branches fill the same fields from factModel and differ only in
                        // isLiked (1 or 0) and the icon. The full record is written each time, so
                        // the stored row also carries the current title, text, user and category.
                        if (moneySaverDB.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            moneySaverDB.fact_title = factModel.getCatName();
                            // User id is parsed from shared preferences on every toggle, so it
                            // reflects whoever is signed in at tap time.
                            moneySaverDB.user_id = CommonUtils.parseUserInt(sharedPrefsHelper, new StringBuilder(), "");
                            moneySaverDB.fact_id = Integer.valueOf(factModel.getId());
                            moneySaverDB.fact_des = factModel.getFact();
                            moneySaverDB.isLiked = 1;
                            moneySaverDB.category_id = Integer.valueOf(factModel.getCategoryId());
                            moneySaverDao.update(moneySaverDB);
                        } else {
                            // Before unliking, factModel is reloaded from the arguments, so the
                            // record is filled from the fact this fragment was created with.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            moneySaverDB.fact_title = factModel.getCatName();
                            moneySaverDB.user_id = CommonUtils.parseUserInt(sharedPrefsHelper, new StringBuilder(), "");
                            moneySaverDB.fact_id = Integer.valueOf(factModel.getId());
                            moneySaverDB.fact_des = factModel.getFact();
                            moneySaverDB.isLiked = 0;
                            moneySaverDB.category_id = Integer.valueOf(factModel.getCategoryId());
                            moneySaverDao.update(moneySaverDB);
                        }
                        clickGuard = true;
                    } else {
                        clickGuard = true;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Screenshoting
    private Bitmap screenShot(View view) {
        // Bitmap.createBitmap throws IllegalArgumentException if the view has zero width or
        // height, i.e. before layout. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 view
        // takes 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Static entry that the share listener uses to reach the private screenShot of the given
     * fragment.
     */
    public static Bitmap captureView(MSaver_FragmentOnline fragment, View view) {
        return fragment.screenShot(view);
    }

    public static File saveBitmap(Bitmap bm, String fileName) {
        // Screenshots go under the storage path plus "/Screenshots". mkdirs creates any missing
        // parents, and its result is not checked before writing.
        final String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90 for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Ignores index and category and sets no arguments. onViewCreated then finds no fact, and
     * setup stops at its first use inside the try.
     */
    public static Fragment newInstance(int index, String category) {
        return new MSaver_FragmentOnline();
    }
}
