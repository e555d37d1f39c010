/*
 * Sets the loaded field of the Html788 it was given to true whenever its WebView finishes a page;
 * nothing here sets it back.
 */
package com.mivorio.dev4168.app8649;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Html788WebViewClient extends WebViewClient
{
	final Html788 page;
	
	Html788WebViewClient(Html788 page)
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
