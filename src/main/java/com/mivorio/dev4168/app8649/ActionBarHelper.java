/*
 * Maps the running activity to its position in the activity_classes array resource, then uses that
 * index to look up the matching entry in activity_titles, to build an Intent for another section,
 * and to fill the custom action bar with a list-mode dropdown of all titles. Both arrays are read
 * by the same index, so entry i of activity_classes must line up with entry i of activity_titles.
 * setupActionBar asserts that the index from getActivityIndex is not negative, so the activity it
 * is called from must be listed.
 */
package com.mivorio.dev4168.app8649;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

final class ActionBarHelper {
    
    /**
     * Compares the context's fully qualified class name with the package name, a dot, and each
     * entry in turn; for example, in package com.x the entry Main matches only com.x.Main. Returns
     * -1 when no entry matches.
     */
    static int getActivityIndex(Context context) {
        String[] array = context.getResources().getStringArray(R.array.activity_classes);
        final String name = context.getClass().getName();
        final String packName = context.getPackageName() + ".";
        for (int i = 0, end = array.length; i < end; ++i) {
            if (name.equals(packName + array[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns an empty string for -1 or for any index past the end of activity_titles, so an
     * unlisted activity gets a blank title instead of an exception.
     */
    static String getActivityTitle(Context context, int activityIndex) {
        String[] titles = context.getResources().getStringArray(R.array.activity_titles);
        if (titles != null && activityIndex >= 0 && activityIndex < titles.length) {
            return titles[activityIndex];
        }
        return "";
    }

    /**
     * The Intent that opens the section listed at that index of activity_classes.
     */
    static Intent getActivityIntent(Context context, String currentPackage, int activityIndex) {
        // activityIndex must already be within activity_classes; its entry is joined to
        // currentPackage with a dot to form the class name.
        String[] array = context.getResources().getStringArray(R.array.activity_classes);
        return new Intent().setClassName(context, currentPackage + "." + array[activityIndex]);
    }

    /**
     * Runs last in a section's onCreate: the activity takes its section's title.
     */
    static void finishSetup(Activity activity, int activityIndex) {
        activity.setTitle(getActivityTitle(activity, activityIndex));
    }

    /**
     * Does nothing for a non-Activity context or a layout without R.id.actionbar; otherwise
     * inflates the actionbar menu into the bar's menu before setting up the home action and
     * navigation.
     */
    static void setupActionBar(Context context, int activityIndex, Intent homeIntent) {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        ActionBar actionBar = (ActionBar) activity.findViewById(R.id.actionbar);
        if (actionBar != null) {
            MenuInflater inflater = activity.getMenuInflater();
            Menu menu = actionBar.f();
            inflater.inflate(R.menu.actionbar, menu);
            com.markupartist.android.widget.e action = actionBar.g();
            if (action != null) {
                action.a(homeIntent);
                actionBar.d();
            } else {
                // Reached when the bar has no home action, so homeIntent is not attached to
                // anything.
                Toast.makeText(context, "No home icon for this activity.", Toast.LENGTH_SHORT).show();
            }
            actionBar.c();
            actionBar.b();

            //Setup navigation
            String currentPackage = context.getPackageName();
            // An index of -1 from getActivityIndex fails here, before any navigation is set on the
            // bar.
            Assert.assertTrue(activityIndex >= 0);
            actionBar.a(1);
            actionBar.b(activityIndex);
            // The adapter lists activity_titles in array order, so its positions are the same
            // indexes used throughout this class; the listener receives the current index, the
            // package and the bar.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, 
                    R.array.activity_titles, R.layout.actionbar_list_mode_title);
            adapter.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);
            actionBar.a(adapter, new ActivityNavigationListener(context, activityIndex, currentPackage, actionBar));
        }
    }
    
}
