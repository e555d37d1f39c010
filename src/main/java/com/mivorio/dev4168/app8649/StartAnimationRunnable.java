/*
 * Runnable posted by AdHelper that starts an animation on a view at a later time. It holds the
 * view weakly and does nothing if the view has been collected, the animation is null, or the view
 * is already GONE.
 */
package com.mivorio.dev4168.app8649;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class StartAnimationRunnable implements Runnable
{
	private final WeakReference<View> viewRef;
	private final Animation animation;
	
	public StartAnimationRunnable(View view, Animation animation)
	{
		this.viewRef = new WeakReference<>(view);
		this.animation = animation;
	}

	public final void run()
	{
		//get view
		View view = this.viewRef.get();				
		
		//check view
		if(view != null)
		{
			if(this.animation != null)
			{
				if(view.getVisibility() != View.GONE)
				{
					view.startAnimation(this.animation);
				}
			}
		}
	}
}
