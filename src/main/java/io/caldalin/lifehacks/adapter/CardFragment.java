/*
 * Fragment whose view is a single card inflated from fragment_adapter. The card's maximum
 * elevation is set from its current elevation so it can be raised later.
 */
package io.caldalin.lifehacks.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import io.caldalin.lifehacks.R;

public class CardFragment extends Fragment{

    public CardView mCardView;

    /**
     * Returns null until onCreateView has run.
     */
    public CardView getCardView() {
        return mCardView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adapter, container, false);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        // Max elevation is the card's elevation times MAX_ELEVATION_FACTOR; for example, an
        // elevation of 2 gives a maximum of 8.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        return view;
    }
}
