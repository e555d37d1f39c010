/*
 * On click, opens a fixed web address with an ACTION_VIEW intent through the stored context and
 * lets the system choose the app, unlike AdFallbackListener, which names one browser activity.
 */
package com.mivorio.dev4168.app8649;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener
{
	final Context context;
	
	WebsiteClickListener(Context context)
	{
		this.context = context;
	}
	
	public final void onClick(View v)
	{
		Uri uri = Uri.parse("http://www.appbuilder.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.context.startActivity(intent);
	}
	
}
