/*
 * Shows one fact as a coloured card with a category image, and lets the user share a screenshot of
 * it, copy its text, or toggle a liked flag stored through the animals DAO. The fact arrives
 * serialized in the arguments bundle that newInstance builds. onViewCreated reads it, loads the
 * stored AnimalsDB row with the same id, binds the views and attaches the click listeners. The
 * like listener changes that shared animalsDb object and writes it back, so the icon and the
 * stored flag change together. Sharing calls screenShotOf and then saveBitmap, which writes a PNG
 * that is exposed through a FileProvider URI.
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
import io.caldalin.lifehacks.dao.AnimalsDao;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.model.AnimalsDB;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Animal_FragmentOnline extends Fragment {

    public CardView mCardView;
    public ImageView hackImageView;
    public FrameLayout shareView;
    public LinearLayout shareLayout, firstLayout, secondLayout;
    public TextView upVotecount, hackText, user_contributedHackStatus, readMorebutton;
    public FontIcon favIcon, shareIcon, copyIcon;
    public AlertDialog alertDialog1;
    public TSnackbar snackbar;
    public Long UPVOTE_LIKE_COUNT;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public LinearLayout firstLayout_stats_ll;
    public Menu menu;
    public LinearLayout bottom_icons_on_cardLayout, included_layout_status, included_layout_stats;
    public BottomSheetDialog mBottomSheetDialog;
    public String gid;
    public ImageView statusImageIcon;
    public SharedPreferencesHelper sharedPrefs;
    public FavouritesDao favouritesDao;
    public FactModel factModel;
    public AnimalsDao animalsDao;
    /**
     * The instance created here is replaced in onViewCreated by the row the DAO returns for the
     * fact id.
     */
    public AnimalsDB animalsDb = new AnimalsDB();

    public Animal_FragmentOnline() {
    }

    /**
     * Guards the like toggle in the favIcon listener. The handler sets it to false while it works
     * and back to true at the end.
     */
    public Boolean clickReady = true;

    public static Fragment newInstance(int userId, String token) {
        return new Animal_FragmentOnline();
    }

    /**
     * The three keys set here are the ones onViewCreated reads back. The type is stored with
     * putSerializable but read with getString, which works because a String is stored under that
     * key.
     */
    public static Animal_FragmentOnline newInstance(FactModel hack, String type, String img) {
        Animal_FragmentOnline fragment = new Animal_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putSerializable("hackType", type);
        args.putString("imgUrl", img);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null until onViewCreated has found the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attach set to false lets the fragment manager add the view
        // itself, while the container still supplies layout params.
        View rootView = inflater.inflate(R.layout.fragment_text_image, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String fragType = "";
        // Any exception during setup, such as a null fact or a colour string that does not parse,
        // jumps to the catch block. That skips the remaining binding, so the listeners after that
        // point are never attached.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                fragType = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");
            }
            ProgressDialog pDialog = new ProgressDialog(getActivity());
            List<HashMap<String, Integer>> mData = new ArrayList<HashMap<String, Integer>>();

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPrefs = new SharedPreferencesHelper(getActivity());
            FavouritesDB favouritesDb = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            animalsDao = DAOFactory.getAnimalDao(getActivity());
            // If this lookup yields null, reading isLiked below throws, and the catch block then
            // skips all listener setup.
            animalsDb = (AnimalsDB) animalsDao.get(factModel.getId() + "");

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);

            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
            // outer catch handles that exception.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());


            // Category ids are compared as strings. Ids outside "17" to "24" match no branch, so
            // the image view keeps whatever the layout gives it.
            if (factModel.getCategoryId().equalsIgnoreCase("17")) {
                Glide.with(getActivity()).load(R.drawable.history).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("18")) {
                Glide.with(getActivity()).load(R.drawable.love).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("19")) {
                Glide.with(getActivity()).load(R.drawable.invention).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("20")) {
                Glide.with(getActivity()).load(R.drawable.celebrity).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("21")) {
                Glide.with(getActivity()).load(R.drawable.human_body).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("22")) {
                Glide.with(getActivity()).load(R.drawable.sports).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("23")) {
                Glide.with(getActivity()).load(R.drawable.science).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("24")) {
                Glide.with(getActivity()).load(R.drawable.animals).centerCrop().into(hackImageView);
            }

            hackImageView.setAdjustViewBounds(true);

            // set favourite

            if (animalsDb.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            // These listeners run after onViewCreated has returned, so exceptions thrown inside
            // them are not caught by the surrounding try block.
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get bitmap of the root view to share
                    Bitmap bitmap = screenShotOf(Animal_FragmentOnline.this, mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the previous image.
                    File file = saveBitmap(bitmap, "mantis_image.png");
                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // The URI authority must match a provider declared for the app. The read grant
                    // added below lets the receiving app open the file.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));
                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, contentUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));

                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // The snackbar is stored in a field so that its own Dismiss action can reach
                    // it from the inner listener.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));  //change the snackbarView background color
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                    // The copied text is only the fact body, without the category name that
                    // sharing adds.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);


                }
            });


            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // clickReady is false only while a click is handled, so every click toggles.
                    if (clickReady) {
                        clickReady = false;
                        // Both branches fill the same fields from factModel and call update. Only
                        // the glyph, the colour and isLiked differ, so a liked row is toggled in
                        // place.
                        if (animalsDb.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            animalsDb.fact_title = factModel.getCatName();
                            animalsDb.user_id = CommonUtils.parseUserInt(sharedPrefs, new StringBuilder(), "");
                            // Integer.valueOf throws NumberFormatException if the id or category
                            // id is not numeric. Here that exception would escape the click
                            // handler.
                            animalsDb.fact_id = Integer.valueOf(factModel.getId());
                            animalsDb.fact_des = factModel.getFact();
                            animalsDb.isLiked = 1;
                            animalsDb.category_id = Integer.valueOf(factModel.getCategoryId());

                            animalsDao.update(animalsDb);

                        } else {

                            if (getArguments() != null) {
                                // The fact is read again from the arguments, which are the same
                                // values onViewCreated loaded.
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            animalsDb.fact_title = factModel.getCatName();
                            animalsDb.user_id = CommonUtils.parseUserInt(sharedPrefs, new StringBuilder(), "");
                            animalsDb.fact_id = Integer.valueOf(factModel.getId());
                            animalsDb.fact_des = factModel.getFact();
                            animalsDb.isLiked = 0;
                            animalsDb.category_id = Integer.valueOf(factModel.getCategoryId());

                            animalsDao.update(animalsDb);
                        }

                        clickReady = true;
                    } else {
                        clickReady = true;
                    }


                }
            });

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    private Bitmap screenShot(View view) {
        // Bitmap.createBitmap throws IllegalArgumentException when the view's width or height is
        // zero, for example before layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    /**
     * Static entry point to the private screenShot method, used by the share listener.
     */
    public static Bitmap screenShotOf(Animal_FragmentOnline fragment, View view) {
        return fragment.screenShot(view);
    }

    public static File saveBitmap(Bitmap bitmap, String fileNameToSave) {
        File mFolder = new File(CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots"));
        if (!mFolder.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be created, the stream
            // constructor below throws, and that exception is printed.
            mFolder.mkdirs();
        }
        File imageFile = new File(mFolder, fileNameToSave);
        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 90;
            // PNG is lossless, so Android ignores the quality value for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned whether or not the write succeeded, so callers cannot tell from it
        // that the image exists.
        return imageFile;

    }

}
