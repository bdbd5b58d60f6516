/*
 * Shows one fact as a styled card: onViewCreated reads a FactModel from the arguments bundle,
 * loads the FoodDrinksDB record with the same id, binds the views, picks a drawable by category id
 * and wires the share, copy and like buttons. Share renders the window's root view into a bitmap,
 * saves it as a PNG under a Screenshots folder and sends it through a FileProvider URI. Like flips
 * the record's isLiked flag and writes the whole record back through foodDrinksDao.update. The
 * arguments must be set before the view is created, and getDirectoryList must bind the views
 * before anything uses them.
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
import io.caldalin.lifehacks.dao.FoodDrinksDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.FoodDrinksDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class FoodDrinks_FragmentOnline extends Fragment {

    public ImageView statusImageIcon, hackImageView;
    public CardView mCardView;
    public TextView hackText, user_contributedHackStatus, upVotecount, readMorebutton;
    public FactModel factModel;
    public LinearLayout bottom_icons_on_cardLayout, included_layout_status, included_layout_stats, firstLayout, shareLayout, secondLayout, firstLayout_stats_ll;
    public FrameLayout shareView;
    public Long UPVOTE_LIKE_COUNT;
    public BottomSheetDialog mBottomSheetDialog;
    public AlertDialog alertDialog1;
    public TSnackbar snackbar;
    public boolean isBookmark = false, isFav = false;
    public Menu menu;
    public String gid;
    public FontIcon shareIcon, copyIcon, favIcon;
    public FoodDrinksDao foodDrinksDao;
    public FavouritesDao favouritesDao;
    public SharedPreferencesHelper preferencesHelper;
    public FoodDrinksDB foodDrinksRecord;
    public Boolean isClickable;

    /**
     * Gives foodDrinksRecord a non-null default and opens the like guard before onViewCreated
     * replaces the record with the stored one.
     */
    public FoodDrinks_FragmentOnline() {
        foodDrinksRecord = new FoodDrinksDB();
        isClickable = true;
    }

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones read in onViewCreated and in
     * the like handler; putSerializable requires that FactModel be Serializable.
     */
    public static FoodDrinks_FragmentOnline newInstance(FactModel catModel, String hackType, String imgUrl) {
        FoodDrinks_FragmentOnline fragment = new FoodDrinks_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", catModel);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns null until onViewCreated has run getDirectoryList.
     */
    public CardView getmCardView() {
        return mCardView;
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
        // The whole setup is in one try, so the first exception, such as a null factModel or an
        // unparsable colour, is printed and every later step, including the click listeners, is
        // skipped.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) this.getArguments().getSerializable("hack");
                String hackType = this.getArguments().getString("hackType");
                String imgUrl = this.getArguments().getString("imgUrl");
            }
            ProgressDialog pDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            // Records are keyed by the fact id turned into a String, so id 7 looks up "7".
            FavouritesDB favouritesDB = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            foodDrinksDao = DAOFactory.getFoodDrinksDao(getActivity());
            foodDrinksRecord = (FoodDrinksDB) foodDrinksDao.get(factModel.getId() + "");
            // Must run before the next line, because it assigns mCardView, hackText, hackImageView
            // and the three icons.
            getDirectoryList(view);
            // Maximum elevation is the current elevation times CardAdapter.MAX_ELEVATION_FACTOR,
            // so an elevation of 4 with a factor of 3 would give 12.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException on anything else, which the outer catch handles.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());
            // Category ids "1" to "10" each map to one bundled drawable; for example "4" loads
            // food_and_drinks. Any other id leaves the image view as inflated.
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                Glide.with(getActivity()).load(R.drawable.health_and_fitness).
                        centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                Glide.with(getActivity()).load(R.drawable.brainy).
                        centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                Glide.with(getActivity()).load(R.drawable.solutions).
                        centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                Glide.with(getActivity()).load(R.drawable.food_and_drinks).
                        centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
                Glide.with(getActivity()).load(R.drawable.technology).
                        centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                Glide.with(getActivity()).load(R.drawable.life_tips).
                        centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                Glide.with(getActivity()).load(R.drawable.jokes).
                        centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                Glide.with(getActivity()).load(R.drawable.relationship).
                        centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                Glide.with(getActivity()).load(R.drawable.money_saver).
                        centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                Glide.with(getActivity()).load(R.drawable.party).
                        centerCrop().into(hackImageView);
            }
            // Lets the image view resize itself to keep the drawable's aspect ratio.
            hackImageView.setAdjustViewBounds(true);
            // Only 0 counts as not liked; any other stored value shows the liked icon text and red
            // colour.
            if (foodDrinksRecord.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getRootView returns the topmost view of the window, so the capture covers
                    // the whole screen content, not only the card.
                    Bitmap bitmap = captureCardView(FoodDrinks_FragmentOnline.this, mCardView.getRootView());
                    // The fixed file name means each share overwrites the previous image.
                    File file = saveBitmap(bitmap, "mantis_image.png");
                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // The authority built here must match a provider declared in the manifest, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getActivity()
                            , CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));
                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    // The read-permission flag lets the receiving app open the content URI without
                    // storage access of its own.
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {

                    // The snackbar is anchored to the activity's content view and shown before the
                    // clipboard write below.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied",
                            TSnackbar.LENGTH_LONG);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                    // The clip carries only the fact text, under the label "label", not the
                    // category name.
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("label", factModel.getFact()));
                }
            });
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are handled only while isClickable is true; the flag is cleared for the
                    // duration of one update.
                    if (isClickable) {
                        isClickable = false;
                        // Both branches fill every field of the record from factModel before
                        // updating, so a default record with no stored data is written out
                        // complete. Integer.valueOf throws NumberFormatException on non-numeric
                        // ids, and this listener runs outside the try in onViewCreated.
                        if (foodDrinksRecord.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            foodDrinksRecord.fact_title = factModel.getCatName();
                            foodDrinksRecord.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            foodDrinksRecord.fact_id = Integer.valueOf(factModel.getId());
                            foodDrinksRecord.fact_des = factModel.getFact();
                            foodDrinksRecord.isLiked = 1;
                            foodDrinksRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            foodDrinksDao.update(foodDrinksRecord);
                        } else {
                            // Reloads factModel from the arguments before writing the unliked
                            // record.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            foodDrinksRecord.fact_title = factModel.getCatName();
                            foodDrinksRecord.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            foodDrinksRecord.fact_id = Integer.valueOf(factModel.getId());
                            foodDrinksRecord.fact_des = factModel.getFact();
                            foodDrinksRecord.isLiked = 0;
                            foodDrinksRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            foodDrinksDao.update(foodDrinksRecord);
                        }
                        // Reopens the guard once update has returned, ready for the next tap.
                        isClickable = true;
                    } else {
                        isClickable = true;
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//capture screenshot
    private Bitmap screenShot(View view) {
        // The bitmap takes the view's current size; a view not yet laid out has width or height 0,
        // and createBitmap throws IllegalArgumentException. ARGB_8888 uses 4 bytes per pixel, so
        // 1080 by 1920 takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }
//save image to storage
    public static File saveBitmap(Bitmap bitmap, String filename) {
        File file = null;
        // The target folder path comes from CommonUtils with "/Screenshots" appended.
        String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");

        File outputDir = new File(path);
        boolean isDirectoryCreated = outputDir.exists();
        if (!isDirectoryCreated) {
            // mkdirs also creates any missing parent folders.
            outputDir.mkdirs();
        }
        file = new File(outputDir, filename);

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // On failure the stack trace is printed and the File is still returned, so callers get
            // a path even when nothing was written.
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Binds only the views this fragment uses; the other declared view fields stay null.
     */
    private void getDirectoryList(View view) {
        hackImageView = view.findViewById(R.id.hackImageView);
        mCardView = view.findViewById(R.id.cardView);
        shareIcon = view.findViewById(R.id.shareIMG);
        copyIcon = view.findViewById(R.id.copyIMG);
        favIcon = view.findViewById(R.id.favBtn);
        hackText = view.findViewById(R.id.hackText);
        firstLayout = view.findViewById(R.id.firstLayout);
        secondLayout = view.findViewById(R.id.secondLayout);
    }

    /**
     * A static entry point to the private screenShot, used by the share listener through the
     * fragment instance.
     */
    public static Bitmap captureCardView(FoodDrinks_FragmentOnline fragment, View view) {
        return fragment.screenShot(view);
    }

    /**
     * position and title are ignored and no arguments bundle is set, so onViewCreated finds no
     * FactModel, and its catch ends setup at the first use of factModel.
     */
    public static Fragment newInstance(int position, String title) {
        return new FoodDrinks_FragmentOnline();
    }
}
