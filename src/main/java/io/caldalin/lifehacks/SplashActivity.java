/*
 * Builds the home screen: a three-column grid of categories read once from a bundled JSON asset,
 * plus buttons that open favourites, the privacy page, or the blog list in place. A tap on a
 * category comes back through categoryClick, which picks the hack or fact list by the numeric id
 * and passes the category's fields on as extras. The blog list is pushed onto the fragment back
 * stack, and onBackPressed uses that stack to choose between closing the list and asking before
 * leaving.
 */
package io.caldalin.lifehacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.caldalin.BlogFragment;
import io.caldalin.lifehacks.adapter.CategoryAdapter;
import io.caldalin.lifehacks.model.CategoryModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher and home: the categories from assets/categories.json, and the entries for
 * favourites, blogs and the privacy policy. Hacks are categories 1 to 10, facts 17 to 24.
 */
public class SplashActivity extends AppCompatActivity implements CategoryAdapter.CategoryClickInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        RecyclerView categoryList = findViewById(R.id.categoryList);
        categoryList.setLayoutManager(new GridLayoutManager(this, 3));
        // The activity is both the context and the click callback of the adapter, and the list is
        // loaded synchronously here, so a bad asset fails the launch itself.
        categoryList.setAdapter(new CategoryAdapter(this, loadCategories(), this));

        findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, FavList.class));
            }
        });
        findViewById(R.id.blogs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing homeContainer and adding the transaction to the back stack is what
                // lets onBackPressed see a count above zero and pop the list instead of showing
                // the exit sheet.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.homeContainer, new BlogFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, WebViewActivity.class));
            }
        });
    }

    public ArrayList<CategoryModel> loadCategories() {
        ArrayList<CategoryModel> categories = new ArrayList<>();
        try (InputStream in = getAssets().open("categories.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            JSONArray items = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                CategoryModel category = new CategoryModel();
                category.setCatId(item.getString("id"));
                category.setCatName(item.getString("name"));
                category.setColor(item.getString("color"));
                categories.add(category);
            }
        } catch (IOException | JSONException e) {
            // Any read or parse error, including a missing id, name or color key, ends the launch
            // with this exception rather than showing a partial grid.
            throw new IllegalStateException("categories.json is missing or malformed", e);
        }
        return categories;
    }

    @Override
    public void categoryClick(CategoryModel category) {
        // Ids up to 10 open the hack list and larger ones the fact list; for example id "2" goes
        // to HackListNew and id "20" to FactList.
        Class<?> screen = Integer.parseInt(category.getCatId()) <= 10 ? HackListNew.class : FactList.class;
        Intent intent = new Intent(this, screen);
        intent.putExtra("catName", category.getCatName());
        intent.putExtra("CATID", category.getCatId());
        intent.putExtra("color", category.getColor());
        intent.putExtra("imgUrl", category.getImgURL());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the blog list first; on the home itself it asks before leaving.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            ExitAdBottomSheet.getInstance().showCustomPopup(this);
        }
    }
}
