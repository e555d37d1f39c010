/*
 * An ImageView whose requestLayout does nothing, so calls made on this view never ask its parent
 * to lay out again; its size and place change only when layout is triggered some other way.
 */
package com.mivorio.dev4168.app8649;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewNoLayoutRefresh extends ImageView{
	public ImageViewNoLayoutRefresh(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	public ImageViewNoLayoutRefresh(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	public void requestLayout(){
        // Layout requests are ignored on purpose.
    }
}
