/*
 * Shows one fact card in a fragment, with share, copy and like actions. newInstance packs the
 * FactModel and two strings into the argument bundle. onViewCreated reads the FactModel back,
 * loads the fact's saved jokes row by its id, and binds the card. The card gets its colour, its
 * text, a bundled image chosen by category id, and a like icon taken from that row. The click
 * listeners then work on the shared fields factModel, jokesDb and snackbar. All setup sits in one
 * try block that only prints exceptions, so any failure leaves the rest of the views unbound.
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
import io.caldalin.lifehacks.dao.JokesDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.JokesDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Jokes_FragmentOnline extends Fragment {
    /**
     * Set in onViewCreated from DAOFactory using the hosting activity.
     */
    public FavouritesDao favouritesDao;
    public SharedPreferencesHelper sharedPreferencesHelper;
    public FontIcon copyIcon;
    public LinearLayout shareLayout;
    public FrameLayout shareView;
    public TextView readMorebutton;
    public CardView mCardView;
    public FontIcon shareIcon;
    public ImageView statusImageIcon;
    public Long UPVOTE_LIKE_COUNT;
    public LinearLayout bottom_icons_on_cardLayout;
    public FontIcon favIcon;
    public BottomSheetDialog mBottomSheetDialog;
    public LinearLayout included_layout_stats;
    public LinearLayout included_layout_status;
    public TextView upVotecount;
    public AlertDialog alertDialog1;
    public TextView user_contributedHackStatus;
    public LinearLayout firstLayout_stats_ll;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public TextView hackText;
    public ImageView hackImageView;
    /**
     * The fact on the card. It is set from the "hack" argument in onViewCreated and read again
     * from the arguments before an unlike.
     */
    public FactModel factModel;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public Menu menu;
    /**
     * This empty instance is replaced in onViewCreated by the row that jokesDao returns for the
     * fact id. Its isLiked value, 0 or not 0, decides both the icon and the toggle branch.
     */
    public JokesDB jokesDb = new JokesDB();
    public Boolean clickAllowed = true;
    public JokesDao jokesDao;
    /**
     * Kept as a field so the Dismiss action's listener can reach the snackbar built in the copy
     * handler.
     */
    public TSnackbar snackbar;
    public String gid;

    public Jokes_FragmentOnline() {
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Builds a fragment with no argument bundle, so getArguments() returns null for it in
     * onViewCreated.
     */
    public static Fragment newInstance(int pageNumber, String currencyUsdCode) {
        Jokes_FragmentOnline f = new Jokes_FragmentOnline();
        return f;
    }

    /**
     * Static route to the private screenShot, used by the share listener with the enclosing
     * fragment.
     */
    public static Bitmap screenShotOf(Jokes_FragmentOnline fragment, View view) {
        return fragment.screenShot(view);
    }

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the reads in onViewCreated. FactModel
     * must be Serializable to go in the bundle.
     */
    public static Jokes_FragmentOnline newInstance(FactModel hack, String hackType, String imgUrl) {
        Jokes_FragmentOnline f = new Jokes_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        f.setArguments(args);
        return f;
    }

    /**
     * The directory path is CommonUtils.appendStoragePath with "/Screenshots", created if it is
     * missing. A write error is only printed and the File is still returned, so a caller can get a
     * path to an empty or partly written file. PNG is lossless, so the quality value 90 has no
     * effect.
     */
    public static File saveBitmap(Bitmap bm, String fileName) {
        final String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The bitmap takes the view's current size. A view that has not been laid out has width or
     * height 0, and Bitmap.createBitmap throws IllegalArgumentException for that.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.drawViewToBitmap(bitmap, view);
        return bitmap;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // With no arguments factModel stays null, so factModel.getId() below throws. The outer
            // catch takes that exception, and no view gets bound.
            if (getArguments() != null) {
                this.factModel = (FactModel) getArguments().getSerializable("hack");
                String hackType = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");
            }
            ProgressDialog progressDialog = new ProgressDialog(getActivity());

            List<FavouritesDB> getAllData = new ArrayList<>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
            jokesDao = DAOFactory.getJokesDao(getActivity());

            // Both lookups key on the id turned into a String by appending "", so id 42 becomes
            // "42".
            FavouritesDB favouritesDB = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            jokesDb = (JokesDB) jokesDao.get(factModel.getId() + "");
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // The maximum elevation is the card's current elevation scaled by
            // CardAdapter.MAX_ELEVATION_FACTOR.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB". Any other value throws
            // IllegalArgumentException, which stops the binding here.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());
            // Category ids "1" to "10" each pick a bundled drawable. Any other id loads nothing,
            // and the ImageView keeps whatever the layout gives it.
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                Glide.with(getActivity()).load(R.drawable.health_and_fitness).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                Glide.with(getActivity()).load(R.drawable.brainy).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                Glide.with(getActivity()).load(R.drawable.solutions).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                Glide.with(getActivity()).load(R.drawable.food_and_drinks).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
                Glide.with(getActivity()).load(R.drawable.technology).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                Glide.with(getActivity()).load(R.drawable.jokes).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                Glide.with(getActivity()).load(R.drawable.relationship).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                Glide.with(getActivity()).load(R.drawable.money_saver).centerCrop().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                Glide.with(getActivity()).load(R.drawable.party).centerCrop().into(hackImageView);
            }
            hackImageView.setAdjustViewBounds(true);
            // The text "d" in white and "h" in like_red mark the two states. The click handler
            // sets the same pairs, so both places must change together.
            if (jokesDb.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The capture is taken from mCardView.getRootView(), the whole window view
                    // tree holding the card, not just the card. Each share writes over the same
                    // "mantis_image.png".
                    File file = saveBitmap(screenShotOf(Jokes_FragmentOnline.this, mCardView.getRootView()), "mantis_image.png");
                    CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
                    // The authority is the package name plus ".my.package.name.provider" and must
                    // match a FileProvider declared in the manifest. The file must also lie under
                    // that provider's configured paths, or getUriForFile throws. This runs at
                    // click time, outside the try in onViewCreated.
                    android.net.Uri uri = FileProvider.getUriForFile(getActivity(), CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),
                            new File(file.getAbsolutePath()));
                    Intent intent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // The shared text is the category name, a blank line, then the fact, for
                    // example "Jokes\n\n<fact text>".
                    intent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    // Read-URI permission lets the app chosen in the chooser open the content URI.
                    CommonUtils.putShareExtras(intent, Intent.EXTRA_STREAM, uri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The snackbar is anchored to the activity's android.R.id.content view.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // snackbar_text is the message TextView inside the TSnackbar layout. It is
                    // recoloured white to match the action text.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    // The fact text goes on the clipboard after the snackbar is shown. "label" is
                    // only the clip's description.
                    ClipboardManager clipboard = (ClipboardManager)
                            getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });
            // clickAllowed is false only while a tap is handled, so every tap toggles. The branch follows jokesDb.isLiked, not the icon text,
            // and each toggle writes the whole row back through jokesDao.update.
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // the button is disabled only while a tap is handled
                    if (clickAllowed) {
                        clickAllowed = false;
                        if (jokesDb.isLiked == 0) {
                            //user wants to fav the fact
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            // Both branches fill every field from factModel before the update, so
                            // the stored row always carries the current fact data. Integer.valueOf
                            // throws NumberFormatException for a non-numeric id or category id.
                            // That exception leaves this listener with clickAllowed still false,
                            // so later taps go to the else branch until one of them resets it to
                            // true.
                            jokesDb.fact_title = factModel.getCatName();
                            // The user id is parsed from the stored preferences by
                            // CommonUtils.parseUserInt.
                            jokesDb.user_id = CommonUtils.parseUserInt(sharedPreferencesHelper, new StringBuilder(), "");
                            jokesDb.fact_id = Integer.valueOf(factModel.getId());
                            jokesDb.fact_des = factModel.getFact();
                            jokesDb.isLiked = 1;
                            jokesDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            jokesDao.update(jokesDb);
                        } else {
                            // factModel is read again from the "hack" argument before the unlike
                            // values are copied from it.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            jokesDb.fact_title = factModel.getCatName();
                            jokesDb.user_id = CommonUtils.parseUserInt(sharedPreferencesHelper, new StringBuilder(), "");
                            jokesDb.fact_id = Integer.valueOf(factModel.getId());
                            jokesDb.fact_des = factModel.getFact();
                            jokesDb.isLiked = 0;
                            jokesDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            jokesDao.update(jokesDb);
                        }
                        // Resets the flag at the end of a handled tap, so the next tap runs the
                        // toggle.
                        clickAllowed = true;
                    } else {
                        clickAllowed = true;
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
