/*
 * Shows one relationship fact as a card and lets the user share, copy or like it while offline.
 * The fact comes serialized in the fragment arguments, and the stored record for the same id is
 * loaded from relationshipDao. That stored record decides the like icon when the view is built and
 * holds the state the like listener changes. Sharing takes a screenshot of the whole window,
 * writes it to a PNG file and sends it through a FileProvider uri together with the fact text.
 * Copying puts the description on the clipboard and shows a confirmation bar at the top.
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
import io.caldalin.lifehacks.dao.RelationshipDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.RelationshipDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class Relationship_FragmentOffline extends Fragment {
    public FrameLayout shareView;

    public LinearLayout shareLayout;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public  RelationshipDao relationshipDao;
    public FontIcon shareIcon;
    public FontIcon favIcon;
    public FontIcon copyIcon;
    public Long UPVOTE_LIKE_COUNT;
    public BottomSheetDialog mBottomSheetDialog;
    public TextView user_contributedHackStatus;
    public TextView readMorebutton;
    public TextView upVotecount;
    public LinearLayout firstLayout_stats_ll;
    public LinearLayout bottom_icons_on_cardLayout;
    public LinearLayout included_layout_status;
    public LinearLayout included_layout_stats;
    public FavouritesDao favouritesDao;
    public ImageView statusImageIcon, hackImageView;
    public TextView hackText;
    public boolean isBookmark = false;
    public boolean isFav = false;
    /**
     * The fact read from the "hack" argument; its text and id drive the card and the records
     * written on like.
     */
    public   RelationshipDB factModel;
    /**
     * Replaced in onViewCreated by the stored record for the fact's id; the like listener changes
     * this object and writes it back, so it holds the current like state.
     */
    public   RelationshipDB savedRelationship= new RelationshipDB();
    /**
     * Set false while a like tap is handled and true again afterwards, on both paths.
     */
    public Boolean clickAllowed=true;


    public String gid;
    public UserDao userDao;
    public SharedPreferencesHelper preferencesHelper;


    public TSnackbar snackbar;
    public AlertDialog alertDialog1;
    public Menu menu;

    public CardView mCardView;

    /**
     * Null until onViewCreated has found the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The keys "hack" and "imgUrl" must match the ones onViewCreated reads back.
     */
    public static      Relationship_FragmentOffline newInstance(RelationshipDB hackModel, String image_url) {
        Relationship_FragmentOffline fragmentFirst = new Relationship_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hackModel); //String and Int types are
        //serializable by default
        args.putString("imgUrl", image_url);

        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; all state
     * travels through the arguments bundle.
     */
    public Relationship_FragmentOffline() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());

        preferencesHelper=new SharedPreferencesHelper(getActivity());
        UserModel userDetails= (UserModel)CommonUtils.queryUserData(preferencesHelper,new StringBuilder(),"",userDao);

        relationshipDao = DAOFactory.getRelationshipDao(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_text_image, container, false);

        return v;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If any step below throws, the stack trace is printed and the rest of the setup is
        // skipped, including any click listeners not yet registered.
        try {


        // Without arguments, factModel keeps its earlier value, which is null on a fresh instance.
        if (getArguments() != null) {
            factModel = (RelationshipDB) getArguments().getSerializable("hack");
            String imgUrl = getArguments().getString("imgUrl");
        }
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());


        favouritesDao = DAOFactory.getFavouritesDao(getActivity());
        preferencesHelper=new SharedPreferencesHelper(getActivity());
        relationshipDao = DAOFactory.getRelationshipDao(getActivity());

        // Both lookups key on the id turned into a string, so id 42 becomes "42".
        FavouritesDB favouritesDB = (FavouritesDB) favouritesDao.get("" + this.factModel.getId());
        savedRelationship = (RelationshipDB) relationshipDao.get("" + this.factModel.getId());
        Log.d("morgan", factModel.isLiked + ".." + factModel.fact_des +".."+ this.factModel.color );
        hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
        copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
        hackText = (TextView) view.findViewById(R.id.hackText);
        favIcon = (FontIcon) view.findViewById(R.id.favBtn);
        firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
        secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        // The card colour is fixed and does not come from factModel.color.
        mCardView.setCardBackgroundColor(Color.parseColor("#B21F60"));

        hackText.setText(factModel.fact_des);
        // The image is always the bundled drawable; the imgUrl argument is not used here.
        Glide.with(getActivity()).load(R.drawable.relationship).centerCrop()
            .into(hackImageView);
        hackImageView.setAdjustViewBounds(true);

            // The icon follows the stored record, not factModel.isLiked: glyph "d" in white when
            // not liked, "h" in red when liked. The like listener uses the same pair, so the two
            // stay in step.
            if(savedRelationship.isLiked==0){
        favIcon.setText("d");
        favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
    }else {
        favIcon.setText("h");
        favIcon.setTextColor(getResources().getColor(R.color.like_red));
    }

    /*
     * Share option on share Icon
     */
    shareIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // The capture uses the root view, so it covers the whole window and not only the card.
            // The fixed filename means each share replaces the last image.
            File imagePath = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
            CommonUtils.logFilePath(imagePath,CommonUtils.newStringBuilder("filepath: "),"riley");

            // FileProvider turns the file into a content uri; the authority built here must match
            // the provider the app declares, or getUriForFile throws.
            Uri uriToImage = FileProvider.getUriForFile(
            getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),//(use your app signature + ".provider" )
            new File(imagePath.getAbsolutePath()));
            Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
            // The subject is the title alone, while the body is the title, a blank line and the
            // description.
            shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
            CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, uriToImage, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "share via"));
        }
    });

    /*
     * Copy option on copy Icon
     */
    copyIcon.setOnClickListener(new View.OnClickListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            // The action listener reads the snackbar field, which is assigned when this chain
            // completes and before the bar is shown.
            snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
            .setAction("Dismiss", new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    snackbar.dismiss();

                }
            });        snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // Only the description is copied, without the title that sharing includes.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
            clipboard.setPrimaryClip(clip);
        }
    });

    /*
     * Favourite(like) option on fav Icon
     */
    favIcon.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The flag is clear only while a tap is handled, so every tap acts.
            if (clickAllowed) {
                clickAllowed = false;
//                    in db
//                            0 means false
//                            1 means true
                if(savedRelationship.isLiked==0){
                    favIcon.setText("h");
                    favIcon.setTextColor(getResources().getColor(R.color.like_red));
                    savedRelationship.fact_title = factModel.fact_title;
                    // The user id comes from the saved preferences, not from the fact.
                    savedRelationship.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    // intValue keeps only the low 32 bits of the Long id.
                    savedRelationship.fact_id=factModel.getId().intValue();
                    savedRelationship.fact_des = factModel.fact_des;
                    savedRelationship.isLiked = 1;
                    savedRelationship.category_id = factModel.category_id;
                    relationshipDao.update(savedRelationship);
                }
                else {
                    if(getArguments()!=null) {
                        // This branch reloads the fact from the arguments before copying its
                        // fields, so the values written come from the bundle.
                        factModel = (RelationshipDB) getArguments().getSerializable("hack");
                    }
                    favIcon.setText("d");
                    favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                    savedRelationship.fact_title = factModel.fact_title;
                    savedRelationship.user_id =CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                    savedRelationship.fact_id=factModel.getId().intValue();
                    savedRelationship.fact_des = factModel.fact_des;
                    savedRelationship.isLiked = 0;
                    savedRelationship.category_id = factModel.category_id;
                    relationshipDao.update(savedRelationship);
                }
                clickAllowed = true;
            } else {
                clickAllowed = true;
            }
        }
    });

}catch (Exception e){
        e.printStackTrace();
        }
        }



/**
 * The view must already be laid out: createBitmap throws for a width or height of zero. ARGB_8888
 * takes four bytes per pixel, so a 1080 by 1920 window needs about 8.3 MB.
 */
private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
        }


/**
 * Creates the Screenshots folder under the storage path if it is missing, then writes the bitmap
 * to the named file, replacing any file already there. PNG is lossless, so the quality value 90
 * has no effect. Write errors are only printed, and the path is returned either way.
 */
public static File saveBitmap(Bitmap bitmap, String filename){
        String mPath = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");

        File imagePath = new File(mPath);
        if(!imagePath.exists()){
        imagePath.mkdirs();
        }
        File filepath = new File(imagePath,   filename );
        FileOutputStream fos = null;
        try {
        fos =  new FileOutputStream(filepath);
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
        fos.flush();
        fos.close();
        } catch (Exception e) {
        e.printStackTrace();
        }
        return filepath ;
        }

/**
 * Both parameters are ignored, and the fragment it returns has no arguments bundle.
 */
public static Fragment newInstance(int position, String image_url) {
        return new Relationship_FragmentOffline();
        }
}
