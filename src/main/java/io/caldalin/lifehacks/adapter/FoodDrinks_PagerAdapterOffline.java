/*
 * Feeds a pager with one FoodDrinks_FragmentOffline page per FoodDrinksDB record, every page
 * created in the constructor rather than on demand. The same page list backs getCount, getItem and
 * getCardViewAt, so a position means the same page for the pager and for CardAdapter callers.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.FoodDrinks_FragmentOffline;
import io.caldalin.lifehacks.model.FoodDrinksDB;

import java.util.ArrayList;
import java.util.List;

public class FoodDrinks_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public List<FoodDrinksDB> list=new ArrayList<>();
    public float mBaseElevation;

    public FoodDrinks_PagerAdapterOffline(FragmentManager fm, float baseElevation,
                                  List<FoodDrinksDB> listCat, String type) {
        super(fm);
        list.clear();
        // The helper's return value is kept as the page list, and the loop appends to it, so the
        // page count is its starting size plus one per record.
        mFragments=CommonUtils.addAllToList(list,listCat);
        mBaseElevation = baseElevation;

        for(FoodDrinksDB c : list){
            // Each page gets the constructor's type string unchanged.
            mFragments.add(FoodDrinks_FragmentOffline.newInstance(c, type));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (mFragments.get(position) instanceof FoodDrinks_FragmentOffline) {
            return ((FoodDrinks_FragmentOffline) mFragments.get(position)).getmCardView();
        } else {
            return ((FoodDrinks_FragmentOffline) mFragments.get(position)).getmCardView();

        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so the pager receives the same fragment object each time it
        // asks for this position.
        return mFragments.get(position);
    }

}
