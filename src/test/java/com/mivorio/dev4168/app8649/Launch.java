package com.mivorio.dev4168.app8649;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The app's start here (README): launches the manifest's launcher activity under Robolectric and
 * prints what its screen shows. With -Dopen=TEXT it then taps that text and prints the screen that
 * opens. -Dflickr_feed_url and -Dyoutube_feed_url set the feed preferences; unless given, a feed is
 * read from an empty local file, so no run here reaches the real hosts. Surefire runs it only when
 * asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (String key : new String[] {"flickr_feed_url", "youtube_feed_url"}) {
            // These keys match the names FeedTask derives from the feed string resources.
            preferences.putString(key, System.getProperty(key, "file:///dev/null"));
        }
        // commit, not apply, so the preferences exist before the first FeedTask is built.
        preferences.commit();
        // Background tasks run in place, so the screen printed is the one shown once they finish.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        String open = System.getProperty("open");
        // Without -Dopen, only the launcher screen is printed.
        if (open == null || open.isEmpty()) return;
        View view = find(activity.getWindow().getDecorView(), open);
        if (view == null) throw new IllegalArgumentException("Nothing on the screen reads " + open);
        // A list row's own performClick would not reach the list's OnItemClickListener, so rows
        // are clicked through their AdapterView.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // The position comes from the view, so the third row gives 2, and the id comes from
            // the adapter at that position.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Lets work posted by the tap run before looking for a started Intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) throw new IllegalStateException("Tapping " + open + " opened nothing");
        show(next);
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // Instantiates the component's class directly, so any Activity named by the Intent can be
        // shown, not only launcher ones.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        // Only the latest Toast of the run is printed, which may come from an earlier screen.
        if (ShadowToast.getLatestToast() != null) System.out.println("[toast " + ShadowToast.getTextOfLatestToast() + "]");
        return activity;
    }

    private static void print(View view) {
        // A hidden view and everything under it are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            // Data given directly wins; otherwise the last URL loaded is printed, and nothing if
            // there is neither.
            String page = data != null ? data.data : shadowOf((WebView) view).getLastLoadedUrl();
            if (page != null) System.out.println("[web page " + page + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) print(((ViewGroup) view).getChildAt(i));
        }
    }

    static View find(View view, String text) {
        // contentEquals compares the whole text, so a partial match is not found, and the search
        // goes depth first in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
