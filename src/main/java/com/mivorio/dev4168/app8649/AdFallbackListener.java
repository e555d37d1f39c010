/*
 * Holds a weak reference to an inflated ad layout. When a() runs, it hides the view with id adView
 * and shows the view with id mivorio_ad, registering itself as that view's click handler. A click
 * opens a fixed web page in one named browser activity. AdHelper attaches one instance to each
 * AdView it inflates.
 */
package com.mivorio.dev4168.app8649;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.lang.ref.WeakReference;

public final class AdFallbackListener implements View.OnClickListener, com.google.ads.b
{
	/**
	 * Weak, so this listener does not keep the layout alive; a() does nothing once the layout has
	 * been collected.
	 */
	final WeakReference<View> viewRef;
	final int fallbackAdId;
	final int adViewId;
	
	public AdFallbackListener(View view)
	{
		this.viewRef = new WeakReference<>(view);
		this.fallbackAdId = R.id.mivorio_ad;
		this.adViewId = R.id.adView;
	}
	
	/**
	 * Both lookups search only the stored layout, so both ids must be inside it; a view that is
	 * not found is skipped.
	 */
	public final void a() {
		if(this.viewRef != null)
		{
			//get our view reference
			View view = this.viewRef.get();
			if(view != null)
			{
				//make sure adView is gone
				View adView = view.findViewById(this.adViewId);
				if(adView != null)
				{
					adView.setVisibility(View.GONE);
				}
				
				//make sure the built in ad is showing
				
				View fallbackAd = view.findViewById(this.fallbackAdId);
				if(fallbackAd != null)
				{
					fallbackAd.setVisibility(View.VISIBLE);
					fallbackAd.setOnClickListener(this);
				}
			}
		}
	}

	public final void onClick(View v) 
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		Context context = v.getContext();
		if(context != null)
		{
			intent.setData(Uri.parse("http://www.appbuilder.example"));
			// Names one browser activity explicitly; if that activity is absent, the
			// ActivityNotFoundException is swallowed below and the click has no effect.
			intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
			
			try
			{
				context.startActivity(intent);
			}
			catch(ActivityNotFoundException ex)
			{
				//do nothing
			}
		}
		
	}
	
}
