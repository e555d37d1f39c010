/*
 * Choices for handling a link: showing RSS content, opening the link in the app, or opening it in
 * a browser.
 */
package com.mivorio.dev4168.app8649;

enum LinkAction
{
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER,
}
