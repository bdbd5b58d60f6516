/*
 * Shows one fact as a coloured card with a category picture, and lets the user share a screenshot
 * of it, copy its text, or toggle a like stored through the party DAO. newInstance packs the fact
 * and two strings into the arguments bundle. onViewCreated reads the fact back, loads the stored
 * like row by the fact id, binds the views and installs three click listeners. The like row held
 * in partyDb is the shared state: its isLiked value picks the like icon's glyph when the view is
 * bound, and the like listener flips that value and writes the row back. Sharing runs through
 * captureScreenShot and saveBitmap, then hands a FileProvider URI to a chooser.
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
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.dao.PartyDao;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.PartyDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class Party_FragmentOnline extends Fragment {
    public LinearLayout secondLayout, firstLayout, bottom_icons_on_cardLayout, included_layout_status, included_layout_stats, firstLayout_stats_ll;
    public FontIcon shareIcon, copyIcon, favIcon;

    public ImageView hackImageView;
    public TextView hackText, upVotecount, user_contributedHackStatus;
    public CardView mCardView;
    public FactModel factModel;

    public ImageView statusImageIcon;
    public TextView readMorebutton;
    public FavouritesDao favouritesDao;
    public AlertDialog alertDialog1;
    public boolean isBookmark = false, isFav = false;
    public Menu menu;
    public LinearLayout shareLayout;
    public FrameLayout shareView;
    public TSnackbar snackbar;
    public BottomSheetDialog mBottomSheetDialog;
    public Long UPVOTE_LIKE_COUNT;
    public String gid;
    public SharedPreferencesHelper prefsHelper;
    public PartyDao partyDao;
    /**
     * Like row for the shown fact. The constructor gives it a default instance, onViewCreated
     * replaces it with the row the DAO returns for the fact id, and the like listener mutates it
     * in place before each update call.
     */
    public PartyDB partyDb;

    /**
     * Field initialisers run before this body, so clickEnabled is already declared when it is set
     * to true here; the like listener relies on it starting true.
     */
    public Party_FragmentOnline() {
        partyDb = new PartyDB();
        clickEnabled = true;
    }

    /**
     * Static entry point to the private screenShot, so the share listener can capture a view
     * through the fragment instance.
     */
    public static Bitmap captureScreenShot(Party_FragmentOnline fragment, View v) {
        return fragment.screenShot(v);
    }

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads. The fact
     * travels as a Serializable, so FactModel has to implement Serializable or putSerializable
     * fails.
     */
    public static Party_FragmentOnline newInstance(FactModel object, String type, String img_url_cat) {
        Party_FragmentOnline fragment = new Party_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", object);
        args.putString("hackType", type);
        args.putString("imgUrl", img_url_cat);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Writes into a Screenshots folder at the root of external storage, creating it on first use.
     * Saving again under the same name truncates and overwrites the earlier file. A write error is
     * only printed, and the File is returned either way.
     */
    public static File saveBitmap(Bitmap bmp, String filename) {
        String extr = Environment.getExternalStorageDirectory().getAbsolutePath();
        File mFolder = new File(extr + "/Screenshots");
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }

        File f = new File(mFolder, filename);

        try {
            FileOutputStream fos = new FileOutputStream(f);
            // PNG is lossless, so Android ignores the quality value of 90 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return f;
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap at 4 bytes per pixel, so a
     * 1080x1920 view takes about 8.3 MB. A view not yet laid out has width or height 0, and
     * createBitmap throws for that.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public CardView getmCardView() {
        return mCardView;
    }

    public Boolean clickEnabled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain every id that onViewCreated looks up, or findViewById returns
        // null.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If any step in this block throws, the stack trace is printed and every step after it is
        // skipped, so later views keep their layout defaults and get no listeners. The listener
        // bodies run later on click and are outside this catch.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                String type = getArguments().getString("hackType");
                String img_url_cat = getArguments().getString("imgUrl");
            }

            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            // Lookups use the fact id turned into a string by concatenating it with an empty
            // string.
            FavouritesDB hackModel = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            partyDao = DAOFactory.getPartyDao(getActivity());
            partyDb = (PartyDB) partyDao.get(factModel.getId()+"");
            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            favIcon = view.findViewById(R.id.favBtn);
            hackText = view.findViewById(R.id.hackText);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);

            // Maximum elevation becomes the current elevation times the adapter's shared factor,
            // for example 4 times 1.5 gives 6.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else, which ends the setup above.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());
            // Category ids "1" to "10" each select a bundled drawable, loaded centre-cropped
            // through Glide. Any other id loads nothing and leaves the image view as the layout
            // defines it.
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.health_and_fitness)
                        .centerCrop())
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.brainy)
                        .centerCrop())
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.solutions)
                        .centerCrop())
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.food_and_drinks)
                        .centerCrop())
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.technology)
                        .centerCrop())
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.life_tips)
                        .centerCrop())
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.jokes)
                        .centerCrop())
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.relationship)
                        .centerCrop())
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.money_saver)
                        .centerCrop())
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                ((RequestBuilder) Glide.with(getActivity()).load(R.drawable.party)
                        .centerCrop())
                        .into(hackImageView);
            }
            hackImageView.setAdjustViewBounds(true);

            // A value of 0 shows the white glyph. Any other value, not just 1, shows the red one.
            if (partyDb.isLiked == 0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));

            }


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The capture uses the card's root view, so the image holds the whole window
                    // content, not only the card.
                    final File file = saveBitmap(captureScreenShot(Party_FragmentOnline.this, mCardView.getRootView()), "mantis_image.png");
                    String filepath = file.getAbsolutePath();
                    Log.e("chase", "filepath: " + filepath);
                    // The authority is the package name plus a fixed suffix and must match a
                    // provider declared for the app. getUriForFile throws IllegalArgumentException
                    // when the file's path is not covered by that provider's configured paths.
                    Uri imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // The shared text is the category name, a blank line, then the fact.
                    share.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n" + "\n" + factModel.getFact());
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.setType("image/png");
                    // Lets the app chosen in the chooser read the content URI without holding
                    // storage permission.
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "share via"));
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The action's listener dismisses whatever snackbar the field holds at click
                    // time, which is the most recently created one.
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
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text goes to the clipboard. "label" is the clip's user-visible
                    // description, not part of the copied content.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The button is disabled only while a click is handled here
                    if (clickEnabled) {
                        clickEnabled = false;
                        // Both branches fill the row from the current fact, set isLiked to 1 when
                        // it was 0 and to 0 otherwise, and persist the row with update.
                        // Integer.valueOf throws NumberFormatException when the id or category id
                        // is not numeric, and that escapes the listener.
                        if (partyDb.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            partyDb.fact_title = factModel.getCatName();
                            partyDb.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            partyDb.fact_id = Integer.valueOf(factModel.getId());
                            partyDb.fact_des = factModel.getFact();
                            partyDb.isLiked = 1;
                            partyDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            partyDao.update(partyDb);


                        } else {
                            if (getArguments() != null) {
                                // Reloads the fact from the arguments before unliking, so the row
                                // is written from the fact as it was passed in.
                                factModel = (FactModel) getArguments().getSerializable("hack");

                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            partyDb.fact_title = factModel.getCatName();
                            partyDb.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
                            partyDb.fact_id = Integer.valueOf(factModel.getId());
                            partyDb.fact_des = factModel.getFact();
                            partyDb.isLiked = 0;
                            partyDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            partyDao.update(partyDb);
                        }

                        clickEnabled = true;
                    } else {
                        // Reached only when an earlier click threw after clearing the flag. This
                        // click just restores it and changes nothing else.
                        clickEnabled = true;
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fragment with no arguments bundle and discards index and text, so onViewCreated
     * skips reading the arguments and factModel stays null.
     */
    public static Fragment newInstance(int index, String text) {
        return new Party_FragmentOnline();
    }
}
