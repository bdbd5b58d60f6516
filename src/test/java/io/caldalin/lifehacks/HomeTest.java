/*
 * Checks that the launcher shows all 18 categories from the asset, and that a tap opens the list
 * SplashActivity.categoryClick picks, with the category's id, name and color as extras.
 */
package io.caldalin.lifehacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherListsTheCategoriesAndOpensHacksAndFacts() throws Exception {
        Activity home = Screens.launchHome();
        RecyclerView list = home.findViewById(R.id.categoryList);
        // 18 rows: ten hack categories and eight fact categories.
        assertEquals(18, list.getAdapter().getItemCount());

        assertTapOpens(home, 1, HackListNew.class, "2", "Brainy", "#1C506C");
        assertTapOpens(home, 13, FactList.class, "20", "Celebrity", "#DDCB9D");
        // Row 13 was laid out by tapCategory above, so its holder can be read without scrolling
        // again.
        TextView title = list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.catTitle);
        assertEquals("Celebrity", title.getText().toString());
    }

    static void assertTapOpens(Activity home, int position, Class<?> screen, String id, String name, String color) {
        Screens.tapCategory(home, position);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap is checked
        // against its own start.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("CATID"));
        assertEquals(name, started.getStringExtra("catName"));
        assertEquals(color, started.getStringExtra("color"));
    }
}
