/*
 * Test helpers that move through the app as a user would: launch the manifest's launcher, tap a
 * home row, start the activity the tap asked for, and read or press views on a pager's cards.
 * Everything runs on Robolectric's paused main looper, so waitFor and cardView idle it to let
 * posted work and background answers reach the views.
 */
package io.caldalin.lifehacks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens as a user does, for the tests and the start command. */
public class Screens {

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    public static Activity launchHome() throws ClassNotFoundException {
        // Resolving the launcher through the package manager means that a change of launcher in
        // the manifest changes what every test starts.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        return start(info.activityInfo.name, launch);
    }

    @SuppressWarnings("unchecked")
    static Activity start(String activity, Intent intent) throws ClassNotFoundException {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(activity), intent).setup().get();
    }

    /** Taps the home's row at position (0-9 are categories 1-10, 10-17 are 17-24). */
    public static void tapCategory(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.categoryList);
        list.scrollToPosition(position);
        list.measure(0, 0);
        // Measuring and laying out at a phone-sized frame makes the scroll take effect and binds
        // the row; without that, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainLL).performClick();
    }

    /** Starts the activity that the last tap asked for. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // The recorded intent is consumed, so each start can be followed only once; with no
        // recorded start this is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(next.getComponent().getClassName(), next);
    }

    /** Opens a category from the home and waits until its screen has settled. */
    public static Activity openCategory(int position) throws Exception {
        Activity home = launchHome();
        tapCategory(home, position);
        Activity screen = follow(home);
        View spinner = screen.findViewById(R.id.pbar);
        // The screen counts as settled once its progress bar is gone, whether the fetch filled the
        // pager or failed.
        waitFor(() -> spinner.getVisibility() == View.GONE);
        return screen;
    }

    public static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, for OkHttp's and Glide's threads to answer. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, each followed by an idle so that
        // callbacks posted from other threads run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A view of one card of the screen's pager, with that card in focus. */
    public static TextView cardView(Activity screen, int card, int id) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Focusing the card without animation and then idling lets the pager create that card's
        // fragment before its view is read.
        pager.setCurrentItem(card, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(card).getView().findViewById(id);
    }

    /** The text on every card of the screen's pager, in order. */
    public static String[] cardTexts(Activity screen) {
        // Reading every card moves the pager's focus, which ends on the last card.
        String[] texts = new String[((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = cardView(screen, i, R.id.hackText).getText().toString();
        }
        return texts;
    }
}
