/*
 * Wraps every LoveAndAttractionDB record in an LA_FragmentOffline page, built once in the
 * constructor with the caller's type string, and passes those pages to a
 * FragmentStatePagerAdapter. getCount and getItem read the same prebuilt fragment list, so the
 * pager gets an identical instance each time it asks for a position. getBaseElevation and
 * getCardViewAt fulfil CardAdapter from the stored elevation and each page's card.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.LA_FragmentOffline;
import io.caldalin.lifehacks.model.LoveAndAttractionDB;

import java.util.ArrayList;
import java.util.List;

public class LA_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<LoveAndAttractionDB> list = new ArrayList<>();

    public LA_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<LoveAndAttractionDB> values, String type) {
        super(fm);
        list.clear();
        mFragments = CommonUtils.addAllToList(list, values);
        mBaseElevation = baseElevation;

        // Builds pages in the order of list, and every page receives the same type argument.
        for (int i = 0; i < list.size(); i++) {

            mFragments.add(LA_FragmentOffline.newInstance(list.get(i), type));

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
        // Fetches the page's card through getmCardView; a position outside mFragments throws
        // IndexOutOfBoundsException.
        if (mFragments.get(position) instanceof LA_FragmentOffline) {

            return ((LA_FragmentOffline) mFragments.get(position)).getmCardView();


        } else {
            return  ((LA_FragmentOffline) mFragments.get(position)).getmCardView();
        }
    }


}
