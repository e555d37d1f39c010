/*
 * A Gallery that, after each layout pass, marks the current selected child as selected and
 * focusable again; when nothing is selected, the superclass layout is left as it is.
 */
package com.mivorio.dev4168.app8649;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

public class FlickrGallery extends Gallery {

    public FlickrGallery(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlickrGallery(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t,
    		final int r, final int b) {
    	
        // The superclass positions the children first, so getSelectedView below sees the view
        // placed in this pass.
        super.onLayout(changed, l, t, r, b);
        // Keep the selected item marked as selected and focusable after each layout.
        final View selectedView = getSelectedView();
        if (selectedView != null) {
            selectedView.setSelected(true);
            selectedView.setFocusable(true);
        }
    }
}
