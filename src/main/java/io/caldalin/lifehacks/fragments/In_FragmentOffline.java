/*
 * Shows one offline invention card and its share, copy and like actions. newInstance stores the
 * model and an image url as arguments, and onViewCreated reads them, looks up the stored record
 * through the DAOs, then binds the views and attaches the listeners. The listeners share the
 * factModel and inventionState fields. Sharing screenshots the window into a PNG through
 * saveBitmap and captureFragmentView. Liking toggles inventionState.isLiked and writes the whole
 * record back through inventionDao.update, so the view must be created with the "hack" argument
 * before any listener can work.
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
import io.caldalin.lifehacks.dao.InventionDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.InventionDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class In_FragmentOffline extends Fragment {
    public ImageView hackImageView;
    public CardView mCardView;
    public BottomSheetDialog mBottomSheetDialog;
    public TextView upVotecount;
    public FontIcon shareIcon, copyIcon;
    public TextView hackText;
    public FontIcon favIcon;
    public LinearLayout shareLayout, firstLayout, secondLayout;
    public FrameLayout shareView;
    public LinearLayout firstLayout_stats_ll;
    public LinearLayout bottom_icons_on_cardLayout;
    public LinearLayout included_layout_stats;
    public LinearLayout included_layout_status;
    public TextView readMorebutton;

    public ImageView statusImageIcon;

    public TextView user_contributedHackStatus;

    public AlertDialog alertDialog1;

    public boolean isBookmark = false;
    public boolean isFav = false;

    public String gid;

    public Long UPVOTE_LIKE_COUNT;
    public UserDao userDao;
    public InventionDao inventionDao;
    public FavouritesDao favouritesDao;
    public InventionDB factModel;
    public SharedPreferencesHelper prefsHelper;
    public Menu menu;
    /**
     * Starts as an empty record and is replaced in onViewCreated by the stored record for the
     * current model, which is the one the like button edits.
     */
    public InventionDB inventionState = new InventionDB();
    public TSnackbar copySnackbar;

    // Cleared while a click on the like button is handled
    public Boolean clickEnabled = true;

    public In_FragmentOffline() {
    }

    /**
     * The keys "hack" and "imgUrl" must match the keys onViewCreated reads; the model travels as a
     * Serializable inside the Bundle.
     */
    public static In_FragmentOffline newInstance(InventionDB Dayfact, String url) {
        In_FragmentOffline fragment = new In_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", Dayfact);
        args.putString("imgUrl", url);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Ignores both parameters and sets no arguments, while onViewCreated needs the "hack" argument
     * to bind the card.
     */
    public static Fragment newInstance(int i, String documentID) {
        In_FragmentOffline myFragment = new In_FragmentOffline();
        return myFragment;
    }

    public CardView getmCardView() {
        return mCardView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAOs and the preferences helper are created here from the hosting activity, and
        // onViewCreated fetches them again before use.
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        UserModel userModel = (UserModel)CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);
        ArrayList<InventionDB> factresult = new ArrayList<>();
        inventionDao = DAOFactory.getInventionDao(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This try covers only the setup. If the arguments are missing or a lookup yields null,
        // the exception is printed and the views after that point stay unbound with no listeners.
        // Exceptions thrown later inside the click listeners are not caught here.
        try {


            String imgUrl = null;
            if (getArguments() != null) {
                factModel = (InventionDB) getArguments().getSerializable("hack");
                imgUrl = getArguments().getString("imgUrl");
            }

            final ProgressDialog pd = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            inventionDao = DAOFactory.getInventionDao(getActivity());

            // Both lookups key on the model's id, turned into a String by concatenation.
            FavouritesDB hackfavresult = (FavouritesDB) favouritesDao.get("" + factModel.getId());

            // The like state shown and toggled below comes from this stored record, not from the
            // model passed in the arguments.
            inventionState = (InventionDB) inventionDao.get("" + factModel.getId());

            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            hackText = view.findViewById(R.id.hackText);
            favIcon = view.findViewById(R.id.favBtn);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);

            // Scales the maximum elevation by the same factor CardAdapter uses, so shadows match
            // the adapter's cards.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#228fc1"));
            hackText.setText(factModel.fact_des);
            Glide.with(getActivity()).load(R.drawable.invention).centerCrop().into(hackImageView);

            hackImageView.setAdjustViewBounds(true);

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getRootView returns the top of the window's view hierarchy, so the
                    // screenshot covers the whole visible screen rather than only the card.
                    Bitmap b = captureFragmentView(In_FragmentOffline.this, mCardView.getRootView());
                    // The name is fixed, so each share overwrites the previous screenshot in the
                    // same folder.
                    File file = saveBitmap(b, "mantis_image.png");

                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // The authority is the package name plus a fixed suffix. It must match a
                    // provider declared in the manifest, otherwise getUriForFile throws
                    // IllegalArgumentException and the click fails.
                    Uri uri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));
                    Intent shareScreen = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareScreen.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    shareScreen.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    // Attaches the image URI as the stream with the PNG type and read permission,
                    // so the receiving app can open the file through the provider.
                    CommonUtils.putShareExtras(shareScreen, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareScreen, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so its own Dismiss action can refer back to
                    // it.
                    copySnackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    copySnackbar.dismiss();
                                }
                            });
                    copySnackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = copySnackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    copySnackbar.show();

                    // Only the description goes to the clipboard; the title is left out.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);

                }
            });


            //set status of button on view
            if (inventionState.isLiked == 0) {
                // An isLiked of 0 shows the white glyph, and any other value shows the red liked
                // glyph.
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }


            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag is cleared at the start of a handled click and set back to true at
                    // its end. The else branch also restores it, so a skipped click re-enables the
                    // next one.
                    if(clickEnabled){
                        clickEnabled = false;

                        // Each toggle copies title, description, ids and category from the model
                        // into the stored record and flips isLiked, then writes the whole record.
                        // For example, a record with isLiked 0 becomes 1 with the red glyph, and
                        // the next click brings it back to 0.
                        if (inventionState.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            inventionState.fact_title = factModel.fact_title;
                            // The user id is parsed from the shared preferences on every click
                            // rather than cached.
                            inventionState.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            inventionState.fact_id = factModel.getId().intValue();
                            inventionState.fact_des = factModel.fact_des;
                            inventionState.isLiked = 1;
                            inventionState.category_id = factModel.category_id;
                            inventionDao.update(inventionState);
                        } else {

                            // The unlike branch re-reads the model from the arguments before
                            // copying its fields, while the like branch uses the field as set
                            // during onViewCreated.
                            if (getArguments() != null) {
                                factModel = (InventionDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            inventionState.fact_title = factModel.fact_title;
                            inventionState.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            inventionState.fact_id = factModel.getId().intValue();
                            inventionState.fact_des = factModel.fact_des;
                            inventionState.isLiked = 0;
                            inventionState.category_id = factModel.category_id;
                            inventionDao.update(inventionState);
                        }
                        clickEnabled = true;
                    }else{
                        clickEnabled = true;
                    }

                }
            });



        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    // Save bitmap as PNG in a Screenshots folder
    public static File saveBitmap(Bitmap bitmap, String imagename) {
        // The folder sits under the storage path returned by CommonUtils. mkdirs creates any
        // missing parents, and its boolean result is not checked.
        String mPath = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File imageFile = new File(mPath);
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        File mfile = new File(imageFile, imagename);
        try {
            FileOutputStream outputStream = new FileOutputStream(mfile);
            // PNG is lossless, so Android ignores the quality value of 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // After a failed write the exception is only printed. The File is still returned, so
            // callers receive a path whether or not the image was written.
            e.printStackTrace();
        }
        return mfile;
    }


    // capture container view contents
    public static Bitmap captureFragmentView(In_FragmentOffline fragment, View fragmentView) {
        // Static entry point that hands the view to the fragment's private screenShot method.
        return fragment.screenShot(fragmentView);
    }

    private Bitmap screenShot(View view) {
        // The bitmap takes the view's current measured size, so the view must already be laid out.
        // A width or height of 0 makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);

        return bitmap;
    }


}
