/*
 * Robolectric tests that open the app's web-page activities and check what they load and show, how
 * back and the action bar move between screens, the about dialog, and the ad slot. Every test
 * opens its page with open(), which runs the activity up to resumed and then drains the main
 * looper, so work the page posts during startup (such as the ad view's answer) has run before any
 * assertion. Results are read through Robolectric shadows: the WebView's last URL and history, the
 * activity's queue of started Intents, and the latest alert dialog. find() digs through a view
 * tree for widgets that have no id.
 */
package com.mivorio.dev4168.app8649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * setup() takes the activity through create, start, resume and visible; the idle() after it
     * runs whatever those steps posted to the main looper, and without it callbacks still queued
     * there would not yet have reached the views.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachPageLoadsItsOwnAddressAndTitle() throws ReflectiveOperationException {
        // The two arrays and the titles array are read by the same index, so the titles resource
        // must list the pages' titles in this order, starting at 0.
        Class<?>[] pages = {Html786.class, Html788.class, Html789.class, Html793.class};
        int[] addresses = {R.string.Html786_webview_content, R.string.Html788_webview_content,
                R.string.Html789_webview_content, R.string.Html793_webview_content};
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.activity_titles);
        for (int i = 0; i < pages.length; ++i) {
            // The array holds Class<?>, so asSubclass narrows each entry to satisfy open()'s
            // bound; an entry that is not an Activity would throw ClassCastException here.
            Activity page = open(pages[i].asSubclass(Activity.class));
            WebView webView = page.findViewById(R.id.webView1);
            // The page must call loadUrl with its own string resource, not some other address.
            assertEquals(page.getString(addresses[i]), shadowOf(webView).getLastLoadedUrl());
            assertEquals(titles[i], page.getTitle());
            // The page's own WebViewClient is called by hand with the current URL as if loading
            // had ended; getWebViewClient() would give null, and this line would throw, if the
            // page had set no client.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
            // getDeclaredField finds only a field declared on that class itself, not on a
            // superclass, and it must be a boolean that this package can read; the class name is
            // the failure message, so a failing run names the page.
            assertTrue(pages[i].getSimpleName(), pages[i].getDeclaredField("loaded").getBoolean(page));
        }
    }

    @Test
    public void backStepsThroughHistoryBeforeLeaving() {
        Html788 page = open(Html788.class);
        WebView webView = page.findViewById(R.id.webView1);
        // The page was shown, then a link on it followed.
        shadowOf(webView).pushEntryToHistory(webView.getUrl());
        // History now has two entries, the page's own address then the followed page, so one back
        // should go to the first and a second should leave.
        shadowOf(webView).pushEntryToHistory("file:///android_asset/html789.html");
        pressBack(page);
        // After the first back the WebView is on the page's own address again and the activity
        // stays open.
        assertEquals(page.getString(R.string.Html788_webview_content), webView.getOriginalUrl());
        assertFalse(page.isFinishing());
        pressBack(page);
        // With only one history entry left there is nothing to go back to, so this back must
        // finish the activity.
        assertTrue(page.isFinishing());
    }

    /**
     * Both halves of the key press are sent because Activity only treats back as handled when the
     * up event follows a down it tracked; a lone up would not reach onBackPressed.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void dropdownOpensTheChosenSectionAndHomeOpensTheDashboard() {
        Html789 page = open(Html789.class);
        // The dropdown is reached by type because it has no id of its own; find() returns the
        // first Spinner under the action bar.
        Spinner dropdown = find(page.findViewById(R.id.actionbar), Spinner.class);
        // This page's own section is item 2, and choosing it at startup must not start anything;
        // getNextStartedActivity() takes the oldest started Intent off the queue and gives null
        // when none is left.
        assertEquals(2, dropdown.getSelectedItemPosition());
        assertNull("opening a section navigates nowhere", shadowOf(page).getNextStartedActivity());

        dropdown.setSelection(4);
        // The selection listener is reached through the main looper, so the looper is drained
        // before the started Intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Flickr255.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // After starting the chosen section the page sets its dropdown back to item 2, and the
        // next line checks that this reset starts no second activity.
        assertEquals("the dropdown returns to this section", 2, dropdown.getSelectedItemPosition());
        assertNull(shadowOf(page).getNextStartedActivity());

        // The home button carries the id of the action bound to it, so it is found by that id.
        page.findViewById(R.id.home).performClick();
        assertEquals(MivorioDashboardActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsNameAndVersionAndItsButtonsOpenStoreAndWebsite() {
        Html793 page = open(Html793.class);
        // clickMenuItem goes through the activity's options-menu handling, as a tap on the about
        // item would.
        shadowOf(page).clickMenuItem(R.id.about);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Mivorio", dialog.getTitle().toString());
        assertEquals("Version 1.0", dialog.getMessage().toString());

        // The dialog's buttons are in its custom view rather than its standard button slots, so
        // they are found there by their text.
        View buttons = dialog.getView();
        Launch.find(buttons, "Rate this app").performClick();
        assertEquals("market://details?id=com.mivorio.dev4168.app8649",
                shadowOf(page).getNextStartedActivity().getDataString());
        Launch.find(buttons, "Website").performClick();
        Intent website = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://www.appbuilder.example", website.getDataString());
    }

    @Test
    public void adSlotShowsTheFallbackThatAimsAtTheBrowser() {
        Html786 page = open(Html786.class);
        ViewGroup content = page.findViewById(R.id.contentLayout);
        // The ad slot is expected to be the last child the page adds to its content layout.
        View adSlot = content.getChildAt(content.getChildCount() - 1);
        // No ad ever arrives in this build, so after open()'s idle the ad view is hidden and the
        // fallback view shown in its place.
        assertEquals(View.GONE, adSlot.findViewById(R.id.adView).getVisibility());
        View fallback = adSlot.findViewById(R.id.mivorio_ad);
        assertEquals(View.VISIBLE, fallback.getVisibility());

        // The fallback's Intent names its target component explicitly, so the component's class
        // name is compared rather than an action.
        fallback.performClick();
        assertEquals("com.android.browser.BrowserActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adSlidesAwayAfterTwentySecondsOnlyOnSmallScreens() {
        // A 480dp-high screen counts as small here; the 640dp one below does not, so the cut-off
        // lies between those heights.
        RuntimeEnvironment.setQualifiers("w320dp-h480dp-mdpi");
        View smallSlot = lastChild(open(Html786.class));
        // idleFor moves the looper clock and runs what falls due; at 19 s the slot must still
        // show, and after 2 more (21 s) it must be gone, so the delay lies between those times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.VISIBLE, smallSlot.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, smallSlot.getVisibility());

        RuntimeEnvironment.setQualifiers("w320dp-h640dp-mdpi");
        View largeSlot = lastChild(open(Html786.class));
        // On the taller screen the slot is still visible well past the 20 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, largeSlot.getVisibility());
    }

    private static View lastChild(Activity page) {
        ViewGroup content = page.findViewById(R.id.contentLayout);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Depth-first search in document order that checks the given view itself first and returns the
     * first match; it gives null when nothing in the tree is of that type.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
