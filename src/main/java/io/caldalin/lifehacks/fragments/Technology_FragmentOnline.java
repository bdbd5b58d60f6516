/*
 * Shows one fact from a FactModel as a coloured card, with a category picture and buttons to
 * share, copy and like it. The model arrives as a Serializable in the arguments bundle built by
 * newInstance; onViewCreated reads it back, looks up the stored favourites and technology records
 * by the fact id, and binds the views. The card and the like button then act on the shared
 * technologyRecord field. That field is only loaded in onViewCreated, so the click handlers depend
 * on setup having finished.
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
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.TechnologyDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.TechnologyDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class Technology_FragmentOnline extends Fragment {

    public Menu menu;

    public ImageView hackImageView, statusImageIcon;
    public CardView mCardView;
    public String gid ;
    public FactModel factModel;
    public TextView hackText,readMorebutton;
    public TSnackbar snackbar;

    public FontIcon shareIcon, copyIcon, favIcon;

    public AlertDialog alertDialog1;

    public LinearLayout firstLayout,secondLayout,included_layout_stats,firstLayout_stats_ll,included_layout_status,bottom_icons_on_cardLayout, shareLayout;
    public Long UPVOTE_LIKE_COUNT;

    public FavouritesDao favouritesDao;
    public TechnologyDao technologyDao;
    public SharedPreferencesHelper preferencesHelper;
    public boolean isBookmark=false;
    public boolean isFav=false;
    public TextView upVotecount, user_contributedHackStatus;
    public FrameLayout shareView;
    public BottomSheetDialog mBottomSheetDialog;



    /**
     * Guard read and reset by the like button's handler.
     */
    public Boolean clickEnabled = true;



    /**
     * Starts as an empty record so the field is never null before onViewCreated swaps in the one
     * the DAO returns for this fact.
     */
    public TechnologyDB technologyRecord = new TechnologyDB();


    public Technology_FragmentOnline() {
    }

    //create a static method to get instance of your fragment
    public static Technology_FragmentOnline newInstance(FactModel factModel, String hackType, String imgUrl) {

        //create bundle instance
        Bundle data = new Bundle();
        //put values to arguments
        data.putSerializable("hack", factModel);
        // Only the "hack" key is read back in this class, both in onViewCreated and when a like is
        // removed.
        data.putString("hackType", hackType);
        data.putString("imgUrl", imgUrl);

        Technology_FragmentOnline fragment = new Technology_FragmentOnline();
        fragment.setArguments(data);
        return fragment;

    }


    /**
     * Returns null until onViewCreated has found the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots folder under the path CommonUtils builds,
     * creating that folder first if needed. The quality value 90 has no effect for PNG, which is
     * lossless. Any exception from opening or writing the stream is printed, and the File is still
     * returned, so a caller can get a path whose file was never written.
     */
    public static File saveBitmap(Bitmap bitmap, String filename){
        String path = CommonUtils.appendStoragePath(new StringBuilder(),"/Screenshots");
        File folder = new File(path);
        if(!folder.exists()){
            folder.mkdirs();
        }
        File imagePath = new File(folder, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // A repeated filename overwrites the earlier image, so each share replaces the last
            // screenshot.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    private Bitmap screenShot(View view){
        // The bitmap matches the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap,view);
        return bitmap;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Every setup step runs inside this try, so the first exception (a missing argument, a
        // null DAO record, a bad colour string) is printed and skips all later steps, including
        // attaching the click listeners.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
            }

            favouritesDao =  DAOFactory.getFavouritesDao(getActivity());

            preferencesHelper=new SharedPreferencesHelper(getActivity());
            technologyDao =  DAOFactory.getTechnologyDao(getActivity());


            // Both lookups key on the id turned into a string. resF is not used after this, while
            // technologyRecord decides the like state below and in the like handler.
            FavouritesDB resF = (FavouritesDB) favouritesDao.get(""+factModel.getId());
            technologyRecord = (TechnologyDB) technologyDao.get(""+factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);

            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout =(LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout =(LinearLayout) view.findViewById(R.id.secondLayout);


            // The maximum elevation is the current elevation times the adapter's factor, e.g. 4
            // times 1.5 gives 6 if those were the values.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // ends setup through the catch.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));



            hackText.setText(factModel.getFact());



            // Category ids "1" to "10" each load a fixed drawable. Any other id loads nothing, so
            // the image view keeps whatever the layout gave it. For digit strings equalsIgnoreCase
            // acts like equals.
            if(factModel.getCategoryId().equalsIgnoreCase("1")){
                Glide.with(getActivity())
                        .load(R.drawable.health_and_fitness)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("2")) {
                Glide.with(getActivity())
                        .load(R.drawable.brainy)
                        .centerCrop()
                        .into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("3"))
            {
                Glide.with(getActivity())
                        .load(R.drawable.solutions)
                        .centerCrop()
                        .into(hackImageView);

            }else if(factModel.getCategoryId().equalsIgnoreCase("4"))
            {
                Glide.with(getActivity())
                        .load(R.drawable.food_and_drinks)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("5"))
            {
                Glide.with(getActivity())
                        .load(R.drawable.technology)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("6"))
            {
                Glide.with(getActivity())
                        .load(R.drawable.life_tips)
                        .centerCrop()
                        .into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("7"))
            {
                Glide.with(getActivity())
                        .load(R.drawable.jokes)
                        .centerCrop()
                        .into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("8"))
            {
                Glide.with(getActivity())
                        .load(R.drawable.relationship)
                        .centerCrop()
                        .into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("9"))
            {
                Glide.with(getActivity())
                        .load(R.drawable.money_saver)
                        .centerCrop()
                        .into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("10"))
            {
                Glide.with(getActivity())
                        .load(R.drawable.party)
                        .centerCrop()
                        .into(hackImageView);
            }

            hackImageView.setAdjustViewBounds(true);
            // A stored isLiked of 0 shows the white glyph; any other value shows the red one. The
            // like handler sets the same pairs.
            if(technologyRecord.isLiked==0){
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            }else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }






            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Captures the card's root view rather than the card alone, so the image holds
                    // everything drawn in that window.
                    final File file = saveBitmap(screenShot(mCardView.getRootView()),"mantis_image.png");

                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // The authority string is the package name plus a suffix, and it has to match
                    // a FileProvider declared for the app or getUriForFile throws
                    // IllegalArgumentException.
                    Uri apkURI = FileProvider.getUriForFile(getActivity(),
                            CommonUtils.appendPackageName(new StringBuilder(),".my.package.name.provider"),new File(file.getAbsolutePath()));

                    final Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // The text extra is the category name, a blank line, then the fact. The PNG
                    // goes in as the stream along with its MIME type and the read-permission flag,
                    // so the receiving app can open the content URI.
                    shareIntent.putExtra(Intent.EXTRA_TEXT,factModel.getCatName() + "\n\n" + factModel.getFact());
                    CommonUtils.putShareExtras(shareIntent,Intent.EXTRA_STREAM,apkURI,"image/png",Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // The snackbar is kept in a field so the Dismiss action's listener can reach
                    // it and close it.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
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
                    // The clip is set after the snackbar shows; both happen on the same tap, with
                    // the fact text as the clip and "label" as its description.
                    ClipboardManager clipboard=(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip=null;

                    clip = ClipData.newPlainText("label",factModel.getFact());

                    clipboard.setPrimaryClip(clip);
                }
            });



            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // clickEnabled is false only while a tap is handled, so every tap changes the
                    // like.
                    if (clickEnabled)
                    {
                        clickEnabled = false;

                        // A like fills the record with the fact's category name, text, id,
                        // category and the user id parsed from preferences, sets isLiked to 1, and
                        // passes the record to technologyDao.update. The else branch fills the
                        // same fields with isLiked set to 0. Integer.valueOf throws
                        // NumberFormatException if the fact id or category id is not a numeric
                        // string.
                        if (technologyRecord.isLiked==0){
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            technologyRecord.fact_title =factModel.getCatName();
                            technologyRecord.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            technologyRecord.fact_id =Integer.valueOf(factModel.getId());
                            technologyRecord.fact_des =(factModel.getFact());
                            technologyRecord.isLiked = 1;
                            technologyRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            technologyDao.update(technologyRecord);
                        }else {
                            if (getArguments() != null) {
                                // Before the record is cleared, the model is read again from the
                                // arguments bundle, so the stored fields come from the fact this
                                // fragment was built with.
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            technologyRecord.fact_title =factModel.getCatName();
                            technologyRecord.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            technologyRecord.fact_id =Integer.valueOf(factModel.getId());
                            technologyRecord.fact_des =(factModel.getFact());
                            technologyRecord.isLiked = 0;
                            technologyRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            technologyDao.update(technologyRecord);
                        }
                        clickEnabled = true;
                    } else {
                        // a click made while one is handled only re-enables the button
                        clickEnabled = true;
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a fragment with no arguments bundle; position and title are not kept, and
     * onViewCreated then finds no "hack" entry.
     */
    public static Fragment newInstance(int position, String title) {
        return new Technology_FragmentOnline();
    }
}
