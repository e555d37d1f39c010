/*
 * Html.ImageGetter that returns the same shared transparent placeholder for every source, so no
 * image is ever loaded.
 */
package com.mivorio.dev4168.app8649;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter
{
	
	public final Drawable getDrawable(String source)
	{
		return FlickrGalleryAdapter.placeholder;
	}
	
}
