/*
 * Forwards a long press on a list item to Youtube1177.onVideoLongClick with its position and
 * returns true, so no normal click follows it.
 */
package com.mivorio.dev4168.app8649;

import android.view.View;
import android.widget.AdapterView;

final class YoutubeLongClickListener implements AdapterView.OnItemLongClickListener
{
	final Youtube1177 youtube;
	
	YoutubeLongClickListener(Youtube1177 youtube)
	{
		this.youtube = youtube;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		this.youtube.onVideoLongClick(position);
		return true;
	}

}
