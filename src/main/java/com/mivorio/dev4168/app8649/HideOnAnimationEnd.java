/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view weakly,
 * so a pending animation does not keep it alive, and it ignores start and repeat events.
 * AdHelper.slideOutAfterDelay uses it to hide the view after sliding it out.
 */
package com.mivorio.dev4168.app8649;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener
{
	final WeakReference<View> viewRef;
	final int visibility;
	
	public HideOnAnimationEnd(View view)
	{
		this.viewRef = new WeakReference<>(view);
		this.visibility = View.GONE;
	}
	
	public final void onAnimationEnd(Animation animation)
	{
		//get view
		View view = this.viewRef.get();
		if(view != null)
		{
			view.setVisibility(visibility);
		}
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
