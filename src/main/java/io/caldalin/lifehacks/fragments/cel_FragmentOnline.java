/*
 * Shows one fact on a coloured card and lets the user share it as a screenshot, copy its text, or
 * toggle a like. newInstance stores the fact, a type and an image URL in the arguments bundle.
 * onViewCreated reads the fact back, looks up the stored favourite and celebrity records by the
 * fact's id, fills the card and sets three click listeners. The celebrity record loaded there is
 * the shared state: its isLiked field picks the first heart glyph, and the like listener flips it
 * and writes the whole record back through celebrityDao. Sharing goes from captureScreenshot to
 * saveBitmap, then to a FileProvider URI, then to a send chooser.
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

import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.BuildConfig;
import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.custum_classes.FontIcon;
import io.caldalin.lifehacks.dao.CelebrityDao;
import io.caldalin.lifehacks.dao.DAOFactory;
import io.caldalin.lifehacks.dao.FavouritesDao;
import io.caldalin.lifehacks.model.CelebrityDB;
import io.caldalin.lifehacks.model.FactModel;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class cel_FragmentOnline extends Fragment {

    public FactModel factModel;
    public FavouritesDao favouritesDao;
    public FrameLayout shareView;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public LinearLayout shareLayout;
    public TextView upVotecount, hackText;
    public LinearLayout included_layout_stats;
    public TextView readMorebutton;
    public LinearLayout included_layout_status;
    public Long UPVOTE_LIKE_COUNT;
    public ImageView statusImageIcon;
    /**
     * Guards the like listener, which clears it and sets it again within the same onClick call.
     */
    public Boolean clickEnabled;
    public LinearLayout firstLayout_stats_ll;
    public AlertDialog alertDialog1;
    public BottomSheetDialog mBottomSheetDialog;
    public FontIcon shareIcon, copyIcon,favIcon;
    public CelebrityDao celebrityDao;
    public boolean isBookmark = false, isFav = false;
    public ImageView hackImageView;
    public CardView mCardView;
    public LinearLayout bottom_icons_on_cardLayout;
    public TextView user_contributedHackStatus;
    public Menu menu;
    public String gid;
    public TSnackbar snackbar;

    public SharedPreferencesHelper prefsHelper;

    /**
     * onViewCreated replaces this with the record stored under the fact's id, and the like
     * listener changes and saves that same instance.
     */
    public CelebrityDB celebrity;

    /**
     * clickEnabled starts true so a favourite tap toggles. celebrity is a placeholder
     * until onViewCreated loads the stored record.
     */
    public cel_FragmentOnline() {
        celebrity = new CelebrityDB();
        clickEnabled = true;
    }

    public static Fragment newInstance(int position, String title) {
        return new cel_FragmentOnline();
    }
    /**
     * onViewCreated reads these back, and the fact must be Serializable to be stored under hack.
     * hackType is put with putSerializable but read with getString, which works because a String
     * is Serializable.
     */
    public static cel_FragmentOnline newInstance(FactModel fact,String type, String Imgurl) {
        cel_FragmentOnline fr = new cel_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack",fact);
        args.putSerializable("hackType",type);
        args.putString("imgUrl",Imgurl);
        fr.setArguments(args);
        return fr;
    }

    public CardView getmCardView() {
        return mCardView;
    }


    /**
     * Static entry point that hands off to the instance's screenShot, so the view must already be
     * laid out.
     */
    public static Bitmap captureScreenshot(cel_FragmentOnline fragment, View v) {
        return fragment.screenShot(v);
    }

    private Bitmap screenShot(View v) {
        // The bitmap takes the view's current width and height, and createBitmap throws
        // IllegalArgumentException when either is zero, as it is before layout.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view and all its children onto the bitmap through the canvas, so the
        // image matches what is on screen.
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots folder under external storage. It returns the
     * target File whether or not the write worked, since exceptions are only printed.
     */
    public static File saveBitmap(Bitmap bitmap, String uniqueimagename) {

        String path = Environment.getExternalStorageDirectory().toString() + "/Screenshots";
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
        // Each call with the same name overwrites the previous file.
        File file1 = new File(file, uniqueimagename);
        try {
            FileOutputStream fOut = new FileOutputStream(file1);
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                String type = getArguments().getString("hackType");
                String imgUrl = getArguments().getString("imgUrl");
            }
            ProgressDialog pg = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            // Both DAO lookups use the fact's id turned into text as the key.
            FavouritesDB fav = (FavouritesDB) favouritesDao.get(factModel.getId()+"");
            celebrityDao = DAOFactory.getCelebrityDao(getActivity());
            // This record replaces the placeholder made in the constructor, and both the initial
            // icon state and the like listener read it.
            celebrity = (CelebrityDB) celebrityDao.get(factModel.getId()+"");

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // The maximum elevation is the current elevation scaled by
            // CardAdapter.MAX_ELEVATION_FACTOR, so the card has room to raise its shadow.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // parseColor expects a form such as #RRGGBB and throws IllegalArgumentException
            // otherwise, which the outer catch absorbs, skipping the rest of setup.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());
            // The category id picks one bundled drawable. Ids 17 through 24 are compared as text,
            // and any other id loads nothing into the image view.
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
            hackImageView.setAdjustViewBounds(true);

            // isLiked 0 shows glyph d in white and any other value shows h in red, the same pair
            // the like listener switches between.
            if (celebrity.isLiked==0) {
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor( R.color.whiteColor ));

            }else {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red ));

            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures the window's root view, not only the card, and always saves it
                    // under the same file name.
                    File file = saveBitmap(captureScreenshot(cel_FragmentOnline.this, mCardView.getRootView()), "mantis_image.png");
                    Log.i("chase", "filepath: " + file);
                    // The authority must match a provider the app declares with this suffix, and
                    // getUriForFile throws IllegalArgumentException for a file outside that
                    // provider's configured paths.
                    Uri fileUri = FileProvider.getUriForFile(
                            getActivity(),
                            BuildConfig.APPLICATION_ID + ".my.package.name.provider",
                            new File(file.getAbsolutePath()));
                    Intent Email = new Intent(Intent.ACTION_SEND);
                    Email.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // The shared text is the category name, then a blank line, then the fact.
                    Email.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n" + "\n" +  factModel.getFact());
                    Email.putExtra(Intent.EXTRA_STREAM, fileUri);
                    Email.setType("image/png");
                    // Without this flag the receiving app could not open the content URI.
                    Email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(Email, "share via"));

                }


            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {

                    // The snackbar is kept in a field so the Dismiss action, which runs later on a
                    // tap, can reach the instance that make returned.
                    snackbar=TSnackbar
                            .make(getActivity().findViewById(android.R.id.content) , "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });

                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor( R.color.affirmation_color ));
                    // snackbar_text is looked up inside the snackbar's own view to recolour its
                    // message.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text goes to the clipboard, not the category name, and label
                    // is just the clip's description.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);



                }


            });
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every click toggles the like state
                    if (clickEnabled) {
                        // The flag is clear only while this click is handled.
                        clickEnabled = false;
                        // Both branches fill the same fields from the fact and the stored user id,
                        // then save the record with update. They differ only in isLiked and the
                        // icon.
                        if (celebrity.isLiked==0){
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor( R.color.like_red ));
                            celebrity.fact_title = factModel.getCatName();
                            // parseInt needs a numeric user id. This runs later on a click,
                            // outside the try in onViewCreated, so a NumberFormatException here is
                            // not caught by it.
                            celebrity.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                            celebrity.fact_id = Integer.valueOf(factModel.getId());
                            celebrity.fact_des = factModel.getFact();
                            celebrity.isLiked = 1;
                            celebrity.category_id = Integer.valueOf(factModel.getCategoryId());
                            celebrityDao.update(celebrity);
                        }
                        else {
                            if (getArguments() != null) {
                                // The unlike branch reads the fact from the arguments again before
                                // copying its fields.
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor( R.color.whiteColor ));
                            celebrity.fact_title = factModel.getCatName();
                            celebrity.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                            celebrity.fact_id = Integer.valueOf(factModel.getId());
                            celebrity.fact_des = factModel.getFact();
                            celebrity.isLiked = 0;
                            celebrity.category_id = Integer.valueOf(factModel.getCategoryId());
                            celebrityDao.update(celebrity);
                        }

                        clickEnabled = true;
                    } else {
                        // Reached only when the flag was already clear, and it turns handling back
                        // on without changing the like state.
                        clickEnabled = true;
                    }
                }



            });

        } catch (Exception ex) {
            // Any failure during setup, such as a missing fact or a bad colour, is printed here,
            // and the steps after the failing one do not run.
            ex.printStackTrace();
        }
    }


}
