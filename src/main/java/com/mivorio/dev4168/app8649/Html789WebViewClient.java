/*
 * Sets the loaded field of the Html789 it was given to true whenever its WebView finishes a page;
 * nothing here sets it back.
 */
package com.mivorio.dev4168.app8649;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Html789WebViewClient extends WebViewClient
{
	final Html789 page;
	
	Html789WebViewClient(Html789 page)
	{
		this.page = page;
	}
	
	/**
	 * Marks the page as loaded once its content has finished loading.
	 */
	public final void onPageFinished(WebView view, String url)
	{
		this.page.loaded = true;
	}	
}
