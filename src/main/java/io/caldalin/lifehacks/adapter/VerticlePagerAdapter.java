/*
 * Binds a list of FactModel items to pager pages, inflating content_main for each position and
 * filling in the category, the fact text, the like and bookmark icons and their counts. Taps on
 * copy, like, bookmark and share go to the ClickInterface given at construction. The like and
 * bookmark taps also pass their icon and count views, so the handler can update that page in
 * place. setGridData swaps the list, and getItemPosition returning POSITION_NONE makes the pager
 * rebuild its pages against it.
 */
package io.caldalin.lifehacks.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.model.FactModel;

import java.util.ArrayList;

public class VerticlePagerAdapter extends PagerAdapter {


    // Declare Variables
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<FactModel> facts = new ArrayList<>();
    /**
     * Receives every tap from the pages and is called without a null check, so it must be
     * non-null.
     */
    public ClickInterface clickListener;

    @SuppressLint("WrongConstant")
    public VerticlePagerAdapter(Context context, ArrayList<FactModel> facts, ClickInterface clickInterface) {

        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.facts = facts;

        this.clickListener = clickInterface;
    }

    @Override
    public int getCount() {

        return facts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // The page object is the inflated root that instantiateItem returns; this cast requires
        // that root to be a LinearLayout, and destroyItem relies on the same thing.
        return view == ((LinearLayout) object);
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show through on the next rebind.
     */
    public void setGridData(final ArrayList<FactModel> facts) {
        this.facts = facts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final View itemView = inflater.inflate(R.layout.content_main, container,
                false);

        TextView Hacktxt = (TextView) itemView.findViewById(R.id.hackText);


        final ImageView copyIcon = (ImageView) itemView
                .findViewById(R.id.copyIMG);

        final ImageView like = (ImageView) itemView
                .findViewById(R.id.likeBtn);
        final TextView liketxt = (TextView) itemView
                .findViewById(R.id.likeTxt);

        final ImageView bookmarkBtn = (ImageView) itemView
                .findViewById(R.id.bookmarkBTN);

        final TextView bookmarktext = (TextView) itemView
                .findViewById(R.id.bookmarkText);


        ImageView shareIcon = (ImageView) itemView
                .findViewById(R.id.shareIMG);


        TextView title = (TextView) itemView.findViewById(R.id.title);
        title.setText(facts.get(position).getCatName());

        Hacktxt.setText(facts.get(position).getFact());


        // Only "0" and "1" pick an icon; any other value, such as "2", leaves the icon defined in
        // the layout, and a null value throws here.
        if (facts.get(position).getIsLiked().equals("0")) {
            like.setImageResource(R.drawable.like);
        } else if (facts.get(position).getIsLiked().equals("1")) {
            like.setImageResource(R.drawable.likefilled);
        }
        liketxt.setText(facts.get(position).getTotalLike());


        if (facts.get(position).getIsFavourite().equals("0")) {

            bookmarkBtn.setImageResource(R.drawable.star);
        } else if (facts.get(position).getIsFavourite().equals("1")) {
            bookmarkBtn.setImageResource(R.drawable.starfilled);
        }
        bookmarktext.setText(facts.get(position).getTotalFav());


        // Each listener looks the fact up by the captured position when tapped, rather than
        // holding the model that was bound when the page was created.
        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onCopyClick(facts.get(position));
            }
        });

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onLikeClick(facts.get(position), like, liketxt);
            }
        });

        bookmarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onBoookmarkClick(facts.get(position), bookmarkBtn, bookmarktext);
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onShareClick(facts.get(position));
            }
        });
        // Add the inflated page to the pager
        container.addView(itemView);


        // Returning the view itself makes it the key object that isViewFromObject and destroyItem
        // later receive.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public interface ClickInterface {

        public void onLikeClick(FactModel clickedfact, ImageView img, TextView txt);

        public void onBoookmarkClick(FactModel clickedfact, ImageView img, TextView txt);

        public void onCopyClick(FactModel clickedfact);

        public void onShareClick(FactModel clickedfact);

    }

}
