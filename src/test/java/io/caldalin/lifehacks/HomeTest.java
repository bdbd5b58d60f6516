package io.caldalin.lifehacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    @SuppressWarnings("unchecked")
    static Activity launchHome() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(home, launch).setup().get();
    }

    static void tapCategory(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.categoryList);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainLL).performClick();
    }

    @Test
    public void launcherListsTheCategoriesAndOpensHacksAndFacts() throws Exception {
        Activity home = launchHome();
        RecyclerView list = home.findViewById(R.id.categoryList);
        assertEquals(18, list.getAdapter().getItemCount());

        tapCategory(home, 1);
        Intent hacks = shadowOf(home).getNextStartedActivity();
        assertEquals(HackListNew.class.getName(), hacks.getComponent().getClassName());
        assertEquals("2", hacks.getStringExtra("CATID"));
        assertEquals("Brainy", hacks.getStringExtra("catName"));
        assertEquals("#1C506C", hacks.getStringExtra("color"));

        tapCategory(home, 13);
        Intent facts = shadowOf(home).getNextStartedActivity();
        assertEquals(FactList.class.getName(), facts.getComponent().getClassName());
        assertEquals("20", facts.getStringExtra("CATID"));
        assertEquals("Celebrity", facts.getStringExtra("catName"));
        assertEquals("#DDCB9D", facts.getStringExtra("color"));
        TextView title = list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.catTitle);
        assertEquals("Celebrity", title.getText().toString());
    }
}
