/*
 * Shows one fact as a coloured card with a category picture and lets the user share, copy or like
 * it. newInstance packs the FactModel into the fragment arguments, and onViewCreated reads it
 * back, loads the matching HistoryDB row through HistoryDao and binds the views. The share button
 * captures the whole window with screenShot, writes it to a PNG with saveBitmap and sends a
 * FileProvider URI to a share chooser. The like button flips HistoryDB.isLiked, repaints the icon
 * and writes the row back with historyDao.update, so the stored row decides the liked state shown
 * on the next view.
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
import io.caldalin.lifehacks.dao.HistoryDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.HistoryDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class History_FragmentOnline extends Fragment {


    public ImageView hackImageView;
    public CardView mCardView;
    public FontIcon shareIcon;
    public FontIcon copyIcon;
    public FontIcon favIcon;
    public TextView hackText;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public BottomSheetDialog mBottomSheetDialog;
    public TextView user_contributedHackStatus;
    public LinearLayout included_layout_stats;
    public LinearLayout firstLayout_stats_ll;
    public String gid;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public LinearLayout included_layout_status;
    public ImageView statusImageIcon;
    public TextView readMorebutton;
    public HistoryDao historyDao;
    public FavouritesDao favouritesDao;
    public SharedPreferencesHelper preferencesHelper;
    public FactModel factModel;
    public Menu menu;
    public LinearLayout bottom_icons_on_cardLayout;
    public TextView upVotecount;
    public LinearLayout shareLayout;
    public FrameLayout shareView;
    public Long UPVOTE_LIKE_COUNT;
    public AlertDialog alertDialog1;
    /**
     * Replaced in onViewCreated by the row that historyDao returns for the fact id; the like
     * handler edits and saves that instance.
     */
    public HistoryDB historyDb = new HistoryDB();
    public TSnackbar snackbar;
    // Cleared while a tap on the like button is handled
    public Boolean clickEnabled = true;


    public History_FragmentOnline() {
    }

    /**
     * The FactModel is stored as a Serializable under "hack", and onViewCreated and the like
     * handler read it from there. hackType and imgUrl are stored as well but are not used for
     * display.
     */
    public static History_FragmentOnline newInstance(FactModel factModel, String hackType, String imgUrl) {
        History_FragmentOnline fragmentTextImage = new History_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);

        fragmentTextImage.setArguments(args);
        return fragmentTextImage;
    }
    /**
     * Creates the Screenshots folder under the storage path from CommonUtils if needed, then
     * writes the bitmap into it under the given name. A file with the same name is overwritten, so
     * each share reuses "mantis_image.png". If writing fails, the stack trace is printed and the
     * File is still returned, even though it may be missing or incomplete.
     */
    public static File saveBitmap(Bitmap bitmap, String filename) {
        File file = null;
        String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        file = new File(path);

        if (!file.exists())
            file.mkdirs();

        file = new File(file, filename);

        try {
            FileOutputStream out = new FileOutputStream(file);

            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }
    /**
     * The bitmap takes the view's current size at 4 bytes per pixel; for a 1080×1920 window that
     * is about 8.3 MB. A view with zero width or height makes createBitmap throw, so it must
     * already be laid out.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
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

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            // With no arguments factModel stays null unless it was assigned directly, and the
            // first factModel call below throws. The catch at the end then prints the error and
            // skips the rest of the setup, including the click listeners.
            if (getArguments() != null) {

                factModel = (FactModel) getArguments().getSerializable("hack");
                String hackType = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");
            }

            ProgressDialog pd = new ProgressDialog(getActivity());
            ArrayList<String> arrayList = new ArrayList<>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            // Both DAO lookups use the fact id converted to a String as the key; only the history
            // row affects what is shown.
            FavouritesDB favouritesDb = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            historyDao = DAOFactory.getHistoryDao(getActivity());
            historyDb = (HistoryDB) historyDao.get(factModel.getId() + "");


            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            favIcon = view.findViewById(R.id.favBtn);
            hackText = view.findViewById(R.id.hackText);
            firstLayout =  view.findViewById(R.id.firstLayout);
            secondLayout =  view.findViewById(R.id.secondLayout);
            // Lets the card lift to its resting elevation times CardAdapter.MAX_ELEVATION_FACTOR,
            // so that higher elevation has room without resizing the card.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // Category ids "17" to "24" each pick a bundled drawable. Any other id loads nothing,
            // so the ImageView keeps whatever the layout gives it.
            if ((factModel.getCategoryId()).equalsIgnoreCase("17")) {
                Glide.with(getActivity()).load(R.drawable.history).centerCrop().into(hackImageView);
            } else if ((factModel.getCategoryId()).equalsIgnoreCase("18")) {
                Glide.with(getActivity()).load(R.drawable.love).centerCrop().into(hackImageView);
            } else if ((factModel.getCategoryId()).equalsIgnoreCase("19")) {
                Glide.with(getActivity()).load(R.drawable.invention).centerCrop().into(hackImageView);
            } else if ((factModel.getCategoryId()).equalsIgnoreCase("20")) {
                Glide.with(getActivity()).load(R.drawable.celebrity).centerCrop().into(hackImageView);
            } else if ((factModel.getCategoryId()).equalsIgnoreCase("21")) {
                Glide.with(getActivity()).load(R.drawable.human_body).centerCrop().into(hackImageView);
            } else if ((factModel.getCategoryId()).equalsIgnoreCase("22")) {
                Glide.with(getActivity()).load(R.drawable.sports).centerCrop().into(hackImageView);
            } else if ((factModel.getCategoryId()).equalsIgnoreCase("23")) {
                Glide.with(getActivity()).load(R.drawable.science).centerCrop().into(hackImageView);
            } else if ((factModel.getCategoryId()).equalsIgnoreCase("24")) {
                Glide.with(getActivity()).load(R.drawable.animals).centerCrop().into(hackImageView);
            }

            hackImageView.setAdjustViewBounds(true);

            // The icon state comes from the stored history row. isLiked 0 shows "d" in white, and
            // any other value shows "h" in like_red, which is the same pair the like handler
            // switches between.
            if (historyDb.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The capture uses the root view, so the PNG holds the whole visible window
                    // and not just the card.
                    File outPutFile = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
                    CommonUtils.logFilePath(outPutFile, CommonUtils.newStringBuilder("filepath: "), "chase");

                    // The authority is the package name plus ".my.package.name.provider". It must
                    // match a FileProvider declared in the manifest, or getUriForFile throws.
                    Uri uri =
                            FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),
                                    new File(outPutFile.getAbsolutePath()));
                    Intent cIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    cIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    cIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    // Attaches the image as EXTRA_STREAM with type image/png and grants read
                    // permission on the URI, so the receiving app can open the file. The subject
                    // and text already carry the category name and the fact.
                    CommonUtils.putShareExtras(cIntent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(cIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {

                    // The snackbar is kept in a field so that its own Dismiss action can reach it
                    // and close it.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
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
                    // The fact text alone goes to the clipboard, under the fixed label "label".
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is cleared while a tap is handled and set again after it, so every
                    // tap toggles. It lives only in this fragment instance.
                    if (clickEnabled) {
                        clickEnabled = false;
                        // Each branch fills every column of the row from factModel, so a row
                        // missing those values is completed when it is saved. The two branches
                        // differ only in the icon and in isLiked. This code runs on a tap, outside
                        // the try in onViewCreated, so a non-numeric id or category id makes
                        // Integer.valueOf throw with nothing to catch it.
                        if (historyDb.isLiked == 0) {   //agar fav nhi he hack
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            historyDb.fact_title = factModel.getCatName();
                            historyDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            historyDb.fact_id = Integer.valueOf(factModel.getId());
                            historyDb.fact_des = factModel.getFact();
                            historyDb.isLiked = 1;
                            historyDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            historyDao.update(historyDb);
                        } else {
                            // Reloads factModel from the arguments before unliking, so the row is
                            // rebuilt from the fact the fragment was created with.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");

                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            historyDb.fact_title = factModel.getCatName();
                            historyDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            historyDb.fact_id = Integer.valueOf(factModel.getId());
                            historyDb.fact_des = factModel.getFact();
                            historyDb.isLiked = 0;
                            historyDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            historyDao.update(historyDb);
                        }
                        clickEnabled = true;
                    } else
                        clickEnabled = true;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets no arguments, so a fragment made here has no fact unless factModel is assigned before
     * onViewCreated. position and title are not used.
     */
    public static Fragment newInstance(int position, String title) {
        return new History_FragmentOnline();
    }

}
