/*
 * Shows one sports fact on a card without a network and offers share, copy and like actions for
 * it. newInstance packs the SportsDB and an image URL into the fragment arguments. onViewCreated
 * reads the fact back, loads the stored records with the same id from the favourites and sports
 * DAOs, binds the views and attaches listeners. Sharing renders the root view into a bitmap
 * through screenShot, writes it as a PNG with saveBitmap and sends it through a FileProvider URI,
 * while liking flips isLiked on sportsRecord and writes it back through sportsDao. All setup in
 * onViewCreated sits in one try block, so an exception stops the wiring at that point and is only
 * printed.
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
import io.caldalin.lifehacks.dao.SportsDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.SportsDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Sports_FragmentOffline extends Fragment {


  // Cleared while a tap of the like button is handled
  public Boolean clickEnabled;
  public boolean isBookmark = false;
  public boolean isFav = false;
  public Menu menu;
  public FontIcon favIcon;
  public TextView upVotecount;
  public ImageView statusImageIcon, hackImageView;
  public TextView user_contributedHackStatus;
  /**
   * Static bridge that the share listener calls with the outer instance to reach the private
   * screenShot.
   */
  public static Bitmap captureView(Sports_FragmentOffline fragment, View view) {
    return fragment.screenShot(view);
  }


  private Bitmap screenShot(View view) {
    // The bitmap takes the view's current size, so the view must already be laid out, because
    // Bitmap.createBitmap throws for a width or height of zero. ARGB_8888 uses four bytes per
    // pixel, so a 1080 by 1920 view needs about 8.3 MB.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
      Bitmap.Config.ARGB_8888);
    CommonUtils.drawViewToBitmap(bitmap, view);

    return bitmap;
  }


  public CardView mCardView;
  public UserDao userDao;
  public SharedPreferencesHelper prefsHelper;
  public LinearLayout bottom_icons_on_cardLayout;

  public LinearLayout firstLayout;
  public LinearLayout firstLayout_stats_ll;
  public LinearLayout secondLayout;
  public FrameLayout shareView;
  public LinearLayout shareLayout;
  public FontIcon copyIcon;

  public FontIcon shareIcon;

  public TextView hackText;
  public TextView readMorebutton;
  public BottomSheetDialog mBottomSheetDialog;
  public AlertDialog alertDialog1;
  public LinearLayout included_layout_stats;
  public LinearLayout included_layout_status;
  public SportsDao sportsDao;
  public SportsDB sportsRecord;
  public FavouritesDao favouritesDao;

  /**
   * A placeholder record keeps sportsRecord non-null until onViewCreated replaces it with the
   * stored one.
   */
  public Sports_FragmentOffline() {
    sportsRecord = new SportsDB();
    clickEnabled = true;
  }


  public static Fragment newInstance(int k, String imgUrl) {
    return new Sports_FragmentOffline();
  }

  public SportsDB factModel;

  public CardView getmCardView() {
    return mCardView;
  }

  /**
   * The keys "hack" and "imgUrl" must match the ones onViewCreated reads back. The record travels
   * as a Serializable, so the fragment gets a deserialized copy and not the caller's object.
   */
  public static Sports_FragmentOffline newInstance(SportsDB factModel, String imgUrl) {
    Sports_FragmentOffline fragment = new Sports_FragmentOffline();
    Bundle args = new Bundle();
    args.putSerializable("hack", factModel);
    args.putString("imgUrl", imgUrl);
    fragment.setArguments(args);
    return fragment;
  }

  public TSnackbar snackbar;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userDao = DAOFactory.getUserDao(getActivity());
    prefsHelper = new SharedPreferencesHelper(getActivity());
    UserModel userModel = (UserModel) CommonUtils.queryUserData(
      prefsHelper, new StringBuilder(), "", userDao);
    ArrayList<UserModel> userModelArrayList = new ArrayList<>();
    sportsDao = DAOFactory.getSportsDao(getActivity());

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_text_image, container, false);
  }

  public String gid;

  public Long UPVOTE_LIKE_COUNT;


  @Override
  public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      // Without arguments factModel stays null, so the first factModel.getId() call below throws
      // and the catch block ends the setup.
      if (getArguments() != null) {
        factModel = (SportsDB) getArguments().getSerializable("hack");
        String imgUrl = getArguments().getString("imgUrl");

      }
      ProgressDialog progressDialog = new ProgressDialog(getActivity());
      favouritesDao = DAOFactory.getFavouritesDao(getActivity());
      prefsHelper = new SharedPreferencesHelper(getActivity());
      sportsDao = DAOFactory.getSportsDao(getActivity());
      // The numeric id becomes the string key that both DAOs are queried with.
      FavouritesDB favouritesRecord = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
      sportsRecord = (SportsDB) sportsDao.get(factModel.getId() + "");
      hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
      mCardView = (CardView) view.findViewById(R.id.cardView);
      shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
      copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
      hackText = (TextView) view.findViewById(R.id.hackText);
      favIcon = (FontIcon) view.findViewById(R.id.favBtn);
      firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);

      secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

      // Maximum elevation is the card's current elevation scaled by
      // CardAdapter.MAX_ELEVATION_FACTOR, which leaves room for the card to be raised.
      mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
      mCardView.setCardBackgroundColor(Color.parseColor("#6585c3"));
      hackText.setText(factModel.fact_des);
      Glide.with(getActivity()).load(R.drawable.sports).centerCrop().into(hackImageView);
      hackImageView.setAdjustViewBounds(true);

      shareIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The whole window's root view is captured, not only the card.
          Bitmap outBmp = captureView(Sports_FragmentOffline.this, mCardView.getRootView());
          // A fixed file name means each share overwrites the previous screenshot.
          File file = saveBitmap(outBmp, "mantis_image.png");
          CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
          // The authority built here must match a FileProvider declared by the app, otherwise
          // getUriForFile throws IllegalArgumentException.
          Uri bmpUri = FileProvider.getUriForFile(getActivity(),
            CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"), new File(file.getAbsolutePath()));
          final Intent intent = CommonUtils
            .createActionIntent(android.content.Intent.ACTION_SEND);
          intent.putExtra(Intent.EXTRA_SUBJECT,
            factModel.fact_title);
          intent.putExtra(Intent.EXTRA_TEXT,
            factModel.fact_title + "\n\n" + factModel.fact_des);
          // The stream extra, the PNG MIME type and the read-grant flag together let the receiving
          // app open the content URI.
          CommonUtils.putShareExtras(intent, Intent.EXTRA_STREAM, bmpUri,
            "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);

          startActivity(Intent.createChooser(intent, "share via"));

        }
      });

      copyIcon.setOnClickListener(new View.OnClickListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

          // The snackbar is kept in a field so the Dismiss action's listener can reach the same
          // instance.
          snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content),
            "Copied",
            TSnackbar.LENGTH_LONG
          ).setAction("Dismiss", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              snackbar.dismiss();
            }
          });
          //Defining Actions
          snackbar.setActionTextColor(Color.WHITE);

          //Defining Views
          View snackbarView = snackbar.getView();
          snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));//change Snackbar's background color;
          TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
          tv.setTextColor(Color.WHITE);//change Snackbar text color
          snackbar.show();

          ClipboardManager clipboard = (ClipboardManager)
            getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
          // Only the description goes to the clipboard, not the title.
          ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
          clipboard.setPrimaryClip(clip);
        }
      });


      // The icon reflects the stored like state: 0 means not liked and any other value counts as
      // liked.
      if (sportsRecord.isLiked == 0) {
        favIcon.setText("d");
        favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
      } else {
        favIcon.setText("h");
        favIcon.setTextColor(getResources().getColor(R.color.like_red));
      }

      favIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          // The constructor sets clickEnabled to true, and each handled tap sets it
          // again, so every tap is handled.
          if (clickEnabled) {
            clickEnabled = false;
            // Liking copies the title, description, ids and category from factModel into the
            // stored record, sets isLiked to 1, and saves the whole record with update.
            if (sportsRecord.isLiked == 0) {
              favIcon.setText("h");
              favIcon.setTextColor(getResources().getColor(R.color.like_red));
              sportsRecord.fact_title = factModel.fact_title;
              // The user id is parsed from the shared preferences on every tap, so a change of
              // user between taps is picked up.
              sportsRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
              sportsRecord.fact_id = factModel.getId().intValue();
              sportsRecord.fact_des = factModel.fact_des;
              sportsRecord.isLiked = 1;
              sportsRecord.category_id = factModel.category_id;
              sportsDao.update(sportsRecord);
            } else {
              // The unlike branch reloads factModel from the arguments before copying its fields,
              // then saves the same fields with isLiked set to 0.
              if (getArguments() != null) {
                factModel = (SportsDB) getArguments().getSerializable("hack");
              }
              favIcon.setText("d");
              favIcon.setTextColor(getResources().getColor(R.color.whiteColor));


              sportsRecord.fact_title = factModel.fact_title;
              sportsRecord.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
              sportsRecord.fact_id = factModel.getId().intValue();
              sportsRecord.fact_des = factModel.fact_des;
              sportsRecord.isLiked = 0;
              sportsRecord.category_id = factModel.category_id;
              sportsDao.update(sportsRecord);
            }
            // Setting the flag again here re-enables the button for the next tap.
            clickEnabled = true;
          } else {
            clickEnabled = true;
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public static File saveBitmap(Bitmap bitmap, String fileName) {
    // Screenshots are written to a Screenshots folder under the app's storage path, and the folder
    // is created on first use.
    String fullPath = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
    File file = new File(fullPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    File imageFile = new File(file, fileName);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(imageFile);
      // PNG is lossless, so the quality value of 90 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
      fos.flush();
      fos.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The File is returned even if writing failed, because the exception is only printed, so the
    // path may not hold an image.
    return imageFile;
  }


}
