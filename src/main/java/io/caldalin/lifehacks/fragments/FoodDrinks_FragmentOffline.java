/*
 * Shows one offline food-and-drink entry as a colored card with share, copy and like buttons. The
 * entry arrives serialized in the fragment arguments. onCreate prepares the preferences helper and
 * DAOs, onCreateView inflates the layout, and onViewCreated binds the views, loads the stored
 * record with the same id and attaches the click listeners. Sharing renders the screen to a PNG
 * and sends it with the entry text. Liking flips the stored record's isLiked between 0 and 1 and
 * writes it back through foodDrinksDao.update.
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
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.FoodDrinksDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FoodDrinks_FragmentOffline extends Fragment {
    public ImageView hackImageView;
    public TextView hackText;
    public CardView mCardView;
    public FontIcon shareIcon,copyIcon, favIcon;
    public LinearLayout firstLayout, secondLayout;
    public boolean isBookmark = false;
    public Long UPVOTE_LIKE_COUNT;
    public boolean isFav=false;
    public UserDao                     userDao;
    public FoodDrinksDao    foodDrinksDao;
    public SharedPreferencesHelper     prefsHelper;
    public FavouritesDao               favouritesDao;
    public FoodDrinksDB factModel;
    private UserModel userModel=new UserModel();
    private List<FoodDrinksDB> mContent;
    public FoodDrinksDB foodDrinkRecord=new FoodDrinksDB();
    public TSnackbar snackbar;
    public Menu menu;

    public  FoodDrinks_FragmentOffline() {
    }

    /**
     * Neither parameter is stored and no arguments bundle is set, so onViewCreated finds no entry
     * under "hack" for a fragment made here.
     */
    public static Fragment newInstance(int id, String title) {
        return new FoodDrinks_FragmentOffline();
    }
    public CardView getmCardView(){
        return mCardView;
    }
    public Boolean clickEnabled=true;
    public AlertDialog alertDialog1;

    /**
     * Stores the entry under "hack" and the URL under "imgUrl"; onViewCreated and the like handler
     * read the entry back by that same key.
     */
    public static FoodDrinks_FragmentOffline newInstance(FoodDrinksDB factModel,String imgUrl) {
        FoodDrinks_FragmentOffline fragment = new FoodDrinks_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack",factModel);
        args.putString("imgUrl",imgUrl);
        fragment.setArguments(args);
        return fragment;
    }
    public FrameLayout shareView;
    public LinearLayout shareLayout;
    public BottomSheetDialog mBottomSheetDialog;
    public ImageView statusImageIcon;
    public LinearLayout included_layout_status;
    public TextView upVotecount, user_contributedHackStatus;
    public TextView readMorebutton;
    public LinearLayout bottom_icons_on_cardLayout, included_layout_stats;
    public LinearLayout firstLayout_stats_ll;
    public String gid;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(this.getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);
        mContent=new ArrayList<>();
        foodDrinksDao = DAOFactory.getFoodDrinksDao(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_text_image, container,
            false);
}
    /**
     * Creates the Screenshots folder when missing and writes the bitmap as PNG, which is lossless,
     * so Android ignores the quality value 90. Every share passes the same file name, so each
     * capture overwrites the last. A write failure is only printed, and the File is still
     * returned.
     */
    public static File saveBitmap(Bitmap bitmap,String fileName){
        File imageFile = null;
        String extStorageDirectory = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        OutputStream outStream = null;
        File file = new File(extStorageDirectory);
        if (!file.exists())
            file.mkdirs();
        imageFile= new File(file, fileName);
        try {
            outStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
            outStream.flush();
            outStream.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }
    private Bitmap screenShot(View view) {
        // The bitmap takes the view's current size at four bytes per pixel, so a 1080 by 1920 view
        // needs about 8.3 MB. Bitmap.createBitmap throws IllegalArgumentException when the width
        // or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Without arguments, factModel keeps its current value, null on a new fragment, and
            // the getId call below throws into the catch at the end.
            if (getArguments() != null) {
                factModel = (FoodDrinksDB) getArguments().getSerializable("hack");
                String imgUrl = getArguments().getString("imgUrl");
            }
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(this.getActivity());
            // Replaces the helper and DAO set in onCreate with new instances for the current
            // activity.
            prefsHelper = new SharedPreferencesHelper(getActivity());
            foodDrinksDao = DAOFactory.getFoodDrinksDao(getActivity());
            FavouritesDB favRecord = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            // The record is looked up by the entry id turned into a string. It replaces the empty
            // default record, and its isLiked value drives both the initial icon and the toggle
            // below.
            foodDrinkRecord = (FoodDrinksDB) foodDrinksDao.get(factModel.getId() + "");
            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            hackText = view.findViewById(R.id.hackText);
            favIcon = view.findViewById(R.id.favBtn);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);



            // The maximum elevation becomes the current elevation times the factor CardAdapter
            // defines, giving the card room to raise its shadow.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#FDB93C"));

            hackText.setText(factModel.fact_des);
            Glide.with(getActivity()).load(R.drawable.food_and_drinks).centerCrop().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);
            // isLiked 0 means not liked and shows glyph "d" in white. Any other value shows glyph
            // "h" in red, which matches the two states the like handler sets.
            if (foodDrinkRecord.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the root view, so the image holds the whole visible window, not
                    // just the card.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    File imageFile = saveBitmap(bitmap, "mantis_image.png");
                    CommonUtils.logFilePath(imageFile, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // getUriForFile throws IllegalArgumentException unless a FileProvider with
                    // this authority is declared and its configured paths cover the file.
                    Uri test = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(imageFile.getAbsolutePath()));
                    Intent i = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    i.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    // Hands the content URI, the PNG type and the read-grant flag to the helper,
                    // so the receiving app can open the file through the content URI.
                    CommonUtils.putShareExtras(i, Intent.EXTRA_STREAM, test, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(i, "share via"));
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so the Dismiss listener can reach it and
                    // close it early.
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
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                    // Only the description goes to the clipboard. The title is left out, unlike
                    // the share text, which carries both.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // every click toggles the like state
                    if (clickEnabled) {
                        // The flag stays clear until this tap has been handled.
                        clickEnabled = false;
                        // Before the update, the stored record gets its title, user, id,
                        // description and category from the shown entry. The saved row is then
                        // complete even if the lookup returned a sparse record. For example, a
                        // record with isLiked 0 becomes 1 and shows the red "h".
                        if (foodDrinkRecord.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            foodDrinkRecord.fact_title = factModel.fact_title;
                            // The user id is parsed from preferences on each tap, so a later
                            // change of user is picked up.
                            foodDrinkRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            foodDrinkRecord.fact_id = factModel.getId().intValue();
                            foodDrinkRecord.fact_des = factModel.fact_des;
                            foodDrinkRecord.isLiked = 1;
                            foodDrinkRecord.category_id = factModel.category_id;
                            foodDrinksDao.update(foodDrinkRecord);
                        } else {
                            // The unlike path first reloads the entry from the arguments, while
                            // the like path uses the field as it stands.
                            if (getArguments() != null) {
                                factModel = (FoodDrinksDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            foodDrinkRecord.fact_title = factModel.fact_title;
                            foodDrinkRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            foodDrinkRecord.fact_id = factModel.getId().intValue();
                            foodDrinkRecord.fact_des = factModel.fact_des;
                            foodDrinkRecord.isLiked = 0;
                            foodDrinkRecord.category_id = factModel.category_id;
                            foodDrinksDao.update(foodDrinkRecord);
                        }
                        // The handler runs start to finish on the UI thread, so the flag is back
                        // to true before the next tap arrives.
                        clickEnabled = true;
                    } else {
                        // If the flag was false on entry, this tap only sets it back to true
                        // without changing the like state, so the next tap is handled normally.
                        clickEnabled = true;
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
