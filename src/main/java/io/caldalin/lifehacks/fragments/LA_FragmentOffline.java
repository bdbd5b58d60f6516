/*
 * Shows one LoveAndAttractionDB fact as a card with share, copy and like icons. The two-argument
 * factory stores the fact in the fragment arguments, and onViewCreated reads it back, loads the
 * fact's like record from laDao, fills the card and wires the icons. Sharing draws the whole
 * window to a PNG through screenShotOf and saveBitmap, then hands it to other apps through a
 * FileProvider URI. Liking copies the fact's fields into likedFact and writes it back through
 * laDao, so the like state is read again the next time a view is created for that fact.
 */
package io.caldalin.lifehacks.fragments;

import app.helpers.CommonUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.LADao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.LoveAndAttractionDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Most view and DAO fields stay null until onViewCreated binds them, so getmCardView and the click
 * listeners only work once the view exists.
 */
public class LA_FragmentOffline extends Fragment {
    public ImageView hackImageView, statusImageIcon;
    public TextView hackText, upVotecount, user_contributedHackStatus, readMorebutton;
    public BottomSheetDialog mBottomSheetDialog;
    public CardView mCardView;
    public FontIcon shareIcon, favIcon, copyIcon;
    public String gid;
    public Long UPVOTE_LIKE_COUNT;
    public AlertDialog alertDialog1;
    public LoveAndAttractionDB factModel;
    public LinearLayout bottom_icons_on_cardLayout, included_layout_stats, firstLayout_stats_ll,
            firstLayout, secondLayout,
            included_layout_status, shareLayout;
    public FrameLayout shareView;
    public TSnackbar snackbar;
    public Menu menu;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public UserDao userDao;
    public FavouritesDao favouritesDao;
    public LADao laDao;
    public SharedPreferencesHelper prefsHelper;
    /**
     * The constructor gives an empty record so the field is never null before the view exists;
     * onViewCreated replaces it with whatever laDao returns for the fact's id.
     */
    public LoveAndAttractionDB likedFact;
    public Boolean clickAllowed;

    public LA_FragmentOffline() {
        likedFact = new LoveAndAttractionDB();
        clickAllowed = true;
    }

    /**
     * Ignores both parameters and sets no arguments, while onViewCreated reads the fact from the
     * "hack" argument, so arguments must be set on this instance before its view is created.
     */
    public static Fragment newInstance(int page, String hackImage) {
        return new LA_FragmentOffline();
    }

    public static LA_FragmentOffline newInstance(LoveAndAttractionDB hackModel, String hackImage) {
        LA_FragmentOffline f = new LA_FragmentOffline();
        Bundle bundle = new Bundle();
        // The keys "hack" and "imgUrl" must match the ones onViewCreated reads back.
        bundle.putSerializable("hack", hackModel);
        bundle.putString("imgUrl", hackImage);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots directory under the storage path from
     * CommonUtils and returns the target File.
     */
    public static File saveBitmap(Bitmap bm, String imageName) {
        String extr = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File myDir = new File(extr);

        if (!myDir.exists()) {
            // mkdirs also creates any missing parent directories; its result is not checked, so a
            // failure only shows up when the stream is opened.
            myDir.mkdirs();
        }
        File file = new File(myDir, imageName);
        // Try-with-resources closes the stream on both success and failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        } catch (Exception e) {
            // The File is returned even after a failed write, so a caller may get a path to a
            // missing or partial image.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Static entry point that lets the share listener reach the private screenShot through an
     * explicit fragment reference.
     */
    public static Bitmap screenShotOf(LA_FragmentOffline fragment, View view) {
        return fragment.screenShot(view);
    }

    private Bitmap screenShot(View view) {
        // The bitmap matches the view's current size at four bytes per pixel, so a 1080 by 1920
        // view takes about 8.3 MB; a view not yet laid out has zero size, which createBitmap
        // rejects.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bmp, view);
        return bmp;
    }

    public CardView getmCardView() {
        return mCardView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        // The user lookup needs userDao and prefsHelper, which is why those two are created first.
        UserModel userModel = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);
        laDao = DAOFactory.getLADao(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments factModel stays null, and the unguarded getId call below then fails,
        // so the fragment must be built through the factory that takes the fact.
        if (getArguments() != null) {
            factModel = (LoveAndAttractionDB) getArguments().getSerializable("hack");
            String imageURL = getArguments().getString("imgUrl");
        }

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        favouritesDao = DAOFactory.getFavouritesDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        laDao = DAOFactory.getLADao(getActivity());

        // The Long id is turned into a string key by concatenation, so an id of 5 looks up "5" in
        // both DAOs.
        FavouritesDB fav = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
        likedFact = (LoveAndAttractionDB) laDao.get(factModel.getId() + "");

        hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
        mCardView = (CardView) view.findViewById(R.id.cardView);

        shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
        copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
        hackText = (TextView) view.findViewById(R.id.hackText);
        favIcon = (FontIcon) view.findViewById(R.id.favBtn);
        firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
        secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);


        // Scales the card's own elevation by the adapter's factor so this card matches the cards
        // built by CardAdapter.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        mCardView.setCardBackgroundColor(Color.parseColor("#e27490"));

        hackText.setText(factModel.fact_des);
        ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.love, Glide.with(getActivity()))).into(hackImageView);
        hackImageView.setAdjustViewBounds(true);

