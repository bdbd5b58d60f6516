/*
 * Gives a pager a newly created ImageFragment for each image URL and passes an optional launch
 * listener to ImageFragment whenever a page is built. The URL list is kept by reference, so its
 * size at call time is the page count.
 */
package io.caldalin.lifehacks.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import io.caldalin.lifehacks.fragments.ImageFragment;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<String> imageUrls;
    public launchIntentForViewPager launcherListener;


    public ImagePagerAdapter(FragmentManager fragmentManager, ArrayList<String> imageUrls,launchIntentForViewPager launchIntentForViewPager) {
        super(fragmentManager);
        this.imageUrls = imageUrls;
        this.launcherListener=launchIntentForViewPager;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment imageFragment = ImageFragment.newInstance(this.imageUrls.get(position));
        // The listener is set through the ImageFragment class, not on the new instance; with no
        // listener the call is skipped.
        if (launcherListener != null)
            ImageFragment.setLauncherListener(launcherListener);
        return imageFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone on notifyDataSetChanged, so all are recreated.
        return PagerAdapter.POSITION_NONE;
    }

}
