/*
 * Shows one science fact offline as a card with an image, its description and copy, share and like
 * icons. newInstance stores the fact in the arguments bundle, and onViewCreated reads it back,
 * loads the matching stored row from the science DAO by the fact's id, binds the views and wires
 * the three click handlers. The like handler flips isLiked on that stored row and writes it back,
 * so the heart state comes from the database and not from the argument. Sharing captures the
 * window as a bitmap via screenShot, writes it with saveBitmap and hands it to other apps through
 * a FileProvider URI.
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
import io.caldalin.lifehacks.dao.ScienceDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.ScienceDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class Science_FragmentOffline extends Fragment {
    public LinearLayout secondLayout;
    public LinearLayout firstLayout;
    public FrameLayout shareView;
    public LinearLayout firstLayout_stats_ll;
    public LinearLayout included_layout_stats;
    public LinearLayout included_layout_status;
    public FontIcon copyIcon;
    public CardView mCardView;
    public FontIcon shareIcon;
    public ImageView hackImageView;
    public TextView hackText;
    public TextView upVotecount;
    public LinearLayout bottom_icons_on_cardLayout;
    public FontIcon favIcon;
    public ImageView statusImageIcon;
    public TextView user_contributedHackStatus;
    public LinearLayout shareLayout;
    public TextView readMorebutton;
    public BottomSheetDialog mBottomSheetDialog;
    public Long UPVOTE_LIKE_COUNT;
    public AlertDialog alertDialog1;
    public String gid;
    public UserDao userDao;
    public SharedPreferencesHelper prefsHelper;
    public FavouritesDao favouritesDao;
    public Menu menu;
    public boolean isBookmark = false;
    public boolean isFav = false;
    /**
     * Fact passed in through the "hack" argument; it supplies the title, description, id and
     * category that are shown, copied, shared and written into the stored row.
     */
    public ScienceDB factModel;
    public ScienceDao scienceDao;
    /**
     * Stored row for the same fact, replaced in onViewCreated by the DAO lookup; its isLiked
     * value, 0 meaning not liked, drives the icon and is what update writes back.
     */
    public ScienceDB factRecord = new ScienceDB();
    /**
     * This starts true so a tap on the favourite icon is handled.
     */
    public Boolean clickGuard = true;
    public TSnackbar snackbar;

    public Science_FragmentOffline() {
    }

    /**
     * Packs the fact as a Serializable under "hack" so that onViewCreated and the unlike branch
     * can read it back from the arguments.
     */
    public static Science_FragmentOffline newInstance(ScienceDB hack, String imgUrl) {
        Science_FragmentOffline f = new Science_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("imgUrl", imgUrl);
        f.setArguments(args);
        return f;
    }
    /**
     * Returns null until onViewCreated has bound the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the user DAO, the preferences helper and the science DAO from the host activity
        // before any view exists.
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        UserModel userModel = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);
        scienceDao=DAOFactory.getScienceDao(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup, for example a null factModel when no "hack" argument was
        // given, is printed and the remaining bindings and listeners are skipped, leaving a card
        // with no handlers.
        try {
            if (getArguments() != null) {
                factModel = (ScienceDB) getArguments().getSerializable("hack");

            }
            ProgressDialog progressDoalog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            scienceDao=DAOFactory.getScienceDao(getActivity());

            FavouritesDB favourite=(FavouritesDB)favouritesDao.get(""+factModel.getId());



             // The id is turned into a string key for the lookup; the like state below depends on
             // this stored row rather than on factModel.
             factRecord=(ScienceDB)scienceDao.get(""+factModel.getId());
            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            hackText = view.findViewById(R.id.hackText);
            favIcon = view.findViewById(R.id.favBtn);
            firstLayout=view.findViewById(R.id.firstLayout);
            secondLayout=view.findViewById(R.id.secondLayout);
            // Max elevation is the resting elevation times the adapter's factor, so the card
            // reserves room for shadows up to that multiple.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#1c506c"));
            hackText.setText(factModel.fact_des);
            // The image is the bundled science drawable, center-cropped, whatever fact is shown.
            Glide.with(getActivity()).load(R.drawable.science).centerCrop().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);
            shareIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The root view is captured, so the image holds the whole window, not only the
                    // card.
                    Bitmap bitmap = captureScreenshot(Science_FragmentOffline.this, mCardView.getRootView());
                    File imagePath = saveBitmap(bitmap, "mantis_image.png");
                    CommonUtils.logFilePath(imagePath, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // getUriForFile throws IllegalArgumentException unless a FileProvider with
                    // this authority is declared and its configured paths include the file.
                    Uri newUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(imagePath.getAbsolutePath()));
                    Intent sharingIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    // For a title "Ice" and description "Floats" the text is "Ice", a blank line,
                    // then "Floats".
                    String yourBody = factModel.fact_title + "\n\n" +  factModel.fact_des;
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, yourBody);
                    // Sends the PNG as a stream with its MIME type and the read-URI grant flag,
                    // which the receiving app needs to open the content URI.
                    CommonUtils.putShareExtras(sharingIntent, Intent.EXTRA_STREAM, newUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "share via"));

                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {

                    // The snackbar is kept in a field so its own Dismiss action can reach it.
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
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();


                    // Only the description is copied, under the fixed label "label"; the title is
                    // left out.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);

                }

            });


            // Initial icon: glyph "d" in white when the stored row's isLiked is 0, otherwise glyph
            // "h" in like_red, so any non-zero value counts as liked.
            if (factRecord.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            favIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every tap changes the like state. clickGuard is clear only while a tap is
                    // handled.
                    if (clickGuard) {
                        clickGuard = false;
                        // Liking fills every field of the stored row from factModel and the
                        // current user id, sets isLiked to 1 and saves it, so a row at 0 becomes 1
                        // and the next tap takes the other branch.
                        if (factRecord.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            factRecord.fact_title = factModel.fact_title;
                            factRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            factRecord.fact_id = factModel.getId().intValue();
                            factRecord.fact_des = factModel.fact_des;
                            factRecord.isLiked = 1;
                            factRecord.category_id = factModel.category_id;

                            scienceDao.update(factRecord);
                        } else {

                            // Unliking re-reads the fact from the arguments before copying its
                            // fields, then saves the row with isLiked 0; the rest mirrors the like
                            // branch.
                            if (getArguments() != null) {
                                factModel = (ScienceDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            factRecord.fact_title = factModel.fact_title;
                            factRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            factRecord.fact_id = factModel.getId().intValue();
                            factRecord.fact_des = factModel.fact_des;
                            factRecord.isLiked = 0;
                            factRecord.category_id = factModel.category_id;
                            scienceDao.update(factRecord);

                        }



                        // Re-arms the guard so the next tap is handled.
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
    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; Bitmap.createBitmap throws
     * if the view has zero width or height, as before layout.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }
    /**
     * Static entry used by the share handler to reach the private screenShot of the given
     * fragment.
     */
    public static Bitmap captureScreenshot(Science_FragmentOffline fragment, View rootView) {
        return fragment.screenShot(rootView);
    }
    public static File saveBitmap(Bitmap bitmap, String name) {
        // Files go under a Screenshots folder in the path CommonUtils builds, created with its
        // parents when absent.
        String extStorageDirectory = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File outputFile = new File(extStorageDirectory);
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        // The caller passes a fixed name, so each share overwrites the previous image.
        File file = new File(outputFile, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static Fragment newInstance(int position, String title) {
        return new Science_FragmentOffline();
    }

}
