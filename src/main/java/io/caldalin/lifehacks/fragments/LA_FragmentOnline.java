/*
 * Shows one fact as a coloured card and lets the user share, copy or like it. onViewCreated reads
 * the FactModel from the argument Bundle built by newInstance and looks up the stored like record
 * through the LA DAO. It then paints the card colour, the fact text, a category drawable and the
 * like glyph, and attaches the three tap handlers. Share captures the whole window with
 * screenShot, writes it with saveBitmap and sends it through a FileProvider URI. Copy puts the
 * fact text on the clipboard. Like flips isLiked on the shared loveAndAttractionDB record and
 * writes it back, so every handler depends on the fields onViewCreated fills first.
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
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.LADao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.LoveAndAttractionDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class LA_FragmentOnline extends Fragment {
    public AlertDialog alertDialog1;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public CardView mCardView;
    public TextView hackText;
    public ImageView hackImageView, statusImageIcon;
    public FactModel factModel;
    public LinearLayout firstLayout, secondLayout;
    public FrameLayout shareView;
    public FontIcon copyIcon, shareIcon, favIcon;
    public LoveAndAttractionDB loveAndAttractionDB;
    public FavouritesDao favouritesDao;
    public LADao laDao;
    public String gid;
    public TSnackbar snackbar;
    public TextView upVotecount, readMorebutton;
    public Menu menu;
    public Long UPVOTE_LIKE_COUNT;
    public LinearLayout bottom_icons_on_cardLayout;
    public BottomSheetDialog mBottomSheetDialog;
    public LinearLayout shareLayout, included_layout_stats, included_layout_status;
    public LinearLayout firstLayout_stats_ll;
    public TextView user_contributedHackStatus;
    public SharedPreferencesHelper preferencesHelper;
    /**
     * Re-entry guard for the like handler; the handler clears and restores it itself.
     */
    public Boolean clickAllowed;

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Gives loveAndAttractionDB a blank record so the field is non-null until onViewCreated
     * replaces it with the DAO result.
     */
    public LA_FragmentOnline() {
        loveAndAttractionDB = new LoveAndAttractionDB();
        clickAllowed = true;
    }

    /**
     * Packs the fact and strings into the fragment's arguments so they survive recreation;
     * onViewCreated reads them back under the same keys "hack", "hackType" and "imgUrl", so
     * renaming a key here breaks that lookup.
     */
    public static LA_FragmentOnline newInstance(FactModel hack, String hackType, String imgUrl) {
        LA_FragmentOnline fragment = new LA_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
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
        // factModel must arrive through these arguments, because every later step and every click
        // handler reads it.
        if (getArguments() != null) {
            factModel = (FactModel) getArguments().getSerializable("hack");
            String hackType = getArguments().getString("hackType");
            String imgUrl = getArguments().getString("imgUrl");
        }
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        favouritesDao = DAOFactory.getFavouritesDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        // Both DAOs key their records by the fact id turned into a string. The LA record is what
        // decides the initial like glyph and is the object the like handler mutates.
        FavouritesDB favouritesDB = (FavouritesDB) favouritesDao.get("" + factModel.getId());
        laDao = DAOFactory.getLADao(getActivity());

        loveAndAttractionDB = (LoveAndAttractionDB) laDao.get(factModel.getId() + "");


        hackImageView = view.findViewById(R.id.hackImageView);
        mCardView = view.findViewById(R.id.cardView);
        shareIcon = view.findViewById(R.id.shareIMG);
        copyIcon = view.findViewById(R.id.copyIMG);
        favIcon = view.findViewById(R.id.favBtn);
        hackText = (TextView) view.findViewById(R.id.hackText);
        firstLayout = view.findViewById(R.id.firstLayout);
        secondLayout = view.findViewById(R.id.secondLayout);

        // The maximum elevation is the current elevation scaled by the adapter's shared factor, so
        // the card has room to be raised later without exceeding that limit.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse.
        mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));

        hackText.setText(factModel.getFact());

        // The category id string selects a bundled drawable, so for example "18" loads
        // R.drawable.love. Ids outside "17" to "24" load nothing and leave the ImageView as
        // inflated.
        if (factModel.getCategoryId().equalsIgnoreCase("17"))
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.history, Glide.with(getActivity()))).into(hackImageView);
        else if (factModel.getCategoryId().equalsIgnoreCase("18"))
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.love, Glide.with(getActivity()))).into(hackImageView);
        else if (factModel.getCategoryId().equalsIgnoreCase("19"))
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.invention, Glide.with(getActivity()))).into(hackImageView);
        else if (factModel.getCategoryId().equalsIgnoreCase("20"))
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.celebrity, Glide.with(getActivity()))).into(hackImageView);
        else if (factModel.getCategoryId().equalsIgnoreCase("21"))
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.human_body, Glide.with(getActivity()))).into(hackImageView);
        else if (factModel.getCategoryId().equalsIgnoreCase("22"))
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.sports, Glide.with(getActivity()))).into(hackImageView);
        else if (factModel.getCategoryId().equalsIgnoreCase("23"))
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.science, Glide.with(getActivity()))).into(hackImageView);
        else if (factModel.getCategoryId().equalsIgnoreCase("24"))
            ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.animals, Glide.with(getActivity()))).into(hackImageView);
        hackImageView.setAdjustViewBounds(true);
        // Only isLiked == 0 counts as not liked and gets the white glyph; any other value shows
        // the second glyph in like_red.
        if (loveAndAttractionDB.isLiked == 0) {
            favIcon.setText("d");
            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
        } else {
            favIcon.setText("h");
            favIcon.setTextColor(getResources().getColor(R.color.like_red));
        }
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the root view, which is the whole window rather than only the card.
                // Each share writes the same file name, so the previous image is overwritten.
                File file = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
                CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");

                // getUriForFile throws IllegalArgumentException unless this authority matches a
                // provider declared for the app whose paths cover the Screenshots directory.
                Uri bmpUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));

                Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                // The text extra is the category name, a blank line, then the fact, for example
                // "CatName\n\nFact text".
                shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                // The read grant lets the app the user picks in the chooser open the content URI
                // without storage permission.
                CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, bmpUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "share via"));
            }
        });

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // The snackbar is kept in a field so the Dismiss listener built inside this
                // expression can reach it after make returns.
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
                TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries only the fact text; "label" is the user-invisible description
                // ClipData requires.
                ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                clipboard.setPrimaryClip(clip);
            }
        });

        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click toggles the like state.
                if (clickAllowed) {
                    // clickAllowed starts true in the constructor and is set again after the tap.
                    clickAllowed = false;
                    // Liking fills every column of the record from the current fact before setting
                    // isLiked to 1, so update writes a complete row even when the DAO returned a
                    // fresh record.
                    if (loveAndAttractionDB.isLiked == 0) {
                        favIcon.setText("h");
                        favIcon.setTextColor(getResources().getColor(R.color.like_red));

                        loveAndAttractionDB.fact_title = factModel.getCatName();
                        loveAndAttractionDB.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                        // Integer.valueOf on the category id string throws NumberFormatException
                        // for non-numeric ids, so a fact with a non-numeric category id cannot be
                        // stored here.
                        loveAndAttractionDB.fact_id = Integer.valueOf(factModel.getId());
                        loveAndAttractionDB.fact_des = factModel.getFact();
                        loveAndAttractionDB.isLiked = 1;
                        loveAndAttractionDB.category_id = Integer.valueOf(factModel.getCategoryId());
                        laDao.update(loveAndAttractionDB);
                    } else {
                        if (getArguments() != null) {
                            // Unliking reloads factModel from the arguments before copying its
                            // fields, so the written row reflects the fact the fragment was
                            // created with.
                            factModel = (FactModel) getArguments().getSerializable("hack");
                        }
                        favIcon.setText("d");
                        favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                        loveAndAttractionDB.fact_title = factModel.getCatName();
                        loveAndAttractionDB.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                        loveAndAttractionDB.fact_id = Integer.valueOf(factModel.getId());
                        loveAndAttractionDB.fact_des = factModel.getFact();
                        loveAndAttractionDB.isLiked = 0;
                        loveAndAttractionDB.category_id = Integer.valueOf(factModel.getCategoryId());
                        // The record keeps its row identity and only isLiked changes to 0, so the
                        // unlike is an update of the same entry rather than a delete.
                        laDao.update(loveAndAttractionDB);
                    }
                    clickAllowed = true;
                } else {
                    clickAllowed = true;
                }
            }
        });
    }

    /**
     * Static so it needs no fragment state. It builds the directory from CommonUtils' storage path
     * plus "/Screenshots" and creates it if missing. The file object is returned even when writing
     * fails, since the exception is only printed.
     */
    public static File saveBitmap(Bitmap bitmap, String imageName) {
        String filePath = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, imageName);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored by the compressor.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

    private Bitmap screenShot(View view) {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 window costs about 8.3 MB.
        // Bitmap.createBitmap throws if the view has not been laid out and reports a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    /**
     * Returns a fragment with no argument Bundle. The three-argument factory is the one that
     * supplies the "hack" entry onViewCreated reads.
     */
    public static Fragment newInstance(int cardPosition, String imgUrl) {
        return new LA_FragmentOnline();
    }
}
