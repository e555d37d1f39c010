/*
 * Launcher screen: each row of the list is a title from activity_titles. A tap passes the row's
 * position to ActionBarHelper.getActivityIntent, so the titles must stay in the same order as the
 * sections that helper maps positions to.
 */
package com.mivorio.dev4168.app8649;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: the home screen lists the sections by activity_titles and opens the one chosen.
 */
public class MivorioDashboardActivity extends ListActivity {

    /**
     * The Intent of every screen's home button. Going home closes the screens opened above it.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, MivorioDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.activity_titles,
                android.R.layout.simple_list_item_1));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // Positions start at 0 with the first title, and DashboardTest checks that position i
        // opens activity_classes[i] in this package.
        startActivity(ActionBarHelper.getActivityIntent(this, getPackageName(), position));
    }
}
