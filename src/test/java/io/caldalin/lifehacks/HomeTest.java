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
        assertEquals(18, list.getAdapter().getItemCount());

        Screens.tapCategory(home, 1);
        Intent hacks = shadowOf(home).getNextStartedActivity();
        assertEquals(HackListNew.class.getName(), hacks.getComponent().getClassName());
        assertEquals("2", hacks.getStringExtra("CATID"));
        assertEquals("Brainy", hacks.getStringExtra("catName"));
        assertEquals("#1C506C", hacks.getStringExtra("color"));

        Screens.tapCategory(home, 13);
        Intent facts = shadowOf(home).getNextStartedActivity();
        assertEquals(FactList.class.getName(), facts.getComponent().getClassName());
        assertEquals("20", facts.getStringExtra("CATID"));
        assertEquals("Celebrity", facts.getStringExtra("catName"));
        assertEquals("#DDCB9D", facts.getStringExtra("color"));
        TextView title = list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.catTitle);
        assertEquals("Celebrity", title.getText().toString());
    }
}
