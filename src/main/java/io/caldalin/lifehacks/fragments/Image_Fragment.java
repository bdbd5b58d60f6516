/*
 * Shows one picture in a card by loading the image URL of a PictureModel passed in the arguments
 * bundle. newInstance stores the model under "hack". onViewCreated reads it back, finds the image
 * view and the card, sets the card's maximum elevation and starts a Glide load. saveBitmap writes
 * a bitmap to a PNG file in the Screenshots folder, and screenShot draws a view into a new bitmap
 * of the view's size.
 */
package io.caldalin.lifehacks.fragments;

import app.helpers.CommonUtils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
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
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.model.PictureModel;

import java.io.File;
import java.io.FileOutputStream;

public class Image_Fragment extends Fragment {

    public CardView mCardView;
    public PictureModel factModel;
    public boolean isBookmark = false;
    public boolean isFav = false;
    public TextView readMorebutton;
    public AlertDialog alertDialog1;
    public ImageView hackImageView;
    public TextView hackText;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public LinearLayout included_layout_stats;
    public LinearLayout included_layout_status;
    public TextView user_contributedHackStatus;
    public LinearLayout bottom_icons_on_cardLayout;
    public ImageView statusImageIcon;
    public Long UPVOTE_LIKE_COUNT;
    public TextView upVotecount;
    public Menu menu;
    public LinearLayout shareLayout;
    public BottomSheetDialog mBottomSheetDialog;
    public LinearLayout firstLayout_stats_ll;

    public Image_Fragment() {
    }

    public ImageView shareIcon;
    public FrameLayout shareView;
    public String gid;

    public CardView getmCardView() {
        return mCardView;
    }

    /*when u want to launch    new instance of this fragment it requires these arguments
     @param hack - the model from which u want to get data from

    */

    public static Image_Fragment newInstance(PictureModel hack) {
        Image_Fragment fragmentTextImageHack = new Image_Fragment();

        Bundle args = new Bundle();
        // The model must be Serializable to go into the bundle, and onViewCreated reads it back
        // under the same "hack" key.
        args.putSerializable("hack", hack);


        fragmentTextImageHack.setArguments(args);


        return fragmentTextImageHack;
    }

    // saves the bitmap as a PNG file in the Screenshots folder

    /*@nameOfFile - this is the name that the image file will be saved as*/

    public static File saveBitmap(Bitmap bitmap, String nameOfFile) {

        String path = CommonUtils.appendStoragePath(new StringBuilder(), "/Screenshots");
        File dir = new File(path);

        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        // Any file of the same name in that folder is overwritten.
        File file = new File(dir, nameOfFile);

        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // Failures are only printed, and the file is still returned whether or not it was
            // fully written.
            e.printStackTrace();
        }

        return file;
    }

    private Bitmap screenShot(View view) {
        // A view not yet laid out has width or height zero, and Bitmap.createBitmap throws
        // IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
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
        return inflater.inflate(R.layout.fragment_image_hack, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // If there are no arguments, factModel stays null, and the later factModel.getImgUrl()
            // call throws a NullPointerException.
            factModel = (PictureModel) getArguments().getSerializable("hack");


        }


        ProgressDialog progressBar = new ProgressDialog(getActivity());


        hackImageView = view.findViewById(R.id.hackImageView);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        // The upper bound for elevation is the current elevation times CardAdapter's factor, the
        // same rule the fact card uses.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);


        // Glide loads asynchronously and ties the request to the activity's lifecycle, so the
        // image appears once the load finishes.
        Glide.with(getActivity())
                .load(factModel.getImgUrl())
                .into(hackImageView);


    }

    /**
     * Returns a fragment with no arguments bundle, so it has no picture model to show.
     */
    public static Fragment newInstance(int i, String s) {
        return new Image_Fragment();
    }


}
