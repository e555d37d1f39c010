/*
 * Helpers shared by the feed tests: pointing a feed preference at a local file, writing that file,
 * and driving the options menu.
 */
package com.mivorio.dev4168.app8649;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.PopupMenu;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Feeds written to local files, and the options menu as the framework drives it. */
final class FeedTestSupport {

    /** Points the feed preference at the file and runs background tasks in place. */
    static void useFeed(String preference, File feed) {
        // Tasks then run on the caller's thread instead of a background pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // commit writes synchronously, so a FeedTask built next reads the file: URI.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(preference, feed.toURI().toString()).commit();
    }

    static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    /** The item's own listener first, then the activity, as a real options menu does. */
    static void select(Activity activity, int itemId) {
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        // performIdentifierAction is false when no item listener handled the id, as for fullscreen
        // and about.
        if (!menu.performIdentifierAction(itemId, 0)) activity.onOptionsItemSelected(menu.findItem(itemId));
    }
}
