/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not built here). It only lays out
 * the view that the subclass creates, as the content of the activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The engine's activity also loads its native libraries and gives the view a renderer;
		// this stub only lays the view out.
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.addView(onCreateView());
		setContentView(frameLayout);
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
