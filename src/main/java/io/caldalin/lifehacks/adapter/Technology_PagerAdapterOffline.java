/*
 * Builds one Technology_FragmentOffline page per TechnologyDB record for a fragment pager, passing
 * the same showButton value to every page, and exposes each page's card view and a base elevation
 * through CardAdapter. All fragments are created in the constructor, so getCount and getItem just
 * read mFragments.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.Technology_FragmentOffline;
import io.caldalin.lifehacks.model.TechnologyDB;

import java.util.ArrayList;
import java.util.List;

public class Technology_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<TechnologyDB> list = new ArrayList<>();

    public Technology_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<TechnologyDB> list, String showButton) {
        super(fm);
        this.list.clear();
        // mFragments is whatever the helper returns; the loop then walks this.list after that call
        // and appends one fragment per record.
        mFragments = CommonUtils.addAllToList(this.list, list);
        mBaseElevation = baseElevation;


        for (TechnologyDB model : this.list) {

            mFragments.add(Technology_FragmentOffline.newInstance(model, showButton));
        }
    }


    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {


        if (mFragments.get(position) instanceof Technology_FragmentOffline) {
            return ((Technology_FragmentOffline) mFragments.get(position)).getmCardView();
        } else {
            return ((Technology_FragmentOffline) mFragments.get(position)).getmCardView();
        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    /**
     * FragmentStatePagerAdapter calls this when it needs a page; handing back the prebuilt
     * fragment means no new instance is made at this point.
     */
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }


}
