/*
 * Shows one fact as a coloured card and wires three icons on it. The card's colour, text and
 * category image come from a FactModel passed in the arguments Bundle. newInstance packs the model
 * into the Bundle. onViewCreated unpacks it, loads the stored like row through InventionDao, fills
 * the views and attaches the listeners, all inside one try block. Sharing captures the window with
 * screenShot, writes a PNG with saveBitmap and sends it through a FileProvider URI; copying puts
 * the fact text on the clipboard; liking flips inventionDb.isLiked between 0 and 1 and writes the
 * row back.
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
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.InventionDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class In_FragmentOnline extends Fragment {

    public ImageView hackImageView;
    public CardView mCardView;
    public String gid;
    public FontIcon shareIcon, copyIcon, favIcon;
    public TextView readMorebutton, hackText, upVotecount;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public TSnackbar snackbar;
    public Menu menu;
    public FactModel factModel;
    public AlertDialog alertDialog1;

    public LinearLayout firstLayout, secondLayout, firstLayout_stats_ll, bottom_icons_on_cardLayout, shareLayout;


    //Share
    public FrameLayout shareView;

    /**
     * Starts as an empty row, but onViewCreated replaces it with the row returned by
     * inventionDao.get. The like listener then changes and saves that same object.
     */
    public InventionDB inventionDb = new InventionDB();

    public TextView user_contributedHackStatus;
    public ImageView statusImageIcon;

    public BottomSheetDialog mBottomSheetDialog;

    public LinearLayout included_layout_status;
    public LinearLayout included_layout_stats;


    public Long UPVOTE_LIKE_COUNT;
    public Boolean canToggle = true;
    public FavouritesDao favouritesDao;
    public SharedPreferencesHelper preferencesHelper;
    public InventionDao inventionDao;

    /**
     * Returns null until onViewCreated has looked up the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads back.
     * putSerializable needs FactModel to be Serializable.
     */
    public static In_FragmentOnline newInstance(FactModel hackItem, String hackType, String imgUrl) {
        In_FragmentOnline fragment = new In_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hackItem);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself;
        // passing container still lets the layout params resolve.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String hackType = "";

        // Any exception thrown during setup jumps to the catch and skips every later step,
        // listeners included. The listener bodies run later, outside this try.
        try {

            // Without arguments, as with the two-argument newInstance, factModel stays null. The
            // first getId call then throws NullPointerException, so nothing is rendered and no
            // listener is attached.
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");

            }

            final ProgressDialog progDialog = new ProgressDialog(getActivity());

            List<In_FragmentOnline> hackList = new ArrayList<>();

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            FavouritesDB favouritesDB = (FavouritesDB) favouritesDao.get("" + factModel.getId());


            inventionDao = DAOFactory.getInventionDao(getActivity());

            // If get returns null, the isLiked read below throws, and setup stops before any click
            // listener is set.
            inventionDb = (InventionDB) inventionDao.get("" + factModel.getId());


            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);

            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);

            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);


            //SHADOW
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Anything else
            // throws IllegalArgumentException, which ends setup before the text and listeners are
            // set.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));

            hackText.setText(factModel.getFact());


            // Each category id from "17" to "24" picks a bundled drawable; for example "21" loads
            // human_body. Any other id leaves the image view empty.
            if (factModel.getCategoryId().equalsIgnoreCase("17")) {
                Glide.with(getActivity())
                        .load(R.drawable.history)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("18")) {
                Glide.with(getActivity())
                        .load(R.drawable.love)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("19")) {
                Glide.with(getActivity())
                        .load(R.drawable.invention)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("20")) {
                Glide.with(getActivity())
                        .load(R.drawable.celebrity)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("21")) {
                Glide.with(getActivity())
                        .load(R.drawable.human_body)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("22")) {
                Glide.with(getActivity())
                        .load(R.drawable.sports)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("23")) {
                Glide.with(getActivity())
                        .load(R.drawable.science)
                        .centerCrop()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("24")) {
                Glide.with(getActivity())
                        .load(R.drawable.animals)
                        .centerCrop()
                        .into(hackImageView);
            }


            // Lets the image view resize to keep the drawable's aspect ratio.
            hackImageView.setAdjustViewBounds(true);


