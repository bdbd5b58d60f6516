/*
 * Builds one Sports_FragmentOnline page per FactModel for a fragment pager and exposes each page's
 * card view and a shared base elevation through CardAdapter. The constructor fills mFragments up
 * front, and getItem and getCount then only read that list, so the set of pages is fixed once the
 * adapter exists.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.Sports_FragmentOnline;
import io.caldalin.lifehacks.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class Sports_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<FactModel> list = new ArrayList<>();


    public Sports_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> list) {
        super(fm);
        this.list.clear();
        // The helper's return value becomes the fragment list, and fragments are appended to
        // whatever list comes back; the loop below walks this.list as it stands after this call.
        mFragments = CommonUtils.addAllToList(this.list, list);
        mBaseElevation = baseElevation;


        for (FactModel model : this.list) {


            // equals is called on the value getHackType() returns, so a model whose hack type is
            // null throws NullPointerException here.
            if (model.getHackType().equals("0")) {


                mFragments.add(Sports_FragmentOnline.newInstance(model, "0", model.getImgUrl()));
            } else if (model.getHackType().equals("1")) {


                mFragments.add(Sports_FragmentOnline.newInstance(model, "0", model.getImgUrl()));
            } else {
                mFragments.add(Sports_FragmentOnline.newInstance(model, "0", model.getImgUrl()));

            }
        }
    }


    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {


        // position must lie in 0 to getCount()-1, otherwise List.get throws
        // IndexOutOfBoundsException before any cast happens.
        if (mFragments.get(position) instanceof Sports_FragmentOnline) {
            return ((Sports_FragmentOnline) mFragments.get(position)).getmCardView();
        } else {
            return ((Sports_FragmentOnline) mFragments.get(position)).getmCardView();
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
