/*
 * Displays one history entry as a card with its text, a bundled image and three icons: share, copy
 * and like. The entry arrives as a serialized HistoryDB in the fragment arguments and is held in
 * factModel. onViewCreated then loads the stored history row for the same id into savedHistory,
 * whose isLiked value sets the like icon. Share saves a PNG screenshot and sends it through a
 * FileProvider URI along with the entry's text. Copy shows a snackbar and puts the description on
 * the clipboard. Like toggles isLiked, copies the entry's fields into savedHistory and writes it
 * back through HistoryDao.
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
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.HistoryDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class History_FragmentOffline extends Fragment {
    /**
     * Returns null until onViewCreated has found the card in the inflated layout.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    public CardView mCardView;
    public TextView readMorebutton;

    public Menu menu;
    public LinearLayout shareLayout, firstLayout, secondLayout, included_layout_status, included_layout_stats;
    public ImageView statusImageIcon;
    public String gid;
    public TextView user_contributedHackStatus, upVotecount;
    public LinearLayout bottom_icons_on_cardLayout, firstLayout_stats_ll;
    public Long UPVOTE_LIKE_COUNT;
    public FrameLayout shareView;
    public FontIcon shareIcon, copyIcon, favIcon;
    public TextView hackText;
    public BottomSheetDialog mBottomSheetDialog;

    public ImageView hackImageView;
    /**
     * Filled from the "hack" argument; the like handler copies its title, id, description and
     * category into savedHistory.
     */
    public HistoryDB factModel;
    public AlertDialog alertDialog1;
    public TSnackbar snackbar;
    /**
     * Builds the directory path through CommonUtils with a "/Screenshots" suffix and creates
     * missing parent directories. It then writes the bitmap as PNG; PNG is lossless, so the
     * quality value of 90 does not change the output. Write errors are printed, and the File
     * object is returned either way.
     */
    public static File saveBitmap(Bitmap bitmap, String filename) {
        String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, filename);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Bitmap.createBitmap throws for a zero width or height, so the view must already be laid out.
     * At ARGB_8888 a 1080 by 1920 view takes 1080 × 1920 × 4 = 8,294,400 bytes.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;

    }
    public UserDao userDao;
    public SharedPreferencesHelper preferencesHelper;
    public boolean isBookmark = false;
    public boolean isFav = false;
    /**
     * The empty HistoryDB set by the constructor only holds a value until onViewCreated replaces
     * it with the row loaded from HistoryDao.
     */
    public HistoryDB savedHistory;
    public FavouritesDao favouritesDao;
    public HistoryDao historyDao;

    /**
     * Kept public and argument-free so the framework can recreate the fragment; its state comes
     * back from the arguments bundle.
     */
    public History_FragmentOffline() {
        this.savedHistory = new HistoryDB();
    }

    public Boolean likeClickAllowed = true;

    /**
     * The keys "hack" and "imgUrl" must match the ones read in onViewCreated. Arguments survive
     * recreation, while constructor fields do not.
     */
    public static History_FragmentOffline newInstance(HistoryDB dailyHacksModel, String img) {
        History_FragmentOffline fragment = new History_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", dailyHacksModel );
        args.putString("imgUrl", img);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets userDao, preferencesHelper and historyDao from the host activity; onViewCreated
        // assigns preferencesHelper and historyDao again before using them.
        super.onCreate(savedInstanceState);
        /* Getting details of user from shared preference*/
        userDao = DAOFactory.getUserDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        UserModel user = (UserModel) CommonUtils.queryUserData(preferencesHelper, new StringBuilder(), "", userDao);
        ArrayList<HistoryDB> historyModelArrayList = new ArrayList<>();
        historyDao = DAOFactory.getHistoryDao(getActivity());



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // An exception anywhere in setup is printed and swallowed, so wiring stops at the failing
        // step and any later listeners are never set.
        try {
            String img_url = "";

            // With no arguments, factModel keeps its current value and img_url stays at its
            // initial value.
            if (getArguments() != null) {
                factModel = (HistoryDB) getArguments().getSerializable("hack");
                img_url = getArguments().getString("imgUrl");
            }



             {


                final ProgressDialog progressDialog = new ProgressDialog(getActivity());

                favouritesDao = DAOFactory.getFavouritesDao(getActivity());
                preferencesHelper = new SharedPreferencesHelper(getActivity());
                historyDao = DAOFactory.getHistoryDao(getActivity());

                FavouritesDB temp;
                temp = (FavouritesDB) favouritesDao.get("" + factModel.getId());

                // Both lookups key on the entry id as a decimal string, so id 42 becomes "42".
                savedHistory = (HistoryDB) historyDao.get("" + factModel.getId());


                mCardView = (CardView) view.findViewById(R.id.cardView);
                hackText = (TextView) view.findViewById(R.id.hackText);
                favIcon = (FontIcon) view.findViewById(R.id.favBtn);
                firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
                secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
                shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
                copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
                // Lets the card rise to CardAdapter.MAX_ELEVATION_FACTOR times its current
                // elevation.
                mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
                mCardView.setCardBackgroundColor(Color.parseColor("#28c0d2"));
                hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
                hackText.setText(factModel.fact_des);


                // The image always comes from the bundled drawable, centre-cropped, and not from a
                // URL.
                Glide.with(getActivity()).load(R.drawable.history).centerCrop().into(hackImageView);
                hackImageView.setAdjustViewBounds(true);

                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Captures the whole root view, not just the card. The fixed file name
                        // means each share overwrites the previous file.
                        File file = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");


                        CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                        Uri uri;
                        // The authority is the package name plus a fixed suffix. It must match a
                        // provider declared in the manifest, or getUriForFile throws
                        // IllegalArgumentException.
                        uri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));
                        Intent share = CommonUtils.createActionIntent(Intent.ACTION_SEND);

                        share.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                        share.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);

                        // The read-URI grant lets the chosen app open the content URI without
                        // storage permission.
                        CommonUtils.putShareExtras(share, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        startActivity(Intent.createChooser(share, "share via"));
                    }
                });

                copyIcon.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {


                        // The Dismiss action calls through the field, which holds the snackbar
                        // built most recently.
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
                        // Looks up the snackbar's text view by id so its colour can match the
                        // white action text.
                        TextView textView = (TextView) snackbarView.findViewById(io.caldalin.lifehacks.R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();

                        // Only the description is copied; the title is left out.
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                        clipboard.setPrimaryClip(clip);
                    }
                });

                // A value of 0 means not liked; any other value is shown as liked.
                if(savedHistory.isLiked==0)
                {
                    favIcon.setText("d");
                    favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                }
                else
                {

                    favIcon.setText("h");
                    favIcon.setTextColor(getResources().getColor(R.color.like_red));

                }

                favIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This is false only while a click changes the like state, so every
                        // click toggles it.
                        if(likeClickAllowed){
                            likeClickAllowed=false;

                            // Liking fills savedHistory from factModel, sets isLiked to 1 and
                            // stores the row, so the next screen open shows the liked icon.
                            if(savedHistory.isLiked==0) {
                                {


                                    favIcon.setText("h");

                                    favIcon.setTextColor(getResources().getColor(R.color.like_red));

                                    savedHistory.fact_title = factModel.fact_title;
                                    // The user id is read and parsed from shared preferences
                                    // through CommonUtils on every toggle.
                                    savedHistory.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                                    savedHistory.fact_id = factModel.getId();
                                    savedHistory.fact_des = factModel.fact_des;
                                    savedHistory.isLiked = 1;
                                    savedHistory.category_id = factModel.category_id;
                                    historyDao. update(savedHistory);


                                }
                            }else{
                                // Reloads factModel from the arguments before unliking, so the
                                // stored row gets the fields originally passed in.
                                if(getArguments()!=null){
                                    factModel = (HistoryDB) getArguments().getSerializable("hack");
                                }
                                {
                                    favIcon.setText("d");

                                    favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                                    savedHistory.fact_title = factModel.fact_title;
                                    savedHistory.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                                    savedHistory.fact_id = factModel.getId();
                                    savedHistory.fact_des = factModel.fact_des;
                                    // Setting 0 returns the icon check at load time to the
                                    // not-liked branch.
                                    savedHistory.isLiked = 0;
                                    savedHistory.category_id = factModel.category_id;
                                    historyDao. update(savedHistory);

                                }
                            }

                            likeClickAllowed=true;
                        }else{
                            // Restores the flag when it was already false, so the click after this
                            // one toggles again.
                            likeClickAllowed=true;
                        }

                    }
                });


            }

        } catch (Exception error) {
            error.printStackTrace();
        }
    }


    /**
     * Builds a fragment without arguments; pos and category are not stored, so onViewCreated finds
     * no "hack" entry.
     */
    public static Fragment newInstance(int pos, String category) {
        History_FragmentOffline fragmentOffline = new History_FragmentOffline();

        return fragmentOffline;
    }
}
