/*
 * Robolectric tests of the video list activity reading an Atom feed written to a local file.
 * Before each test a new file is made in a JUnit temporary folder, handed to
 * FeedTestSupport.useFeed under the key youtube_feed_url, and filled with two entries by
 * writeFeed. The tests then open the activity, check the list, the Intents started by tap and long
 * press, the about dialog, and how refresh handles a changed and then a broken feed. Rewriting the
 * file and selecting refresh is how a test changes what the activity sees.
 */
package com.mivorio.dev4168.app8649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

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
public class YoutubeTest {

    /**
     * The rule makes a new folder before each test and deletes it afterwards, so no feed carries
     * over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File feed;

    @Before
    public void pointTheFeedAtAFile() throws Exception {
        feed = folder.newFile("videos.xml");
        FeedTestSupport.useFeed("youtube_feed_url", feed);
        writeFeed("First video", "Second video");
    }

    /**
     * Titles go into the XML as they are, unescaped, so they must not contain markup characters
     * such as < or &.
     */
    private void writeFeed(String... titles) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\">"
                + "<title>The channel</title><link rel=\"alternate\" href=\"https://channel.example\"/>");
        // The entry at index i gets id i and a link ending in /i, so the tests can tell from a
        // link which entry it came from; for example "Second video" at index 1 links to the
        // address ending in /1.
        for (int i = 0; i < titles.length; ++i) {
            xml.append("<entry><id>").append(i).append("</id><title>").append(titles[i])
                    .append("</title><link rel=\"alternate\" href=\"https://video.example/").append(i).append("\"/></entry>");
        }
        FeedTestSupport.write(feed, xml.append("</feed>").toString());
    }

    /**
     * The activity is run to resumed and the main looper drained, so the list is already filled
     * when the tests look at it.
     */
    private static Youtube1177 open() {
        Youtube1177 videos = Robolectric.buildActivity(Youtube1177.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return videos;
    }

    @Test
    public void listShowsTheVideosTapPlaysAndLongPressShares() {
        Youtube1177 videos = open();
        ListView list = videos.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("First video", list.getAdapter().getItem(0));
        assertEquals("Second video", list.getAdapter().getItem(1));

        // Position and id 1 are the second entry, so the play Intent must carry that entry's link.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://video.example/1", play.getDataString());

        // The long-click listener is called directly on position 0, so the share text pairs the
        // first entry's title and link as "title: link".
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        Intent chooser = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The share Intent travels inside the chooser Intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("First video: https://video.example/0", share.getStringExtra(Intent.EXTRA_TEXT));

        FeedTestSupport.select(videos, R.id.about);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refreshShowsAChangedFeedAndAnUnreadableOneKeepsTheList() throws Exception {
        Youtube1177 videos = open();
        // The file is changed after the activity has read it once, so the new entry can only
        // appear if refresh reads the feed again.
        writeFeed("Newest video");
        FeedTestSupport.select(videos, R.id.refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, videos.getListView().getAdapter().getCount());
        assertEquals("Newest video", videos.getListView().getAdapter().getItem(0));

        // The XML is cut off with tags left open, so reading it fails.
        FeedTestSupport.write(feed, "<feed><entry><title>Broken");
        FeedTestSupport.select(videos, R.id.refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The feed could not be read.", ShadowToast.getTextOfLatestToast());
        // After the failed read the list still holds the entry from the last good read.
        assertEquals("Newest video", videos.getListView().getAdapter().getItem(0));
    }
}
