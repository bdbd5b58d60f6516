/*
 * Shows one blog post from the extras of the intent that started it: Glide fetches the image into
 * newsImage, and the title and text go straight into their TextViews.
 */
package io.caldalin.lifehacks;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * One blog post, as NewsAdapter starts it: the image ("img_path"), the title ("news_tit") and the
 * text ("newsDes").
 */
public class NewsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        // Glide loads the picture off the main thread and shows the banner drawable until it
        // arrives, so the title and text can appear first.
        Glide.with(this)
                .load(getIntent().getStringExtra("img_path"))
                .placeholder(R.drawable.banner)
                .into((ImageView) findViewById(R.id.newsImage));
        ((TextView) findViewById(R.id.newsTitle)).setText(getIntent().getStringExtra("news_tit"));
        ((TextView) findViewById(R.id.newsText)).setText(getIntent().getStringExtra("newsDes"));
    }
}
