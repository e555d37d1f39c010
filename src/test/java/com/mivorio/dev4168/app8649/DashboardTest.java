/*
 * Launches the manifest's launcher activity and checks three things: that it is the dashboard,
 * that each list row shows activity_titles[i], and that tapping row i starts
 * package.activity_classes[i], a class the manifest declares.
 */
package com.mivorio.dev4168.app8649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void launcherListsTheSectionsAndOpensTheChosenOne() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MivorioDashboardActivity.class.getName(), launch.getComponent().getClassName());
        MivorioDashboardActivity dashboard = Robolectric.buildActivity(MivorioDashboardActivity.class, launch).setup().get();

        ListView list = dashboard.getListView();
        String[] titles = context.getResources().getStringArray(R.array.activity_titles);
        String[] classes = context.getResources().getStringArray(R.array.activity_classes);
        // Every title must be a laid-out child row for getChildAt(i) to find it.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; ++i) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i)).getText().toString());
            // Each click is checked right away, because getNextStartedActivity takes the next
            // started Intent off the queue.
            list.performItemClick(list.getChildAt(i), i, i);
            Intent section = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(context.getPackageName() + "." + classes[i], section.getComponent().getClassName());
            // resolveActivity is null for a class the manifest does not declare.
            assertNotNull("declared in the manifest", context.getPackageManager().resolveActivity(section, 0));
        }
    }
}
