/*
 * Per-item holder stored as the item view's tag; it keeps the thumbnail view and the bound row id.
 */
package com.mivorio.dev4168.app8649;

import android.widget.ImageView;

final class GalleryViewHolder
{
	ImageView thumbnail = null;
	int id = 0;	
}
