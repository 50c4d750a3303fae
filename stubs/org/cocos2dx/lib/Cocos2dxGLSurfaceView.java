/*
 * Stand-in for the cocos2d-x engine's GL view (the engine and its renderer are not built here):
 * a plain GLSurfaceView that, like a game view, can take the focus for key input.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		// The engine's view also asks for an OpenGL ES 2 context here; this stub only makes it
		// focusable.
		setFocusableInTouchMode(true);
	}
}
