/*
 * Pager adapter that builds one Animal_FragmentOnline page per FactModel, passing each fact and
 * its image URL. It exposes each page's CardView and a base elevation through CardAdapter. Every
 * fragment is created in the constructor, so getCount and getItem only read mFragments.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.Animal_FragmentOnline;
import io.caldalin.lifehacks.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class Animal_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<FactModel> list = new ArrayList();


    public Animal_PagerAdapterOnline(FragmentManager fm,float elevation, List<FactModel> facts) {
        super(fm);
        list.clear();
        // Fragments are appended to the list that addAllToList returns, one for each entry left in
        // list after that call.
        mFragments = CommonUtils.addAllToList(list, facts);
        mBaseElevation = elevation;

        for (FactModel model : list) {
            // All three hack-type branches build the same fragment with type "0" and the fact's
            // image URL. A null hack type throws NullPointerException here.
            if (model.getHackType().equals("0")) {
                mFragments.add(Animal_FragmentOnline.newInstance(model, "0", model.getImgUrl()));
            } else if (model.getHackType().equals("1")) {
                mFragments.add(Animal_FragmentOnline.newInstance(model, "0", model.getImgUrl()));
            } else {
                mFragments.add(Animal_FragmentOnline.newInstance(model, "0", model.getImgUrl()));
            }
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Both branches cast to Animal_FragmentOnline, so any other fragment type at that position
        // throws ClassCastException.
        if(mFragments.get(position) instanceof  Animal_FragmentOnline) {
            return ((Animal_FragmentOnline) mFragments.get(position)).getmCardView();
        }else {
            return ((Animal_FragmentOnline) mFragments.get(position)).getmCardView();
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
