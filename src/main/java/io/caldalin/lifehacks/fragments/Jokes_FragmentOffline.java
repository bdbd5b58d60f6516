/*
 * Shows one joke from offline storage as a card and lets the user share, copy or like it. The joke
 * arrives serialized in the fragment arguments under "hack". onViewCreated reads it, loads the
 * stored JokesDB row with the same id, binds the text onto a fixed-color card with a bundled
 * drawable, and wires three icons. Share renders the window to a PNG and sends it with the text
 * through a chooser. Copy puts the text on the clipboard. The like icon flips isLiked on the
 * stored row and writes it back through jokesDao.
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
import io.caldalin.lifehacks.dao.JokesDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.JokesDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class Jokes_FragmentOffline extends Fragment {

    public FrameLayout shareView;
    public LinearLayout shareLayout;
    public TextView user_contributedHackStatus;
    public ImageView statusImageIcon;
    public FontIcon shareIcon,copyIcon,favIcon;
    public TextView upVotecount,readMorebutton;
    public ImageView hackImageView;
    public TextView hackText;
    public CardView mCardView;
    public Long UPVOTE_LIKE_COUNT;
    public LinearLayout bottom_icons_on_cardLayout, included_layout_status, included_layout_stats, firstLayout_stats_ll;
    public Menu menu;
    public String gid;
    public JokesDB factModel;
    public LinearLayout firstLayout, secondLayout;
    public boolean isBookmark = false;
    public UserDao userDao;
    /**
     * Starts as an empty JokesDB and is replaced in onViewCreated by the stored row for this joke;
     * its isLiked value, not factModel's, drives the like icon and the toggle.
     */
    public JokesDB likedJokeDb = new JokesDB();
    public boolean isFav = false;
    public TSnackbar snackbar;
    public SharedPreferencesHelper prefsHelper;
    public BottomSheetDialog mBottomSheetDialog;
    public FavouritesDao favouritesDao;
    public JokesDao jokesDao;
    public ProgressDialog progressDialog;
    /**
     * Set false while a like tap is handled and restored before that same call returns.
     */
    public Boolean clickEnabled = true;
    public AlertDialog alertDialog1;

    public Jokes_FragmentOffline() {
    }

    /**
     * Stores the joke under "hack" and the URL under "imgUrl". Only "hack" is read back in this
     * class, and onViewCreated needs it, so use this factory rather than the no-argument ones.
     */
    public static Jokes_FragmentOffline newInstance(JokesDB mantisDB, String imgUrl) {
        Jokes_FragmentOffline fragmentFirst = new Jokes_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", mantisDB);
        args.putString("imgUrl", imgUrl);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    public static Bitmap screenShotOf(Jokes_FragmentOffline fragment, View v) {
        return fragment.screenShot(v);
    }

    /**
     * Creates the Screenshots folder if it is missing and writes to a fixed name, so each share
     * overwrites the last image. Any write error is only printed, and the File is still returned,
     * possibly without a complete image. PNG is lossless, so the quality value of 90 has no
     * effect.
     */
    public static File saveBitmap(Bitmap bitmap, String fileName) {
        String path = CommonUtils.appendStoragePath(new StringBuilder(),"/Screenshots");
        File rootFile = new File(path);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        File file = new File(rootFile, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception error) {
            error.printStackTrace();
        }
        return file;
    }

    /**
     * Sizes the bitmap from the view's current width and height. Bitmap.createBitmap throws if
     * either is 0, so the view must already be laid out.
     */
    private Bitmap screenShot(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, v);
        return bitmap;
    }

    public CardView getmCardView() {
        return mCardView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao=DAOFactory.getUserDao(getActivity());
        prefsHelper=new SharedPreferencesHelper(getActivity());
        UserModel userData= (UserModel) CommonUtils.queryUserData(prefsHelper,new StringBuilder(),"",userDao);
        jokesDao=DAOFactory.getJokesDao(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception in setup, such as missing arguments leaving factModel null, is only
        // printed. The views after the failing step then stay unbound and without listeners.
        try{
            if (getArguments() != null) {
                factModel = (JokesDB) getArguments().getSerializable("hack");
            }
            progressDialog=new ProgressDialog(getActivity());
            favouritesDao=DAOFactory.getFavouritesDao(getActivity());
            prefsHelper=new SharedPreferencesHelper(getActivity());
            jokesDao=DAOFactory.getJokesDao(getActivity());
            FavouritesDB likedModel=(FavouritesDB) favouritesDao.get(factModel.getId()+"");
            // Rows are keyed by the joke id as a string; the same key form is used for the
            // favourites lookup above.
            likedJokeDb=(JokesDB) jokesDao.get(factModel.getId()+"");
            Log.d("devon",factModel.isLiked+".."+factModel.fact_des+".."+factModel.color);
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon=(FontIcon)view.findViewById(R.id.shareIMG);
            copyIcon=(FontIcon)view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon=(FontIcon)view.findViewById(R.id.favBtn);
            firstLayout=(LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout=(LinearLayout) view.findViewById(R.id.secondLayout);

            // Scales the maximum elevation from the card's current elevation by the adapter's
            // factor, so this card's maximum shadow matches the other card views.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#FDB93C"));
            hackText.setText(factModel.fact_des);
            Glide.with(getActivity())
                    .load(R.drawable.jokes)
                    .centerCrop().into(hackImageView);

            hackImageView.setAdjustViewBounds(true);

            // Icon state: "d" in white means not liked, "h" in like_red means liked. The toggle
            // below sets the same pairs, so the icon keeps matching the stored flag.
            if(likedJokeDb.isLiked==0){
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            }else{
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures mCardView.getRootView(), the whole window hierarchy, not just the
                    // card, then saves it as shared_image.png.
                    File file = Jokes_FragmentOffline.saveBitmap(Jokes_FragmentOffline.screenShotOf(Jokes_FragmentOffline.this, mCardView.getRootView()),"shared_image.png");
                    CommonUtils.logFilePath(file,CommonUtils.newStringBuilder("filepath: "),"rowan");
                    // The authority is the app package name plus a fixed suffix; FileProvider
                    // throws unless a provider with that exact authority is declared.
                    Uri bmpUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(),".my.package.name.provider"), new File(file.getAbsolutePath()));

                    Intent sharingIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    // Attaches the image URI as a PNG stream and grants read permission on it, so
                    // the receiving app can open the file.
                    CommonUtils.putShareExtras(sharingIntent,Intent.EXTRA_STREAM, bmpUri, "image/png",Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // Anchored to the activity's content view. Kept in a field so the Dismiss
                    // action can reach the same snackbar.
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
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description goes to the clipboard; the title is left out.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the button is disabled only while a tap is handled
                    if(clickEnabled){
                        // The whole handler runs synchronously on the UI thread, so the flag is
                        // true again before the next tap arrives.
                        clickEnabled=false;
                        progressDialog.setMessage("please wait...");
                        progressDialog.show();
                        // Made non-cancelable so the user cannot dismiss it before jokesDao.update
                        // returns.
                        progressDialog.setCancelable(false);
                        // Branches on the stored row's flag. For example, isLiked 0 sets the row
                        // to 1 and shows the red "h"; isLiked 1 sets it to 0 and shows the white
                        // "d".
                        if(likedJokeDb.isLiked==0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                                likedJokeDb.fact_title = factModel.fact_title;
                                likedJokeDb.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                                // Narrows the Long id to int, so fact_id holds only the low 32
                                // bits of an id outside the int range.
                                likedJokeDb.fact_id = factModel.getId().intValue();
                                likedJokeDb.fact_des = factModel.fact_des;
                                likedJokeDb.isLiked = 1;
                                likedJokeDb.category_id = factModel.category_id;
                                // Writes the whole row back with every field re-copied from
                                // factModel and the user id from preferences, so the stored
                                // contents are fully overwritten.
                                jokesDao.update(likedJokeDb);
                                progressDialog.dismiss();

                        }else{
                            // Only the unlike branch re-reads factModel from the arguments before
                            // copying its fields; the like branch uses the value loaded in
                            // onViewCreated.
                            if (getArguments() != null) {
                                factModel = (JokesDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            likedJokeDb.fact_title = factModel.fact_title;
                            likedJokeDb.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            likedJokeDb.fact_id = factModel.getId().intValue();
                            likedJokeDb.fact_des = factModel.fact_des;
                            likedJokeDb.isLiked = 0;
                            likedJokeDb.category_id = factModel.category_id;
                            jokesDao.update(likedJokeDb);
                            progressDialog.dismiss();
                        }
                        clickEnabled=true;
                    }else{
                        clickEnabled=true;
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Ignores both parameters and sets no arguments, so onViewCreated finds no joke and setup
     * stops in the catch block.
     */
    public static Fragment newInstance(int position, String title) {
        return new Jokes_FragmentOffline();
    }

}
