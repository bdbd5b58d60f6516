/*
 * Backs a pager of relationship cards, with one Relationship_FragmentOffline page for each
 * RelationshipDB record. Through CardAdapter it exposes each page's CardView and a single base
 * elevation. The constructor creates every page at once, and getCount, getItem and getCardViewAt
 * all read the same mFragments list, so positions match the order of list.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.Relationship_FragmentOffline;
import io.caldalin.lifehacks.model.RelationshipDB;

import java.util.ArrayList;
import java.util.List;

public class Relationship_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Built once in the constructor; its size is the page count and its index is the pager
     * position.
     */
    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<RelationshipDB> list;

    public Relationship_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<RelationshipDB> data, String mListener) {
        super(fm);
        list = new ArrayList<>();
        list.clear();
        // mFragments starts as the result of CommonUtils.addAllToList(list, data); the loop then
        // appends one page per element of list, in order.
        mFragments = CommonUtils.addAllToList(list, data);
        mBaseElevation = baseElevation;

        for (RelationshipDB item : list) {
            // The same mListener string is handed to every page.
            mFragments.add(Relationship_FragmentOffline.newInstance(item, mListener));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Either branch casts to Relationship_FragmentOffline, so position must be within
        // 0..getCount()-1.
        if (mFragments.get(position) instanceof Relationship_FragmentOffline) {
            return ((Relationship_FragmentOffline) mFragments.get(position)).getmCardView();
        } else {
            return ((Relationship_FragmentOffline) mFragments.get(position)).getmCardView();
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
