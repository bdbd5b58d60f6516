/*
 * Shows one fact as a coloured card with share, copy and like actions. newInstance stores the
 * FactModel in the fragment arguments, and onViewCreated reads it back. It then loads the stored
 * ScienceDB like record for that fact id, binds the views, picks an image by category and attaches
 * three click listeners. Sharing draws the window's root view into a bitmap, writes it as a PNG
 * and sends it through a FileProvider URI together with the text. Liking changes the shared
 * scienceRecord field and saves it with scienceDao.update.
 */
package io.caldalin.lifehacks.fragments;

import app.helpers.CommonUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.ScienceDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.ScienceDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Science_FragmentOnline extends Fragment {
    public LinearLayout firstLayout_stats_ll;
    public FrameLayout shareView;
    public FontIcon shareIcon, copyIcon, favIcon;
    public ImageView hackImageView;

    public LinearLayout included_layout_status;
    public LinearLayout included_layout_stats;

    public LinearLayout firstLayout, secondLayout, shareLayout;
    public TextView readMorebutton;
    public CardView mCardView;
    public Long UPVOTE_LIKE_COUNT;
    public BottomSheetDialog mBottomSheetDialog;
    public ImageView statusImageIcon;
    public TextView user_contributedHackStatus;
    public TextView upVotecount;
    public String gid;
    public LinearLayout bottom_icons_on_cardLayout;
    public AlertDialog alertDialog1;
    public TextView hackText;
    public Menu menu;
    /**
     * Set to true by the constructor and read and reset only inside the like listener.
     */
    public Boolean clickReady;
    public TSnackbar snackbar;
    public FactModel factModel;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public FavouritesDao favouritesDao;
    public SharedPreferencesHelper prefsHelper;
    public ScienceDao scienceDao;
    /**
     * The constructor sets an empty ScienceDB here; onViewCreated replaces it with the record the
     * DAO returns for the fact id, and the like listener changes and saves that same object.
     */
    public ScienceDB scienceRecord;


    public Science_FragmentOnline() {
        scienceRecord = new ScienceDB();
        clickReady = true;
    }

    /**
     * The FactModel goes in under "hack", the type under "hackType" and the position under
     * "imgUrl"; within this class only "hack" is read back, in onViewCreated and in the like
     * listener.
     */
    public static Science_FragmentOnline newInstance(FactModel factModel, String hactType, String position) {
        Science_FragmentOnline fragment = new Science_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        args.putString("hackType", hactType);
        args.putString("imgUrl", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The directory path comes from CommonUtils.appendStoragePath with "/Screenshots" and is
     * created with mkdirs if it is absent. Any write exception is printed and the File is still
     * returned, so the caller may get a path to a missing or partial file. Android ignores the
     * quality value 90 for PNG output.
     */
    public static File saveBitmap(Bitmap bitmap, String filename) {
        final File path =
                new File(CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots"));
        if (!path.exists()) {
            path.mkdirs();
        }
        final File file = new File(path, filename);
        try {
            final FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static Bitmap captureView(Science_FragmentOnline fragment, View view) {
        return fragment.screenShot(view);
    }

    /**
     * The bitmap matches the view's current laid-out size at 4 bytes per pixel, so a 1080x1920
     * root takes about 8.3 MB. A view that is not yet laid out has width 0, and
     * Bitmap.createBitmap rejects that with IllegalArgumentException.
     */
    private Bitmap screenShot(View view) {
        final Bitmap bitmap =
                Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    public CardView getmCardView() {
        return mCardView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View childLayoutView = inflater.inflate(R.layout.fragment_text_image, container, false);
        return childLayoutView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(rootView, savedInstanceState);
        // All setup runs in this try block, so the first exception skips every later step,
        // including attaching the listeners. For example, missing arguments leave factModel null,
        // and factModel.getId() then throws.
        try {

            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
            }
            ProgressDialog progressD = new ProgressDialog(getActivity());
            final ArrayList<Object> mUserLikesList = new ArrayList<>();

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());

            // Both DAO lookups use the fact id turned into a String.
            FavouritesDB result = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            scienceDao = DAOFactory.getScienceDao(getActivity());
            scienceRecord = (ScienceDB) scienceDao.get(factModel.getId() + "");
            hackImageView = (ImageView) rootView.findViewById(R.id.hackImageView);
            mCardView = (CardView) rootView.findViewById(R.id.cardView);
            shareIcon = (FontIcon) rootView.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) rootView.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) rootView.findViewById(R.id.favBtn);
            hackText = (TextView) rootView.findViewById(R.id.hackText);

            firstLayout = (LinearLayout) rootView.findViewById(R.id.firstLayout);

            secondLayout = (LinearLayout) rootView.findViewById(R.id.secondLayout);
            // The maximum elevation is the card's current elevation multiplied by
            // CardAdapter.MAX_ELEVATION_FACTOR.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor needs a form such as "#FF5722". An unparseable colour string throws
            // here, and the outer catch then leaves the text and image unset.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());


            // The category ids are all-digit strings, so equalsIgnoreCase works like equals here.
            // Ids "17" to "24" each load one drawable, and any other id leaves hackImageView as
            // the layout defines it.
            if (factModel.getCategoryId().equalsIgnoreCase("17")) {
                Glide.with(getActivity()).load(R.drawable.history).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("18")) {
                Glide.with(getActivity()).load(R.drawable.love).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("19")) {
                Glide.with(getActivity()).load(R.drawable.invention).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("20")) {
                Glide.with(getActivity()).load(R.drawable.celebrity).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("21")) {
                Glide.with(getActivity()).load(R.drawable.human_body).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("22")) {
                Glide.with(getActivity()).load(R.drawable.sports).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("23")) {
                Glide.with(getActivity()).load(R.drawable.science).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("24")) {
                Glide.with(getActivity()).load(R.drawable.animals).centerCrop().into(hackImageView);
            }

            hackImageView.setAdjustViewBounds(true);
            // The first icon state comes from the stored isLiked value, so a fact liked earlier
            // opens with "h" in like_red.
            if (scienceRecord.isLiked == 0) {
                //show as not liked
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                //show as liked
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }


            shareIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // getRootView returns the top of the window's view tree, so the picture holds
                    // everything on screen and not only the card.
                    final Bitmap bitmap = captureView(Science_FragmentOnline.this, mCardView.getRootView());
                    // Every share writes to the same file name, so each share replaces the
                    // previous image.
                    final File file = saveBitmap(bitmap, "mantis_image.png");
                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // The authority is the package name with ".my.package.name.provider" appended.
                    // It must match a FileProvider declared in the manifest, or getUriForFile
                    // throws IllegalArgumentException. That exception would not be caught, because
                    // this listener runs after onViewCreated's try block has ended.
                    Uri bmpUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));

                    final Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // The shared text is the category name, a blank line, then the fact, for
                    // example "Science\n\nfact text".
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    // The read grant lets the app chosen in the chooser open the content URI for
                    // the PNG.
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, bmpUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));

                }
            });

            copyIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(android.view.View v) {
                    // The snackbar is kept in a field so that the Dismiss action's listener can
                    // reach it and close it.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    snackbar.dismiss();
                                }
                            });

                    snackbar.setActionTextColor(Color.WHITE);

                    android.view.View snackbarView = snackbar.getView();
                    // The background is set to affirmation_color and both the message and the
                    // action are drawn in white to contrast with it.
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = snackbarView.findViewById(io.caldalin.lifehacks.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();


                    ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Service.CLIPBOARD_SERVICE);
                    // Only the fact text is copied to the clipboard; the category name is left
                    // out.
                    ClipData myClip = ClipData.newPlainText("label", factModel.getFact());
                    myClipboard.setPrimaryClip(myClip);
                }
            });

            favIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {

                    // every click toggles the like state
                    if (clickReady) {
                        // clickReady starts true in the constructor and is set again once the tap
                        // has changed the like state.
                        clickReady = false;

                        // This branch fills every field of the record from factModel before
                        // saving, so an update also fills in a record the DAO returned with empty
                        // fields. Integer.valueOf needs numeric id and category strings, and a
                        // non-numeric value throws NumberFormatException here.
                        if (scienceRecord.isLiked == 0) {
                            //set to liked
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            scienceRecord.fact_title = factModel.getCatName();
                            // The user id is parsed from the stored preferences through
                            // CommonUtils.parseUserInt.
                            scienceRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            scienceRecord.fact_id = Integer.valueOf(factModel.getId());
                            scienceRecord.fact_des = factModel.getFact();
                            scienceRecord.isLiked = 1;
                            scienceRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            scienceDao.update(scienceRecord);

                        } else {

                            // Unliking reads factModel from the arguments again and then writes
                            // the same fields with isLiked set to 0. The same row is overwritten,
                            // not deleted.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            scienceRecord.fact_title = factModel.getCatName();
                            scienceRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            scienceRecord.fact_id = Integer.valueOf(factModel.getId());
                            scienceRecord.fact_des = factModel.getFact();
                            scienceRecord.isLiked = 0;
                            scienceRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            scienceDao.update(scienceRecord);

                        }
                        // The flag is set back to true in the same call, so the next tap finds it
                        // ready.
                        clickReady = true;
                    } else {
                        clickReady = true;
                    }
                }
            });

        } catch (Exception ex) {
          ex.printStackTrace();
        }
    }

    /**
     * index and value are not stored, and the fragment gets no arguments. onViewCreated therefore
     * leaves factModel null, and its first use throws inside the try block, so the exception is
     * printed and the card is never bound.
     */
    public static Fragment newInstance(int index, String value) {
        return new Science_FragmentOnline();
    }

}
