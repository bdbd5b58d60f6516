/*
 * RecyclerView adapter that shows categories, each row with a name, a background color and a
 * bundled image chosen by category id. Rows are inflated in onCreateViewHolder and filled through
 * MyViewHolder.setData. setData also keeps the bound CategoryModel, so a tap can hand it to the
 * CategoryClickInterface given at construction. setGridData swaps the whole backing list and
 * redraws every row.
 */
package io.caldalin.lifehacks.adapter;

import app.helpers.CommonUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * The reference passed in is kept as is, so later changes to that list show only after a
     * notify call.
     */
    public List<CategoryModel> categoryList;
    /**
     * Used for the Glide requests in setData.
     */
    public Context context;
    /**
     * Called with the row's category on each tap, so it must be non-null by the time a row is
     * clicked.
     */
    public CategoryClickInterface clickListener;

    public interface CategoryClickInterface {
        public void categoryClick(CategoryModel category);
    }

    public CategoryAdapter(Context context, List<CategoryModel> categoryList, CategoryClickInterface clickListener) {
        this.categoryList = categoryList;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference and asks for a full rebind, since no per-item changes are worked
     * out.
     */
    public void setGridData(ArrayList<CategoryModel> array) {
        this.categoryList = array;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // All binding happens in setData, so a recycled holder gets its text, color and click
        // target replaced together.
        holder.setData(categoryList.get(position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list throws here, and an empty list shows no rows.
        return categoryList.size();
    }

    /**
     * One holder per row view; category holds the model last bound to it, which onClick reports.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView catTitle;
        public ImageView catImg;
        public LinearLayout mainLL;
        public CategoryModel category;
        public CardView cardBackground;

        public MyViewHolder(View view) {
            super(view);
            catTitle = (TextView) view.findViewById(R.id.catTitle);
            catImg = (ImageView) view.findViewById(R.id.catImg);
            mainLL = (LinearLayout) view.findViewById(R.id.mainLL);
            cardBackground = view.findViewById(R.id.background);

            // Only the inner layout takes taps, so clicks reach onClick with mainLL's id.
            mainLL.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only mainLL's id is handled; a click from any other view does nothing.
            switch (view.getId()) {
                case R.id.mainLL:
                    clickListener.categoryClick(category);
                    break;
            }
        }

        public void setData(CategoryModel categoryModel) {
            // Stored so that onClick reports the model this holder currently shows.
            category = categoryModel;
            catTitle.setText(categoryModel.getCatName());
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for any string it cannot parse.
            cardBackground.setCardBackgroundColor(Color.parseColor(categoryModel.getColor()));

            // Ids "1" to "24" each map to one bundled drawable, which is passed with
            // Glide.with(context) to CommonUtils.loadCenterCropped and loaded into catImg. Ids "4"
            // and "13" share food_and_drinks. An id outside that set loads nothing, so a recycled
            // holder keeps the image from its previous row. Ids are compared as strings, so "01"
            // matches no branch, and a null id throws NullPointerException.
            if (categoryModel.getCatId().equals("1")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.health_and_fitness, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("2")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.brainy, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("3")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.solutions, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("4")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.food_and_drinks, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("5")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.technology, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("6")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.life_tips, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("7")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.jokes, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("8")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.relationship, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("9")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.money_saver, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("10")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.party, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("11")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.womens, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("12")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.mens, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("13")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.food_and_drinks, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("14")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.health_and_fitness_image, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("15")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.tips_and_solutions, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("16")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.love_quotes, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("17")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.history, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("18")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.love, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("19")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.invention, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("20")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.celebrity, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("21")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.human_body, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("22")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.sports, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("23")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.science, Glide.with(context))).into(catImg);
            } else if (categoryModel.getCatId().equals("24")) {
                ((RequestBuilder) CommonUtils.loadCenterCropped(R.drawable.animals, Glide.with(context))).into(catImg);
            }
        }

    }

}
