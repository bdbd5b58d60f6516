/*
 * Shows one stored technology fact as a card with share, copy and like buttons. The fact arrives
 * in the fragment arguments under "hack", and its stored copy from the technology DAO decides
 * whether the heart starts filled. Share captures the screen into a PNG under a Screenshots folder
 * and sends it through a FileProvider URI with the fact's title and description. Like writes the
 * record back with isLiked switched between 0 and 1. All setup in onViewCreated sits in one try
 * block, so an early failure logs a stack trace and leaves the rest of the views unwired.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.TechnologyDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.TechnologyDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Technology_FragmentOffline extends Fragment {
    // Store instance variables
    public ImageView hackImageView;
    public TextView hackText;
    public boolean isBookmark = false;
    public boolean isFav = false;
    /**
     * The fact read from the arguments; it supplies the displayed text, the shared and copied
     * text, and the fields copied into userFact on each like click.
     */
    public TechnologyDB factModel;
    public FavouritesDao favouritesDao;
    /**
     * Replaced in onViewCreated by the stored record for the same id; its isLiked value decides
     * both the initial heart glyph and which branch the like handler takes.
     */
    public TechnologyDB userFact = new TechnologyDB();
    public AlertDialog alertDialog1;
    public SharedPreferencesHelper sharedPreferencesHelper;
    public UserDao userDao;
    public TextView upVotecount;
    public TextView user_contributedHackStatus;
    public TSnackbar snackbar;
    public BottomSheetDialog mBottomSheetDialog;
    public CardView mCardView;
    public FontIcon favIcon;
    public String gid;
    /**
     * Click guard for the like button: cleared while a click is handled and set back to true at
     * the end of that click's handler.
     */
    public Boolean isClickEnabled = true;
    public FontIcon shareIcon,copyIcon;
    public Menu menu;
    public LinearLayout firstLayout,secondLayout;
    public Long UPVOTE_LIKE_COUNT;
    public LinearLayout included_layout_status;
    public ImageView statusImageIcon;
    public TextView readMorebutton;
    public LinearLayout included_layout_stats;
    public LinearLayout bottom_icons_on_cardLayout,firstLayout_stats_ll,shareLayout;
    public FrameLayout shareView;
    public TechnologyDao technologyDao;

    public CardView getmCardView() {
        return mCardView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        UserModel user = (UserModel) CommonUtils.queryUserData(sharedPreferencesHelper, new StringBuilder(), "", userDao);
        List<TechnologyDB> facts = new ArrayList<>();
        technologyDao = DAOFactory.getTechnologyDao(getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here (false) because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);



        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                // The fact must be present under "hack", the key newInstance writes; without it
                // factModel stays null, the id lookups below throw, and the catch block leaves the
                // card empty.
                factModel = (TechnologyDB) getArguments().getSerializable("hack");
            }

            ProgressDialog progdialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());

            technologyDao = DAOFactory.getTechnologyDao(getActivity());
            FavouritesDB privateFavModel = (FavouritesDB) favouritesDao.get("" +factModel.getId());
            // The id is turned into a string key by prefixing an empty string, the form the DAO
            // get calls take.
            userFact = (TechnologyDB) technologyDao.get("" +factModel.getId());

            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            hackText = view.findViewById(R.id.hackText);
            favIcon = view.findViewById(R.id.favBtn);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);

            // The card may be raised up to its current elevation multiplied by the adapter's
            // shared factor, matching the limit used for cards built by CardAdapter.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#E2748F"));

            hackText.setText(factModel.fact_des);


            RequestManager requestManager = Glide.with(getActivity());
            // The image is the bundled technology drawable, centre-cropped to fill the view.
            RequestBuilder requestBuilder = requestManager.load(R.drawable.technology).centerCrop();

            requestBuilder.into(hackImageView);
            hackImageView.setAdjustViewBounds(true);



            // isLiked 0 shows glyph "d" in white; any other value shows "h" in like_red, the same
            // pair the like handler switches between.
            if (userFact.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The root view of the card is captured, so the image holds the whole visible
                    // window, and each share overwrites the same file name.
                    File filedir = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
                    CommonUtils.logFilePath(filedir, CommonUtils.newStringBuilder("filepath: "), "chase");

                    // The authority is the app package name plus a fixed suffix; FileProvider
                    // resolves it only if a provider with that authority is declared.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(filedir.getAbsolutePath()));
                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    // The read-permission flag lets the receiving app open the content URI without
                    // access to the storage path itself.
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM,contentUri,"image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));

                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so the Dismiss action's listener can reach
                    // it after make() returns.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                    snackbar.setActionTextColor(Color.WHITE);
                    View viewsnack = snackbar.getView();
                    viewsnack.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = viewsnack.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                    //Copy the text to the clipboard.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description is copied, while sharing sends the title, a blank line
                    // and then the description.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickEnabled) {
                        isClickEnabled = false;


                        // Liking copies title, description, category, fact id and the user id
                        // parsed from preferences into the stored record, sets isLiked to 1 and
                        // saves it with update.
                        if (userFact.isLiked == 0) {
                            favIcon.setText("h");//Fav click
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            userFact.fact_title = factModel.fact_title;
                            userFact.user_id = CommonUtils.parseUserInt(sharedPreferencesHelper, new StringBuilder(), "");
                            userFact.fact_id = factModel.getId().intValue();
                            userFact.fact_des = factModel.fact_des;
                            userFact.isLiked = 1;
                            userFact.category_id = factModel.category_id;
                            technologyDao.update(userFact);
                        } else {
                            // Unliking first re-reads the fact from the arguments, then copies the
                            // same fields with isLiked 0 before the update.
                            if (getArguments() != null) {
                                factModel = (TechnologyDB) getArguments().getSerializable("hack");

                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            userFact.fact_title = factModel.fact_title;
                            userFact.user_id = CommonUtils.parseUserInt(sharedPreferencesHelper, new StringBuilder(), "");
                            userFact.fact_id = factModel.getId().intValue();
                            userFact.fact_des = factModel.fact_des;
                            userFact.isLiked = 0;
                            userFact.category_id = factModel.category_id;

                            technologyDao.update(userFact);

                        }

                        // Re-enables clicks once this click is done; the else branch also resets
                        // the flag, so a click that finds it false only clears the block.
                        isClickEnabled = true;
                    } else {
                        isClickEnabled = true;
                    }
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Creates the Screenshots directory under the path CommonUtils builds if it is missing, then
     * writes the bitmap there as a PNG. A write error is only printed, and the File is still
     * returned, so callers get a path whether or not the write succeeded.
     */
    public static File saveBitmap(Bitmap bitmap, String picName) {
        String filepath = "";
        filepath = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File photo = null;
        File fileCheck = new File(filepath);
        if (!fileCheck.exists()) {
            fileCheck.mkdirs();
        }
        photo = new File(fileCheck, picName);

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(photo);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return photo;
    }

    /**
     * Allocates an ARGB_8888 bitmap at the view's current size, four bytes per pixel, so a 1080 by
     * 1920 view needs about 8.3 MB. A view not yet laid out has width or height 0, and
     * createBitmap then throws IllegalArgumentException.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }



    /**
     * Stores the fact under "hack", the key onViewCreated reads, and the image URL under "imgUrl".
     */
    public static Technology_FragmentOffline newInstance(TechnologyDB factModel, String imgUrl) {
        Technology_FragmentOffline fragmentFirst = new Technology_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        args.putString("imgUrl", imgUrl);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Ignores both parameters and sets no arguments, so the fragment it returns gets no fact in
     * onViewCreated.
     */
    public static Fragment newInstance(int position, String s) {

        return new Technology_FragmentOffline();

    }
}
