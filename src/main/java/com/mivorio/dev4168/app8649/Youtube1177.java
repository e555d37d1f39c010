/*
 * Lists video titles from the YouTube feed and opens or shares the one chosen. videos holds the
 * feed maps and the adapter holds their titles in the same order, so a list position indexes
 * videos directly. onFeedLoaded refills both together. A tap views the link, a long press shares
 * it, and the refresh menu item has its own listener.
 */
package com.mivorio.dev4168.app8649;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video-list section: the channel's videos read from its YouTube feed, one row per title.
 */
public class Youtube1177 extends ListActivity implements FeedTask.Listener {
	
	/**
	 * Created for each activity instance, so it starts empty and onCreate always reads the feed.
	 */
	final List<Map<String, String>> videos = new ArrayList<>();
	ArrayAdapter<String> adapter;
	
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.youtube1177);
        
        final int activityIndex = ActionBarHelper.getActivityIndex(this);
        ActionBarHelper.setupActionBar(this, activityIndex, MivorioDashboardActivity.getInstance(this));
        
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
        getListView().setOnItemLongClickListener(new YoutubeLongClickListener(this));
        refreshVideos(false);
        
        ActionBarHelper.finishSetup(this, activityIndex);
    }
    
    void refreshVideos(boolean force) {
    	// A failed read leaves videos and the list as they were, since the listener is called only
    	// with a result.
    	if(force || videos.isEmpty())
    		new FeedTask(this, R.string.youtube_feed_url, this).execute();
    }
    
    @Override
    public void onFeedLoaded(List<Map<String, String>> entries) {
    	videos.clear();
    	videos.addAll(entries);
    	// Clearing and then adding in the entries' order keeps row i matching videos.get(i).
    	adapter.clear();
    	for(Map<String, String> video : entries) adapter.add(video.get("title"));
    }
    
    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
    	// ACTION_VIEW on the entry's link lets the system choose the app that opens it.
    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videos.get(position).get("link"))));
    }
    
    /**
     * Shares "title: link" through the chooser.
     */
    void onVideoLongClick(int position) {
    	final Map<String, String> video = videos.get(position);
    	final Intent shareIntent = new Intent(Intent.ACTION_SEND);
    	shareIntent.setType("text/plain");
    	// Example: the title "Intro" with link L shares the text "Intro: L".
    	shareIntent.putExtra(Intent.EXTRA_TEXT, video.get("title") + ": " + video.get("link"));
    	startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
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
    	getMenuInflater().inflate(R.menu.youtube_options_menu, menu);
    	menu.findItem(R.id.refresh).setOnMenuItemClickListener(new YoutubeMenuListener(this));
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	// Only about is handled here; refresh goes to the listener set in onCreateOptionsMenu,
    	// which the menu calls before this method.
    	if(item.getItemId() != R.id.about) return super.onOptionsItemSelected(item);
    	this.showDialog(0);
    	return true;
    }
}
