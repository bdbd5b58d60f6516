/*
 * Shows one tip as a colored card with a category picture, and lets the user share, copy or like
 * it. newInstance packs the tip, a type string and an image URL into the arguments. onViewCreated
 * reads the tip back, loads its stored like record through the DAO, fills the card and attaches
 * three click handlers. The initial icon and the like handler both read lifeTipsRecord.isLiked,
 * and the handler writes the record back through lifeTipsDao.update. Sharing runs through
 * screenShot and saveBitmap to a PNG, which reaches other apps as a FileProvider URI.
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
import io.caldalin.lifehacks.dao.LifeTipsDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.LifeTipsDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class LifeTips_FragmentOnline extends Fragment {


    /**
     * The tip on show, read from the "hack" argument in onViewCreated and read again from the
     * arguments before an unlike is saved.
     */
    public FactModel factModel;

    public TextView upVotecount;
    public TextView user_contributedHackStatus;
    public TextView readMorebutton;
    public TextView hackText;
    public TSnackbar snackbar;
    public AlertDialog alertDialog1;
    public BottomSheetDialog mBottomSheetDialog;

    public ImageView hackImageView;
    public ImageView statusImageIcon;

    public LinearLayout included_layout_status, bottom_icons_on_cardLayout;
    public LinearLayout included_layout_stats;
    public LinearLayout firstLayout_stats_ll;
    public LinearLayout firstLayout, secondLayout, shareLayout;

    public CardView mCardView;
    public FrameLayout shareView;

    public FontIcon shareIcon, favButton, copyIcon;
    public Menu menu;
    public String gid;
    public boolean isBookmark = false, isFav = false;

    public SharedPreferencesHelper prefsHelper;
    public LifeTipsDao lifeTipsDao;
    public FavouritesDao favouritesDao;
    /**
     * Starts as an empty record but is replaced in onViewCreated by the stored record for this
     * tip's id, so likes update the stored row.
     */
    public LifeTipsDB lifeTipsRecord = new LifeTipsDB();
    public Long UPVOTE_LIKE_COUNT;
    /**
     * Guard flag for the like handler, described at the handler.
     */
    public Boolean canToggle = true;

    public LifeTips_FragmentOnline() {
        UserModel user = new UserModel();
    }

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads. FactModel
     * goes in through putSerializable, so it must be Serializable.
     */
    public static LifeTips_FragmentOnline newInstance(FactModel factModel, String hackType, String imgUrl) {
        LifeTips_FragmentOnline fragment = new LifeTips_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The position and status values are not stored, and no arguments bundle is set on the
     * returned fragment.
     */
    public static Fragment newInstance(int position, String status) {
        Fragment frag = new LifeTips_FragmentOnline();
        return frag;
    }

    /**
     * Returns null until onViewCreated has looked the card up.
     */
    public CardView getmCardView() {
        return this.mCardView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching (false), because the fragment manager adds the returned view
        // to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_text_image, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception in this block is printed and ends setup at that point, so views and
        // listeners after the failing line stay unset. Exceptions thrown later inside the click
        // handlers are outside this try.
        try {
            String imgUrl = null;
            String hackType = null;
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imgUrl = getArguments().getString("imgUrl");
            }

            ProgressDialog progress = new ProgressDialog(getActivity());
            ArrayList<String> list = new ArrayList<String>();

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            lifeTipsDao = DAOFactory.getLifeTipsDao(getActivity());
            // Both DAOs are keyed by the tip id turned into a string, so the like record is found
            // by the same id the tip carries.
            FavouritesDB favouriteRecord = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            lifeTipsRecord = (LifeTipsDB) lifeTipsDao.get(factModel.getId() + "");
            prefsHelper = new SharedPreferencesHelper(getActivity());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favButton = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Caps the card's elevation at its current elevation times
            // CardAdapter.MAX_ELEVATION_FACTOR.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB". An unparseable string
            // throws IllegalArgumentException, which the outer catch takes, so the text, picture
            // and handlers are not set.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());
            // Category ids "1" to "10" each pick a bundled drawable. For example, "4" loads
            // food_and_drinks, center-cropped. Any other id leaves the image view as the layout
            // defines it.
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
            hackImageView.setAdjustViewBounds(true);
            // The icon glyph and color mirror the stored like state: isLiked 0 shows "d" in white,
            // and any other value shows "h" in like_red. The click handler sets the same pairs, so
            // the two places must change together.
            if (lifeTipsRecord.isLiked == 0) {
                favButton.setText("d");
                favButton.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favButton.setText("h");
                favButton.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // get bitmap from view and save as png file then fetch and use file to share the image as bitmap
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the previous image in the
                    // same folder.
                    File file = saveBitmap(bitmap, "mantis_image.png");
                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // FileProvider.getUriForFile throws IllegalArgumentException unless the
                    // authority built here matches a configured provider whose paths cover the
                    // Screenshots folder.
                    Uri uri = FileProvider.getUriForFile(getActivity(),
                            CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),
                            new File(file.getAbsolutePath()));

                    Intent intent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());

                    // The shared text is the category name, a blank line, then the tip text.
                    intent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());

                    // The read-grant flag lets the chosen app open the content URI without storage
                    // permission of its own.
                    CommonUtils.putShareExtras(intent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The snackbar is anchored to the activity's content view, not the card. Its
                    // Dismiss action closes it early; otherwise it stays for LENGTH_LONG.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // The snackbar's text is styled by looking up R.id.snackbar_text inside its
                    // view.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the tip text is copied, without the category name that the share adds.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });

            favButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // every tap toggles the like state
                    if (canToggle){
                        // The flag is clear only while this tap is handled. It is a field, so it
                        // starts at true for each new fragment instance.
                        canToggle = false;
                        // Liking fills every field of the record from the current tip, sets
                        // isLiked to 1 and writes it back. For example, a record at 0 turns red
                        // and becomes 1, and the next tap returns it to 0 with the white icon.
                        if (lifeTipsRecord.isLiked == 0) {
                            favButton.setText("h");
                            favButton.setTextColor(getResources().getColor(R.color.like_red));
                            lifeTipsRecord.fact_title = factModel.getCatName();
                            lifeTipsRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            lifeTipsRecord.fact_id = Integer.valueOf(factModel.getId());
                            lifeTipsRecord.fact_des = factModel.getFact();
                            lifeTipsRecord.isLiked = 1;
                            lifeTipsRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            lifeTipsDao.update(lifeTipsRecord);
                        }
                        else {

                            if (getArguments() != null) {
                                // Before an unlike, the tip is read again from the arguments, so
                                // the fields saved come from the bundle rather than from any value
                                // held in the field.
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }

                            favButton.setText("d");
                            favButton.setTextColor(getResources().getColor(R.color.whiteColor));
                            // Same fields as the like branch; only isLiked (0) and the icon
                            // differ, so the stored row keeps its title, user, tip and category.
                            lifeTipsRecord.fact_title = factModel.getCatName();
                            lifeTipsRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            lifeTipsRecord.fact_id = Integer.valueOf(factModel.getId());
                            lifeTipsRecord.fact_des = factModel.getFact();
                            lifeTipsRecord.isLiked = 0;
                            lifeTipsRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            lifeTipsDao.update(lifeTipsRecord);
                        }
                        canToggle = true;
                    }
                    else canToggle = true;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it can be used without a fragment. It makes the Screenshots folder under the path
     * from CommonUtils.appendStoragePath when that folder is absent, then writes the bitmap to
     * fileName inside it.
     */
    public static File saveBitmap(Bitmap bm, String fileName) {
        File dirtocreate = new File(CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots"));
        if (!dirtocreate.exists()) dirtocreate.mkdirs();
        File file = new File(dirtocreate, fileName);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Draws the given view into a new bitmap of the same size. Called with the card's root view,
     * it captures the whole window rather than the card alone.
     */
    private Bitmap screenShot(View v) {

        // ARGB_8888 takes 4 bytes per pixel. For example, a 1080 × 1920 view needs 1080 × 1920 × 4
        // = 8,294,400 bytes.
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        // Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0, as it
        // is for a view that has not been laid out yet.
        Bitmap screenShot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), conf);
        CommonUtils.drawViewToBitmap(screenShot, v);
        return screenShot;
    }

}
