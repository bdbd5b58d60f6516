/*
 * Produces a LifeTips_FragmentOnline page for each FactModel during construction, passing the
 * model and its image URL, and hands the finished pages to a FragmentStatePagerAdapter. getCount
 * and getItem both read that same fragment list. The CardAdapter methods return the stored base
 * elevation and the CardView of the page at a position.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.LifeTips_FragmentOnline;
import io.caldalin.lifehacks.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class LifeTips_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<FactModel> list = new ArrayList<>();

    public LifeTips_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> values) {
        super(fm);
        list.clear();
        mFragments = CommonUtils.addAllToList(list, values);
        mBaseElevation = baseElevation;

        for (int i = 0; i < list.size(); i++) {

            // Because equals is called on getHackType(), a null hack type is not allowed here.
            // Every branch uses the literal "0" and getImgUrl(), so an item typed "0", "1" or
            // anything else leads to the same page.
            if (list.get(i).getHackType().equals("0")) {

                mFragments.add(LifeTips_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));


            } else if (list.get(i).getHackType().equals("1")) {

                mFragments.add(LifeTips_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));


            } else  {
                mFragments.add(LifeTips_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));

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
        // Reads mFragments by index, so position must be at least 0 and less than getCount().
        if (mFragments.get(position) instanceof LifeTips_FragmentOnline) {

            return ((LifeTips_FragmentOnline) mFragments.get(position)).getmCardView();


        } else {
            return  ((LifeTips_FragmentOnline) mFragments.get(position)).getmCardView();
        }
    }


}
