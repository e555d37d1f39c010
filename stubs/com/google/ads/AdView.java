/*
 * Stand-in for the ad library's AdView (com.google.ads), which the app calls by its shrunk member
 * names, so no published jar fits. An ad service is not rebuilt: there is no ad network here, so
 * every request ends with the listener's a(), "no ad received", and the app shows its built-in
 * fallback.
 *   a(b listener)  keeps the listener
 *   a(c request)   asks for an ad
 */
package com.google.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private b listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(b listener) {
        this.listener = listener;
    }

    /**
     * The request and the test devices in it are never read here, whereas the ad library's AdView
     * sends the request to its network.
     */
    public void a(c request) {
        // The answer comes later on the main thread, as a network's would.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a();
        });
    }
}
