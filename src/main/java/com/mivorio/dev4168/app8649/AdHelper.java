/*
 * Static helpers for the ad area. createAdView picks one of two ad layouts and wires an
 * AdFallbackListener to its AdView, and createAdRequest builds the ad request. slideOutAfterDelay
 * later slides a view down out of place and hides it, using StartAnimationRunnable and
 * HideOnAnimationEnd.
 */
package com.mivorio.dev4168.app8649;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;

import java.util.Random;

public final class AdHelper {

	/**
	 * While true, createAdView picks ad_mob_user about half the time; otherwise it always uses
	 * ad_mob_mivorio.
	 */
	private static boolean showUserAd = true;

	public static View createAdView(LayoutInflater inflater)
	{
		int layoutId = R.layout.ad_mob_mivorio;
		// nextInt(100) yields 0 to 99, so the values 0 to 49, that is 50 out of 100, choose the
		// user layout.
		if(showUserAd && (new Random().nextInt(100) < 50))
		{
			layoutId = R.layout.ad_mob_user;
		}
	
		//inflate view
		View adsLayout = inflater.inflate(layoutId, null);
		
		// inflate with a null parent does not apply the root's layout params, and it can still
		// return a layout whose AdView is missing; both cases are handled by the null checks.
		if(adsLayout != null)
		{
			AdView ad = (AdView)adsLayout.findViewById(R.id.adView);
			
			if(ad != null)
			{
				ad.a(new AdFallbackListener(adsLayout));
			}
		}
		
		return adsLayout;			
				
	}

	public static com.google.ads.c createAdRequest()
	{
		com.google.ads.c request = new com.google.ads.c();      
		request.b(com.google.ads.c.a);      

		request.b("C39203941AC786B976B85F06ACEB89BE");
		request.b("5444FE11789FF7333B9F56DB9EC0C446");
		request.b("390628E1FDFD79E35567637E2603A8EB");  

		return request;		
	}

	static final boolean isSmallScreen(Activity activity)
	{ 
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	
		// Counts raw pixels, not density-independent units: a height of 480 is small, 800 is not.
		return metrics.heightPixels <= 500;
	}

	static final int getRefreshDelay()
	{ 
		//20000 = 20 seconds
		return 20000;
	}

	/**
	 * Moves the view from its own position down by one full view height (Y from 0 to 1.0 relative
	 * to itself) over 500 ms, speeding up as it goes, then sets it to GONE.
	 */
	final static void slideOutAfterDelay (View view, int delay)
	{
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, such as the main thread; if the view has been collected or is already GONE
		// when the delay ends, the runnable skips the animation.
		Handler handler = new Handler();
		
		TranslateAnimation slide = new TranslateAnimation
				(
				     Animation.RELATIVE_TO_SELF, 0.0f,
				     Animation.RELATIVE_TO_SELF, 0.0f,
				     Animation.RELATIVE_TO_SELF, 0.0f,
				     Animation.RELATIVE_TO_SELF, 1.0f
				);
		
		slide.setDuration(500);
		slide.setInterpolator(new AccelerateInterpolator(1));
		
		//hide view when done
		slide.setAnimationListener(new HideOnAnimationEnd(view));
		
		//run slideout animation in delay milliseconds 
		handler.postDelayed(new StartAnimationRunnable(view, slide), delay);
				
	}
}
