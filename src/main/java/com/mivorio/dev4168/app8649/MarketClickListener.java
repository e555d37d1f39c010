package com.mivorio.dev4168.app8649;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketClickListener implements View.OnClickListener
{
	final Context context;
	
	MarketClickListener(Context context)
	{
		this.context = context;
	}
	
	public final void onClick(View v)
	{
		// Uses the running app's own package name, so the store page shown is for this app.
		Uri uri = Uri.parse("market://details?id=" + this.context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.context.startActivity(intent);
	}
	
}
