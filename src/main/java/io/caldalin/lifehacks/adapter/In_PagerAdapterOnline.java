/*
 * Turns each FactModel into an In_FragmentOnline page during construction, passing the model
 * together with its image URL, and serves those prebuilt pages to a FragmentStatePagerAdapter.
 * getCount and getItem both read that one fragment list. The CardAdapter methods return the stored
 * elevation and a page's CardView.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.In_FragmentOnline;
import io.caldalin.lifehacks.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class In_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<FactModel> list = new ArrayList<>();

    public In_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> values) {
        super(fm);
        list.clear();
        mFragments = CommonUtils.addAllToList(list, values);
        mBaseElevation = baseElevation;

        for (int i = 0; i < list.size(); i++) {

            // getHackType() must not return null, because equals is called on it. Every branch,
            // whatever the hack type, builds the page with the literal "0" and the item's
            // getImgUrl(), so "0", "1" or any other value yields the same kind of page.
            if (list.get(i).getHackType().equals("0")) {

                mFragments.add(In_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));


            } else if (list.get(i).getHackType().equals("1")) {

                mFragments.add(In_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));


            } else  {
                mFragments.add(In_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));

            }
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
        // A position outside mFragments throws IndexOutOfBoundsException before any cast is tried.
        if (mFragments.get(position) instanceof In_FragmentOnline) {

            return ((In_FragmentOnline) mFragments.get(position)).getmCardView();


        } else {
            return  ((In_FragmentOnline) mFragments.get(position)).getmCardView();
        }
    }


}
