/*
 * Shows a list of News items in a RecyclerView. onCreateViewHolder inflates one lattest_item row,
 * and ViewHolder caches its title, body, banner and clickable layout. onBindViewHolder then fills
 * those views for a position. Title and body are shown with markup tags removed, Glide loads the
 * banner with a placeholder, and tapping the row opens NewsDetailActivity with the item's image
 * path, title and body as extras.
 */
package io.caldalin.lifehacks.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.caldalin.lifehacks.NewsDetailActivity;
import io.caldalin.lifehacks.R;
import io.caldalin.lifehacks.custum_classes.FontRegular;
import io.caldalin.lifehacks.custum_classes.FontTextViewbold;
import io.caldalin.lifehacks.model.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    public List<News> datas;
    public Context context;

    public NewsAdapter(List<News> datas, Context context) {
        // The caller's list is kept by reference, so later changes to it appear here once the
        // adapter is notified.
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.ViewHolder viewHolder, final int i) {
        final News news = datas.get(i);
        // strip HTML tags before display
        viewHolder.titleText.setText(news.getTitle().replaceAll("\\<.*?\\>", ""));
        // The same non-greedy pattern removes each span from "<" to the nearest ">", so "a
        // <i>b</i> c" becomes "a b c"; a "<" with no later ">" stays in the text.
        viewHolder.newsText.setText(news.getNews().replaceAll("\\<.*?\\>", ""));
        Log.d("alex_image","http://"+news.getImage());
        // Glide shows R.drawable.banner until the image from getImage() has loaded.
        Glide.with(context)
                .load(news.getImage())
                .placeholder(R.drawable.banner)
                .into(viewHolder.bannerImage);

        viewHolder.listItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, NewsDetailActivity.class);
                // The extras carry the raw title and body, not the tag-stripped text shown in the
                // row.
                i.putExtra("img_path",news.getImage());
                i.putExtra("news_tit",news.getTitle());
                i.putExtra("newsDes",news.getNews());
                context.startActivity(i);
            }
        });
    }

    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching to RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lattest_item, viewGroup, false);
        return new NewsAdapter.ViewHolder(v);
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row skips the
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public FontTextViewbold titleText;
        public FontRegular newsText;
        public LinearLayout listItemLayout;
        public ImageView bannerImage;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            newsText = view.findViewById(R.id.news);
            listItemLayout = view.findViewById(R.id.listItem);
            bannerImage = view.findViewById(R.id.banner);
        }
    }
}
