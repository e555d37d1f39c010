/*
 * Builds an AlertDialog titled with app_name whose message fills the version string resource with
 * the installed versionName. Its custom view is a horizontal row of two buttons wired to
 * MarketClickListener and WebsiteClickListener, and both activities here return it from
 * onCreateDialog(0).
 */
package com.mivorio.dev4168.app8649;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The About dialog: the app's name and version, a button to its store page and one to the website.
 */
final class AboutDialog {

    /**
     * Throws NameNotFoundException when the app's own package info can't be read.
     */
    static Dialog create(Context context) throws PackageManager.NameNotFoundException {
        // Flag 0 asks for no extra package data, since only versionName is needed.
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        LinearLayout buttons = new LinearLayout(context);
        Button market = new Button(context);
        market.setText(R.string.rate_app);
        market.setOnClickListener(new MarketClickListener(context));
        buttons.addView(market);
        Button website = new Button(context);
        website.setText(R.string.website);
        website.setOnClickListener(new WebsiteClickListener(context));
        buttons.addView(website);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(context.getString(R.string.version, version))
                .setView(buttons)
                .create();
    }
}