        // Shares a screenshot of the card together with the fact text
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRootView is the top of the window hierarchy, so the capture holds the whole
                // screen, not only the card; the fixed file name means each share overwrites the
                // previous image.
                File file = saveBitmap(screenShotOf(LA_FragmentOffline.this, mCardView.getRootView()), "mantis_image.png");

                CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                // The authority is the app's package name plus a fixed suffix, and it must match a
                // FileProvider declared in the manifest, or getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));

                Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent .EXTRA_SUBJECT,factModel.fact_title);
                // With title "A" and description "B" the text extra is "A", a blank line, then
                // "B".
                shareIntent.putExtra(Intent .EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                // The read-permission flag lets the receiving app open the content URI without
                // broader storage access.
                CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, contentUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "share via"));

            }
        });
        copyIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The snackbar is kept in a field so the Dismiss action, which runs later, can
                // reach the instance built here.
                snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                        .setAction("Dismiss", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                snackbar.dismiss();
                            }
                        });

                snackbar.setActionTextColor(Color.WHITE);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color)); // set default background color
                // The text view is looked up by the TSnackbar library's id so the message can be
                // recolored to white against the custom background.
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
                // Only the description is copied, as plain text under the label "label", without
                // the title.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                clipboard.setPrimaryClip(clip);
            }
        });

        // The glyphs "d" in white and "h" in like_red mark unliked and liked; the click handler
        // sets the same pairs so the icon always agrees with isLiked.
        if(likedFact.isLiked == 0){
            favIcon.setText("d");
            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
        } else{
            favIcon.setText("h");
            favIcon.setTextColor(getResources().getColor(R.color.like_red));
        }

        // Toggles the like state on every click
        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickAllowed is false only while a click is handled, so every click toggles.
                if(clickAllowed){
                    clickAllowed = false;

                    if (likedFact.isLiked == 0) {
                        favIcon.setText("h");
                        favIcon.setTextColor(getResources().getColor(R.color.like_red));
                        likedFact.fact_title=factModel.fact_title;
                        // The user id is parsed from shared preferences on each click rather than
                        // taken from the user record loaded in onCreate.
                        likedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                        // Narrows the Long id to int, so ids beyond the int range would wrap.
                        likedFact.fact_id = factModel.getId().intValue();
                        likedFact.fact_des = factModel.fact_des;
                        likedFact.isLiked = 1;
                        likedFact.category_id = factModel.category_id;
                        // The write follows the in-memory change, so the icon and likedFact
                        // already show the new state before laDao stores it.
                        laDao.update(likedFact);
                    } else {
                        // Reloads factModel from the arguments before copying, so the fields
                        // written on unlike come from the stored argument fact.
                        if(getArguments() != null) {
                            factModel = (LoveAndAttractionDB) getArguments().getSerializable("hack");
                        }
                        favIcon.setText("d");
                        favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                        likedFact.fact_title=factModel.fact_title;
                        likedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                        likedFact.fact_id = factModel.getId().intValue();
                        likedFact.fact_des = factModel.fact_des;
                        likedFact.isLiked = 0;
                        likedFact.category_id = factModel.category_id;
                        laDao.update(likedFact);
                    }
                    // Reopens the guard once the update has returned, ready for the next click.
                    clickAllowed=true;
                } else{
                    clickAllowed=true;
                }
            }
        });
    }
}
