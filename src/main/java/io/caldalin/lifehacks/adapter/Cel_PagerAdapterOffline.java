/*
 * Feeds a pager with one cel_FragmentOffline page per CelebrityDB record, all built in the
 * constructor, and answers the CardAdapter calls from that same page list. getCount, getItem and
 * getCardViewAt all index the one list, so page positions follow record order.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.cel_FragmentOffline;
import io.caldalin.lifehacks.model.CelebrityDB;

import java.util.ArrayList;
import java.util.List;

public class Cel_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public List<CelebrityDB> list=new ArrayList<>();
    public float mBaseElevation;

    public Cel_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<CelebrityDB> listCat, String type) {
        super(fm);
        list.clear();
        // The list returned by the helper becomes the page list and the loop appends one page per
        // record in list, so getCount is that list's starting size plus the number of records.
        mFragments=CommonUtils.addAllToList(list,listCat);
        mBaseElevation = baseElevation;

        for(CelebrityDB c : list){
            // The type string is passed unchanged to every page.
            mFragments.add(cel_FragmentOffline.newInstance(c, type));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (mFragments.get(position) instanceof cel_FragmentOffline) {
            return ((cel_FragmentOffline) mFragments.get(position)).getmCardView();
        } else {
            return ((cel_FragmentOffline) mFragments.get(position)).getmCardView();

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
