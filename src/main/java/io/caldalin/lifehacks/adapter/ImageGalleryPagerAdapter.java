/*
 * Gives a pager one ImageFragment per image URL, creating a new fragment on each request. The URL
 * list is held by reference, so its current size is the page count.
 */
package io.caldalin.lifehacks.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import io.caldalin.lifehacks.fragments.ImageFragment;

import java.util.ArrayList;

public class ImageGalleryPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<String> imageUrls;

    public ImageGalleryPagerAdapter(FragmentManager fragmentManager, ArrayList<String> imageUrls) {
        super(fragmentManager);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(imageUrls.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

}
