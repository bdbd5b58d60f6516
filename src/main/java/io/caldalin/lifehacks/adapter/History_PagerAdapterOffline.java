/*
 * Feeds a pager with one History_FragmentOffline page per HistoryDB record, every page created in
 * the constructor. The same page list backs getCount, getItem and getCardViewAt, so a position
 * names the same page for the pager and for CardAdapter callers.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.History_FragmentOffline;
import io.caldalin.lifehacks.fragments.Solutions_FragmentOffline;
import io.caldalin.lifehacks.model.HistoryDB;

import java.util.ArrayList;
import java.util.List;

public class History_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public List<HistoryDB> list=new ArrayList<>();
    public float mBaseElevation;

    public History_PagerAdapterOffline(FragmentManager fm, float baseElevation,
                                List<HistoryDB> listCat, String type) {
        super(fm);
        list.clear();
        // The helper's return value becomes the page list; the loop appends one page per record in
        // list, so getCount is its starting size plus the record count.
        mFragments=CommonUtils.addAllToList(list,listCat);
        mBaseElevation = baseElevation;

        for(HistoryDB c : list){
            // The type string reaches every page unchanged.
            mFragments.add(History_FragmentOffline.newInstance(c, type));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (mFragments.get(position) instanceof Solutions_FragmentOffline) {
            // Both paths cast to History_FragmentOffline, so a page of any other type throws
            // ClassCastException.
            return ((History_FragmentOffline) mFragments.get(position)).getmCardView();
        } else {
            return ((History_FragmentOffline) mFragments.get(position)).getmCardView();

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
