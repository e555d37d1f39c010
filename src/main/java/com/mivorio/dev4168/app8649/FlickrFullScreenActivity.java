/*
 * Shows one item passed in Intent extras. Its title goes to the action bar, its description is
 * rendered as HTML in a WebView with JavaScript off and zoom on, and its title and link feed a
 * share action. onCreate stores title and link in fields that createShareIntent reads, so the
 * share entry added to the action bar at the end of onCreate uses the values read just before it.
 * The menu's share item builds a fresh intent from the same fields, and the menu also opens the
 * About dialog under id 0.
 */
package com.mivorio.dev4168.app8649;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

public class FlickrFullScreenActivity extends Activity implements View.OnClickListener {
	
	int position = -1;
    private boolean active = true;
    String title;
    String link;
    
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.flickr_fullscreen);
        
        final com.markupartist.android.widget.ActionBar actionBar = (com.markupartist.android.widget.ActionBar)findViewById(R.id.actionbar);
        if(actionBar!=null){
        	actionBar.b(actionBar.h()
        			.a(R.drawable.ic_title_home_default)
        			.a(MivorioDashboardActivity.getInstance(this)));
        }
                
        // When the intent has no extras, none of the fields below are set and the WebView is left
        // without content.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            // A missing title becomes Unknown for sharing, but the action bar title is only set
            // when a title was given.
            if(title==null)
            	title = "Unknown";
            else
            	if(actionBar!=null) actionBar.a(title);
            
            link = extras.getString("link");
            if(link==null)
            	link = "";
            
            String description = extras.getString("description");
            // A missing description makes the page show the text Unknown.
            if(description==null)
            	description = "Unknown";
            
            final WebView w = (WebView)findViewById(R.id.webView1);
            if(w!=null){
            	w.getSettings().setBuiltInZoomControls(true);
            	w.getSettings().setSupportZoom(true);
            	w.getSettings().setJavaScriptEnabled(false);
            	w.getSettings().setLoadWithOverviewMode(true);
            	w.getSettings().setUseWideViewPort(true);
            	w.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
            }
        }
        
        if(actionBar!=null){
        	actionBar.a(actionBar.c(R.id.item_share)
        			.a(R.drawable.ic_title_share_default).a(createShareIntent()));    
        }
    }
    
    
    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog;
        switch(id) {
            case 0:
				try {
					dialog = AboutDialog.create(this);
				} catch (PackageManager.NameNotFoundException e) {
					dialog = null;
				}
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.rss_content_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.about:
                this.showDialog(0);
                break;
            case R.id.share:
    			startActivity(createShareIntent());
    			break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    
    @Override
    public void onClick(View v) {
    }

    /**
     * Builds the share text from title and link and wraps the ACTION_SEND intent in a chooser
     * titled with share_using. For example, title Sunset and link L give Sunset: L, and an empty
     * title gives just L.
     */
    private Intent createShareIntent(){
	    Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    shareIntent.setType("text/plain");
	    String text = "" + title; 
		if(!text.equals("")) text += ": ";
		text += link;
	    shareIntent.putExtra(Intent.EXTRA_TEXT,text);
		return Intent.createChooser(shareIntent, getString(R.string.share_using));
    }
}
