/*
 * Feeds a pager with one History_FragmentOnline page per FactModel, built eagerly in the
 * constructor, and serves the CardAdapter calls from that page list. getCount, getItem and
 * getCardViewAt all index one list, so page order follows model order and an out-of-range position
 * throws IndexOutOfBoundsException.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.caldalin.lifehacks.fragments.History_FragmentOnline;
import io.caldalin.lifehacks.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class History_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    public List<Fragment> mFragments;
    public List<FactModel> list=new ArrayList<>();
    public float mBaseElevation;

    public History_PagerAdapterOnline(FragmentManager fm, float baseElevation,
                                List<FactModel> listCat) {
        super(fm);
        list.clear();
        // Pages built in the loop are appended to the list the helper returns.
        mFragments=CommonUtils.addAllToList(list,listCat);
        mBaseElevation = baseElevation;
        for(FactModel model : list){
            // The three branches make the same call with "0" and the model's image URL, so hack
            // type does not change the page; a null hack type throws NullPointerException at this
            // comparison.
            if(model.getHackType().equals("0")){
                mFragments.add(History_FragmentOnline.newInstance(model,"0",model.getImgUrl()));
            }else if(model.getHackType().equals("1")){
                mFragments.add(History_FragmentOnline.newInstance(model,"0",model.getImgUrl()));
            }else{
                mFragments.add(History_FragmentOnline.newInstance(model,"0",model.getImgUrl()));
            }

        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (mFragments.get(position) instanceof History_FragmentOnline) {
            // The cast means only a History_FragmentOnline at this position yields a card view;
            // another type throws ClassCastException.
            return ((History_FragmentOnline) mFragments.get(position)).getmCardView();
        } else {
            return ((History_FragmentOnline) mFragments.get(position)).getmCardView();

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
