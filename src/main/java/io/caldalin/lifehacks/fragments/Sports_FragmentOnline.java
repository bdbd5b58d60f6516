/*
 * Shows one fact as a coloured card with a category picture and three actions: share, copy and
 * like. newInstance packs the fact, a type and an image URL into the arguments bundle.
 * onViewCreated reads the fact back, loads the fact's favourites and sports rows through
 * DAOFactory, fills the card and wires the three icons. Sharing draws the window to a bitmap
 * through captureView and screenShot, writes it to a PNG with saveBitmap, and passes a content URI
 * to a send intent. Liking flips isLiked on the row held in sportsDB and writes it back through
 * sportsDao.
 */
package io.caldalin.lifehacks.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import io.caldalin.lifehacks.dao.SportsDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.SportsDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Sports_FragmentOnline extends Fragment {
    public FrameLayout shareView;
    public LinearLayout firstLayout_stats_ll,
            firstLayout,
            included_layout_status,
            included_layout_stats,
            bottom_icons_on_cardLayout,
            shareLayout,
            secondLayout;
    public FontIcon copyIcon, shareIcon,favIcon;
    public ImageView hackImageView, statusImageIcon;
    public TextView hackText, readMorebutton, user_contributedHackStatus, upVotecount;
    public Long UPVOTE_LIKE_COUNT;
    public FactModel factModel;
    public CardView mCardView;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public AlertDialog alertDialog1;
    public BottomSheetDialog mBottomSheetDialog;
    public FavouritesDao favouritesDao;
    public TSnackbar snackbar;
    public SharedPreferencesHelper prefsHelper;
    public  Menu menu;
    /**
     * Guards the like handler; it is set back to true at the end of every click, whichever branch
     * runs.
     */
    public Boolean clickEnabled;
    public SportsDao sportsDao;
    /**
     * onViewCreated replaces this with the row that sportsDao returns for the fact's id; its
     * isLiked value, set here to 0 or 1, drives the like icon and the toggle.
     */
    public SportsDB sportsDB = new SportsDB();
    public String gid;

    public CardView getmCardView() {
        return mCardView;
    }

    public Sports_FragmentOnline() {
        UserModel  currentUser = new UserModel();
        // Starts true, so a tap on favIcon toggles the like state.
        clickEnabled =true;
    }

    /**
     * Returns a fragment with no arguments bundle; its parameters are not stored.
     */
    public static Fragment newInstance(int funFactsCategoryWithFactsList, String title) {
        return new Sports_FragmentOnline();
    }

    /**
     * Each key written here is read back in onViewCreated; "hack" must hold a non-null FactModel
     * because onViewCreated dereferences it without a check.
     */
    public static Sports_FragmentOnline newInstance(FactModel factModel, String hackType , String imgURL) {
        Sports_FragmentOnline mFragment = new Sports_FragmentOnline();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack", factModel);
        bundle.putString("hackType", hackType);
        bundle.putString("imgUrl", imgURL);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String hackType;
        String imgUrl;
        if (getArguments() != null) {
            factModel = (FactModel) getArguments().getSerializable("hack");
            hackType = getArguments().getString("hackType");
            imgUrl = getArguments().getString("imgUrl");
        }

        ProgressDialog mProgress = new ProgressDialog(getActivity());
        List<FavouritesDB> favouritesDBlist = new ArrayList<>();
        favouritesDao =  DAOFactory.getFavouritesDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        // Both DAOs are keyed by the fact id as a string, so id 42 becomes "42". sportsDB must
        // come back non-null because its isLiked is read below.
        FavouritesDB favouritesDB = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
        sportsDao = DAOFactory.getSportsDao(getActivity());
        sportsDB = (SportsDB)sportsDao.get(factModel.getId() + "");

        hackImageView = view.findViewById(R.id.hackImageView);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
        copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
        favIcon = (FontIcon)view.findViewById(R.id.favBtn);
        hackText = view.findViewById(R.id.hackText);
        firstLayout = view.findViewById(R.id.firstLayout);
        secondLayout = view.findViewById(R.id.secondLayout);

        // Max elevation scales the card's own elevation by the factor CardAdapter exposes.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        // parseColor needs a "#RRGGBB" or "#AARRGGBB" string and throws IllegalArgumentException
        // otherwise.
        mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
        hackText.setText(factModel.getFact());


        // Category ids "17" to "24" each pick a bundled drawable and are compared ignoring case;
        // any other id leaves hackImageView as the layout set it.
        if (factModel.getCategoryId().equalsIgnoreCase("17")) {
            Glide.with(getActivity())
                    .load(R.drawable.history)
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("18")) {
            Glide.with(getActivity())
                    .load(R.drawable.love)
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("19")) {
            Glide.with(getActivity())
                    .load(R.drawable.invention)
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("20")) {
            Glide.with(getActivity())
                    .load(R.drawable.celebrity)
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("21")) {
            Glide.with(getActivity())
                    .load(R.drawable.human_body)
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("22")) {
            Glide.with(getActivity())
                    .load(R.drawable.sports)
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("23")) {
            Glide.with(getActivity())
                    .load(R.drawable.science)
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("24")) {
            Glide.with(getActivity())
                    .load(R.drawable.animals)
                    .into(hackImageView);
        }

        hackImageView.setAdjustViewBounds(true);

        // isLiked 0 shows the unliked glyph in white; any other value shows the liked glyph in
        // red, the same pair the click handler sets.
        if (sportsDB.isLiked == 0) {
            favIcon.setText("d");
            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
        } else {
            favIcon.setText("h");
            favIcon.setTextColor(getResources().getColor(R.color.like_red));
        }
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The root view is captured, so the bitmap holds the whole window the card sits
                // in, not the card alone.
                View u = mCardView.getRootView();

                Bitmap b = captureView(Sports_FragmentOnline.this,u);
                // The file name is fixed, so each share overwrites the previous image.
                File image = saveBitmap(b, "mantis_image.png");

                Log.e("chase", "filepath: " + image);

                // getUriForFile turns the path into a content URI under an authority built from
                // the package name plus a fixed suffix. It throws IllegalArgumentException if no
                // provider with that authority covers the file.
                Uri imageUri = FileProvider.getUriForFile(
                        getActivity(),
                        getActivity().getPackageName() + ".my.package.name.provider",
                        new File(image.getAbsolutePath()));

                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                // For category "Sports" and fact "X", the text is "Sports", then a blank line,
                // then "X".
                intent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" +
                        factModel.getFact());
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/png");
                // Read permission on the URI lets the app picked in the chooser open the image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "share via"));
            }
        });
        copyIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // The Dismiss action refers to the snackbar field, which is assigned before any
                // tap on the action can happen.
                snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                        .setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                snackbar.dismiss();

                            }
                        });
                snackbar.setActionTextColor(Color.WHITE);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                // The message view is found by the TSnackbar library's own id so its text can be
                // set to white to match the action.
                TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the fact text is copied, not the category name.
                ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                clipboard.setPrimaryClip(clip);
            }
        });
        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every click toggles the like state
                if (clickEnabled) {
                    clickEnabled = false;

                    // Liking fills every field of the row from the fact and the stored user id
                    // before writing it, so the stored row is complete whatever state it had
                    // before.
                    if (sportsDB.isLiked == 0) {
                        favIcon.setText("h");
                        favIcon.setTextColor(getResources().getColor(R.color.like_red));
                        sportsDB.fact_title = factModel.getCatName();
                        // The user id is converted to an int through a string, so a non-numeric
                        // value throws NumberFormatException; in the same way, category "22"
                        // becomes 22 below.
                        sportsDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                        sportsDB.fact_id = Integer.valueOf(factModel.getId());
                        sportsDB.fact_des = factModel.getFact();
                        sportsDB.isLiked = 1;
                        sportsDB.category_id = Integer.valueOf(factModel.getCategoryId());
                        sportsDao.update(sportsDB);
                    } else {
                        // Unliking first reloads factModel from the arguments, then writes the
                        // same fields with isLiked set to 0.
                        if (getArguments() != null) {
                            factModel = (FactModel) getArguments().getSerializable("hack");
                        }
                        favIcon.setText("d");
                        favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                        sportsDB.fact_title = factModel.getCatName();
                        sportsDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                        sportsDB.fact_id = Integer.valueOf(factModel.getId());
                        sportsDB.fact_des = factModel.getFact();
                        sportsDB.isLiked = 0;
                        sportsDB.category_id = Integer.valueOf(factModel.getCategoryId());
                        sportsDao.update(sportsDB);
                    }
                    clickEnabled=true;
                } else {
                    clickEnabled=true;
                }
            }
        });

    }

    /**
     * Static entry point that draws the given view through the fragment's private screenShot.
     */
    public static Bitmap captureView(Sports_FragmentOnline fragment, View view) {
        return fragment.screenShot(view);
    }

    /**
     * Allocates a bitmap the size of the view at 4 bytes per pixel, so a 1080 by 1920 view takes
     * 8,294,400 bytes, then draws the view into it. createBitmap throws IllegalArgumentException
     * if the view has zero width or height, as it does before layout.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG into a Screenshots folder at the top of external storage, creating
     * the folder if it is absent, and returns the target File.
     */
    public static File saveBitmap(Bitmap bm, String fileName) {
        final String path = Environment.getExternalStorageDirectory() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

}
