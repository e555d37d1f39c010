/*
 * Fetches the feed address on a background thread, turns each item or entry into a map and hands
 * the list back on the main thread. Every failure comes back from doInBackground as null, and
 * onPostExecute turns that into the feed_error Toast. An empty but readable feed still reaches the
 * listener as an empty list. The address is fixed in the constructor, so a preference changed
 * later needs a new task.
 */
package com.mivorio.dev4168.app8649;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an RSS 2.0 or Atom feed in the background. Each item or entry becomes a map of its title,
 * link, description and thumb (media:thumbnail url). A feed that can't be read or parsed is said in
 * a Toast, and the listener is not called.
 */
final class FeedTask extends AsyncTask<Void, Void, List<Map<String, String>>>
{
	interface Listener
	{
		void onFeedLoaded(List<Map<String, String>> entries);
	}

	final Context context;
	final String address;
	final Listener listener;

	/**
	 * The address is the string resource, unless a preference of the same name overrides it.
	 */
	FeedTask(Context context, int addressId, Listener listener)
	{
		this.context = context;
		// The preference key is the resource's entry name: R.string.flickr_feed_url reads the
		// preference "flickr_feed_url" and falls back to the string's own value.
		this.address = PreferenceManager.getDefaultSharedPreferences(context)
				.getString(context.getResources().getResourceEntryName(addressId), context.getString(addressId));
		this.listener = listener;
	}

	@Override
	protected List<Map<String, String>> doInBackground(Void... none)
	{
		// A bad address, a read error or malformed XML all become null, and the stream is closed
		// either way.
		try(InputStream in = new URL(this.address).openStream())
		{
			return parse(in);
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	static List<Map<String, String>> parse(InputStream in) throws Exception
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		List<Map<String, String>> entries = new ArrayList<>();
		Map<String, String> entry = null;
		// Example: <item><title>Sunset</title>…<media:thumbnail url="U"/></item> opens a map at
		// item, fills title through nextText and thumb from url, then adds the map at </item>.
		// Channel-level title and link come while entry is null, so they are skipped, and continue
		// still advances the parser.
		for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
		{
			String name = parser.getName();
			boolean isEntry = "item".equals(name) || "entry".equals(name);
			if(event == XmlPullParser.START_TAG)
			{
				String href = parser.getAttributeValue(null, "href");
				if(isEntry)
					entry = new HashMap<>();
				else if(entry == null)
					continue;
				else if(name.equals("thumbnail")) // media:thumbnail; the parser gives local names
					entry.put("thumb", parser.getAttributeValue(null, "url"));
				else if(name.equals("link") && href != null)
					// Atom gives the link as an attribute, RSS as text.
					entry.put("link", href);
				else if(name.equals("title") || name.equals("link") || name.equals("description"))
					entry.put(name, parser.nextText());
			}
			else if(event == XmlPullParser.END_TAG && isEntry && entry != null)
			{
				entries.add(entry);
				entry = null;
			}
		}
		return entries;
	}

	@Override
	protected void onPostExecute(List<Map<String, String>> entries)
	{
		if(entries == null)
			Toast.makeText(this.context, R.string.feed_error, Toast.LENGTH_LONG).show();
		else
			this.listener.onFeedLoaded(entries);
	}
}
