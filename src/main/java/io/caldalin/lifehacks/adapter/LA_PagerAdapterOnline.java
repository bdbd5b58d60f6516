/*
 * Converts each FactModel into an LA_FragmentOnline page while the adapter is being constructed,
 * giving each page the model and its image URL, and serves the pages to a
 * FragmentStatePagerAdapter. getCount and getItem use that one fragment list. The CardAdapter
 * methods report the stored elevation and a page's CardView.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.LA_FragmentOnline;
import io.caldalin.lifehacks.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class LA_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<FactModel> list = new ArrayList<>();

    public LA_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> values) {
        super(fm);
        list.clear();
        mFragments = CommonUtils.addAllToList(list, values);
        mBaseElevation = baseElevation;

        for (int i = 0; i < list.size(); i++) {

            // getHackType() has to be non-null because equals is invoked on it. Each branch passes
            // the literal "0" and the item's getImgUrl(), so hack types "0", "1" and all other
            // values give the same page.
            if (list.get(i).getHackType().equals("0")) {

                mFragments.add(LA_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));


            } else if (list.get(i).getHackType().equals("1")) {

                mFragments.add(LA_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));


            } else  {
                mFragments.add(LA_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));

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
        // position must be a valid index into mFragments, or List.get throws
        // IndexOutOfBoundsException.
        if (mFragments.get(position) instanceof LA_FragmentOnline) {

            return ((LA_FragmentOnline) mFragments.get(position)).getmCardView();


        } else {
            return  ((LA_FragmentOnline) mFragments.get(position)).getmCardView();
        }
    }


}
