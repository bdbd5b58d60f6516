/*
 * Pager adapter that turns a list of AnimalsDB records into one Animal_FragmentOffline page each.
 * It exposes each page's CardView and a base elevation through CardAdapter. All fragments are
 * built in the constructor, so getCount and getItem only read mFragments.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.Animal_FragmentOffline;
import io.caldalin.lifehacks.model.AnimalsDB;

import java.util.ArrayList;
import java.util.List;

public class Animal_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<AnimalsDB> list = new ArrayList();


    public Animal_PagerAdapterOffline(FragmentManager fm,float elevation, List<AnimalsDB> facts, String adtWidth) {
        super(fm);
        list.clear();
        // mFragments is the list that CommonUtils.addAllToList returns. The loop appends one
        // fragment, given adtWidth, for each entry that list holds after that call.
        mFragments = CommonUtils.addAllToList(list, facts);
        mBaseElevation = elevation;

        for (AnimalsDB model : list) {
            mFragments.add(Animal_FragmentOffline.newInstance(model, adtWidth));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Both branches cast to Animal_FragmentOffline, so any other fragment type at that
        // position throws ClassCastException.
        if(mFragments.get(position) instanceof  Animal_FragmentOffline) {
            return ((Animal_FragmentOffline) mFragments.get(position)).getmCardView();
        }else {
            return ((Animal_FragmentOffline) mFragments.get(position)).getmCardView();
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
