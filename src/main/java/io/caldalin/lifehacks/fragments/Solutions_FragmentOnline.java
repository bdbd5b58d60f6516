/*
 * Shows one life hack as a card and lets the user share, copy or like it. onViewCreated reads the
 * FactModel stored under "hack" by newInstance(FactModel, String, String) and loads its
 * SolutionsDB record from SolutionsDao by id. It then fills the card's colour, text and category
 * image and attaches three listeners. Share screenshots the window through screenShot, writes it
 * with saveBitmap and sends it through a FileProvider URI. Copy puts the fact on the clipboard,
 * and like flips isLiked on the shared solutionsDb record and writes it back with
 * solutionsDao.update.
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
import io.caldalin.lifehacks.dao.SolutionsDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.SolutionsDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Solutions_FragmentOnline extends Fragment {
    public SharedPreferencesHelper sharedPrefsHelper;
    public BottomSheetDialog mBottomSheetDialog;
    public FontIcon shareIcon;
    /**
     * Static entry point to the fragment's private screenShot, used by the share listener to
     * render the given view into a bitmap.
     */
    public static Bitmap takeScreenShot(Solutions_FragmentOnline fragment, View v) {
        return fragment.screenShot(v);
    }
    public String gid;

    public TextView user_contributedHackStatus;
    public TextView upVotecount;
    public TextView hackText, readMorebutton;
    public AlertDialog alertDialog1;
    public ImageView statusImageIcon;
    public FrameLayout shareView;
    public CardView mCardView;
    public LinearLayout shareLayout, firstLayout_stats_ll;
    public LinearLayout secondLayout, firstLayout, bottom_icons_on_cardLayout;
    public LinearLayout included_layout_stats, included_layout_status;
    public FontIcon favIcon;
    public FontIcon copyIcon;
    public TSnackbar copySnackbar;
    public ImageView hackImageView;
    public FactModel factModel;
    public FavouritesDao favouritesDao;
    public SolutionsDao solutionsDao;
    public Menu menu;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public Long UPVOTE_LIKE_COUNT;
    /**
     * Holds the like record. The constructor sets an empty one, and onViewCreated replaces it with
     * the stored record, which the like listener then edits and saves.
     */
    public SolutionsDB solutionsDb;

    public Boolean likeClickable;

    /**
     * likeClickable starts true so a tap on the like icon acts.
     */
    public Solutions_FragmentOnline() {
        solutionsDb = new SolutionsDB();
        likeClickable = true;
    }

    /**
     * Only the "hack" entry is read back, in onViewCreated. Without it, factModel stays null, the
     * first factModel call throws, and the catch block ends setup with no listeners attached.
     */
    public static Solutions_FragmentOnline newInstance(FactModel hack, String hackType, String imgUrl) {
        Solutions_FragmentOnline fragment = new Solutions_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both parameters are ignored and no arguments are set, so a fragment made here reaches
     * onViewCreated with no FactModel.
     */
    public static Fragment newInstance(int sectionNumber, String pageTitle) {

        Solutions_FragmentOnline fragment = new Solutions_FragmentOnline();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                String hackType = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");

            }
            ProgressDialog pDialog = new ProgressDialog(getActivity());

            List<FactModel> popularFacts = new ArrayList<>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPrefsHelper = new SharedPreferencesHelper(getActivity());
            // The lookup key is the id turned into a string by concatenation, so an id of 42 is
            // looked up as "42". The same key form is used for the solutions record two lines
            // below.
            FavouritesDB favouritesDb = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            solutionsDao = DAOFactory.getSolutionsDao(getActivity());
            solutionsDb = (SolutionsDB) solutionsDao.get("" + factModel.getId());
            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            favIcon =  view.findViewById(R.id.favBtn);
            hackText =  view.findViewById(R.id.hackText);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id. secondLayout);

