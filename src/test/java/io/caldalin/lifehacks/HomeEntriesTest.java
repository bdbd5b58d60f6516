/*
 * Robolectric tests for the home's other entries and its exit: the blog list and a post, blog
 * failures, a category's blog list screen, the privacy page, the exit sheet and opened
 * notifications. The blog tests push BlogFragment through the home's Blogs button and wait on
 * OkHttp and Glide with Screens.waitFor. openBlogs returns once the fragment's request has
 * started, so a test can change the network before the request answers.
 */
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
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import contentapi.ContentServer;

import io.caldalin.BlogFragment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void blogsListThePostsAndATapOpensThePost() throws Exception {
        ContentServer server = new ContentServer(ContentServer.DEFAULT_DATA).useAsProxy();
        try {
            // Item 1 of the served blog data is the post the test taps, so its title and news are
            // what the detail screen must show.
            JSONObject post = HacksAndFactsTest.servedData("blog-host.example/blogapi/1").getJSONObject(1);
            Activity home = Screens.launchHome();
            home.findViewById(R.id.blogs).performClick();
            Screens.waitFor(() -> {
                RecyclerView list = home.findViewById(R.id.recycler_view);
                // The fragment's list and its adapter appear only after the request answers, so
                // both are checked for null before the count.
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            });
            RecyclerView list = home.findViewById(R.id.recycler_view);
            list.measure(0, 0);
            // Laying the list out by hand binds its view holders; without that,
            // findViewHolderForAdapterPosition returns null.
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

    /** Opens the home's blog list and returns it once its request is under way. */
    static BlogFragment openBlogs() throws Exception {
        AppCompatActivity home = (AppCompatActivity) Screens.launchHome();
        home.findViewById(R.id.blogs).performClick();
        // Idling commits the fragment transaction, so findFragmentById can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (BlogFragment) home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    @Test
    public void blogsLetTheUserOnAfterARefusalAFailureOrLeaving() throws Exception {
        File refusal = new File(folder.getRoot(), "blog-host.example/blogapi/1.json");
        refusal.getParentFile().mkdirs();
        // The refusal body makes the fragment offer Retry, and by then the progress dialog must be
        // hidden so it does not cover the snackbar.
        Files.write(refusal.toPath(), "{\"status\":\"2\"}".getBytes(StandardCharsets.UTF_8));
        ContentServer server = new ContentServer(folder.getRoot()).useAsProxy();
        BlogFragment refused = openBlogs();
        Screens.waitFor(() -> refused.getActivity().findViewById(R.id.snackbar_action) != null);
        assertFalse("the Retry snackbar is not covered", refused.progressDialog.isShowing());
        server.stop();

        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The test would not see crashes on OkHttp threads, so the default handler collects them
        // here and the list must stay empty.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        // The socket is bound but never accepted on, so connections made through it as a proxy
        // hang until it is closed and the calls then fail.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyHost", silent.getInetAddress().getHostAddress());
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            // failing stays on screen while its call fails; left is closed with back, which pops
            // it off the home's back stack before its call fails.
            BlogFragment failing = openBlogs();
            BlogFragment left = openBlogs();
            left.getActivity().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            silent.close();
            // The calls of both fragments must have ended before the crash list and the dialog are
            // checked.
            Screens.waitFor(() -> failing.httpClient.dispatcher().runningCallsCount() == 0
                    && left.httpClient.dispatcher().runningCallsCount() == 0);
            Thread.sleep(100); // a call counts as finished just before its crash leaves the thread
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("the failed list is not covered", failing.progressDialog.isShowing());
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void blogListOfAnyCategoryAsksForItsPosts() throws Exception {
        ContentServer server = new ContentServer(ContentServer.DEFAULT_DATA).useAsProxy();
        try {
            Activity blogs = Screens.start(BlogList.class.getName(), new Intent().putExtra("CATID", "2"));
            // The spinner hides once the request ends, and with the default data this category's
            // request ends in the fetch error.
            Screens.waitFor(() -> blogs.findViewById(R.id.pbar).getVisibility() == View.GONE);
            assertEquals(HacksAndFactsTest.UNABLE, ((TextView) blogs.findViewById(R.id.text_error)).getText().toString());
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
        // The privacy entry starts WebViewActivity, whose WebView must have loaded exactly this
        // address.
        assertEquals("https://policy.example/privacy-policy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backOnTheHomeAsksBeforeLeaving() throws Exception {
        Activity home = Screens.launchHome();
        home.onBackPressed();
        // The first back shows the exit sheet; cancel closes it and keeps the home, and exit on a
        // second sheet finishes the home.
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
        // A notification without a title starts nothing; one with a title starts SplashActivity
        // with the title in the data extra.
        OneSignal.deliverOpened(new OSNotificationOpenResult(null, "no title"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        OneSignal.deliverOpened(new OSNotificationOpenResult("New hacks", "Ten more tips"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("New hacks", started.getStringExtra("data"));
    }
}
