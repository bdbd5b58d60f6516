/*
 * Shows one human-body fact as a coloured card with a bundled image, and lets the user share a
 * screenshot of it, copy its text, or toggle its liked flag in a local store. newInstance packs
 * the fact and an image URL into the arguments. onViewCreated reads them back, loads the stored
 * record of the same fact by id into savedFact, and wires three click handlers. Sharing runs
 * through captureView, screenShot and saveBitmap to a PNG file, then hands a FileProvider URI to a
 * send intent. The like toggle writes savedFact back through humanBodyDao, and its isLiked value
 * also picks the icon shown when the view opens.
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
import io.caldalin.lifehacks.dao.HumanBodyDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.HumanBodyDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Human_FragmentOffline extends Fragment {
    public Menu menu;
    public TextView user_contributedHackStatus, upVotecount, hackText, readMorebutton;
    public Long UPVOTE_LIKE_COUNT;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public LinearLayout included_layout_stats, bottom_icons_on_cardLayout;
    public LinearLayout included_layout_status;
    public LinearLayout firstLayout, firstLayout_stats_ll, shareLayout;
    public LinearLayout secondLayout;
    public CardView mCardView;
    public ImageView statusImageIcon, hackImageView;


    public AlertDialog alertDialog1;

    public FontIcon shareIcon, copyIcon, favIcon;
    public String gid;
    public BottomSheetDialog mBottomSheetDialog;
    public UserDao userDao;
    public SharedPreferencesHelper prefsHelper;
    public FavouritesDao favouritesDao;
    public HumanBodyDao humanBodyDao;
    /**
     * savedFact starts as an empty record and is replaced in onViewCreated by the stored copy
     * looked up by the fact's id; the like handler changes this object in place and saves it.
     */
    public HumanBodyDB factModel, savedFact = new HumanBodyDB();
    /**
     * Gate for the like button; the handler clears it while it writes and sets it again
     * afterwards.
     */
    public Boolean clickEnabled = true;
    public TSnackbar snackbar;
    public FrameLayout shareView;

    public Human_FragmentOffline() {
    }

    /**
     * Static entry point so the share listener can reach the private screenShot through a fragment
     * instance.
     */
    public static Bitmap captureView(Human_FragmentOffline fragment, View rootView) {
        return fragment.screenShot(rootView);
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The fact is stored as a Serializable under "hack" and the URL under "imgUrl"; onViewCreated
     * and the unlike branch read these same keys, so they must stay in step.
     */
    public static Human_FragmentOffline newInstance(HumanBodyDB hackModel, String imageUrl) {
        Human_FragmentOffline human_FragmentOffline = new Human_FragmentOffline();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack", hackModel);
        bundle.putString("imgUrl", imageUrl);

        human_FragmentOffline.setArguments(bundle);
        return human_FragmentOffline;
    }

    /**
     * Creates the user DAO, the preferences helper and the human-body DAO; onViewCreated creates
     * the preferences helper and the human-body DAO again before it uses them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new io.caldalin.lifehacks.utils.SharedPreferencesHelper(getActivity());
        UserModel userModel = (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);
        List<HumanBodyDB> hackFocusModelList = new ArrayList<>();
        humanBodyDao = DAOFactory.getHumanBodyDao(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);


        return view;
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out; a zero width
     * or height makes createBitmap throw. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 view
     * needs about 8.3 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any failure during setup, such as missing arguments leaving factModel null or no stored
        // record for the id, is printed here and leaves the view without click handlers.
        try {
            String imgUrl = "";
            if (getArguments() != null) {
                factModel = (HumanBodyDB) getArguments().getSerializable("hack");
                imgUrl = getArguments().getString("imgUrl");

            }
            ProgressDialog mFDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new io.caldalin.lifehacks.utils.SharedPreferencesHelper(getActivity());
            humanBodyDao = DAOFactory.getHumanBodyDao(getActivity());
            // Both lookups key on the id turned into a String, so id 42 becomes "42". savedFact
            // must come back non-null, since the like code below reads its fields.
            FavouritesDB favFACTSModel = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            savedFact = (HumanBodyDB) humanBodyDao.get("" + factModel.getId());


            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);

            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            hackText = view.findViewById(R.id.hackText);
            favIcon = view.findViewById(R.id.favBtn);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);

            // Max elevation is the card's current elevation times the factor shared with
            // CardAdapter.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#695ca8"));

            hackText.setText(factModel.fact_des);



            // Loads a bundled drawable, cropped to fill the image view.
            Glide.with(getActivity())
                    .load(R.drawable.human_body)
                    .centerCrop()
                    .into(hackImageView);
            hackImageView.setAdjustViewBounds(true);

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the whole window behind the card, not the card alone, and always
                    // writes to the same file name, so each share overwrites the previous image.
                    File filePath = saveBitmap(captureView(Human_FragmentOffline.this, mCardView.getRootView()), "mantis_image.png");//Save the screenshot to a file
                    CommonUtils.logFilePath(filePath, CommonUtils.newStringBuilder("filepath: "), "chase");
                    //Set to share
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(filePath.getAbsolutePath()));//Get the URI of the File object
                    // Subject carries the title, and the body carries the title, a blank line and
                    // the description.
                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    shareIntent.putExtra(Intent.EXTRA_TEXT,factModel.fact_title+"\n\n"+factModel.fact_des);
                    // The read grant lets the app picked in the chooser open the content URI of
                    // the private file.
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, contentUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);//Read permission
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });

            // Shows a "Copied" bar at the top, then puts the description on the clipboard.
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {

                    // Creat a snack bar to show some message
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismisses whatever snackbar the field holds, which is the
                                    // one made by the latest copy click.
                                    snackbar.dismiss();
                                }
                            });

                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // Looks up the library's own text view inside the snackbar so its colour can
                    // be set to white.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = null;
                    // Copies the description only; the share intent also includes the title.
                    clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });
            // isLiked 0 shows glyph "d" in white; any other value shows glyph "h" in red.
            if (savedFact.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If a click finds the gate closed, that click only reopens it and changes
                    // nothing.
                    if (clickEnabled) {
                        clickEnabled = false;
                        // Flips the stored flag from its current value. Both branches copy title,
                        // description, id and category from factModel and the user id from
                        // preferences into savedFact, then write the whole record with update, so
                        // the stored row always matches the last state shown.
                        if (savedFact.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 1;
                            savedFact.category_id = factModel.category_id;
                            humanBodyDao.update(savedFact);
                        } else {

                            if (getArguments() != null) {
                                // Reads the fact from the arguments again before unliking, so the
                                // values written come from the arguments rather than from any
                                // change made to factModel since.
                                factModel = (HumanBodyDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 0;
                            savedFact.category_id = factModel.category_id;
                            humanBodyDao.update(savedFact);
                        }
                        clickEnabled = true;
                    } else {
                        clickEnabled = true;
                    }

                }
            });
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Returns a fragment with no arguments, so onViewCreated finds no fact and its setup fails
     * inside the try block.
     */
    public static Fragment newInstance(int position, String gym) {
        Human_FragmentOffline fragment = new Human_FragmentOffline();
        return fragment;
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots folder under the path from appendStoragePath
     * and returns the target File.
     */
    public static File saveBitmap(Bitmap bitmap, String imageName) {
        String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");//Get the image save path
        File dir = new File(path);//Get the File object
        File image_file = null;//The path where the image is saved in
        // Creates the folder and any missing parents; the result of mkdirs is not checked, so a
        // failure shows up only when the stream opens.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        image_file = new File(dir, imageName);
        try {
            FileOutputStream out = new FileOutputStream(image_file);//Write data in the form of a stream to the image_file object
            // PNG is lossless, so Android ignores the quality value for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);//Compress the bitmap object into png format and write to the out object.The second parameter indicates the desired save quality.
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image_file;
    }

}
