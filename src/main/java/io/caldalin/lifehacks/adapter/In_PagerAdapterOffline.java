/*
 * Wraps each InventionDB record in an In_FragmentOffline page, created once in the constructor
 * with the caller's type string, and hands those pages to a FragmentStatePagerAdapter. getCount
 * and getItem read that one prebuilt fragment list, so the pager always gets the same instance for
 * a given position. getBaseElevation and getCardViewAt serve the CardAdapter contract from the
 * stored elevation and each page's card.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.In_FragmentOffline;
import io.caldalin.lifehacks.model.InventionDB;

import java.util.ArrayList;
import java.util.List;

public class In_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<InventionDB> list = new ArrayList<>();

    public In_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<InventionDB> values, String type) {
        super(fm);
        list.clear();
        mFragments = CommonUtils.addAllToList(list, values);
        mBaseElevation = baseElevation;

        // type is forwarded unchanged to every page, so all pages built by one adapter share it;
        // the page order follows list.
        for (int i = 0; i < list.size(); i++) {

            mFragments.add(In_FragmentOffline.newInstance(list.get(i), type));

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
        // Looks up the page's CardView through getmCardView; an index outside mFragments throws
        // IndexOutOfBoundsException.
        if (mFragments.get(position) instanceof In_FragmentOffline) {

            return ((In_FragmentOffline) mFragments.get(position)).getmCardView();


        } else {
            return  ((In_FragmentOffline) mFragments.get(position)).getmCardView();
        }
    }


}
