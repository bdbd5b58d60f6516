/*
 * Shows one celebrity fact in a card without network access, with like, share and copy actions.
 * The fact arrives serialized in the fragment arguments; onViewCreated reads it into factModel,
 * then loads the stored record with the same id from celebrityDao into savedFact. The like button
 * flips savedFact.isLiked between 0 and 1 and writes the record back with update. Share captures
 * the window as a PNG, exposes it through FileProvider and sends it with the fact's title and
 * description. Copy puts the description on the clipboard and shows a top snackbar.
 */
package io.caldalin.lifehacks.fragments;

import app.helpers.CommonUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import io.caldalin.lifehacks.dao.CelebrityDao;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.CelebrityDB;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Fields are public and shared by the click listeners created in onViewCreated, so the listeners
 * see whatever values these fields hold when the click happens.
 */
public class cel_FragmentOffline extends Fragment {


    public TextView hackText;
    public FontIcon favButton, shareIcon, copyIcon;

    public TextView upVotecount;
    public LinearLayout shareLayout;
    public LinearLayout firstLayout, firstLayout_stats_ll, included_layout_stats, included_layout_status, secondLayout;
    public Long UPVOTE_LIKE_COUNT;
    public String gid;
    public FrameLayout shareView;
    public Menu menu;
    public CardView mCardView;
    /**
     * factModel is the fact passed in the arguments; savedFact is the stored record whose isLiked
     * is read and written. Its initial empty instance is replaced in onViewCreated.
     */
    public CelebrityDB factModel, savedFact =new CelebrityDB();
    public UserDao userDao;
    public LinearLayout bottom_icons_on_cardLayout;
    public TextView readMorebutton;
    public ImageView hackImageView, statusImageIcon;
    public TextView user_contributedHackStatus;
    public BottomSheetDialog mBottomSheetDialog;
    public AlertDialog alertDialog1;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public TSnackbar snackbar;
    public SharedPreferencesHelper prefsHelper;
    public FavouritesDao favouritesDao;
    public CelebrityDao celebrityDao;
    /**
     * Gates the like listener. A click that finds it false only resets it to true and does not
     * toggle.
     */
    public Boolean clickEnabled=true;

    public cel_FragmentOffline() {
    }

    /**
     * Builds a fragment with no arguments bundle; the CelebrityDB overload is the factory that
     * supplies the fact onViewCreated expects.
     */
    public static Fragment newInstance(int pageNumber, String img_url) {
        cel_FragmentOffline f = new cel_FragmentOffline();

        return f;
    }

    /**
     * Writes the bitmap as a PNG into the Screenshots folder under the path from
     * CommonUtils.appendStoragePath, creating parent folders as needed. A repeated fileName
     * overwrites the earlier file. Any write exception is only printed, and the File is returned
     * either way.
     */
    public static File saveBitmap(Bitmap bm, String fileName) {
        final String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 90 for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The bitmap uses the view's current size, so the view must already be laid out.
     * Bitmap.createBitmap throws IllegalArgumentException when the width or height is zero.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }


    public CardView getmCardView() {
        return mCardView;
    }


    /**
     * Stores the fact under "hack", the key that onViewCreated and the unlike branch read back,
     * and the URL under "imgUrl".
     */
    public static cel_FragmentOffline newInstance(CelebrityDB fact, String imgUrl) {
        cel_FragmentOffline f = new cel_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", fact);
        args.putString("imgUrl", imgUrl);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        // Reads the saved user through CommonUtils using the preferences helper and userDao
        // created just above, so those two lines must come first.
        UserModel savedUser = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);


        celebrityDao = DAOFactory.getCelebrityDao(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the inflated view rather than the
        // inflater.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                factModel = (CelebrityDB) getArguments().getSerializable("hack");
                String imgUrl = getArguments().getString("imgUrl");
            }

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            celebrityDao = DAOFactory.getCelebrityDao(getActivity());
            // Ids are passed as strings by concatenating with an empty string, so an id of 42
            // becomes the key "42".
            FavouritesDB defaultFavObj = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            // This stored record, not the argument copy, decides the initial like state and
            // receives every update.
            savedFact = (CelebrityDB) celebrityDao.get(factModel.getId() + "");

            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            hackText = view.findViewById(R.id.hackText);
            favButton = view.findViewById(R.id.favBtn);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);
            // The maximum elevation is the card's current elevation multiplied by
            // CardAdapter.MAX_ELEVATION_FACTOR.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#DDCB9D"));
            hackText.setText(factModel.fact_des);
            // Loads a bundled drawable, so the image shows the same picture for every fact
            // regardless of imgUrl.
            Glide
                    .with(getActivity())
                    .load(R.drawable.celebrity)
                    .centerCrop()
                    .into(hackImageView);

            hackImageView.setAdjustViewBounds(true);
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Captures the root view of the card's hierarchy, which is the whole window
                    // rather than only the card. The fixed file name means each share replaces the
                    // previous image.
                    File imagePath = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
                    CommonUtils.logFilePath(imagePath, CommonUtils.newStringBuilder("filepath: "), "examplelabs");
                    // The authority is the package name plus the suffix.
                    // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                    // with this authority covers the file's folder.
                    Uri uri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(imagePath.getAbsolutePath()));

                    Intent share_intent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    share_intent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    share_intent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    // The read-permission flag lets the receiving app open the content URI for the
                    // PNG.
                    CommonUtils.putShareExtras(share_intent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share_intent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {

                    // The snackbar is kept in a field so the Dismiss action's listener can reach
                    // it. It is anchored to the activity's content view.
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

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description goes to the clipboard, while sharing sends the title as
                    // well.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);

                }
            });
            // An isLiked of 0 means not liked; any other value is shown as liked.
            if (savedFact.isLiked == 0)

            {
                favButton.setText("d");
                favButton.setTextColor(getResources().getColor(R.color.whiteColor));
            } else

            {
                favButton.setText("h");
                favButton.setTextColor(getResources().getColor(R.color.like_red));
            }

            favButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Every click toggles the like
                    if (clickEnabled) {
                        clickEnabled = false;
                        // Copies the title, description, category and id from factModel and the
                        // user id from preferences into savedFact. It then sets isLiked to 1
                        // before update, so the stored row carries the full fact along with the
                        // flag.
                        if (savedFact.isLiked == 0) {
                            favButton.setText("h");
                            favButton.setTextColor(getResources().getColor(R.color.like_red));
                            savedFact.fact_title = factModel.fact_title;

                            savedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 1;
                            savedFact.category_id = factModel.category_id;

                            celebrityDao.update(savedFact);

                        }
                        else {
                            // Re-reads the fact from the arguments before unliking, so the copied
                            // fields come from the serialized fact rather than any later change to
                            // factModel.
                            if (getArguments() != null) {
                                factModel = (CelebrityDB) getArguments().getSerializable("hack");
                            }
                            favButton.setText("d");
                            favButton.setTextColor(getResources().getColor(R.color.whiteColor));
                            savedFact.fact_title = factModel.fact_title;

                            savedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            // Clearing the flag and calling update keeps the row in place; the
                            // fact is not deleted.
                            savedFact.isLiked = 0;
                            savedFact.category_id = factModel.category_id;

                            celebrityDao.update(savedFact);


                        }
                        // Re-opens the gate after the toggle and update finish, so the next click
                        // toggles again.
                        clickEnabled = true;
                    }
                    else{
                        clickEnabled = true;
                    }
                }
            });
        } catch (
                Exception e) {
            // An exception anywhere in setup, such as a missing fact, is only printed. Views and
            // listeners after the failing step are left unset.
            e.printStackTrace();
        }
    }
}
