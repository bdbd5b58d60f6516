/*
 * Shows one native express ad inside a card. onCreateView inflates the layout, initialises the
 * Mobile Ads SDK with the app id and finds the card and ad views. onViewCreated then requests an
 * ad, so it depends on onCreateView having set nativeAd first.
 */
package io.caldalin.lifehacks.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

import io.caldalin.lifehacks.R;

public class NativeAdsFragment extends Fragment {

    public static final String ADMOB_APP_ID           = "ca-app-pub-0000000000000000~0000000000";
    public static final String ADMOB_AD_UNIT_ID       = "ca-app-pub-0000000000000000/0000000000";
    public NativeExpressAdView nativeAd;
    public View view;
    public CardView    mCardView;

    public static NativeAdsFragment newInstance() {
        NativeAdsFragment fragment = new NativeAdsFragment();
        return fragment;
    }

    /**
     * Exposes the card found in onCreateView. It stays null until the view is created.
     */
    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.new_native_ads, container, false);

        // The SDK is initialised each time the view is created, before any ad request is made.
        MobileAds.initialize(getActivity(), ADMOB_APP_ID);
        mCardView = view.findViewById(R.id.cardView);
        nativeAd = view.findViewById(R.id.mNativeExpressAd);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sends a default request with no targeting. The ad unit is not passed here, so the ad
        // view must already carry it.
        nativeAd.loadAd(new AdRequest.Builder().build());
    }
}
