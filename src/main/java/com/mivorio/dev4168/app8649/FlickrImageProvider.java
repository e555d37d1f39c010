/*
 * Stores the gallery's photo rows in the photos table of flickr.db and serves each row's thumbnail
 * as a file. query, insert, update and delete ignore the Uri's path and act on the whole table
 * through their selection arguments. openFile takes the id from the Uri and downloads the thumb
 * address into cacheDir/thumb<id> on the first request, then reads that file afterwards. delete
 * removes those files before it removes their rows.
 */
package com.mivorio.dev4168.app8649;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The gallery's photos in one SQLite table. CONTENT_URI/<id> opens that photo's thumbnail, fetched
 * once from its thumb address into the app's cache.
 */
public class FlickrImageProvider extends ContentProvider
{
	/**
	 * Serves as both the table's Uri and, with an id appended as insert returns it, the Uri of a
	 * single thumbnail.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev4168.app8649.flickr/photos");
	static final String TABLE = "photos";

	private SQLiteOpenHelper helper;

	static final class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			super(context, "flickr.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// AUTOINCREMENT keeps ids of replaced photos from coming back, since thumbnails are
			// cached by id.
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
					+ " link TEXT, description TEXT, thumb TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}
	}

	@Override
	public boolean onCreate()
	{
		this.helper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// With no sort given, rows come back by _id, so cursor positions follow insertion order.
		return this.helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
				sortOrder == null ? "_id" : sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// A new row id such as 12 becomes CONTENT_URI/12, the form of Uri that openFile accepts.
		return ContentUris.withAppendedId(CONTENT_URI, this.helper.getWritableDatabase().insert(TABLE, null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return this.helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}

	/**
	 * The cached thumbnails of the deleted photos go with them.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		// The ids are read before the rows are deleted, since afterwards nothing would name their
		// files; a null selection matches every row.
		Cursor cursor = query(uri, new String[] {"_id"}, selection, selectionArgs, null);
		while(cursor.moveToNext()) thumbFile(cursor.getLong(0)).delete();
		cursor.close();
		return this.helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		// Example: CONTENT_URI/7 gives id 7 and the file thumb7 in the cache directory.
		long id = ContentUris.parseId(uri);
		File file = thumbFile(id);
		if(!file.exists())
		{
			Cursor cursor = query(CONTENT_URI, new String[] {"thumb"}, "_id = ?", new String[] {Long.toString(id)}, null);
			// No matching row, or a row without a thumb address, ends in FileNotFoundException.
			String thumb = cursor.moveToFirst() ? cursor.getString(0) : null;
			cursor.close();
			if(thumb == null || thumb.equals("")) throw new FileNotFoundException(uri.toString());
			try(InputStream in = new URL(thumb).openStream(); OutputStream out = new FileOutputStream(file))
			{
				// InputStream.transferTo comes only with API 33; the manifest allows API 7.
				byte[] buffer = new byte[4096];
				for(int count; (count = in.read(buffer)) > 0; ) out.write(buffer, 0, count);
			}
			catch(Exception ex)
			{
				// A partly written file would be taken for the thumbnail next time.
				file.delete();
				throw new FileNotFoundException(thumb);
			}
		}
		// The descriptor is read-only whatever mode was asked for.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	private File thumbFile(long id)
	{
		return new File(getContext().getCacheDir(), "thumb" + id);
	}
}
