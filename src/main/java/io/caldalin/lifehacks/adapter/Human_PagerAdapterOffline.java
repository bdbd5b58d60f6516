/*
 * Feeds a pager with one Human_FragmentOffline page per HumanBodyDB record, built in the
 * constructor and returned by position. getCount, getItem and getCardViewAt share one page list,
 * so positions agree between the pager and CardAdapter callers.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.Human_FragmentOffline;
import io.caldalin.lifehacks.model.HumanBodyDB;

import java.util.ArrayList;
import java.util.List;

public class Human_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public List<HumanBodyDB> list=new ArrayList<>();
    public float mBaseElevation;

    public Human_PagerAdapterOffline(FragmentManager fm, float baseElevation,
                                List<HumanBodyDB> listCat, String type) {
        super(fm);
        list.clear();
        // The returned list is the page list; getCount is its starting size plus one per record.
        mFragments=CommonUtils.addAllToList(list,listCat);
        mBaseElevation = baseElevation;

        for(HumanBodyDB c : list){
            // Every page receives the constructor's type string as given.
            mFragments.add(Human_FragmentOffline.newInstance(c, type));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (mFragments.get(position) instanceof Human_FragmentOffline) {
            return ((Human_FragmentOffline) mFragments.get(position)).getmCardView();
        } else {
            // Either path casts to Human_FragmentOffline, so another fragment type here throws
            // ClassCastException.
            return ((Human_FragmentOffline) mFragments.get(position)).getmCardView();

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

}
