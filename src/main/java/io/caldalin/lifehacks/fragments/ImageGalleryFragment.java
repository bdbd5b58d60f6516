package io.caldalin.lifehacks.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.caldalin.lifehacks.R;

/**
 * One page of the image gallery: the image at the url it is created with.
 */
public class ImageGalleryFragment extends Fragment {

    public static ImageGalleryFragment newInstance(String url) {
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_fragment_layout, container, false);
        Glide.with(this).load(getArguments().getString("url")).into((ImageView) view.findViewById(R.id.image));
        return view;
    }
}
