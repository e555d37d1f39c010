/*
 * Menu item handler that calls Flickr255.refreshPhotos(true) and returns true to mark the click as
 * consumed.
 */
package com.mivorio.dev4168.app8649;

import android.view.MenuItem;

final class FlickrMenuListener implements MenuItem.OnMenuItemClickListener
{
	final Flickr255 flickr;
	
	FlickrMenuListener(Flickr255 flickr)
	{
		this.flickr = flickr;
	}

	public final boolean onMenuItemClick(MenuItem item)
	{
		this.flickr.refreshPhotos(true);
		return true;
	}
	
}
