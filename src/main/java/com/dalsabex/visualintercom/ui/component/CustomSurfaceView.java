package com.dalsabex.visualintercom.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The video window of the live view and call screens. The screens size it themselves through its
 * layout params and hand its holder to the play component.
 */
public class CustomSurfaceView extends SurfaceView {

	public CustomSurfaceView(Context context) {
		super(context);
	}

	public CustomSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
