/*
 * Stand-in for the Cocos2d-x engine's Java activity, which is not rebuilt here: onCreate shows
 * the view that onCreateView() returns. No renderer and no native game loop.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
