/*
 * Creates an MSaver_FragmentOnline page for every FactModel while constructing the adapter,
 * handing each the model and its image URL, and provides those pages to a
 * FragmentStatePagerAdapter. getCount and getItem both use that single fragment list. The
 * CardAdapter methods return the stored elevation and the selected page's CardView.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.MSaver_FragmentOnline;
import io.caldalin.lifehacks.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class MSaver_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<FactModel> list = new ArrayList<>();

    public MSaver_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> values) {
        super(fm);
        list.clear();
        mFragments = CommonUtils.addAllToList(list, values);
        mBaseElevation = baseElevation;

        for (int i = 0; i < list.size(); i++) {

            // getHackType() must be non-null since equals is called on it. All branches pass the
            // literal "0" together with getImgUrl(), so a hack type of "0", "1" or any other value
            // builds an identical page.
            if (list.get(i).getHackType().equals("0")) {

                mFragments.add(MSaver_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));


            } else if (list.get(i).getHackType().equals("1")) {

                mFragments.add(MSaver_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));


            } else  {
                mFragments.add(MSaver_FragmentOnline.newInstance(list.get(i), "0",  list.get(i).getImgUrl()));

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
        // position must index an existing entry of mFragments, otherwise List.get throws
        // IndexOutOfBoundsException.
        if (mFragments.get(position) instanceof MSaver_FragmentOnline) {

            return ((MSaver_FragmentOnline) mFragments.get(position)).getmCardView();


        } else {
            return  ((MSaver_FragmentOnline) mFragments.get(position)).getmCardView();
        }
    }


}
