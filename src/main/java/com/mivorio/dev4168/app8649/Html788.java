/*
 * Shows one web page, loaded from the string resource Html788_webview_content, in a WebView with
 * JavaScript, plugins and zoom turned on, and appends an ad view to the content layout when one
 * can be built. onCreate settles activityIndex first, because ActionBarHelper.setupActionBar,
 * finishSetup and onStart all read it. The Back key walks the WebView history before leaving the
 * activity. onPause and onResume pass the lifecycle on to the WebView by reflection, and the
 * options menu opens the About dialog under id 0.
 */
package com.mivorio.dev4168.app8649;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import java.lang.reflect.InvocationTargetException;

public class Html788 extends Activity {
	/**
	 * Assigned in onCreate and read by onKeyDown, onPause and invokeWebViewMethod; only
	 * invokeWebViewMethod checks it for null.
	 */
	WebView webView;
	int activityIndex = -1;
    private int pageIndex = -1;
    /**
     * Never changed in this class, so the ad block in onCreate always runs.
     */
    private boolean showAds = true;
    boolean loaded = false;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.html788);
        
		// -1 means unset. An activityIndex assigned before onCreate is kept rather than looked up.
		if(this.activityIndex==-1) this.activityIndex = ActionBarHelper.getActivityIndex(this);
		// Needs activityIndex, so it must follow the line above.
		ActionBarHelper.setupActionBar(this, this.activityIndex, MivorioDashboardActivity.getInstance(this));
       
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebViewClient(new Html788WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
     	// API levels up to ECLAIR_MR1 only have setPluginsEnabled; later levels take
     	// setPluginState with ON.
     	if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ECLAIR_MR1)
     		webView.getSettings().setPluginsEnabled(true);
     	else
     		webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
     	webView.getSettings().setBuiltInZoomControls(true);
     	webView.getSettings().setSupportZoom(true);
     	webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(getString(R.string.Html788_webview_content));
		
        if(showAds){
        	// ad
			final View adsLayout = AdHelper.createAdView(getLayoutInflater());
			if(adsLayout!=null){
				final AdView ad = (AdView)adsLayout.findViewById(R.id.adView);
				if(ad!=null){
					ad.setVisibility(View.VISIBLE);
					// A null request leaves the ad view shown, with nothing requested for it.
					final com.google.ads.c adRequest = AdHelper.createAdRequest();
					if(adRequest!=null)
						ad.a(adRequest);
				}
				final LinearLayout layout = (LinearLayout)findViewById(R.id.contentLayout);
				if(layout!=null){
					layout.addView(adsLayout);
					// The ad is slid out only on small screens, after AdHelper.getRefreshDelay has
					// passed.
					if(AdHelper.isSmallScreen(this)){
						AdHelper.slideOutAfterDelay(adsLayout, AdHelper.getRefreshDelay());
					}
				}
			}
        }
		
        ActionBarHelper.finishSetup(this, this.activityIndex);    
    }

	/**
	 * Both helpers do nothing when the layout has no view with id actionbar.
	 */
	protected final void showActionBar(){
		final com.markupartist.android.widget.ActionBar actionBar = (com.markupartist.android.widget.ActionBar)findViewById(R.id.actionbar);
		if(actionBar!=null){
			actionBar.d(View.VISIBLE);
		}
    }

    protected final void hideActionBar(){
		final com.markupartist.android.widget.ActionBar actionBar = (com.markupartist.android.widget.ActionBar)findViewById(R.id.actionbar);
		if(actionBar!=null){
			actionBar.d(View.GONE);
		}
    }


	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
        // For example, after following a link from page A to page B, Back returns to A and is
        // consumed; pressed again on A, with no history left, it goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	webView.goBack();
        	result = true;
        }else{
        	result = super.onKeyDown(keyCode, event);
        }
		
        return result;
    }
	
	/**
	 * Runs on every start, not just on creation, with the activityIndex fixed in onCreate.
	 */
	@Override
	protected void onStart(){
		super.onStart();

        com.markupartist.android.widget.ActionBar actionBar = (com.markupartist.android.widget.ActionBar)findViewById(R.id.actionbar);
        if(actionBar!=null) actionBar.b(this.activityIndex);
	}
		
    
    /**
     * Builds the About dialog for id 0; if AboutDialog.create throws NameNotFoundException, null
     * is returned instead. Other ids go to the superclass.
     */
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
        inflater.inflate(R.menu.default_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        // Only the about item is handled here; every other item falls to the superclass, and its
        // result is returned.
        switch (item.getItemId()) {
            case R.id.about:
                this.showDialog(0);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls WebView.onPause() by reflection where the method exists.
        invokeWebViewMethod("onPause");
        // A pause that is not finishing keeps the page loaded, so onResume can resume it.
        if(this.isFinishing()){
        	// Blank the WebView and drop the layout when finishing.
        	webView.loadUrl("about:blank");
        	setContentView(new android.widget.FrameLayout(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls WebView.onResume() by reflection where the method exists.
        invokeWebViewMethod("onResume");
    }
    
    /**
     * getMethod finds a public no-argument method by name. If WebView has none, nothing is called,
     * and IllegalAccessException or InvocationTargetException from the call is dropped so that
     * pausing and resuming carry on.
     */
    private void invokeWebViewMethod(String methodName){
    	if(this.webView!=null){
	        final java.lang.reflect.Method method;
	        try {
	            method = WebView.class.getMethod(methodName);
	        } catch (NoSuchMethodException nsme) {
	            // Method not available on this WebView.
	            return;
	        }
	
	        try {
	            method.invoke(this.webView);
	        } catch (IllegalAccessException | InvocationTargetException e) {
	        }
    	}
    }
}
