/*
 * Shows a grid or list of pictures in a RecyclerView, loading each image from its URL with Glide
 * and reporting taps through ClickInterface. onCreateViewHolder inflates pictures_list_row.
 * onBindViewHolder hands the model at that position to the holder's setData, which records it for
 * later clicks. setGridData swaps the whole backing list and asks for a full rebind.
 */
package io.caldalin.lifehacks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.model.PictureModel;

import java.util.ArrayList;
import java.util.List;

public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.MyViewHolder> {
    /**
     * Read by getItemCount and onBindViewHolder; setGridData replaces this reference rather than
     * copying into it.
     */
    public List<PictureModel> picturesList;
    /**
     * Called with no null check on every tap, so it must be set before any row can be clicked.
     */
    public ClickInterface clickListener;
    /**
     * Used by each holder for Glide.with, so image loads follow this context's lifecycle.
     */
    public Context context;

    public interface ClickInterface {
        public void Click(PictureModel item);
    }

    /**
     * Holders are recycled, so picture always holds the item from the most recent bind, and a
     * click reports that item rather than the one first shown in the row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView img;
        public LinearLayout mainLL;
        public CardView backgroundCard;
        public TextView catTitle;
        public PictureModel picture;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            mainLL = (LinearLayout) itemView.findViewById(R.id.mainLL);
            backgroundCard = (CardView) itemView.findViewById(R.id.background);

            // Only mainLL gets a listener, so taps elsewhere in the row are not reported.
            mainLL.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Matching on the view id keeps the handler specific to mainLL even though the holder
            // is the listener object.
            switch (view.getId()) {
                case R.id.mainLL:
                    clickListener.Click(picture);
                    break;
            }
        }

        public void setData(PictureModel item) {
            // Stored before the image load starts, so a click that arrives while the image is
            // still loading already reports the right item.
            this.picture = item;

            Glide.with(context)
                    .load(item.getImgUrl())
                    .centerCrop()
                    .into(img);
        }
    }

    public PicturesAdapter(Context context, List<PictureModel> pictures, ClickInterface listener) {
        this.picturesList = pictures;
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pictures_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(picturesList.get(position));
    }

    @Override
    public int getItemCount() {
        return picturesList.size();
    }

    public void setGridData(ArrayList<PictureModel> gridList) {
        // The new list is used as given; notifyDataSetChanged makes every visible row rebind
        // against it.
        picturesList = gridList;
        notifyDataSetChanged();
    }

}
