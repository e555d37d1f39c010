/*
 * Switches sections from the action bar dropdown. A selected position other than this screen's own
 * index starts the Intent that ActionBarHelper.getActivityIntent builds for that position under
 * currentPackage, then puts the dropdown back on this screen's index.
 */
package com.mivorio.dev4168.app8649;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.markupartist.android.widget.ActionBar;

/**
 * The section dropdown's listener: picking another section opens it, picking the current one does
 * nothing.
 */
final class ActivityNavigationListener implements AdapterView.OnItemSelectedListener
{
	final Context context;
	final int activityIndex;
	final String currentPackage;
	final ActionBar actionBar;
	
	ActivityNavigationListener(Context context, int activityIndex, String currentPackage, ActionBar actionBar)
	{
		this.context = context;
		this.activityIndex = activityIndex;
		this.currentPackage = currentPackage;
		this.actionBar = actionBar;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Selecting this screen's own index starts nothing, so a selection that lands back on it
		// opens no screen.
		if(position != this.activityIndex)
		{
			this.context.startActivity(ActionBarHelper.getActivityIntent(this.context, this.currentPackage, position));
			// Coming back to this screen shows its own section in the dropdown again.
			this.actionBar.b(this.activityIndex);
		}
	}

	public final void onNothingSelected(AdapterView<?> parent)
	{
		//do nothing
	}
	
}
