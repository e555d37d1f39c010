/*
 * Binds a cursor of rows with _id and thumb columns to gallery item views that each show one
 * thumbnail. Thumbnails are read from FlickrImageProvider by row id. A bitmap decoded earlier is
 * reused from the shared bitmapCache under its content URI. Otherwise a ThumbnailTask loads it in
 * the background and is stored as the ImageView's tag, so only the latest task for a recycled view
 * may set its image. Rows with an empty thumb show a default drawable.
 */
package com.mivorio.dev4168.app8649;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public final class FlickrGalleryAdapter extends CursorAdapter
{
    /**
     * Shared transparent drawable that PlaceholderImageGetter returns for every image source.
     */
    static ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Maps a content URI string to a soft-referenced bitmap. ThumbnailTask writes entries when a
     * load completes, and bindView removes entries whose bitmap was collected. It is static, so
     * every adapter instance shares it.
     */
    static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>(15);
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
   
    /**
     * Package-visible so ThumbnailTask can reach the content resolver through the adapter.
     */
    Context context;
    private final LayoutInflater inflater;
    private int layoutId;
    private int idColumn;
    private int thumbColumn;
    private int thumbnailId;
    private boolean enabled;
    
	public FlickrGalleryAdapter(Context context, Cursor cursor, boolean enabled)
    {
		// true asks CursorAdapter to requery automatically when the cursor's content changes.
		super(context, cursor, true);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.flickr_gallery_item;
		
		//get cursor columns
		this.idColumn = cursor.getColumnIndexOrThrow("_id");
		// getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so the
		// cursor must provide both _id and thumb.
		this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		
		this.thumbnailId = R.id.thumbnail;
		
		this.enabled = enabled;
    }

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		View view = this.inflater.inflate(this.layoutId, parent, false);
		
		//set holder
		if(view != null)
		{
			GalleryViewHolder holder = new GalleryViewHolder();
			// The holder keeps the thumbnail lookup, so binding a recycled view needs no
			// findViewById.
			holder.thumbnail = (ImageView)view.findViewById(this.thumbnailId);
			view.setTag(holder);
		}
		
		return view;
	}
	
	@Override
	public final void bindView(View view, Context context, Cursor cursor)
	{
		if(view != null)
		{
			if(cursor != null)
			{
				GalleryViewHolder holder = (GalleryViewHolder)view.getTag();
				if(holder != null)
				{
					holder.id = cursor.getInt(this.idColumn);
					if(holder.thumbnail != null)
					{
						// Clearing the tag first detaches any task still running for this recycled
						// view; ThumbnailTask sets the image only while it is still the tag, so an
						// old result cannot overwrite this row.
						holder.thumbnail.setTag(null);
						try
						{
							//try and use the local cached data
							Uri uri = ContentUris.withAppendedId(FlickrImageProvider.CONTENT_URI, cursor.getInt(this.idColumn));
							
							
							Bitmap bitmap = null;
							// The key is the provider URI string, e.g. row id 42 gives CONTENT_URI
							// with /42 appended, which is the same key ThumbnailTask stores under.
							final String key = uri.toString();

							//check cache (soft references)
							
							SoftReference<Bitmap> bitmapRef = bitmapCache.get(key);
							if(bitmapRef != null)
							{
								bitmap = bitmapRef.get();
								if(bitmap == null)
								{
									//that cached bitmap is no good (was garbage collected)
									bitmapCache.remove(key);
								}
							}
							
							
							if(bitmap != null)
							{
								//show cached bitmap
								holder.thumbnail.setImageBitmap(bitmap);
								holder.thumbnail.setTag(null);
							}
							else
							{
								//check if there is a valid image to download
								String thumb = cursor.getString(this.thumbColumn);
								
								// A null or empty thumb means the row has no source image yet, so
								// no task is started for it.
								if((thumb != null) && (!thumb.equals("")))
								{
									//no cached bitmap
									holder.thumbnail.setImageBitmap(null);
								
									// The image is blanked just above so the previous row's
									// thumbnail is not shown while this one loads.
									ThumbnailTask task = new ThumbnailTask(this, holder.thumbnail);
									
									// Set before execute, so the task is already the tag when its
									// onPostExecute compares against it.
									holder.thumbnail.setTag(task);
									
									task.execute(uri);
								}
								else
								{
									//we don't have a thumbnail URL or image (hasn't been loaded at all)
									
									holder.thumbnail.setImageResource(R.drawable.flickr_feed_default);
								}
							}
						}
						catch(Exception ex)
						{
							// Any failure along the way, such as a cursor read, falls back to the
							// default drawable.
							holder.thumbnail.setImageResource(R.drawable.flickr_feed_default);
						}
					}
				}
			}
		}
	}
}
