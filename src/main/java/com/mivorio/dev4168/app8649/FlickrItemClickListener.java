/*
 * Forwards a gallery item click to Flickr255.showPhoto and then records the position in
 * lastClickedPosition, which FlickrItemSelectedListener reads and resets.
 */
package com.mivorio.dev4168.app8649;

import android.view.View;
import android.widget.AdapterView;

final class FlickrItemClickListener implements AdapterView.OnItemClickListener
{
	final Flickr255 flickr;
	
	FlickrItemClickListener(Flickr255 flickr)
	{
		this.flickr = flickr;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		this.flickr.showPhoto(position);
		this.flickr.lastClickedPosition = position;
	}
	
}
