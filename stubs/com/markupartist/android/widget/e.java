/*
 * Stand-in for the action bar library's action type (com.markupartist.android.widget), which the
 * app calls by its shrunk member names: an icon and an Intent; clicking its button starts the Intent.
 *   a(int drawable)  sets the icon
 *   a(Intent)        sets the Intent
 * Each returns the action.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

public class e implements View.OnClickListener {

    final Context context;
    final int id;
    Drawable icon;
    Intent intent;

    e(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public e a(int drawable) {
        icon = context.getResources().getDrawable(drawable, null);
        return this;
    }

    public e a(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (intent != null) context.startActivity(intent);
    }
}
