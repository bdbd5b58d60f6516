/*
 * Feeds a pager with one HF_FragmentOffline page per HF_FactDB record, built in the constructor
 * and handed back by position. The same page list serves getCount, getItem and getCardViewAt, so
 * the pager and CardAdapter callers see identical positions.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.HF_FragmentOffline;
import io.caldalin.lifehacks.model.HF_FactDB;

import java.util.ArrayList;
import java.util.List;

public class HF_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public List<HF_FactDB> list=new ArrayList<>();
    public float mBaseElevation;

    public HF_PagerAdapterOffline(FragmentManager fm, float baseElevation,
                                  List<HF_FactDB> listCat, String type) {
        super(fm);
        list.clear();
        // The returned list becomes the page list; getCount is its starting size plus one per
        // record.
        mFragments=CommonUtils.addAllToList(list,listCat);
        mBaseElevation = baseElevation;

        for(HF_FactDB c : list){
            // Pages are built from the record alone; the constructor's type argument is not passed
            // on.
            mFragments.add(HF_FragmentOffline.newInstance(c));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (mFragments.get(position) instanceof HF_FragmentOffline) {
            return ((HF_FragmentOffline) mFragments.get(position)).getmCardView();
        } else {
            // Either path casts to HF_FragmentOffline, so any other fragment type at this position
            // throws ClassCastException.
            return ((HF_FragmentOffline) mFragments.get(position)).getmCardView();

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
