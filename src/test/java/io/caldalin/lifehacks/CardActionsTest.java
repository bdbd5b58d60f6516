/*
 * Robolectric tests for the buttons on a tip card: like, delete from favourites, share and copy.
 * Each test works through the real screens via Screens, with a ContentServer started on the
 * default data before the test and stopped after it. Results are checked by reopening screens,
 * online and then offline through Screens.goOffline, and the expected card texts come from
 * HacksAndFactsTest.served, which reads the same data the server answers with.
 */
package io.caldalin.lifehacks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static io.caldalin.lifehacks.Screens.cardView;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import contentapi.ContentServer;

import io.caldalin.lifehacks.dao.DAOFactory;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {
    /**
     * Texts the like button shows in the liked and the not-liked state.
     */
    static final String LIKED = "h", UNLIKED = "d";
    static final String[] HOSTS_AND_PATHS = new String[18];

    static {
        for (int position = 0; position < 18; position++) {
            // Home positions 0 to 9 map to paths ending in 1 to 10, and positions 10 to 17 to
            // paths ending in 17 to 24; position 13, for example, gives the path ending in 20.
            HOSTS_AND_PATHS[position] = position < 10 ? "api.lifehacks.example/api/" + (position + 1)
                    : "facts-api.example/api/" + (position + 7);
        }
    }

    ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer(ContentServer.DEFAULT_DATA).useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static Activity openFavourites() throws Exception {
        // Each call launches a fresh home, so the favourites are read again from storage every
        // time.
        Activity home = Screens.launchHome();
        home.findViewById(R.id.favourites).performClick();
        return Screens.follow(home);
    }

    /** The card of the favourites screen that shows text. */
    static int favouriteShowing(Activity favourites, String text) {
        int count = ((ViewPager) favourites.findViewById(R.id.viewPager)).getAdapter().getCount();
        for (int card = 0; card < count; card++) {
            if (cardView(favourites, card, R.id.hackText).getText().toString().equals(text)) {
                return card;
            }
        }
        throw new AssertionError("no favourite shows " + text);
    }

    @Test
    public void likesInEveryCategoryPersistShowInFavouritesAndUnlikeTakesThemOut() throws Exception {
        Set<String> liked = new HashSet<>();
        // Three taps end liked, so after this loop card 1 of all 18 categories is liked.
        for (int position = 0; position < 18; position++) {
            TextView like = cardView(Screens.openCategory(position), 1, R.id.favBtn);
            assertTogglesTo(like, position, LIKED, UNLIKED, LIKED);
            liked.add(HacksAndFactsTest.served(HOSTS_AND_PATHS[position])[1]);
        }
        // Comparing sets ignores the order of favourites but still rejects any extra card; equal
        // texts in two categories would count only once.
        assertEquals(liked, new HashSet<>(Arrays.asList(Screens.cardTexts(openFavourites()))));

        // Offline, the like state can only come from what the first loop stored; three taps from
        // liked end unliked, which leaves favourites empty.
        Screens.goOffline();
        for (int position = 0; position < 18; position++) {
            TextView like = cardView(Screens.openCategory(position), 1, R.id.favBtn);
            assertEquals("category at " + position, LIKED, like.getText().toString());
            assertTogglesTo(like, position, UNLIKED, LIKED, UNLIKED);
        }
        assertEquals(0, Screens.cardTexts(openFavourites()).length);
    }

    /** Taps the like button once for each state and checks that every tap toggles it. */
    static void assertTogglesTo(TextView like, int position, String... states) {
        for (String state : states) {
            like.performClick();
            assertEquals("category at " + position, state, like.getText().toString());
        }
    }

    @Test
    public void deleteInFavouritesUnlikesExactlyThatCardAndClosesTheScreen() throws Exception {
        // Likes card 1 of category 2 and card 0 of category 20, one hack and one fact.
        cardView(Screens.openCategory(1), 1, R.id.favBtn).performClick();
        cardView(Screens.openCategory(13), 0, R.id.favBtn).performClick();
        String hack = HacksAndFactsTest.served("api.lifehacks.example/api/2")[1];
        String fact = HacksAndFactsTest.served("facts-api.example/api/20")[0];
        // Only the hack table is queried, so exactly one liked row is expected; its text is read
        // from the public fact_des field by reflection.
        List<Object> likedHacks = DAOFactory.getBrainyDao(RuntimeEnvironment.getApplication())
                .getFilteredListFav("1", new String[]{"isLiked"});
        assertEquals(1, likedHacks.size());
        assertEquals(hack, likedHacks.get(0).getClass().getField("fact_des").get(likedHacks.get(0)));

        Activity favourites = openFavourites();
        cardView(favourites, favouriteShowing(favourites, hack), R.id.delBtn).performClick();
        // Deleting a favourite finishes the favourites screen instead of refreshing it, so the
        // result is checked by opening the screen again.
        assertTrue(favourites.isFinishing());

        assertArrayEquals(new String[]{fact}, Screens.cardTexts(openFavourites()));
        Screens.goOffline();
        // Offline, each category shows its stored state: the deleted hack is unliked while the
        // fact stays liked.
        assertEquals(UNLIKED, cardView(Screens.openCategory(1), 1, R.id.favBtn).getText().toString());
        assertEquals(LIKED, cardView(Screens.openCategory(13), 0, R.id.favBtn).getText().toString());
    }

    @Test
    public void shareAndCopyOnACardAndOnAFavourite() throws Exception {
        Activity hacks = Screens.openCategory(3);
        // Liking this card makes it the only favourite, so it is card 0 on the favourites screen
        // below, under the same category name.
        cardView(hacks, 2, R.id.favBtn).performClick();
        assertSharesAndCopies(hacks, 2, "Food & Drinks");
        assertSharesAndCopies(Screens.openCategory(15), 1, "Sports");
        Activity favourites = openFavourites();
        assertSharesAndCopies(favourites, 0, "Food & Drinks");
    }

    static void assertSharesAndCopies(Activity screen, int card, String categoryName) {
        String text = cardView(screen, card, R.id.hackText).getText().toString();
        File file = new File(Environment.getExternalStorageDirectory(), "Screenshots/mantis_image.png");
        // Deleting the file first means the length check below proves that this tap wrote it.
        file.delete();

        cardView(screen, card, R.id.shareIMG).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share tap starts a chooser wrapping the actual SEND intent, which carries the
        // category name, the card text and a content URI to the PNG.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(categoryName + "\n\n" + text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(categoryName, send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("io.caldalin.lifehacks.my.package.name.provider", stream.getAuthority());
        assertTrue("the screen's PNG is written", file.length() > 0);
        assertEquals(file.getName(), stream.getLastPathSegment());

        cardView(screen, card, R.id.copyIMG).performClick();
        // Idling the main looper lets the posted clipboard write and the snackbar run before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString());
    }
}
