/*
 * Shows one fact as a coloured card with a category picture and offers share, copy and like
 * actions on it. newInstance packs the FactModel into the arguments, and onViewCreated reads it
 * back, loads the stored like record through factsDao, binds the views and attaches the click
 * listeners. Sharing runs captureScreen, screenShot and saveBitmap to write a PNG, then wraps that
 * file in a FileProvider URI for a send chooser. The like listener flips favFact.isLiked between 0
 * and 1, swaps the icon and writes the record back, so favFact is the state that setup and
 * listener share.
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
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.HF_FactDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class HF_FragmentOnline extends Fragment {

    public BottomSheetDialog mBottomSheetDialog;
    public Menu menu;
    public CardView mCardView;
    public TextView readMorebutton;
    public ImageView statusImageIcon;
    public TextView user_contributedHackStatus;
    public TextView upVotecount;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public FrameLayout shareView;
    public LinearLayout firstLayout, secondLayout;
    public AlertDialog alertDialog1;
    public FavouritesDao favouritesDao;
    public TSnackbar snackbar;
    public HF_FactsDao factsDao;
    public FactModel factModel;
    /**
     * Replaced in onViewCreated by the record factsDao returns for the fact's id, so this initial
     * object only remains if that lookup is never reached.
     */
    public HF_FactDB favFact = new HF_FactDB();
    public SharedPreferencesHelper preferencesHelper;
    public LinearLayout shareLayout;
    public String gid;
    public FontIcon shareIcon;
    public FontIcon copyIcon;
    public FontIcon favIcon;
    public TextView hackText;
    public LinearLayout bottom_icons_on_cardLayout;
    public LinearLayout included_layout_status;
    public LinearLayout included_layout_stats;
    public LinearLayout firstLayout_stats_ll;
    public Long UPVOTE_LIKE_COUNT;
    public ImageView hackImageView;
    // Cleared while a tap on the like button is handled
    public Boolean canToggleLike;
    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones read back in onViewCreated; the
     * FactModel travels as a Serializable so the framework can rebuild the fragment with the same
     * arguments.
     */
    public static HF_FragmentOnline newInstance(FactModel hackModel, String hackPageId, String imgUrl) {
        HF_FragmentOnline fragmentOnline = new HF_FragmentOnline();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack", hackModel);
        bundle.putString("hackType", hackPageId);
        bundle.putString("imgUrl",imgUrl);
        fragmentOnline.setArguments(bundle);
        return fragmentOnline;
    }

    /**
     * Returns null until onViewCreated has bound the card.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     * canToggleLike starts true so that a tap on the like button takes effect.
     */
    public HF_FragmentOnline() {
        canToggleLike = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Every setup step sits inside this try, so the first exception is printed and the
        // remaining steps are skipped. For example, with no arguments factModel stays null,
        // getId() throws, and no views or listeners get set up.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                String hackType = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");
            }
            ProgressDialog mProgressDialog;
            mProgressDialog = new ProgressDialog(getActivity());
            ArrayList<Object> hackFacts;
            hackFacts = new ArrayList<>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());

            preferencesHelper = new SharedPreferencesHelper(getActivity());

            factsDao = DAOFactory.getFavFactsDao(getActivity());
            // Both lookups key on the fact id turned into a string, e.g. id 42 becomes "42".
            FavouritesDB favourites = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            favFact = (HF_FactDB) factsDao.get(factModel.getId() + "");

            hackImageView = root.findViewById(R.id.hackImageView);
            mCardView = root.findViewById(R.id.cardView);
            shareIcon = root.findViewById(R.id.shareIMG);
            copyIcon = root.findViewById(R.id.copyIMG);
            favIcon = root.findViewById(R.id.favBtn);

            hackText = root.findViewById(R.id.hackText);
            firstLayout = root.findViewById(R.id.firstLayout);
            secondLayout = root.findViewById(R.id.secondLayout);
            // Lets the card's maximum elevation scale with its current elevation by the factor
            // shared with CardAdapter.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // ends setup through the outer catch.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));

            hackText.setText(factModel.getFact());

            // Category ids "1" to "10" each pick a bundled drawable; any other id loads nothing,
            // and the image view keeps whatever the layout gives it.
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                Glide.with(getActivity())
                                .load(R.drawable.health_and_fitness)
                                .centerCrop()
                                .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("2")){
                Glide.with(getActivity())
                        .load(R.drawable.brainy)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("3")){
                Glide.with(getActivity())
                        .load(R.drawable.solutions)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("4")){
                Glide.with(getActivity())
                        .load(R.drawable.food_and_drinks)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("5")){
                Glide.with(getActivity())
                        .load(R.drawable.technology)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("6")){
                Glide.with(getActivity())
                        .load(R.drawable.life_tips)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("7")){
                Glide.with(getActivity())
                        .load(R.drawable.jokes)
                        .centerCrop()
                        .into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("8")){
                Glide.with(getActivity())
                        .load(R.drawable.relationship)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("9")){
                Glide.with(getActivity())
                        .load(R.drawable.money_saver)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("10")){
                Glide.with(getActivity())
                        .load(R.drawable.party)
                        .centerCrop()
                        .into(hackImageView);
            }
            hackImageView.setAdjustViewBounds(true);

            // The inner try keeps a failed icon setup, such as favFact being null, from skipping
            // the listeners attached below.
            try {
                // 0 means not liked and shows "d" in white; any other value shows "h" in red, the
                // same pair the like listener writes.
                if (favFact.isLiked == 0) {
                    favIcon.setText("d");
                    favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                } else {
                    favIcon.setText("h");
                    favIcon.setTextColor(getResources().getColor(R.color.like_red));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures the whole window's root view, not only the card. Each share writes
                    // the same file name, so the previous image is overwritten.
                    File file = saveBitmap(captureScreen(HF_FragmentOnline.this,mCardView.getRootView()), "mantis_image.png");

                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");

                    // The authority built here must match a provider declared for the app, or
                    // FileProvider.getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getActivity(),
                            CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),
                            new File(file.getAbsolutePath()));
                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // For a category "Food" the text reads "Food", a blank line, then the fact.
                    String shareSub = factModel.getCatName() + "\n\n" + factModel.getFact();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                    // Passes the content URI, the PNG type and the read-grant flag; the grant is
                    // what lets the receiving app open the file.
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The Dismiss action reads the snackbar field when tapped, so after repeated
                    // copies it dismisses the most recent snackbar.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss",
                            new View.OnClickListener() {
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
                    // The "Copied" message is shown before the clipboard is written; the clip
                    // holds only the fact text.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);

                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared on entry and set again at the end of the same call. If a
                    // step in between throws, for example Integer.valueOf on a non-numeric
                    // category id, it stays false, and the next tap only resets it without
                    // toggling.
                    if (canToggleLike) {
                        canToggleLike = false;
                        // Both branches fill the same fields from factModel and differ only in the
                        // icon and the isLiked value, 1 when liking and 0 when unliking.
                        if (favFact.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            favFact.fact_title = factModel.getCatName();
                            favFact.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");

                            favFact.fact_id = Integer.valueOf(factModel.getId());
                            favFact.fact_des = factModel.getFact();
                            favFact.isLiked = 1;
                            favFact.category_id = Integer.valueOf(factModel.getCategoryId());

                            // The whole record, with its new isLiked value, is written back
                            // through the DAO, so the icon chosen at the next onViewCreated
                            // follows it.
                            factsDao.update(favFact);

                        } else {
                            // Re-reads the model from the arguments before unliking, so the record
                            // is written from the fact the fragment was created with.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            favFact.fact_title = factModel.getCatName();
                            favFact.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");

                            favFact.fact_id = Integer.valueOf(factModel.getId());
                            favFact.fact_des = factModel.getFact();
                            favFact.isLiked = 0;
                            favFact.category_id = Integer.valueOf(factModel.getCategoryId());

                            factsDao.update(favFact);
                        }
                        canToggleLike = true;
                    } else {
                        canToggleLike = true;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that runs the private screenShot on the given fragment.
     */
    public static Bitmap captureScreen(HF_FragmentOnline fragment, View view) {
        return fragment.screenShot(view);
    }

    private Bitmap screenShot(View view) {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 view needs about 8.3 MB. A width or
        // height of 0, as with a view not yet laid out, makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    public static File saveBitmap(Bitmap bitmap, String filename) {
        String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);
        // The result of mkdirs is not checked; if the directory cannot be made, opening the stream
        // fails and is only printed.
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dir, filename);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so the caller may receive a path to a
        // missing or partial file.
        return file;
    }

    /**
     * Creates the fragment without arguments, so factModel stays null and onViewCreated stops at
     * its first use of it.
     */
    public static Fragment newInstance(int position, String pageTitle) {
        return new HF_FragmentOnline();
    }
}
