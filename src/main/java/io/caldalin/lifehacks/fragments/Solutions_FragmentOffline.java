/*
 * Shows one solution card that works from local data. The arguments bundle carries a serialized
 * SolutionsDB, and onViewCreated looks up the stored row with the same id through SolutionsDao. It
 * then binds the card's views and sets up three icons. Share draws the root view into a PNG with
 * screenShot and saveBitmap, then sends it through a FileProvider URI together with the title and
 * description. Copy puts the description on the clipboard and shows a top snackbar. The like icon
 * flips isLiked on savedSolution, the stored row that also set the icon's first state, and writes
 * that row back.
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
import io.caldalin.lifehacks.dao.SolutionsDao;
import io.caldalin.lifehacks.dao.UserDao;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.model.SolutionsDB;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Solutions_FragmentOffline extends Fragment {

	//contents
	public TextView hackText, readMorebutton,upVotecount;
	public ImageView hackImageView;
	public Menu menu;
	public BottomSheetDialog mBottomSheetDialog;
	public CardView mCardView;
	public FontIcon shareIcon,copyIcon,favIcon;
	public FrameLayout shareView;
	public LinearLayout shareLayout;
	//share data
	public boolean isBookmark = false;
	public boolean isFav = false;
	public SolutionsDB factModel;
	/**
	 * Replaced in onViewCreated by the row that SolutionsDao returns for the card's id, so later
	 * like toggles update that stored row.
	 */
	public SolutionsDB savedSolution =  new SolutionsDB();

	//contributor details

	public LinearLayout included_layout_status,included_layout_stats,bottom_icons_on_cardLayout;
	public LinearLayout secondLayout;
	public LinearLayout firstLayout;
	public AlertDialog alertDialog1;
	public LinearLayout firstLayout_stats_ll;

	//DAO
	public FavouritesDao favouritesDao;
	public SharedPreferencesHelper prefsHelper;
	public UserDao userDao;
	public TextView user_contributedHackStatus;
	public Long UPVOTE_LIKE_COUNT;
	public ImageView statusImageIcon;
	public SolutionsDao solutionsDao;
	public TSnackbar snackbar;
	public String gid;
	public Boolean canClick=true;

	public Solutions_FragmentOffline() {
	}

	public CardView getmCardView() {
		return mCardView;
	}

	/**
	 * Neither parameter is used and no arguments are set, so factModel stays null in
	 * onViewCreated; there its first dereference throws and the catch stops the rest of the setup.
	 */
	public static Fragment newInstance(int instanceNumber, String category) {
		Solutions_FragmentOffline fragment = new Solutions_FragmentOffline();


		return fragment;
	}


	/**
	 * The "hack" and "imgUrl" keys must match the ones read in onViewCreated and in the like
	 * handler.
	 */
	public static Solutions_FragmentOffline newInstance(SolutionsDB factModel, String imgUrl) {
		Solutions_FragmentOffline fragment = new Solutions_FragmentOffline();
		Bundle args = new Bundle();
		args.putSerializable("hack", factModel);
		args.putString("imgUrl", imgUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onViewCreated builds its own helper and SolutionsDao again, so those fields do not
		// depend on this method running first.
		userDao = DAOFactory.getUserDao(getActivity());
		prefsHelper = new SharedPreferencesHelper(getActivity());
		UserModel userModel = (UserModel) CommonUtils.queryUserData(prefsHelper,new StringBuilder(),"", userDao);
		List<SolutionsDB> favouritesDBList = new ArrayList<>();
		solutionsDao = DAOFactory.getSolutionsDao(getActivity());

	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle  savedInstanceState) {


		return inflater.inflate(R.layout.fragment_text_image, container, false);
	}
	@Override
	public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try{
			if(getArguments() != null){
				factModel = (SolutionsDB) getArguments().getSerializable("hack");
				String imgUrl = getArguments().getString("imgUrl");
			}
			ProgressDialog mProgressbar = new ProgressDialog(getActivity());
			favouritesDao = DAOFactory.getFavouritesDao(getActivity());
			prefsHelper = new SharedPreferencesHelper(getActivity());
			solutionsDao = DAOFactory.getSolutionsDao(getActivity());
			// Both lookups key on the id turned into a string, for example id 42 becomes "42".
			FavouritesDB savedHack = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
			savedSolution = (SolutionsDB) solutionsDao.get(factModel.getId() + "");
			hackImageView = view.findViewById(R.id.hackImageView);
			// Associating the imageview and textviews to the java logic layer
			//Begins
			mCardView = view.findViewById(R.id.cardView);
			shareIcon = view.findViewById(R.id.shareIMG);
			copyIcon = view.findViewById(R.id.copyIMG);
			hackText = view.findViewById(R.id.hackText);
			favIcon = view.findViewById(R.id.favBtn);
			firstLayout = view.findViewById(R.id.firstLayout);
			secondLayout = view.findViewById(R.id.secondLayout);
			// Maximum elevation is the current elevation scaled by the adapter's factor, for
			// example 4 × 2 gives 8 when the factor is 2.
			mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
			mCardView.setCardBackgroundColor(Color.parseColor("#28C0D2"));
			hackText.setText(factModel.fact_des);

			//Glide is used to set the images to image views
			//Begins
			Glide.with(getActivity()).load(R.drawable.solutions).
					centerCrop().
					into(hackImageView);
			hackImageView.setAdjustViewBounds(true);
			//Ends

			//functionality of share button
			//Begins
			shareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view1) {
					//saving the card view as a screenshot to display it during sharing action
					File pictureFile = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
					CommonUtils.logFilePath(pictureFile, CommonUtils.newStringBuilder("filepath: "), "chase");
					// The authority has to match a FileProvider declared for the app, and the file
					// must lie under one of its paths, or getUriForFile throws
					// IllegalArgumentException at tap time.
					Uri imageUri = FileProvider.getUriForFile(
							getActivity(), CommonUtils.appendPackageName(new StringBuilder(),".my.package.name.provider"), new File(pictureFile.getAbsolutePath()));

					Intent sendIntent = CommonUtils.createActionIntent(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT,factModel.fact_title);
					sendIntent.putExtra(Intent.EXTRA_TEXT,factModel.fact_title+"\n\n"+factModel.fact_des);
					// The read-grant flag lets the receiving app open the content URI without
					// storage permission.
					CommonUtils.putShareExtras(sendIntent, Intent.EXTRA_STREAM, imageUri, "image/png", Intent.FLAG_GRANT_READ_URI_PERMISSION);

					startActivity(Intent.createChooser(sendIntent,"share via"));
				}
			});

			//Ends

			//functionality of copy button whicn copies the textual content from the card view
			//Begins
			copyIcon.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("WrongConstant")
				@Override
				public void onClick(View view) {
					// The snackbar is kept in a field so the Dismiss action's listener can reach
					// the same instance.
					snackbar = TSnackbar
							.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
							.setAction("Dismiss", new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									snackbar.dismiss();
								}
							});

					snackbar.setActionTextColor(Color.WHITE);
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
					TextView textView = snackbarView.findViewById(io.caldalin.lifehacks.R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);

					snackbar.show();

					//copy to clip board
					ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("label",factModel.fact_des);
					clipboard.setPrimaryClip(clip);

				}
			});


			// An isLiked of 0 shows the white "d" glyph, and any other value shows the red "h"
			// glyph; the handler below switches between these same two states.
			if(savedSolution.isLiked==0){
				favIcon.setText("d");
				favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
			}else {
				favIcon.setText("h");
				favIcon.setTextColor(getResources().getColor(R.color.like_red));
			}
			favIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// canClick is clear only while a tap is handled, so the state changes on every
					// tap.
					if (canClick){
						canClick = false;
						// Before the update, the row is filled from factModel and given the
						// current user, so a row that held only the like flag still ends up with
						// title, text and category.
						if(savedSolution.isLiked==0){
							favIcon.setText("h");
							favIcon.setTextColor(getResources().getColor(R.color.like_red));
							savedSolution.fact_title = factModel.fact_title;
							savedSolution.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
							savedSolution.fact_id = factModel.getId();
							savedSolution.fact_des = factModel.fact_des;
							savedSolution.isLiked = 1;
							savedSolution.category_id = factModel.category_id;
							solutionsDao.update(savedSolution);
						}else {
							// factModel is read again from the arguments, so the unliked row is
							// written from the card's original data.
							if (getArguments() != null){
								factModel = (SolutionsDB) getArguments().getSerializable("hack");
							}
							favIcon.setText("d");
							favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
							savedSolution.fact_title = factModel.fact_title;
							savedSolution.user_id = CommonUtils.parseUserInt(prefsHelper, new StringBuilder(), "");
							savedSolution.fact_id = factModel.getId();
							savedSolution.fact_des = factModel.fact_des;
							savedSolution.isLiked = 0;
							savedSolution.category_id = factModel.category_id;
							solutionsDao.update(savedSolution);
						}

						canClick = true;
					}else{
						canClick = true;
					}

				}
			});



		}catch (Exception ex){
			ex.printStackTrace();
		}

	}

	/**
	 * The file name is fixed by the caller, so each share overwrites the previous screenshot in
	 * the Screenshots folder. If writing fails, the trace is printed and the File is still
	 * returned, possibly empty or missing. PNG is lossless, so Android ignores the quality value
	 * 90.
	 */
	public static File saveBitmap(Bitmap bitmap, String fileName) {
		String fullPath = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
		File dir = new File(fullPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, fileName);
		try {
			FileOutputStream fOut = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * The view must already be laid out: a width or height of 0 makes createBitmap throw.
	 * ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 root view needs about 8.3 MB.
	 */
	private Bitmap screenShot(View v) {
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		CommonUtils.drawViewToBitmap(bitmap, v);
		return bitmap;
	}

}
