/*
 * Shows one stored fact on a card while offline and lets the user share it, copy it or like it.
 * newInstance puts the fact and an image URL into the fragment arguments. onViewCreated reads the
 * fact back as factModel, loads the stored row with the same id as savedFact, fills the card and
 * sets three click handlers. The like state that is shown and toggled comes from
 * savedFact.isLiked, and each toggle copies factModel's fields into savedFact and writes it back
 * through brainyDao. Sharing draws the card's root view to a PNG with screenShot, writes it with
 * saveBitmap and sends it through a FileProvider URI.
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.BrainyDao;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.BrainyDB;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Brainy_FragmentOffline extends Fragment {

    public String gid;

    public CardView mCardView;

    public FavouritesDao favouritesDao;
    public BrainyDao brainyDao;

    public UserDao userDao;
    public ImageView hackImageView, statusImageIcon;
    public Boolean likeToggleReady;
    public TextView upVotecount;
    public AlertDialog alertDialog1;
    public boolean isBookmark = false;
    public Long UPVOTE_LIKE_COUNT;
    public TextView user_contributedHackStatus;
    public LinearLayout included_layout_status, included_layout_stats, firstLayout_stats_ll,
            bottom_icons_on_cardLayout;
    public BottomSheetDialog mBottomSheetDialog;
    public TextView hackText, readMorebutton;
    public FontIcon favouriteIcon, shareIcon, copyIcon;
    public SharedPreferencesHelper prefsHelper;
    public LinearLayout firstLayout, secondLayout, shareLayout;
    public FrameLayout shareView;
    public boolean isFav = false;
    public Menu menu;
    /**
     * Fact passed in under the "hack" argument; it supplies the text that is shown, copied and
     * shared.
     */
    public BrainyDB factModel;
    /**
     * Stored row fetched by factModel's id; its isLiked value picks the favourite glyph, and each
     * toggle flips and saves it.
     */
    public BrainyDB savedFact;
    /**
     * Kept in a field so that the snackbar's own Dismiss action can reach it and dismiss it.
     */
    public TSnackbar copySnackbar;

    /**
     * Public no-argument constructor, which the framework calls when it recreates the fragment, so
     * any input must come from the arguments and not from constructor parameters.
     */
    public Brainy_FragmentOffline() {
        UserModel userModel = new UserModel();
        // Starts true so a tap on the favourite icon acts; the click handler clears it only while
        // it handles the tap.
        likeToggleReady = true;
    }

    /**
     * Stores the fact under "hack" and the URL under "imgUrl". onViewCreated reads these same
     * keys, so renaming one side breaks the other. Because the values live in the arguments, they
     * survive the framework recreating the fragment.
     */
    public static Brainy_FragmentOffline newInstance(BrainyDB hack, String imgUrl) {
        Brainy_FragmentOffline fragment = new Brainy_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(int color, String content) {
        Brainy_FragmentOffline brainyFragment = new Brainy_FragmentOffline();
        return brainyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAOs and the preferences helper are built from the activity, so this must run after
        // the fragment is attached.
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        UserModel userModel = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);
        final List<FavouritesDB> hackList = new ArrayList<>();
        brainyDao = DAOFactory.getBrainyDao(getActivity());


    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passes false for attach because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    /**
     * Returns null until onViewCreated has bound the card.
     */
    public CardView getmCardView() {
        return mCardView;
    }


    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception during setup, such as a missing "hack" argument or no stored row for the
        // id, is caught and printed, and every step after it is skipped, including the click
        // handlers.
        try {
            if (getArguments() != null) {
                factModel = (BrainyDB) getArguments().getSerializable("hack");
                String hack_images = getArguments().getString("imgUrl");
            }
            ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            brainyDao = DAOFactory.getBrainyDao(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            // Looks up the stored row by the id turned into a string; savedFact, not factModel, is
            // the source of the like state.
            savedFact = (BrainyDB) brainyDao.get("" + factModel.getId());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            FavouritesDB oldData = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            Log.d("aswin", "" + factModel.isLiked + ".." + factModel.fact_des + ".." + factModel.color);
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favouriteIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            mCardView.setCardBackgroundColor(Color.parseColor("#1C506C"));

            hackText.setText(factModel.fact_des);
            // Loads the bundled drawable, cropped so that it fills the view.
            Glide.with(getActivity()).load(R.drawable.brainy).centerCrop().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);


            // An isLiked value of 0 shows the white glyph and any other value shows the red one,
            // which matches the 0 and 1 that the toggle writes.
            if (savedFact.isLiked == 0) {
                favouriteIcon.setText("d");
                favouriteIcon.setTextColor(getResources().getColor(R.color.whiteColor));

            } else {
                favouriteIcon.setText("h");
                favouriteIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures the card's root view, so the image holds the whole window content
                    // and not only the card.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the previous image.
                    File file = saveBitmap(bitmap, "mantis_image" + ".png");
                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // FileProvider turns the file into a content URI. The authority built from the
                    // package name must match a declared provider, or getUriForFile throws
                    // IllegalArgumentException, which nothing in this handler catches.
                    Uri uri = FileProvider.getUriForFile(
                            getActivity(),
                            CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),
                            new File(file.getAbsolutePath()));
                    Intent intent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    intent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    // The read-URI grant lets the receiving app open the image through the content
                    // URI.
                    CommonUtils.putShareExtras(intent, Intent.EXTRA_STREAM,
                            uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION
                    );
                    // The chooser asks the user to pick a target app each time.
                    startActivity(Intent.createChooser(intent, "share via"));
                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // The snackbar is anchored to the activity's content view, so it needs the
                    // fragment to still be attached when the tap arrives.
                    copySnackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG);
                    copySnackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            copySnackbar.dismiss();
                        }
                    });
                    copySnackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = copySnackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // snackbar_text is the message view inside the snackbar layout; it is
                    // recoloured white to stand out against the affirmation background.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    copySnackbar.show();

                    ClipboardManager myClipboard;
                    ClipData myClip;
                    myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);


                    // Copies only the description, not the title.
                    myClip = ClipData.newPlainText("label", factModel.fact_des);
                    myClipboard.setPrimaryClip(myClip);
                }
            });

            favouriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Cleared while a click is handled, so every click toggles
                    if (likeToggleReady) {
                        likeToggleReady = false;
                        // Liking fills savedFact from factModel and the saved user id before
                        // writing, so the stored row ends up holding the current title, text and
                        // category.
                        if (savedFact.isLiked == 0) {
                            favouriteIcon.setText("h");
                            favouriteIcon.setTextColor(getResources().getColor(R.color.like_red));
                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 1;
                            savedFact.category_id = factModel.category_id;

                            brainyDao.update(savedFact);
                        } else {

                            // Unliking first reloads factModel from the arguments and then writes
                            // the same fields with isLiked set to 0.
                            if (getArguments() != null) {
                                factModel = (BrainyDB) getArguments().getSerializable("hack");
                            }
                            favouriteIcon.setText("d");
                            favouriteIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 0;
                            savedFact.category_id = factModel.category_id;
                            brainyDao.update(savedFact);
                        }
                        likeToggleReady = true;
                    } else {
                        likeToggleReady = true;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Allocates an ARGB_8888 bitmap, at four bytes per pixel, sized to the view; a 1080 by 1920
     * view takes about 8.3 MB. A view with zero width or height makes createBitmap throw.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    //savingbitmap
    public static File saveBitmap(Bitmap bm, String fileName) {
        // Writes into a Screenshots folder under the storage path, creating it and any missing
        // parent folders first.
        final String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File fileFromPath = new File(dir, fileName);
        FileOutputStream fOut;
        // A failed write is only printed, and the File is returned either way, so the caller may
        // get a path to a missing or partly written file.
        try {
            fOut = new FileOutputStream(fileFromPath);
            // PNG is lossless, so the quality value of 90 is ignored.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileFromPath;
    }

}
