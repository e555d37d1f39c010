/*
 * Shows the photo for a selection only when no click is pending (-1) or the selection matches the
 * last clicked position, and then resets the marker to -1; for example, after a click at 3,
 * selecting 5 is ignored and selecting 3 shows it.
 */
package com.mivorio.dev4168.app8649;

import android.view.View;
import android.widget.AdapterView;

final class FlickrItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	final Flickr255 flickr;
	
	FlickrItemSelectedListener(Flickr255 flickr)
	{
		this.flickr = flickr;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if((this.flickr.lastClickedPosition == -1) || (this.flickr.lastClickedPosition == position))
		{
			this.flickr.lastClickedPosition = -1;
			this.flickr.showPhoto(position);
		}
	}

	public final void onNothingSelected(AdapterView<?> parent)
	{
		//do nothing
	}
	
}
