package io.caldalin.lifehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import contentapi.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

    @Test
    public void blogsListThePostsAndATapOpensThePost() throws Exception {
        ContentServer server = new ContentServer(ContentServer.DEFAULT_DATA).useAsProxy();
        try {
            JSONObject post = HacksAndFactsTest.servedData("blog-host.example/blogapi/1").getJSONObject(1);
            Activity home = Screens.launchHome();
            home.findViewById(R.id.blogs).performClick();
            Screens.waitFor(() -> {
                RecyclerView list = home.findViewById(R.id.recycler_view);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            });
            RecyclerView list = home.findViewById(R.id.recycler_view);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listItem).performClick();

            Activity detail = Screens.follow(home);
            assertEquals(NewsDetailActivity.class, detail.getClass());
            assertEquals(post.getString("title"), ((TextView) detail.findViewById(R.id.newsTitle)).getText().toString());
            assertEquals(post.getString("news"), ((TextView) detail.findViewById(R.id.newsText)).getText().toString());
            ImageView image = detail.findViewById(R.id.newsImage);
            // The served picture is wider than high; the placeholder is square.
            Screens.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
        } finally {
            server.stop();
        }
    }

    @Test
    public void privacyEntryLoadsThePolicy() throws Exception {
        Activity home = Screens.launchHome();
        home.findViewById(R.id.privacy).performClick();
        Activity policy = Screens.follow(home);
        WebView page = policy.findViewById(R.id.web_view);
        assertEquals("https://policy.example/privacy-policy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backOnTheHomeAsksBeforeLeaving() throws Exception {
        Activity home = Screens.launchHome();
        home.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.cancel).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void openedNotificationStartsTheHomeOnlyWithATitle() {
        OneSignal.deliverOpened(new OSNotificationOpenResult(null, "no title"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        OneSignal.deliverOpened(new OSNotificationOpenResult("New hacks", "Ten more tips"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("New hacks", started.getStringExtra("data"));
    }
}
