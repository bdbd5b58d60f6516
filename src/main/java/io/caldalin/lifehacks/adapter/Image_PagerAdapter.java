/*
 * Builds one Image_Fragment per PictureModel when the adapter is constructed and gives those pages
 * to a FragmentStatePagerAdapter-driven pager. getCount and getItem both read the same prebuilt
 * fragment list, so the pager gets the same instance for a position on every call.
 * getBaseElevation and getCardViewAt meet the CardAdapter contract from the stored elevation and
 * each page's card.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.Image_Fragment;
import io.caldalin.lifehacks.model.PictureModel;

import java.util.ArrayList;
import java.util.List;

public class Image_PagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<PictureModel> list = new ArrayList<>();

    public Image_PagerAdapter(FragmentManager fm, float baseElevation, List<PictureModel> values) {
        super(fm);
        list.clear();
        mFragments = CommonUtils.addAllToList(list, values);
        mBaseElevation = baseElevation;

        // Appends one fragment per entry of list, in list order, so the order of the incoming
        // values decides the page order.
        for (int i = 0; i < list.size(); i++) {

            mFragments.add(Image_Fragment.newInstance(list.get(i)));

        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // The card comes from the page's getmCardView; a position outside mFragments makes
        // List.get throw IndexOutOfBoundsException.
        if (mFragments.get(position) instanceof Image_Fragment) {

            return ((Image_Fragment) mFragments.get(position)).getmCardView();


        } else {
            return  ((Image_Fragment) mFragments.get(position)).getmCardView();
        }
    }


}
