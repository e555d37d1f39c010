/*
 * Exercises the gallery against a local RSS file. Before each test, writeFeed rewrites the file
 * with two photos, one whose thumbnail points at a packaged PNG and one without a thumbnail. open
 * idles the main looper so the feed and thumbnail work has finished. The tests check the
 * thumbnails, the shown description, refresh with a changed or missing feed, and the fullscreen,
 * share, home and about paths.
 */
package com.mivorio.dev4168.app8649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FlickrTest {

    /** A 32 px square image that ships with the app, as a photo's thumbnail. */
    private static final String THUMB = new File("src/main/res/drawable/ic_title_home_default.png").toURI().toString();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File feed;

    @Before
    public void pointTheFeedAtAFile() throws Exception {
        feed = folder.newFile("photos.xml");
        // Done before the first open, so the activity's FeedTask reads this file.
        FeedTestSupport.useFeed("flickr_feed_url", feed);
        // Sunset gets THUMB, and Harbour gets no thumbnail.
        writeFeed("Sunset", THUMB, "Harbour", null);
    }

    /** Pairs of title and thumbnail address; a null address gives the item no thumbnail. */
    private void writeFeed(String... photos) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
                + "<channel><title>Uploads</title><link>https://photos.example</link>");
        for (int i = 0; i < photos.length; i += 2) {
            // The link ends in the pair's index, 0 for the first photo, and the escaped
            // description parses back to <p>Title photo</p>.
            xml.append("<item><title>").append(photos[i]).append("</title><link>https://photos.example/").append(i / 2)
                    .append("</link><description>&lt;p&gt;").append(photos[i]).append(" photo&lt;/p&gt;</description>");
            // Written with the media prefix, and matched in FeedTask by its local name, thumbnail.
            if (photos[i + 1] != null) xml.append("<media:thumbnail url=\"").append(photos[i + 1]).append("\"/>");
            xml.append("</item>");
        }
        FeedTestSupport.write(feed, xml.append("</channel></rss>").toString());
    }

    private static Flickr255 open() {
        Flickr255 gallery = Robolectric.buildActivity(Flickr255.class).setup().get();
        // Runs the queued main-thread work, such as delivering the feed result, before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    private static String shownDescription(android.app.Activity activity) {
        WebView webView = activity.findViewById(R.id.webView1);
        // Returns the HTML last given to loadDataWithBaseURL.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void galleryShowsThumbnailsAndTheChosenPhoto() {
        Flickr255 flickr = open();
        FlickrGallery gallery = flickr.findViewById(R.id.gallery);
        // One child per stored photo.
        assertEquals(2, gallery.getChildCount());
        ImageView fetched = gallery.getChildAt(0).findViewById(R.id.thumbnail);
        // Fetched through the provider from THUMB, so its width is the image's 32 px.
        assertEquals(32, ((BitmapDrawable) fetched.getDrawable()).getBitmap().getWidth());
        ImageView none = gallery.getChildAt(1).findViewById(R.id.thumbnail);
        // The item without a thumbnail shows flickr_feed_default instead.
        assertEquals(R.drawable.flickr_feed_default, shadowOf(none.getDrawable()).getCreatedFromResId());
        assertEquals("the selected first photo is shown", "<p>Sunset photo</p>", shownDescription(flickr));

        // Clicking the second item shows Harbour's description.
        gallery.performItemClick(gallery.getChildAt(1), 1, gallery.getItemIdAtPosition(1));
        assertEquals("<p>Harbour photo</p>", shownDescription(flickr));
    }

    @Test
    public void refreshShowsAChangedFeedAndAnUnreadableOneKeepsThePhotos() throws Exception {
        Flickr255 flickr = open();
        // The feed now has one photo, so refresh must replace both stored rows, not add to them.
        writeFeed("Meadow", null);
        FeedTestSupport.select(flickr, R.id.refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, flickr.adapter.getCount());
        assertEquals("<p>Meadow photo</p>", shownDescription(flickr));

        // With the file gone the read fails, which gives a Toast while the stored photo stays.
        feed.delete();
        FeedTestSupport.select(flickr, R.id.refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The feed could not be read.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, flickr.adapter.getCount());

        // Clears the recorded toasts so the count below sees only the new activity.
        ShadowToast.reset();
        // The provider's rows outlive the first activity, so a new one finds a photo and skips the
        // feed.
        assertEquals("stored photos are shown without reading the feed", 1, open().adapter.getCount());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void fullScreenShowsThePhotoAndSharesTitleAndLink() {
        Flickr255 flickr = open();
        // Opens the shown first photo, Sunset, in FlickrFullScreenActivity.
        FeedTestSupport.select(flickr, R.id.fullscreen);
        Intent intent = shadowOf(flickr).getNextStartedActivity();
        FlickrFullScreenActivity full = Robolectric.buildActivity(FlickrFullScreenActivity.class, intent).setup().get();
        // The title appears as text in the action bar.
        assertNotNull(Launch.find(full.findViewById(R.id.actionbar), "Sunset"));
        assertEquals("<p>Sunset photo</p>", shownDescription(full));

        full.findViewById(R.id.item_share).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share Intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sunset: https://photos.example/0", share.getStringExtra(Intent.EXTRA_TEXT));

        // The home button starts the dashboard.
        full.findViewById(android.R.id.home).performClick();
        assertEquals(MivorioDashboardActivity.class.getName(),
                shadowOf(full).getNextStartedActivity().getComponent().getClassName());
        // about has no item listener, so select falls through to onOptionsItemSelected and
        // showDialog(0).
        FeedTestSupport.select(flickr, R.id.about);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
