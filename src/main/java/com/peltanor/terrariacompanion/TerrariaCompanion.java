/*
 * Hosts the cocos2d-x GL view, loads the native libraries, creates both console companions and
 * passes activity events on to them. Static methods reach the instance through thisObj, which
 * onCreate sets, so callers need no reference. Those methods throw NullPointerException if used
 * before onCreate.
 */
package com.peltanor.terrariacompanion;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TerrariaCompanion extends Cocos2dxActivity {

	static {
		// The shared C++ runtime is loaded before the game library that links against it.
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("cocos2dcpp");
	}
	
	protected static final String TAG = "TerrariaCompanion";
	private static TerrariaCompanion thisObj;
	
	private CompanionPS4 companionPS4;
	private CompanionXboxOne companionXboxOne;
	private CrashLogger crashLogger;
	private Cocos2dxGLSurfaceView glSurfaceView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate, so crashes during the rest of start-up are caught too.
		crashLogger = CrashLogger.register(this);
		Log.d(TAG, "Terraria Companion activity started");
		super.onCreate(savedInstanceState);
		thisObj = this;

		companionPS4 = new CompanionPS4(this, "192.168.0.255");
		companionPS4.initBridge();

		FrameLayout parentLayout = (FrameLayout)findViewById(android.R.id.content);
		companionXboxOne = new CompanionXboxOne(this, parentLayout);
		companionXboxOne.initBridge();
		
		MessageQueue.setClassName();

		markColdBoot();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		companionPS4.destroy();
		// Each companion is shut down before its native bridge is destroyed.
		companionPS4.destroyBridge();
		companionXboxOne.destroy();
		companionXboxOne.destroyBridge();
		Log.d(TAG, "Terraria Companion activity destroyed");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		companionPS4.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public Cocos2dxGLSurfaceView onCreateView()
	{
		this.glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 color with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		this.glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return this.glSurfaceView;
	}

	public void focusGame() {
		glSurfaceView.requestFocus();
	}
	
	private void setAllowSleep_(final boolean allow) {
		Log.d(TAG, "Setting allow sleep: " + allow);
		// Keeping the screen on is the inverse of allowing sleep, and the view change is posted to
		// the UI thread.
		this.runOnUiThread(new Runnable() { @Override public void run() { glSurfaceView.setKeepScreenOn(!allow); } });
	}

	public static void setAllowSleep(final boolean allow) {
		thisObj.setAllowSleep_(allow);
	}

	public static void setCrashLogEnabled(boolean value) {
		thisObj.crashLogger.setEnabled(value);
	}

	public static void dumpLog() {
		// The marker is logged first so it shows up in the dump; each dump overwrites
		// logcat_dump.txt.
		Log.d(TAG, "--- DUMP MARK ---");
		CrashLogger.dumpToFile(CrashLogger.retrieveLogcatLog(), "logcat_dump.txt");
	}

	//
	// the following is implemented in native code
	//
	static native void markColdBoot();
}
