/*
 * Backs a pager of party cards built from FactModel items, with one Party_FragmentOnline page per
 * item and the item's image URL handed to each page. CardAdapter callers read each page's CardView
 * and one shared base elevation. All pages are created in the constructor and kept in mFragments,
 * which getCount, getItem and getCardViewAt share, so positions follow the order of list.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.Party_FragmentOnline;
import io.caldalin.lifehacks.fragments.Solutions_FragmentOnline;
import io.caldalin.lifehacks.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class Party_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Built once in the constructor and never changed later; pager positions index straight into
     * it.
     */
    public List<Fragment> mFragments;
    public float mBaseElevation;
    public List<FactModel> list;

    public Party_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> data) {
        super(fm);
        list = new ArrayList<>();
        list.clear();
        // mFragments is seeded with the result of CommonUtils.addAllToList(list, data); the loop
        // then appends one page for each element of list.
        mFragments = CommonUtils.addAllToList(list, data);
        mBaseElevation = baseElevation;

        for (FactModel item : list) {
            // getHackType() is called before equals, so an item with a null hack type throws
            // NullPointerException here and the adapter is never built.
            if (item.getHackType().equals("0")) {
                // Every branch passes the item, the string "0" and item.getImgUrl(), so for
                // example items with hack types "0", "1" and "7" all produce identical page
                // arguments.
                mFragments.add(Party_FragmentOnline.newInstance(item,"0",item.getImgUrl()));
            } else {
                if (item.getHackType().equals("1")) {
                    mFragments.add(Party_FragmentOnline.newInstance(item,"0",item.getImgUrl()));
                } else {
                    mFragments.add(Party_FragmentOnline.newInstance(item,"0",item.getImgUrl()));
                }
            }
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Both branches cast to Party_FragmentOnline, so the page at position must be that type
        // and position must be within 0..getCount()-1.
        if (mFragments.get(position) instanceof Solutions_FragmentOnline) {
            return ((Party_FragmentOnline) mFragments.get(position)).getmCardView();
        } else {
            return ((Party_FragmentOnline) mFragments.get(position)).getmCardView();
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
