/*
 * Shows one image from a URL and forwards taps to a listener that every instance shares.
 * newInstance puts the URL in the arguments, onCreate reads it, and onCreateView inflates the
 * layout and wires the tap. onActivityCreated then loads the image with Glide; this works because
 * by then both the URL and the image view are set.
 */
package io.caldalin.lifehacks.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.adapter.launchIntentForViewPager;

public class ImageFragment extends Fragment {

    /**
     * Static, so setLauncherListener replaces the listener for all instances, and the last one set
     * wins.
     */
    public static launchIntentForViewPager launcherListener;
    public String imageUrl;
    public ImageView imageView;

    public ImageFragment() {
    }

    public static ImageFragment newInstance(String url) {

        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", url);
        imageFragment.setArguments(bundle);

        return imageFragment;
    }

    public static void setLauncherListener(launchIntentForViewPager launcherIntent) {

        launcherListener = launcherIntent;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Glide.with(getActivity()).load(imageUrl).into(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the bundle set by newInstance; a fragment built with the no-argument constructor
        // has none.
        imageUrl = getArguments().getString("image");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent drops the layout params declared on the layout's root.
        View v = inflater.inflate(R.layout.image_fragment_layout, null);
        imageView = (ImageView) v.findViewById(R.id.image);

        // set on-click-listener and launch intent
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the static field into a local once, so the null check and the call use the
                // same listener.
                launchIntentForViewPager listener = launcherListener;
                if (listener != null) {
                    listener.launchIntent();
                }
            }
        });
        return v;
    }
}
