package io.caldalin.lifehacks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import contentapi.ContentServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the content API stand-in, points the app's HTTP at it, and
 * starts the app at its launcher under Robolectric, as Android would. Writes pictures of the home
 * (target/start-screen.png) and of its first category, downloaded from the stand-in
 * (target/start-category.png). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer(ContentServer.DEFAULT_DATA).useAsProxy();
        Activity home = Screens.launchHome();
        picture(home, "target/start-screen.png");
        Screens.tapCategory(home, 0);
        picture(Screens.follow(home), "target/start-category.png");
        // stop does not clear http.proxyHost or http.proxyPort, so they stay set for the rest of
        // this JVM.
        server.stop();
    }

    static void picture(Activity activity, String name) throws Exception {
        // Glide and OkHttp answer from their own threads; give them a moment to deliver.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // The size comes from the decor view's laid-out width and height. A zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative names resolve against the working directory, so the absolute path is printed to
        // show where the file went.
        File file = new File(name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}
