/*
 * WebViewClient that holds a Flickr255 reference; onPageFinished has an empty body, so a finished
 * page triggers nothing.
 */
package com.mivorio.dev4168.app8649;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FlickrWebViewClient extends WebViewClient
{
	final Flickr255 flickr;
	
	FlickrWebViewClient(Flickr255 flickr)
	{
		this.flickr = flickr;
	}
	
	public final void onPageFinished(WebView view, String url)
	{
	}	
}
