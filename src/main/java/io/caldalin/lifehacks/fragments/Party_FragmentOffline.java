/*
 * Shows one party hack as a card with a fixed party image and purple background, and lets the user
 * share a screenshot of it, copy its text, or toggle a stored like flag. newInstance(PartyDB,
 * String) packs the hack into the arguments, onCreate prepares the DAOs, and onViewCreated reads
 * the hack back, loads the stored PartyDB row with the same id and wires three click listeners.
 * Sharing runs screenShotFrom, then screenShot, then saveBitmap, then a FileProvider URI, then a
 * chooser intent. The like toggle writes the whole partyLike record back through partyDao.update.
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
import io.caldalin.lifehacks.dao.PartyDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.PartyDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;

public class Party_FragmentOffline extends Fragment {

  public TextView upVotecount, readMorebutton;
  public CardView mCardView;
  public FontIcon shareIcon, favIcon, copyIcon;
  public TextView hackText;
  public ImageView hackImageView;
  public PartyDB factModel;
  public LinearLayout firstLayout, secondLayout;
  public Long UPVOTE_LIKE_COUNT;

  public TextView user_contributedHackStatus;
  public ImageView statusImageIcon;

  public BottomSheetDialog mBottomSheetDialog;
  public FrameLayout shareView;
  public LinearLayout shareLayout, bottom_icons_on_cardLayout, firstLayout_stats_ll,
      included_layout_status, included_layout_stats;

  public TSnackbar snackbar;
  public boolean isBookmark = false, isFav = false;

  public Menu menu;
  public String gid;

  public AlertDialog alertDialog1;

  public SharedPreferencesHelper prefsHelper;
  public UserDao userDao;
  public FavouritesDao favouritesDao;

  /**
   * Record for the stored row of the current hack; the blank instance from the constructor is
   * replaced in onViewCreated by partyDao.get, and its isLiked value drives both the icon and the
   * direction of the toggle.
   */
  public PartyDB partyLike;
  public PartyDao partyDao;

  /**
   * Gives partyLike and clickAllowed usable values before any listener can read them; clickAllowed
   * is declared at the end of the class.
   */
  public Party_FragmentOffline() {
    partyLike = new PartyDB();
    clickAllowed = true;
  }

  public static Fragment newInstance(int page, String title) {
    Party_FragmentOffline fragmentFirst = new Party_FragmentOffline();
    return fragmentFirst;
  }

  /**
   * The keys "hack" and "imgUrl" must match the keys read in onViewCreated and in the favourite
   * handler.
   */
  public static Party_FragmentOffline newInstance(PartyDB model, String imgurl) {
    Party_FragmentOffline fragmentFirst = new Party_FragmentOffline();
    Bundle args = new Bundle();
    args.putSerializable("hack", model);
    args.putString("imgUrl", imgurl);
    fragmentFirst.setArguments(args);
    return fragmentFirst;
  }

  public CardView getmCardView() {
    return this.mCardView;
  }

  /**
   * The same partyDao and prefsHelper assignments are repeated in onViewCreated, which uses those
   * values.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userDao = DAOFactory.getUserDao(getActivity());
    prefsHelper = new SharedPreferencesHelper(getActivity());
    UserModel userModel =
        (UserModel) CommonUtils.queryUserData(prefsHelper, new StringBuilder(), "", userDao);
    partyDao = DAOFactory.getPartyDao(getActivity());
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_text_image, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      final String imgUrl;
      if (getArguments() != null) {
        factModel = (PartyDB) getArguments().getSerializable("hack");
        imgUrl = getArguments().getString("imgUrl");
      }
      ProgressDialog progress = new ProgressDialog(getActivity());
      favouritesDao = DAOFactory.getFavouritesDao(getActivity());
      prefsHelper = new SharedPreferencesHelper(getActivity());
      partyDao = DAOFactory.getPartyDao(getActivity());
      // Both lookups use the id turned into a string, so an id of 42 becomes the key "42".
      FavouritesDB like =
          (FavouritesDB) favouritesDao.get(factModel.getId() + "");
      partyLike = (PartyDB) partyDao.get(factModel.getId() + "");

      hackImageView = view.findViewById(R.id.hackImageView);
      mCardView = view.findViewById(R.id.cardView);
      shareIcon = view.findViewById(R.id.shareIMG);
      copyIcon = view.findViewById(R.id.copyIMG);
      hackText = view.findViewById(R.id.hackText);
      favIcon = view.findViewById(R.id.favBtn);

      firstLayout = view.findViewById(R.id.firstLayout);
      secondLayout = view.findViewById(R.id.secondLayout);

      // Sets the maximum card elevation to the current elevation scaled by the adapter's factor.
      mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

      mCardView.setCardBackgroundColor(Color.parseColor("#695CA8"));

      hackText.setText(factModel.fact_des);

      // The image always comes from the bundled party drawable, not from the imgUrl argument.
      Glide.with(getActivity()).load(R.drawable.party).centerCrop().into(hackImageView);
      hackImageView.setAdjustViewBounds(true);
      shareIcon.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Captures the root view that holds the card, so the whole window is in the image, and
          // the fixed file name means each share overwrites the previous file.
          File file = saveBitmap(screenShotFrom(Party_FragmentOffline.this, mCardView.getRootView()),
              "mantis_image.png");
          CommonUtils.logFilePath(file, CommonUtils.newStringBuilder("filepath: "), "chase");
          // FileProvider.getUriForFile throws IllegalArgumentException unless this authority and
          // the Screenshots folder match a provider declared in the manifest.
          Uri photoURI = FileProvider.getUriForFile(getActivity(),
              CommonUtils.appendPackageName(new StringBuilder(), ".my.package.name.provider"),
              new File(file.getAbsolutePath()));
          Intent shareIntent =
              CommonUtils.createActionIntent(Intent.ACTION_SEND);
          shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, factModel.fact_title);
          shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
              factModel.fact_title + "\n\n" + factModel.fact_des);
          // The read-permission flag lets the receiving app open the content URI.
          CommonUtils.putShareExtras(shareIntent, Intent.EXTRA_STREAM, photoURI, "image/png",
              Intent.FLAG_GRANT_READ_URI_PERMISSION);
          startActivity(Intent.createChooser(shareIntent, "share via"));
        }
      });

      copyIcon.setOnClickListener(new View.OnClickListener() {
        @SuppressLint("WrongConstant") @Override public void onClick(View v) {
          // The snackbar is kept in a field so the Dismiss action can reach the instance built in
          // the same statement.
          snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content),
              "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
            @Override public void onClick(View v) {
              snackbar.dismiss();
            }
          });
          snackbar.setActionTextColor(Color.WHITE);
          View snackbarView = snackbar.getView();
          snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
          TextView textView = snackbarView.findViewById(R.id.snackbar_text);
          textView.setTextColor(Color.WHITE);
          snackbar.show();
          // Only the description goes to the clipboard; the title is not included.
          ClipboardManager clipboard =
              (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
          clipboard.setPrimaryClip(clip);
        }
      });

      // An isLiked of 0 means not liked and shows glyph "d" in white; any other value shows glyph
      // "h" in red.
      if (partyLike.isLiked == 0) {
        favIcon.setText("d");
        favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
      } else {
        favIcon.setText("h");
        favIcon.setTextColor(getResources().getColor(R.color.like_red));
      }

      favIcon.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Every click toggles the like state
          if (clickAllowed) {
            // The flag is clear only while this tap is handled.
            clickAllowed = false;
            // The direction comes from the stored partyLike.isLiked, not from the icon. Liking
            // copies title, description, category and id from factModel, plus the current user id
            // from preferences, sets isLiked to 1 and writes the row.
            if (partyLike.isLiked == 0) {
              favIcon.setText("h");
              favIcon.setTextColor(getResources().getColor(R.color.like_red));

              partyLike.fact_title = factModel.fact_title;
              partyLike.user_id =
                  CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
              partyLike.fact_id = factModel.getId().intValue();
              partyLike.fact_des = factModel.fact_des;
              partyLike.isLiked = 1;
              partyLike.category_id = factModel.category_id;
              partyDao.update(partyLike);
            } else {
              // Unliking reloads factModel from the arguments, then fills the same fields as the
              // like branch with isLiked 0, so two taps return the row to 0.
              if (getArguments() != null) {
                factModel = (PartyDB) getArguments().getSerializable("hack");
              }
              favIcon.setText("d");
              favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

              partyLike.fact_title = factModel.fact_title;
              partyLike.user_id =
                  CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
              partyLike.fact_id = factModel.getId().intValue();
              partyLike.fact_des = factModel.fact_des;
              partyLike.isLiked = 0;
              partyLike.category_id = factModel.category_id;
              partyDao.update(partyLike);
            }
            // The flag is restored before the handler returns, and the else branch also sets it
            // back to true.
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

  /**
   * Builds the folder path with CommonUtils.appendStoragePath plus "/Screenshots" and creates the
   * folder when it is missing. The File is returned in every case, including when writing fails.
   */
  public static File saveBitmap(Bitmap bitmap, String fileName) {
    String externalFolder =
        CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
    File folder = new File(externalFolder);
    if (!folder.exists()) {
      folder.mkdirs();
    }
    File file = new File(folder, fileName);
    try {
      FileOutputStream fileOutStream = new FileOutputStream(file);
      // PNG is lossless, so the quality value 90 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutStream);
      fileOutStream.flush();
      fileOutStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return file;
  }

  /**
   * The bitmap matches the view's current size at 4 bytes per pixel, so 1080 by 1920 takes about
   * 8.3 MB. createBitmap throws if the width or height is 0, as it is before layout.
   */
  private Bitmap screenShot(View view) {
    Bitmap bitmap =
        Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    CommonUtils.drawViewToBitmap(bitmap, view);
    return bitmap;
  }

  /**
   * Static entry point that lets callers reach the private screenShot through a fragment instance.
   */
  public static Bitmap screenShotFrom(Party_FragmentOffline fragment, View v) {
    return fragment.screenShot(v);
  }

  /**
   * Boxed flag read by the favourite handler; the constructor sets it to true so unboxing never
   * meets null.
   */
  public Boolean clickAllowed;
}
