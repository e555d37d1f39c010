/*
 * Shows the stored photos in a FlickrGallery and the chosen photo's description HTML in a WebView.
 * The photos live in FlickrImageProvider: onCreate queries them and reads the Flickr feed only if
 * the table is empty. onFeedLoaded rewrites the table and swaps in a fresh cursor. shownPosition
 * tracks which row the WebView shows, and the fullscreen menu item opens that row in
 * FlickrFullScreenActivity.
 */
package com.mivorio.dev4168.app8649;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;

/**
 * The photo gallery section: thumbnails of the photos that FlickrImageProvider holds, read from the
 * Flickr public photo feed, over the chosen photo's description.
 */
public class Flickr255 extends Activity implements FeedTask.Listener {
	
	/**
	 * Keys copied from each feed map into provider columns of the same names; a key the map lacks
	 * is stored as null.
	 */
	static final String[] PHOTO_COLUMNS = {"title", "link", "description", "thumb"};
	
	int lastClickedPosition = -1;
	/**
	 * Stays -1 until showPhoto succeeds, and goes back to -1 after each feed load, so the
	 * fullscreen item does nothing while no photo is shown.
	 */
	int shownPosition = -1;
	FlickrGalleryAdapter adapter;
	WebView webView;
	
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.flickr255);
        
        final int activityIndex = ActionBarHelper.getActivityIndex(this);
        ActionBarHelper.setupActionBar(this, activityIndex, MivorioDashboardActivity.getInstance(this));
        
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebViewClient(new FlickrWebViewClient(this));
        
        // The adapter owns the cursor from queryPhotos, and changeCursor later replaces and closes
        // it.
        adapter = new FlickrGalleryAdapter(this, queryPhotos(), true);
        final FlickrGallery gallery = (FlickrGallery) findViewById(R.id.gallery);
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(new FlickrItemClickListener(this));
        gallery.setOnItemSelectedListener(new FlickrItemSelectedListener(this));
        refreshPhotos(false);
        
        ActionBarHelper.finishSetup(this, activityIndex);
    }
    
    private Cursor queryPhotos() {
    	// A null projection and sort give every column in _id order, which is the order the rows
    	// were inserted and so the feed's order.
    	return getContentResolver().query(FlickrImageProvider.CONTENT_URI, null, null, null, null);
    }
    
    /**
     * Reads the feed when forced or when no photos are stored; the stored photos are replaced only
     * by a feed that could be read.
     */
    void refreshPhotos(boolean force) {
    	if(force || adapter.getCount() == 0)
    		new FeedTask(this, R.string.flickr_feed_url, this).execute();
    }
    
    @Override
    public void onFeedLoaded(List<Map<String, String>> entries) {
    	final ContentResolver resolver = getContentResolver();
    	// Deleting every row also deletes the rows' cached thumbnail files inside the provider,
    	// and the new rows get fresh ids.
    	resolver.delete(FlickrImageProvider.CONTENT_URI, null, null);
    	for(Map<String, String> entry : entries) {
    		final ContentValues values = new ContentValues();
    		for(String column : PHOTO_COLUMNS) values.put(column, entry.get(column));
    		resolver.insert(FlickrImageProvider.CONTENT_URI, values);
    	}
    	// The old positions no longer match the new rows.
    	shownPosition = -1;
    	adapter.changeCursor(queryPhotos());
    }
    
    void showPhoto(int position) {
    	final Cursor cursor = adapter.getCursor();
    	// An out-of-range position leaves both the WebView and shownPosition as they were.
    	if(cursor.moveToPosition(position)) {
    		shownPosition = position;
    		// The description is HTML from the feed, loaded as data with no base URL.
    		webView.loadDataWithBaseURL(null, cursor.getString(cursor.getColumnIndexOrThrow("description")),
    				"text/html", "UTF-8", null);
    	}
    }
    
    /**
     * Id 0 is the About dialog shown from the menu. It comes back null if AboutDialog.create
     * throws NameNotFoundException.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
    	if(id != 0) return super.onCreateDialog(id);
    	try {
    		return AboutDialog.create(this);
    	} catch (PackageManager.NameNotFoundException e) {
    		return null;
    	}
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
    	getMenuInflater().inflate(R.menu.flickr_options_menu, menu);
    	menu.findItem(R.id.refresh).setOnMenuItemClickListener(new FlickrMenuListener(this));
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	final Cursor cursor = adapter.getCursor();
    	switch (item.getItemId()) {
    		case R.id.fullscreen:
    			// Copies the title, link and description of the shown row into extras of the same
    			// names.
    			if(cursor.moveToPosition(shownPosition)) {
    				final Intent intent = new Intent(this, FlickrFullScreenActivity.class);
    				for(String extra : new String[] {"title", "link", "description"})
    					intent.putExtra(extra, cursor.getString(cursor.getColumnIndexOrThrow(extra)));
    				startActivity(intent);
    			}
    			return true;
    		case R.id.about:
    			this.showDialog(0);
    			return true;
    		default:
    			return super.onOptionsItemSelected(item);
    	}
    }
}
