/*
 * Loads one gallery thumbnail in the background. doInBackground decodes a bitmap from a content
 * URI through the adapter's content resolver. onPostExecute then runs on the main thread, stores
 * the bitmap in FlickrGalleryAdapter.bitmapCache, and sets it on the ImageView only if this task
 * is still that view's tag. An AsyncTask runs only once, so bindView creates a new task for each
 * load.
 */
package com.mivorio.dev4168.app8649;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

//can only be used one time with .execute() method
final class ThumbnailTask extends AsyncTask<Uri, Void, Bitmap>
{
	final FlickrGalleryAdapter adapter;
	/**
	 * Weak, so a recycled or destroyed view is not kept alive by a pending load.
	 */
	private final WeakReference<ImageView> imageViewRef;
	/**
	 * Set in the background from the first URI and read in onPostExecute as the cache key;
	 * AsyncTask orders the two steps, so the value is visible there.
	 */
	private Uri uri;
	
	public ThumbnailTask (FlickrGalleryAdapter adapter, ImageView imageView)
	{
		this.adapter = adapter;
		this.imageViewRef = new WeakReference<>(imageView);
	}

	@Override
	protected Bitmap doInBackground(Uri... uris)
	{
		return loadBitmap(uris);
	}

	private Bitmap loadBitmap(Uri... uris)
	{		
		//initialize
		Bitmap bitmap = null;
		InputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		
		// Only the first URI is loaded; any others are ignored.
		this.uri = uris[0];
		try
		{
			inputStream  = this.adapter.context.getContentResolver().openInputStream(this.uri);
			bufferedInputStream = new BufferedInputStream(inputStream, 4096);
			// decodeStream returns null for data it cannot decode, and any exception also leaves
			// bitmap null.
			bitmap = BitmapFactory.decodeStream(bufferedInputStream);
		}
		catch(Exception ex)
		{
		}
		finally
		{
			try
			{
				if(bufferedInputStream != null) bufferedInputStream.close();
				if(inputStream != null) inputStream.close();
			}
			catch(Exception ex)
			{
			}
		}
		
		return bitmap;
	}
	
	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		//add bitmap to cache
		if(bitmap != null)
		{
			FlickrGalleryAdapter.bitmapCache.put(this.uri.toString(), new SoftReference<>(bitmap));
		}

		//update imageView
		if(this.imageViewRef != null)
		{
			ImageView imageView = imageViewRef.get();
			if(imageView != null)
			{
				// A mismatch means bindView has reused this view for another row and cleared or
				// replaced the tag, so the result is only cached.
				if(this == imageView.getTag())
				{
					if(bitmap != null)
					{
						imageView.setImageBitmap(bitmap);
						imageView.requestFocus();
					}
					else
					{
						// A failed load shows the default drawable in place of a thumbnail.
						imageView.setImageResource(R.drawable.flickr_feed_default);
					}
					// Clearing the tag marks the view as having no pending load.
					imageView.setTag(null);
				}
			}
		}
	}
}
