/*
 * Shows one money-saver fact in a card, with its text, a fixed drawable image and a like toggle
 * saved through MoneySaverDao. newInstance packs the fact into the arguments, and onCreate sets up
 * the DAOs. onViewCreated reads the fact back, loads the stored record for its id into savedFact,
 * binds the views and attaches three click handlers. Share draws the root view into a bitmap with
 * screenShot, writes it as a PNG with saveBitmap and sends it with the fact text through a
 * FileProvider URI. Copy puts the description on the clipboard and shows a top snackbar, and like
 * flips savedFact.isLiked between 0 and 1 and writes the record back.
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
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.MoneySaverDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Views, DAOs and flags are public fields so that the anonymous click listeners made in
 * onViewCreated can read and change them after that method returns.
 */
public class MSaver_FragmentOffline extends Fragment {

    public ImageView hackImageView;
    public TextView hackText;
    /**
     * The fact from the "hack" argument; it is set in onViewCreated and read again in the unlike
     * branch.
     */
    public MoneySaverDB factModel;
    public TextView upVotecount;
    public FontIcon shareIcon;
    public CardView mCardView;
    public TextView user_contributedHackStatus;
    public TextView readMorebutton;
    public LinearLayout shareLayout;
    public FrameLayout shareView;
    public ImageView statusImageIcon;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public LinearLayout bottom_icons_on_cardLayout;
    public LinearLayout included_layout_status;

    public LinearLayout included_layout_stats;
    public LinearLayout firstLayout_stats_ll;
    public FontIcon copyIcon, favIcon;
    public TSnackbar snackbar;
    public Menu menu;
    public BottomSheetDialog mBottomSheetDialog;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public String gid;
    public Long UPVOTE_LIKE_COUNT;
    public FavouritesDao favouritesDao;
    /**
     * Replaced in onViewCreated by the record the DAO returns for the fact's id; its isLiked value
     * of 0 or not 0 picks the heart glyph and the branch the like handler takes.
     */
    public MoneySaverDB savedFact = new MoneySaverDB();
    public MoneySaverDao moneySaverDao;
    public AlertDialog alertDialog1;
    public UserDao userDao;
   public SharedPreferencesHelper preferencesHelper;
    /**
     * Set to false while the like handler runs and set back to true before it returns; a click
     * that finds it false only resets it.
     */
    public Boolean clickAllowed=true;


    public MSaver_FragmentOffline() {
        // Required public no-arg constructor
    }

    public static Fragment newInstance(int tabIndex, String client_id) {
        return new MSaver_FragmentOffline();
    }


    /**
     * The keys "hack" and "imgUrl" must match the ones onViewCreated reads. The fact goes in
     * through putSerializable, so MoneySaverDB has to be Serializable.
     */
    public static MSaver_FragmentOffline newInstance(MoneySaverDB fact, String imgUrl) {
        // Create new fragment
        MSaver_FragmentOffline hackTextFragment = new MSaver_FragmentOffline();
        // Supply the fact and image URL as arguments.
        Bundle args = new Bundle();
        args.putSerializable("hack", fact);
        args.putString("imgUrl", imgUrl);
        hackTextFragment.setArguments(args);
        return hackTextFragment;

    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Static route by which the share listener reaches the private screenShot method through the
     * given fragment.
     */
    public static Bitmap captureView(MSaver_FragmentOffline fragment, View view) {
        return fragment.screenShot(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAOs and preferences are built from the host activity, which is attached by the time
        // onCreate runs.
        this.userDao = DAOFactory.getUserDao(getActivity());
        this.preferencesHelper = new SharedPreferencesHelper(getActivity());
        UserModel user_info = (UserModel) CommonUtils.queryUserData(this.preferencesHelper, new StringBuilder(), "", this.userDao);

        this.moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception in setup, such as a null factModel when the arguments lack "hack", is
        // printed here. The remaining binding and listeners are then skipped, and the view stays
        // as it was inflated.
        try {
            if (getArguments() != null) {
                factModel = (MoneySaverDB) getArguments().getSerializable("hack");
                String imageUrl = getArguments().getString("imgUrl");
            }

            final ProgressDialog pDialog = new ProgressDialog(getActivity());
            this.favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            this.preferencesHelper = new SharedPreferencesHelper(getActivity());
            this.moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
            // DAO keys are the fact id turned into a string, so id 42 looks up "42". savedFact is
            // dereferenced for isLiked just below, so a record for this id must exist.
            FavouritesDB favouritesDB = (FavouritesDB) this.favouritesDao.get(factModel.getId() + "");
             savedFact = (MoneySaverDB) this.moneySaverDao.get(factModel.getId() + "");

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);

            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // Scales the maximum card elevation by the adapter's factor so the card has room to be
            // raised above its resting elevation.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#6585C3"));
            hackText.setText(factModel.fact_des);

             // The image is the bundled money_saver drawable, center-cropped by Glide, whatever
             // URL was supplied.
             Glide.with(getActivity()).load(R.drawable.money_saver).centerCrop().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);

            // isLiked 0 gives FontIcon glyph "d" in white. Any other value gives "h" in the like
            // colour, and the like handler's branches set the same pairs.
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

                    // The bitmap covers the card's root view, which holds everything drawn in that
                    // window, not only the card. Each share writes over the same file name in the
                    // Screenshots directory.
                    final File file = saveBitmap(MSaver_FragmentOffline.captureView(MSaver_FragmentOffline.this, mCardView.getRootView()), "mantis_image.png");

                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // FileProvider.getUriForFile needs this authority to match a provider the app
                    // declares. The read-grant flag added below lets the receiving app open the
                    // URI.
                    Uri uri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));
                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    // The body is the title, then a blank line, then the description, e.g.
                    // "Title\n\nDescription".
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("WrongConstant")
                public void onClick(View v) {
                    // Kept in a field so that the Dismiss action's own listener can close the same
                    // snackbar it belongs to.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackbar.show();

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description is copied; the title is left out.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);


                }
            });
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickAllowed) {
                        clickAllowed = false;
                        // Like path: it copies the fact's title, id, description and category into
                        // savedFact, sets the user id from preferences and sets isLiked to 1, then
                        // persists. For example, a fact stored with 0 turns into 1 with a red "h".
                        if (savedFact.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 1;
                            savedFact.category_id = factModel.category_id;

                            moneySaverDao.update(savedFact);

                        } else {
                            // Unlike path: it reads the fact from the arguments again before
                            // copying its fields, then stores isLiked as 0 and shows the white
                            // "d".
                            if (getArguments() != null) {
                                factModel = (MoneySaverDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 0;
                            savedFact.category_id = factModel.category_id;

                            moneySaverDao.update(savedFact);

                        }
                        // Clears the guard so that the next tap runs the toggle again.
                        clickAllowed = true;
                    } else
                        clickAllowed = true;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The bitmap takes the view's current size, so the view must already be laid out, because
     * createBitmap throws IllegalArgumentException on a zero width or height. ARGB_8888 uses 4
     * bytes per pixel, so 1080×1920 needs about 8.3 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    /**
     * Makes the Screenshots directory under the app's storage path when it is missing and writes
     * the bitmap there as a PNG. PNG is lossless, so the quality value 90 has no effect. Write
     * errors are only printed, and the File is returned whether or not it was written.
     */
    public static File saveBitmap(Bitmap bm, String fileName) {
        File dir = new File(CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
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


}
