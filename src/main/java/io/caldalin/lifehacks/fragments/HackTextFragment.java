/*
 * Holds a FactModel passed in through the arguments and inflates the same card layout as the
 * online fact fragment. onViewCreated only calls the superclass, so no views are bound and every
 * field keeps its default value unless other code sets it.
 */
package io.caldalin.lifehacks.fragments;

import android.app.AlertDialog;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.model.FactModel;

public class HackTextFragment extends Fragment {

    public BottomSheetDialog mBottomSheetDialog;
    public Menu menu;
    public CardView mCardView;
    public TextView readMorebutton;
    public ImageView statusImageIcon, categoryImageIcon;
    public TextView user_contributedHackStatus;
    public TextView upVotecount;
    public TextView author,hackCategory;
    public TextView hackText;
    public boolean isBookmark = false;
    public boolean isUpvote = false;
    public FrameLayout frameLayout_fragment_hackText;
    public LinearLayout firstLayout, secondLayout;
    public int category_position;
    public AlertDialog alertDialog1;
    public ImageView shareIcon;
    public LinearLayout shareLayout;
    public String gid;
    public FactModel hackModel;
    public LinearLayout bottom_icons_on_cardLayout;
    public LinearLayout included_layout_status;
    public LinearLayout included_layout_stats;
    public LinearLayout firstLayout_stats_ll;
    public LinearLayout secondLayout_stats_ll;
    public Long UPVOTE_LIKE_COUNT;

    /**
     * The model is stored under the key "hack", but nothing in this class reads it back.
     */
    public static HackTextFragment newInstance(FactModel hackModel) {
        HackTextFragment fragment = new HackTextFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack", hackModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Nothing in this class assigns mCardView, so this returns null unless other code sets the
     * public field.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

    }

    /**
     * Returns a fragment with no arguments; position and pageTitle are not used.
     */
    public static Fragment newInstance(int position, String pageTitle) {
        return new HackTextFragment();
    }

}
