/*
 * Robolectric tests for how a category's tips are downloaded, stored and shown, against a
 * ContentServer fed either the default data or bodies written to a temporary folder. served and
 * servedData read the expected tips straight from the data files, stored reads them back from a
 * category's table, and onlineTwiceThenOffline follows one category through a first, a second and
 * an offline visit. Each test sets server, and stopServer stops it afterwards.
 */
package io.caldalin.lifehacks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import contentapi.ContentServer;

import io.caldalin.lifehacks.adapter.CardAdapter;
import io.caldalin.lifehacks.dao.BaseDAO;
import io.caldalin.lifehacks.dao.DAOFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HacksAndFactsTest {
    /**
     * Error text the screens show when a category's tips cannot be fetched.
     */
    static final String UNABLE = "Unable to fetch data, Please try again.";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The tips that the stand-in serves at host/path, in its order. */
    static String[] served(String hostAndPath) throws Exception {
        JSONArray data = servedData(hostAndPath);
        String[] tips = new String[data.length()];
        for (int i = 0; i < tips.length; i++) {
            // Keeps the served order, which the card order and the stored row order are compared
            // against.
            tips[i] = data.getJSONObject(i).getString("tip");
        }
        return tips;
    }

    /** The "data" array of the document that the stand-in serves at host/path. */
    static JSONArray servedData(String hostAndPath) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(ContentServer.DEFAULT_DATA,
                hostAndPath + ".json").toPath()), StandardCharsets.UTF_8)).getJSONArray("data");
    }

    /** The texts stored in a category's table for the (logged-out) user, in row order. */
    static String[] stored(BaseDAO dao) throws Exception {
        // Rows are filtered on user_id -1, and each row's text sits in a public fact_des field
        // that is read by reflection.
        List<Object> rows = dao.getFilteredList("user_id", new String[]{"-1"});
        String[] texts = new String[rows.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (String) rows.get(i).getClass().getField("fact_des").get(rows.get(i));
        }
        return texts;
    }

    /** Has a stand-in on a folder of its own answer body at host/path. */
    void serve(String hostAndPath, String body) throws Exception {
        File answer = new File(folder.getRoot(), hostAndPath + ".json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), body.getBytes(StandardCharsets.UTF_8));
        // Only the first call starts a server; later calls just overwrite the answer file, so the
        // running server answers with the new body.
        if (server == null) {
            server = new ContentServer(folder.getRoot()).useAsProxy();
        }
    }

    void onlineTwiceThenOffline(int position, String hostAndPath, BaseDAO dao) throws Exception {
        server = new ContentServer(ContentServer.DEFAULT_DATA).useAsProxy();
        String[] tips = served(hostAndPath);

        Activity screen = Screens.openCategory(position);
        assertArrayEquals(tips, Screens.cardTexts(screen));
        // The first online visit must both show the served tips in order and store them in that
        // same order.
        assertArrayEquals(tips, stored(dao));
        // ShadowTransformer raises the card in focus to its base elevation times the factor.
        ViewPager pager = screen.findViewById(R.id.viewPager);
        CardAdapter cards = (CardAdapter) pager.getAdapter();
        pager.setCurrentItem(0, false);
        // The pager is moved to card 0 without animation, and the check is retried until card 0,
        // now in focus, reaches full elevation.
        Screens.waitFor(() -> cards.getCardViewAt(0).getCardElevation()
                == cards.getBaseElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

        Screens.openCategory(position);
        // Equal arrays require the same length as well as the same order, so any duplicate rows
        // from a second download fail here.
        assertArrayEquals("a second visit stores nothing again", tips, stored(dao));

        Screens.goOffline();
        assertArrayEquals(tips, Screens.cardTexts(Screens.openCategory(position)));
    }

    @Test
    public void hacksAreDownloadedStoredAndShownOffline() throws Exception {
        onlineTwiceThenOffline(1, "api.lifehacks.example/api/2", DAOFactory.getBrainyDao(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void factsAreDownloadedStoredAndShownOffline() throws Exception {
        onlineTwiceThenOffline(13, "facts-api.example/api/20", DAOFactory.getCelebrityDao(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void refusalShowsRetryAndRetryDownloadsAgain() throws Exception {
        // A body whose status is "2" counts as a refusal: the screen shows the retry layout and a
        // Retry snackbar.
        serve("api.lifehacks.example/api/5", "{\"status\":\"2\"}");

        Activity screen = Screens.openCategory(4);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.retryLL).getVisibility());
        View retry = screen.findViewById(R.id.snackbar_action);
        assertEquals("Retry", ((TextView) retry).getText().toString());

        // Swaps in the default body; joining the lines drops the newlines, which JSON treats as
        // whitespace, so the document still parses.
        serve("api.lifehacks.example/api/5", String.join("", Files.readAllLines(
                new File(ContentServer.DEFAULT_DATA, "api.lifehacks.example/api/5.json").toPath())));
        retry.performClick();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The retry fetch is asynchronous, so the test waits for the pager's adapter before it
        // reads the cards.
        Screens.waitFor(() -> pager.getAdapter() != null);
        assertArrayEquals(served("api.lifehacks.example/api/5"), Screens.cardTexts(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.retryLL).getVisibility());
    }

    @Test
    public void badBodyAndUnreachableServerShowTheFetchError() throws Exception {
        // A non-JSON body at position 10, which is category 17, must give the fetch error.
        serve("facts-api.example/api/17", "<html>not json</html>");
        Activity facts = Screens.openCategory(10);
        assertEquals(UNABLE, ((TextView) facts.findViewById(R.id.text_error)).getText().toString());

        // Stopping the server makes the next request fail to connect; the hack screen then shows
        // the error, sets no pager adapter and still has the retry layout.
        server.stop();
        Activity hacks = Screens.openCategory(0);
        assertEquals(UNABLE, ((TextView) hacks.findViewById(R.id.text_error)).getText().toString());
        assertNull(((ViewPager) hacks.findViewById(R.id.viewPager)).getAdapter());
        assertNotNull(hacks.findViewById(R.id.retryLL));
    }
}
