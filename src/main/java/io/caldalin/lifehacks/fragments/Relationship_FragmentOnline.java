/*
 * Shows one fact as a colored card with a category picture, and lets the user share, copy or like
 * it. newInstance packs the FactModel into the arguments bundle, and onViewCreated reads it back.
 * onViewCreated then loads the stored RelationshipDB record for the fact's id, fills the card and
 * attaches three click listeners. Sharing captures the root view into a bitmap through screenShot,
 * writes it as a PNG with saveBitmap and sends it through a FileProvider URI. Copying puts the
 * fact text on the clipboard and shows a top snackbar, and liking flips relationshipRecord.isLiked
 * between 0 and 1 and writes the record back through RelationshipDao.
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.RelationshipDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.RelationshipDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class Relationship_FragmentOnline extends Fragment {
    /**
     * Set from the "hack" argument in onViewCreated; supplies the text, color, category and id
     * used by the card and by every listener.
     */
    public FactModel factModel;
    public CardView mCardView;
    public FrameLayout shareView;
    public LinearLayout bottom_icons_on_cardLayout, shareLayout, firstLayout, secondLayout, firstLayout_stats_ll, included_layout_stats;
    public TextView readMorebutton;
    public ImageView statusImageIcon, hackImageView;
    public TextView hackText, upVotecount, user_contributedHackStatus;
    public FontIcon copyIcon, shareIcon, favIcon;
    public LinearLayout included_layout_status;
    public AlertDialog alertDialog1;
    public String gid;
    public Menu menu;
    public BottomSheetDialog mBottomSheetDialog;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public Long UPVOTE_LIKE_COUNT;
    public FavouritesDao favouritesDao;
    public RelationshipDao relationshipDao;
    public SharedPreferencesHelper preferencesHelper;
    public TSnackbar snackbar;
    /**
     * Starts as an empty record and is replaced by the DAO lookup for the fact's id; the like
     * listener mutates this same instance and saves it, so its isLiked value drives both the icon
     * at startup and the next toggle.
     */
    public RelationshipDB relationshipRecord = new RelationshipDB();
    // Cleared while a tap on the like button is handled
    public Boolean clickAllowed=true;

    public Relationship_FragmentOnline() {
    }

    /**
     * Stores the fact under "hack" along with "hackType" and "imgUrl" in the arguments bundle,
     * which the FragmentManager keeps when it re-creates the fragment.
     */
    public static Relationship_FragmentOnline newInstance(FactModel fact, String hackType, String imgUrl) {
        Relationship_FragmentOnline myFragment = new Relationship_FragmentOnline();

        Bundle args = new Bundle();
        args.putSerializable("hack", fact);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * Static bridge to the private screenShot, called by the share listener with the card's root
     * view.
     */
    public static Bitmap screenShotFromFragment(Relationship_FragmentOnline fragment, View view) {
        return fragment.screenShot(view);
    }

    public CardView getmCardView() {
        return mCardView;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception during setup is printed and stops setup at that point, so later views may
        // stay empty and later listeners unattached; listener bodies run later on taps and are
        // outside this try.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                String hackType = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");

            }
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            relationshipDao =  DAOFactory.getRelationshipDao(getActivity());
            FavouritesDB favoriteRecords= (FavouritesDB) favouritesDao.get(factModel.getId()+"");
            // The stored record for this fact decides the initial like state below; the key is the
            // fact id turned into a string, e.g. id 42 becomes "42".
            relationshipRecord= (RelationshipDB) relationshipDao.get(factModel.getId()+"");


            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            favIcon = view.findViewById(R.id.favBtn);
            hackText = view.findViewById(R.id.hackText);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);
            // Max elevation is the current elevation times CardAdapter.MAX_ELEVATION_FACTOR, tying
            // this card's shadow range to the adapter's factor.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; an unparsable value
            // throws IllegalArgumentException, which the catch below prints.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // Category ids "1" to "10" each pick a bundled drawable, center-cropped into
            // hackImageView; any other id loads nothing and leaves the image view as inflated. For
            // example "8" loads R.drawable.relationship.
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.health_and_fitness);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.brainy);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.solutions);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.food_and_drinks);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.technology);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.life_tips);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.jokes);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.relationship);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.money_saver);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                RequestBuilder load = Glide.with(getActivity()).load(R.drawable.party);
                ((RequestBuilder) load.centerCrop()).into(hackImageView);
            }

            hackImageView.setAdjustViewBounds(true);
            // isLiked 0 shows "d" in whiteColor; any other value shows "h" in like_red, the same
            // two states the like listener writes.
            if(relationshipRecord.isLiked==0){
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            }
            else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the whole root view, not only the card, and saves it under one
                    // fixed name, so each share overwrites the previous image file.
                    File file = saveBitmap(screenShotFromFragment(Relationship_FragmentOnline.this, mCardView.getRootView()), "mantis_image.png");//screen shot
                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");

                    // The authority is built by CommonUtils with this suffix and has to match a
                    // FileProvider declared in the manifest, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));
                    Intent intent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // The shared text is the category name, a blank line, then the fact; category
                    // "Relationship" and fact "Listen first" give "Relationship", an empty line,
                    // "Listen first".
                    intent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    // Attaches the PNG URI as the stream with read permission, so the receiving
                    // app can open the file.
                    CommonUtils.putShareExtras(intent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "share via"));
                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {

                    // The snackbar is anchored to the activity's content view and kept in a field,
                    // so the Dismiss action can close this same instance.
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
                    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text is copied, not the category name that sharing adds.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing the update sets the flag back to true, so every tap toggles.
                    if(clickAllowed) {
                        clickAllowed=false;
                        // Liking fills every column of the record from the current fact and sets
                        // isLiked to 1 before saving, so a record that started empty still gets
                        // its ids, title, text and user.
                        if (relationshipRecord.isLiked == 0) {

                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            relationshipRecord.fact_title = factModel.getCatName();
                            relationshipRecord.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            relationshipRecord.fact_id = Integer.valueOf(factModel.getId());
                            relationshipRecord.fact_des = factModel.getFact();
                            relationshipRecord.isLiked = 1;
                            // The category id is a string such as "10" and becomes 10; a
                            // non-numeric value throws NumberFormatException, which the try in
                            // onViewCreated does not cover because this runs on a tap.
                            relationshipRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            relationshipDao.update(relationshipRecord);

                        } else {

                            // Re-reads the fact from the arguments when they exist, otherwise
                            // keeps the current one, before filling the record for the unliked
                            // state.
                            factModel = getArguments() != null ? (FactModel) getArguments().getSerializable("hack"): factModel;
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            relationshipRecord.fact_title = factModel.getCatName();
                            relationshipRecord.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            relationshipRecord.fact_id = Integer.valueOf(factModel.getId());
                            relationshipRecord.fact_des = factModel.getFact();
                            relationshipRecord.isLiked = 0;
                            relationshipRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            // Saves the same record with isLiked 0, so the next tap takes the like
                            // branch again.
                            relationshipDao.update(relationshipRecord);
                        }
                        clickAllowed=true;
                    }
                    else {
                        clickAllowed=true;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots folder under the path built by CommonUtils,
     * creating the folder first if it is absent. Write errors are only printed and the File is
     * returned either way, so it may name a file that is missing or partly written.
     */
    public static File saveBitmap(Bitmap bitmap, String imageName) {
        String dir = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File fileDirectory = new File(dir); //returns parent folder
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        File toSave = new File(fileDirectory, imageName);
        try {
            FileOutputStream fos = new FileOutputStream(toSave);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toSave;
    }

    private Bitmap screenShot(View view) {
        // The bitmap matches the view's current size; a view not yet laid out has width or height
        // 0, and createBitmap throws IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    /**
     * Ignores position and title and sets no arguments, so a fragment made here has no "hack"
     * entry for onViewCreated to read.
     */
    public static Fragment newInstance(int position, String title) {
        return new Relationship_FragmentOnline();
    }
}