// set the elevation of the cardview
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // add the card color
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // The category id is a string matched against "1" to "10"; for example "3" loads the
            // solutions drawable. Any other value, including "11", leaves the image view empty.
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                Glide.with(getActivity()).load(R.drawable.health_and_fitness).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                Glide.with(getActivity()).load(R.drawable.brainy).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                Glide.with(getActivity()).load(R.drawable.solutions).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                Glide.with(getActivity()).load(R.drawable.food_and_drinks).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
                Glide.with(getActivity()).load(R.drawable.technology).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                Glide.with(getActivity()).load(R.drawable.jokes).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                Glide.with(getActivity()).load(R.drawable.relationship).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                Glide.with(getActivity()).load(R.drawable.money_saver).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                Glide.with(getActivity()).load(R.drawable.party).centerCrop().into(hackImageView);
            }
            hackImageView.setAdjustViewBounds(true);
            hackImageView.setAdjustViewBounds(true);

            // A stored isLiked of 0 shows the white "d" glyph. Any other value shows the red "h"
            // glyph, the same pair the like listener switches between.
            if (solutionsDb.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));

            }
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getRootView returns the top of the window's view tree, so the image covers
                    // the whole screen, not only the card. The fixed file name means each share
                    // overwrites the previous image.
                    File filePath = saveBitmap(takeScreenShot(Solutions_FragmentOnline.this, mCardView.getRootView()), "mantis_image.png");    //Save the screenshot to the Screenshots folder
                    CommonUtils.logFilePath(filePath, CommonUtils.newStringBuilder("filepath: "), "ShareDebug");

                    // FileProvider throws IllegalArgumentException when the built authority
                    // matches no declared provider or the file lies outside its configured paths.
                    // That exception is not caught here, since the surrounding try only covers the
                    // setup code.
                    Uri uri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(filePath.getAbsolutePath()));
                    Intent sendIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                            factModel.getCatName());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    // adds the screenshot as stream, sets the type and grants read access to the uri
                    CommonUtils.putShareExtras(sendIntent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sendIntent, "share via"));

                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so its own Dismiss action can refer to it.
                    // It is attached to the activity's content view, so it needs the fragment to
                    // be attached to an activity.
                    copySnackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copySnackbar.dismiss();
                        }
                    });

                    copySnackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = copySnackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) snackbarView.findViewById(io.caldalin.lifehacks.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    copySnackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text is copied; the share intent, by contrast, also prefixes
                    // the category name.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);

                }
            });
            // likeClickable is clear only while a tap is handled, so every tap toggles the like
            // state.
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (likeClickable) {
                        likeClickable = false;
                        // Liking fills every record field from factModel before saving, so a
                        // record that began empty in the constructor still gets its title, ids and
                        // text. Integer.valueOf parses the category id, turning "7" into 7, and a
                        // non-numeric id throws out of the click handler.
                        if (solutionsDb.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            solutionsDb.fact_title = factModel.getCatName();
                            solutionsDb.user_id = CommonUtils.parseUserInt(sharedPrefsHelper, new StringBuilder(), "");
                            solutionsDb.fact_id = Integer.valueOf(factModel.getId());
                            solutionsDb.fact_des = factModel.getFact();
                            solutionsDb.isLiked = 1;
                            solutionsDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            solutionsDao.update(solutionsDb);

                        } else {

                            // factModel is read again from the arguments before the unliked record
                            // is written. Apart from isLiked being 0, the fields saved match the
                            // like branch.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            solutionsDb.fact_title = factModel.getCatName();
                            solutionsDb.user_id = CommonUtils.parseUserInt(sharedPrefsHelper, new StringBuilder(), "");
                            solutionsDb.fact_id = Integer.valueOf(factModel.getId());
                            solutionsDb.fact_des = factModel.getFact();
                            solutionsDb.isLiked = 0;
                            solutionsDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            solutionsDao.update(solutionsDb);
                        }
                        likeClickable = true;
                    } else {

                        // Only reached if likeClickable was left false, which the branch above
                        // never does, since it resets the flag before returning.
                        likeClickable = true;
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Bitmap screenShot(View view) {
        // The bitmap takes the view's current laid-out size at 4 bytes per pixel, so 1080 by 1920
        // needs about 8.3 MB. A view with zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    public static File saveBitmap(Bitmap bm, String fileName) {
        // The base storage path comes from CommonUtils, and images always go into its
        // "/Screenshots" subfolder.
        final String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);
        if (!dir.exists()) {
            // The return value of mkdirs is ignored. If the folder cannot be made, the failure
            // surfaces as an exception from the FileOutputStream below.
            dir.mkdirs();

        }
        File file = new File(dir, fileName);
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 90 for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed and only a stack trace was printed, so
        // callers receive a path that may point to no file or to a partial one.
        return file;
    }
    public CardView getmCardView() {
        return mCardView;
    }

}