//set icon for fev
            if (inventionDb.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }


            //SHARE IMAGE
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Captures the whole window's root view, not just the card. The fixed file
                    // name means each share overwrites the previous image.
                    File imagePath = saveBitmap(screenShot(
                            mCardView.getRootView()
                    ), "mantis_image.png");

                    CommonUtils.logFilePath(imagePath, CommonUtils.newStringBuilder("filepath: "), "chase");


                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),
                            new File(imagePath.getAbsolutePath()));

                    Intent shareIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    // The read-URI grant lets the receiving app open the PNG stream without
                    // storage permission.
                    CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(shareIntent, "share via"));

                }
            });

            //copy layout
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The Dismiss action reads the snackbar field at click time, so it acts on
                    // whichever snackbar was created most recently.
                    snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });

                    snackbar.setActionTextColor(Color.WHITE);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));

                    // Recolours the snackbar's message view to white so it stands out on the
                    // affirmation_color background.
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);

                    snackbar.show();

                    ClipboardManager clipboardManager = (ClipboardManager) getActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the fact body only, while sharing also puts the category name in
                    // front of it. The "label" string is just the clip's description.
                    ClipData clipData = ClipData.newPlainText("label", factModel.getFact());
                    clipboardManager.setPrimaryClip(clipData);

                }
            });

            //FAV. BUTTON
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // canToggle is false only while a click is handled, so the clicks run: like,
                    // unlike, like.
                    if (canToggle) {
                        canToggle = false;
                        // Liking fills every column of the row from factModel before setting
                        // isLiked to 1 and calling update, so the stored row always matches the
                        // shown fact.
                        if (inventionDb.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            inventionDb.fact_title = factModel.getCatName();
                            // The user id comes from the preferences through
                            // CommonUtils.parseUserInt.
                            inventionDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            // Integer.valueOf throws NumberFormatException for a non-numeric id or
                            // category id. This code runs inside the click handler, outside the
                            // setup try, so nothing here catches it.
                            inventionDb.fact_id = Integer.valueOf(factModel.getId());
                            inventionDb.fact_des = factModel.getFact();
                            inventionDb.isLiked = 1;
                            inventionDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            inventionDao.update(inventionDb);


                        } else {
                            // Unliking first re-reads factModel from the arguments, so the saved
                            // row is rebuilt from the model originally passed in.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }

                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            inventionDb.fact_title = factModel.getCatName();
                            inventionDb.user_id = CommonUtils.parseUserInt(preferencesHelper, new StringBuilder(), "");
                            inventionDb.fact_id = Integer.valueOf(factModel.getId());
                            inventionDb.fact_des = factModel.getFact();
                            inventionDb.isLiked = 0;
                            inventionDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            inventionDao.update(inventionDb);
                        }
                        canToggle = true;
                    } else {
                        canToggle = true;
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static File saveBitmap(Bitmap bitmap, String imageFileName) {

        // The Screenshots folder is created when missing; the result of mkdirs is not checked.
        String mPath = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File file = new File(mPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        File imagePath = new File(file, imageFileName);
        // try-with-resources closes the stream even when compress fails. Errors are only printed
        // and the path is still returned, so a caller may receive a path to a missing or partial
        // file.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imagePath;
    }

    /**
     * Ignores num and type and sets no arguments, so onViewCreated finds none, as described there.
     */
    public static Fragment newInstance(int num, String type) {
        In_FragmentOnline fragment = new In_FragmentOnline();
        return fragment;
    }

    private Bitmap screenShot(View view) {
        // Creating the bitmap throws IllegalArgumentException if the view has zero width or
        // height, for example before layout. ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 view
        // needs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }
}
