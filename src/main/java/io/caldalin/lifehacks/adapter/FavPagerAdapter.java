/*
 * Feeds a pager with one FavFragment page per FavouritesDB record, created eagerly in the
 * constructor and kept in mFragments. The records are copied into this adapter's own list with
 * addAll and the pages are built once, so later changes to the caller's list add or remove no
 * pages; getCount, getItem and getCardViewAt all read mFragments by position.
 */
package io.caldalin.lifehacks.adapter;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.FavFragment;
import io.caldalin.lifehacks.model.FavouritesDB;

import java.util.ArrayList;
import java.util.List;

public class FavPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public List<FavouritesDB> list=new ArrayList<>();
    public String title;
    public float mBaseElevation;

    public FavPagerAdapter(FragmentManager fm, float baseElevation,
                           List<FavouritesDB> listCat) {
        super(fm);
        list.clear();
        list.addAll(listCat);
        this.title=title;
        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;
        for(FavouritesDB model : list){
            mFragments.add(FavFragment.newInstance(model));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (mFragments.get(position) instanceof FavFragment) {
            // The cast needs the page at this position to be a FavFragment; the result is whatever
            // its getmCardView returns.
            return ((FavFragment) mFragments.get(position)).getmCardView();
        } else {
            return ((FavFragment) mFragments.get(position)).getmCardView();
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
