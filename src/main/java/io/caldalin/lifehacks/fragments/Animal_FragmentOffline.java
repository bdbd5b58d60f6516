/*
 * Shows one animal fact as a card page and lets the user share, copy or like it. newInstance packs
 * the fact into the fragment arguments, and onCreate gets the user and animal DAOs and the current
 * user. onViewCreated then unpacks the fact, loads its stored like row and favourite row, fills
 * the card and wires three click handlers. Share draws the root view into a bitmap, saves it with
 * saveBitmap and sends it through a FileProvider URI. Copy puts the description on the clipboard,
 * and like flips likeRecord.isLiked between 0 and 1 and writes it back through animalDao.
 */
package io.caldalin.lifehacks.fragments;

import app.helpers.CommonUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import io.caldalin.lifehacks.dao.AnimalsDao;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.AnimalsDB;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.HF_FactDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Animal_FragmentOffline extends Fragment {
    public FontIcon copyIcon;

    public UserDao userDao;
    public SharedPreferencesHelper prefsHelper;
    public AnimalsDao animalDao;
    public FavouritesDao favouritesDao;

    public boolean isBookmark = false;
    public boolean isFav = false;
    public AlertDialog alertDialog1;
    public TSnackbar snackbar;
    /**
     * The fact shown by this page, read from the "hack" argument; share, copy and like all take
     * their title, description and ids from it.
     */
    public AnimalsDB factModel;
    public FontIcon shareIcon;
    public FrameLayout shareView;
    public Menu menu;
    public ImageView statusImageIcon;
    public FontIcon favIcon;
    public LinearLayout shareLayout;
    public BottomSheetDialog mBottomSheetDialog;
    public TextView upVotecount;
    public Long UPVOTE_LIKE_COUNT;

    private UserModel userModel = new UserModel();
    /**
     * Stored row for the same fact id, replacing this empty default in onViewCreated; its isLiked
     * value, 0 or 1, picks the icon and is flipped by each like click.
     */
    public AnimalsDB likeRecord = new AnimalsDB();
    public TextView readMorebutton;
    public LinearLayout bottom_icons_on_cardLayout;
    public CardView mCardView;
    public TextView hackText;
    public ImageView hackImageView;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public LinearLayout firstLayout_stats_ll;

    public LinearLayout included_layout_status;
    public LinearLayout included_layout_stats;

    public TextView user_contributedHackStatus;

    private FavouritesDB favoriatesRecord = new FavouritesDB();
    public String gid;
    public Boolean clickEnabled = true;


    // newInstance constructor for creating fragment with arguments
    public static Animal_FragmentOffline newInstance(AnimalsDB hack, String imgUrl) {
        Animal_FragmentOffline fragmentFirst = new Animal_FragmentOffline();
        Bundle args = new Bundle();
        // These keys must match the ones read in onViewCreated; putSerializable needs AnimalsDB to
        // be Serializable, and arguments are restored when the system recreates the fragment.
        args.putSerializable("hack", hack);
        args.putString("imgUrl", imgUrl);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Returns null until onViewCreated has looked up the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());

        // Loads the current user's record through CommonUtils from the preferences and the user
        // DAO, cast to UserModel.
        userModel = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);

        ArrayList<HF_FactDB> factModels = new ArrayList<>();

        animalDao = DAOFactory.getAnimalDao(getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception below is only printed, and every step after the failing one is skipped;
        // for example, without a "hack" argument factModel stays null, the lookups throw, and no
        // click handler is attached.
        try {
            if (getArguments() != null) {
                factModel = (AnimalsDB) getArguments().getSerializable("hack");
                String imgUrl = getArguments().getString("imgUrl");
            }

            ProgressDialog progressDialog = new ProgressDialog(getActivity());

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());

            animalDao = DAOFactory.getAnimalDao(getActivity());
            // Both lookups key on the fact id turned into a string, so id 42 becomes "42".
            favoriatesRecord = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            likeRecord = (AnimalsDB) animalDao.get(factModel.getId() + "");

            Log.d("jdoe", factModel.isLiked + ".." + factModel.fact_des + ".." + factModel.color);

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // The maximum elevation is the current elevation times
            // CardAdapter.MAX_ELEVATION_FACTOR, leaving room to raise the card up to that
            // multiple.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#F6A783"));
            hackText.setText(factModel.fact_des);

            // This fragment always loads the same bundled drawable, centre-cropped to fill the
            // image view.
            Glide.with(getActivity())
                    .load(R.drawable.animals)
                    .centerCrop()
                    .into(hackImageView);

            hackImageView.setAdjustViewBounds(true);

            //took care of share icon click action
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures the whole root view rather than just the card and saves it under a
                    // fixed name, so each share overwrites the last image.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    File newFile = saveBitmap(bitmap, "mantis_image.png");
                    CommonUtils.logFilePath(newFile, CommonUtils.newStringBuilder("filepath: "), "mlee");
                    // The authority built here must match a FileProvider declared in the manifest,
                    // or getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(newFile.getAbsolutePath()));
                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    // The text is the title, a blank line, then the description, so "Owls" and
                    // "They hunt at night" become "Owls\n\nThey hunt at night".
                    String shareContent = factModel.fact_title + "\n\n" + factModel.fact_des;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                    // Attaches the PNG stream with read permission for the receiving app; the
                    // chooser lets the user pick that app.
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, contentUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    String snackbarMsg = "Copied";
                    String snackbarActionMsg = "Dismiss";
                    // The snackbar is kept in a field so the Dismiss listener can reach it and
                    // close it before its long timeout.
                    snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), snackbarMsg, TSnackbar.LENGTH_LONG)
                            .setAction(snackbarActionMsg, new View.OnClickListener() {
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
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    // Only the description is copied, while sharing also sends the title; "label"
                    // is the clip's user-visible label, not its content.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });

            // The starting icon comes from the stored row, not from factModel: 0 shows glyph "d"
            // in white, and any other value shows "h" in like_red.
            if (likeRecord.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // clickEnabled is false only while a click is handled, so every click toggles.
                    if (clickEnabled) {
                        clickEnabled = false;
                        // Liking copies the title, user id, fact id, description and category from
                        // factModel into likeRecord, sets isLiked to 1 and saves the row, so a
                        // later onViewCreated shows the red icon.
                        if (likeRecord.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            likeRecord.fact_title = factModel.fact_title;
                            likeRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            likeRecord.fact_id = factModel.getId().intValue();
                            likeRecord.fact_des = factModel.fact_des;
                            likeRecord.isLiked = 1;
                            likeRecord.category_id = factModel.category_id;
                            animalDao.update(likeRecord);
                        } else {
                            // Unliking first re-reads the fact from the arguments, then writes the
                            // same fields with isLiked 0, so two clicks take the row from 0 to 1
                            // and back to 0, saving each time.
                            if (getArguments() != null) {
                                factModel = (AnimalsDB) getArguments().getSerializable("hack");
                            }

                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            likeRecord.fact_title = factModel.fact_title;
                            likeRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            likeRecord.fact_id = factModel.getId().intValue();
                            likeRecord.fact_des = factModel.fact_des;
                            likeRecord.isLiked = 0;
                            likeRecord.category_id = factModel.category_id;
                            animalDao.update(likeRecord);
                        }
                        clickEnabled = true;
                    } else {
                        // A click that arrives while the flag is false does nothing except
                        // re-enable the handler.
                        clickEnabled = true;
                    }
                }
            });
        } catch (Exception oom) {
            oom.printStackTrace();
        }

    }

    public static File saveBitmap(Bitmap bitmap, String filename) {
        // Images go in a Screenshots folder at the path CommonUtils builds, and mkdirs creates any
        // missing parent folders.
        final String directoryName = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(directoryName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, filename);
        // Write failures are only printed and the File is still returned, so a caller may get a
        // path to a missing or partial image.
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

    private Bitmap screenShot(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out, because
        // createBitmap throws for a zero width or height; ARGB_8888 uses four bytes per pixel, so
        // 1080×1920 takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    public static Fragment newInstance(int page, String title) {
        return new Animal_FragmentOffline();
    }
}
