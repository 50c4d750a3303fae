/*
 * Robolectric tests of the TerrariaCompanion activity: its view tree, the keep-screen-on switch,
 * the crash handler and the log dump. A recording handler stands in for the platform's default
 * uncaught-exception handler. That shows the activity's handler passes each exception on, with or
 * without writing a crash log. The log files are read back from the TerrariaCompanion folder on
 * external storage.
 */
package com.peltanor.terrariacompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import com.normelor.games505.terrariacompanion.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TerrariaCompanionTest {

	private ActivityController<TerrariaCompanion> controller;
	private TerrariaCompanion activity;
	private FrameLayout content;
	private Cocos2dxGLSurfaceView glView;
	private Thread.UncaughtExceptionHandler platformHandler;
	private final List<Throwable> handedOn = new ArrayList<>();

	@Before
	public void start() {
		// Plays the platform's handler, which ends the process.
		platformHandler = Thread.getDefaultUncaughtExceptionHandler();
		// This is set before setup, so the handler the activity installs during setup finds the
		// recorder as the previous default.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		controller = Robolectric.buildActivity(TerrariaCompanion.class).setup();
		activity = controller.get();
		content = activity.findViewById(android.R.id.content);
		// The game view is the first child of the FrameLayout that is the content's first child.
		glView = (Cocos2dxGLSurfaceView) ((FrameLayout) content.getChildAt(0)).getChildAt(0);
	}

	@After
	public void restoreHandler() {
		// Restoring the handler keeps the recorder from outliving the test.
		Thread.setDefaultUncaughtExceptionHandler(platformHandler);
	}

	@Test
	public void startBuildsGameViewAndHiddenSignInThenStops() {
		// The content's second child is the sign-in layout, which starts hidden.
		View signIn = content.getChildAt(1);
		assertTrue(signIn.findViewById(R.id.authView) != null);
		assertEquals(View.GONE, signIn.getVisibility());

		controller.pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void screenStaysOnExactlyWhenSleepIsNotAllowed() {
		// setAllowSleep is static and keeps the game view's screen on exactly while sleep is not
		// allowed.
		TerrariaCompanion.setAllowSleep(false);
		assertTrue(glView.getKeepScreenOn());
		TerrariaCompanion.setAllowSleep(true);
		assertFalse(glView.getKeepScreenOn());
	}

	@Test
	public void enabledCrashLogWritesLogAndFinishes() throws IOException {
		TerrariaCompanion.setCrashLogEnabled(true);
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash for the log"));

		// The file name is "uncaught_", eight digits, an underscore and four digits; exactly one
		// such file must hold the exception text.
		File[] logs = logFolder().listFiles((dir, name) -> name.matches("uncaught_\\d{8}_\\d{4}\\.txt"));
		assertEquals(1, logs.length);
		assertTrue(read(logs[0]).contains("crash for the log"));
		// Besides writing the log, the handler finishes the activity and still passes the
		// exception on once.
		assertTrue(activity.isFinishing());
		assertEquals(1, handedOn.size());
	}

	@Test
	public void disabledCrashLogWritesNothing() {
		// With crash logging off, no folder is created and the activity keeps running, but the
		// exception is still passed on.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("only logged"));

		assertFalse(logFolder().exists());
		assertFalse(activity.isFinishing());
		assertEquals(1, handedOn.size());
	}

	@Test
	public void dumpLogWritesLogWithMark() throws IOException {
		TerrariaCompanion.dumpLog();

		// dumpLog writes logcat_dump.txt into the same folder, with a marker line in the dumped
		// text.
		assertTrue(read(new File(logFolder(), "logcat_dump.txt")).contains("--- DUMP MARK ---"));
	}

	private static File logFolder() {
		return new File(Environment.getExternalStorageDirectory(), "TerrariaCompanion");
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
