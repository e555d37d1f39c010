/*
 * Menu item handler that calls Youtube1177.refreshVideos(true) and returns true to mark the item
 * click as handled.
 */
package com.mivorio.dev4168.app8649;

import android.view.MenuItem;

final class YoutubeMenuListener implements MenuItem.OnMenuItemClickListener
{
	final Youtube1177 youtube;
	
	YoutubeMenuListener(Youtube1177 youtube)
	{
		this.youtube = youtube;
	}

	public final boolean onMenuItemClick(MenuItem item)
	{
		this.youtube.refreshVideos(true);
		return true;
	}
	
}
