/*
 * Shows one saved life tip as a card and lets the user share, copy or like it without going
 * online. onViewCreated reads the serialized tip from the fragment arguments, loads the stored row
 * with the same id through LifeTipsDao, and sets the like icon from that row's isLiked value.
 * Share draws the card's root view into a PNG under a Screenshots directory and sends it with the
 * tip text through a FileProvider URI. Copy puts the description on the clipboard and shows a top
 * snackbar, and the like button flips isLiked and writes the row back. Only
 * newInstance(LifeTipsDB, String) sets the arguments that onViewCreated reads.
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
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.LifeTipsDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.LifeTipsDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class LifeTips_FragmentOffline extends Fragment  {
    /**
     * Tip passed in through the "hack" argument; it supplies the id, title, description and
     * category copied into savedTip.
     */
    public LifeTipsDB factModel;
    public CardView mCardView;
    public ImageView hackImageView;
    public TextView hackText;
    public FontIcon shareIcon, copyIcon, favouriteButton;
    public LinearLayout firstLayout, secondLayout, shareLayout,included_layout_stats,included_layout_status,firstLayout_stats_ll,bottom_icons_on_cardLayout;
    public TextView upVotecount;
    public TextView readMorebutton;
    public BottomSheetDialog mBottomSheetDialog;
    public TextView user_contributedHackStatus;
    public ImageView statusImageIcon;
    public Menu menu;
    public String gid;
    public boolean isBookmark=false;
    public SharedPreferencesHelper preferencesHelper;
    public FrameLayout shareView;
    public boolean isFav=false;
    public FavouritesDao favouritesDao;
    public LifeTipsDao lifeTipsDao;
    /**
     * Stored row for the shown tip; its isLiked value picks the icon and is rewritten on every
     * like tap.
     */
    public LifeTipsDB savedTip;
    public UserDao userDao;
    public Long UPVOTE_LIKE_COUNT;
    /**
     * Gate for the like handler; it is set false while a tap is handled and set true again before
     * the handler returns.
     */
    public Boolean clickAllowed;
    public AlertDialog alertDialog1;

    public TSnackbar snackbar;

    /**
     * clickAllowed starts true so a like tap is handled; savedTip is only a placeholder
     * until onViewCreated loads the stored row.
     */
    public LifeTips_FragmentOffline() {
        savedTip = new LifeTipsDB();
        clickAllowed = true;
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The item is stored under "hack" and the image under "imgUrl"; only "hack" is read back in
     * this class.
     */
    public static LifeTips_FragmentOffline newInstance(LifeTipsDB item, String image) {
        LifeTips_FragmentOffline savedTipsFragment = new LifeTips_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", item);
        args.putString("imgUrl", image);
        savedTipsFragment.setArguments(args);
        return savedTipsFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userDao and preferencesHelper are the inputs CommonUtils.queryUserData needs to look up
        // the current user.
        userDao= DAOFactory.getUserDao(getActivity());
        preferencesHelper=new SharedPreferencesHelper(getActivity());
        UserModel user=(UserModel)CommonUtils.queryUserData(preferencesHelper, new StringBuilder(), "", userDao);
        lifeTipsDao = DAOFactory.getLifeTipsDao(getActivity());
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
            if (getArguments() != null) {
                factModel = (LifeTipsDB) getArguments().getSerializable("hack");
            }

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper=new SharedPreferencesHelper(getActivity());
            lifeTipsDao=DAOFactory.getLifeTipsDao(getActivity());
            // Both lookups use the numeric id turned into a string key, so id 42 is looked up as
            // "42".
            FavouritesDB inCollection= (FavouritesDB) this.favouritesDao.get(factModel.getId() + "");
            savedTip = (LifeTipsDB)this.lifeTipsDao.get(factModel.getId() + "");

            Log.d("devtag", factModel.isLiked + ".." + factModel.fact_des +".." + factModel.color);
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);


            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favouriteButton = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);



            // The maximum elevation is the current elevation scaled by
            // CardAdapter.MAX_ELEVATION_FACTOR, which leaves room for the card to be raised later.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            mCardView.setCardBackgroundColor(Color.parseColor("#38103F"));

            hackText.setText(factModel.fact_des);

            // The picture is always the bundled life_tips drawable; the imgUrl argument is not
            // used here.
            Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().into(hackImageView);
                hackImageView.setAdjustViewBounds(true);


                // An isLiked of 0 shows the unliked glyph "d" in white; any other value shows "h"
                // in like_red, the same pairs the like handler sets.
                if (savedTip.isLiked == 0) {
                    favouriteButton.setText("d");
                    favouriteButton.setTextColor(getResources().getColor(R.color.whiteColor));
                } else {
                    favouriteButton.setText("h");
                    favouriteButton.setTextColor(getResources().getColor(R.color.like_red));
                }







            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole root view is captured, not just the card, and the fixed file name
                    // means each share overwrites the previous image.
                    File image = saveBitmap(captureScreen(LifeTips_FragmentOffline.this,getmCardView().getRootView()), "mantis_image.png");

                    CommonUtils.logFilePath(image, CommonUtils.newStringBuilder("filepath: "), "sharetag");

                    // A FileProvider authority must match a provider declared in the manifest; it
                    // is built from the package name plus this suffix.
                    Uri uri= FileProvider.getUriForFile(getActivity(),CommonUtils.appendPackageName(new StringBuilder()
                            , ".my.package.name.provider"),new File(image.getAbsolutePath()));

                Intent share = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    share.putExtra(Intent.EXTRA_TEXT, factModel.fact_title +"\n\n" + factModel.fact_des);

                // The read-URI grant lets the receiving app open the PNG through the content URI
                // without its own storage access.
                CommonUtils.putShareExtras(share, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(Intent.createChooser(share, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so the Dismiss action's listener can reach
                    // it and close it.
                    snackbar = TSnackbar
                            .make((getActivity()).findViewById(android.R.id.content),"Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });


                    snackbar.setActionTextColor(Color.WHITE);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description is copied, not the title, unlike the share text.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });

            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handling is blocked only while a tap is handled
                    if (clickAllowed) {
                        clickAllowed = false;

                        // Liking copies title, user id, fact id, description and category from
                        // factModel into savedTip, sets isLiked to 1 and saves the row through
                        // update.
                        if (savedTip.isLiked == 0) {
                            favouriteButton.setText("h");
                            favouriteButton.setTextColor(getResources().getColor(R.color.like_red));
                            savedTip.fact_title = factModel.fact_title;
                            // The user id is read from preferences through
                            // CommonUtils.parseUserInt on every tap rather than cached.
                            savedTip.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            savedTip.fact_id = factModel.getId().intValue();
                            savedTip.fact_des = factModel.fact_des;
                            savedTip.isLiked = 1;
                            savedTip.category_id = factModel.category_id;
                            lifeTipsDao.update(savedTip);
                        } else {
                            // Before unliking, factModel is read again from the arguments, then
                            // the same fields are copied with isLiked set to 0.
                            if (getArguments() != null) {
                                factModel = (LifeTipsDB) getArguments().getSerializable("hack");
                            }
                            favouriteButton.setText("d");
                            favouriteButton.setTextColor(getResources().getColor(R.color.whiteColor));
                            savedTip.fact_title = factModel.fact_title;
                            savedTip.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            savedTip.fact_id = factModel.getId().intValue();
                            savedTip.fact_des = factModel.fact_des;
                            savedTip.isLiked = 0;
                            savedTip.category_id = factModel.category_id;
                            lifeTipsDao.update(savedTip);
                        }

                        clickAllowed = true;
                    } else {
                        clickAllowed = true;
                    }
                }


            });}catch(Exception e){
                // Any exception during setup is only printed, so the views and listeners after the
                // failing step are left unset.
                e.printStackTrace();
            }



        }


    /**
     * The directory is the storage path from CommonUtils plus "/Screenshots" and is created, with
     * parent directories, if it is missing.
     */
    public static File saveBitmap(Bitmap bitmap, String filename) {

        String dirPath = CommonUtils.appendStoragePath(new StringBuilder()
                , "/Screenshots");

        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File file = new File(fileDir, filename);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }



    /**
     * Both parameters are ignored and no arguments are set on the returned fragment.
     */
    public static Fragment newInstance(int section_number, String category) {
        return new LifeTips_FragmentOffline();
    }

    private Bitmap screenShot(View view) {
        // The bitmap matches the view's current size, so the view must already be laid out; a
        // width or height of 0 makes createBitmap throw. ARGB_8888 takes four bytes per pixel, so
        // a 1080 by 1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    /**
     * Static entry point that calls the private screenShot on the given fragment, letting the
     * share listener capture a view through the fragment reference.
     */
    public static Bitmap captureScreen(LifeTips_FragmentOffline fragment, View view) {
        return fragment.screenShot(view);
    }

}
