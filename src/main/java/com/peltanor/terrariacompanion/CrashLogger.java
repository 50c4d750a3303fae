/*
 * Installs a process-wide uncaught exception handler. It logs each crash and, when enabled, saves
 * a logcat dump to external storage before passing the crash on to the previous handler. The
 * static dump helpers are also called directly for on-demand dumps.
 */
package com.peltanor.terrariacompanion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLogger implements Thread.UncaughtExceptionHandler
{
	protected static final String TAG = "CrashLogger";

	Activity activity;
	boolean enabled;
	Thread.UncaughtExceptionHandler previous;

	public static CrashLogger register(Activity monitored) {
		CrashLogger handler = new CrashLogger(monitored);
		// Replaces the process-wide default handler and hands each crash on to the one before it,
		// which ends the process. Crashes are always logged to logcat, but only written to a file
		// when enabled.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// When registering again, for example after the activity is recreated, the new logger
		// takes over the earlier logger's predecessor instead of chaining to that logger, so a
		// crash passes through one CrashLogger only.
		handler.previous = (previous instanceof CrashLogger) ? ((CrashLogger) previous).previous : previous;
		Thread.setDefaultUncaughtExceptionHandler(handler);
		return handler;
	}

	private CrashLogger(Activity activity) {
		this.activity = activity;
		this.enabled = false;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void uncaughtException(Thread thread, Throwable e) {
		Log.e(TAG, "Unhandled exception", e);
		if(enabled) {
			Date now = new Date();
			// Names files to the minute, as uncaught_ followed by an eight-digit date, an
			// underscore and a four-digit time, so two crashes within one minute write the same
			// file.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmm");
			String fname = String.format("uncaught_%s.txt", format.format(now));
			Log.d(TAG, "Dumping log to file: " + fname);

			String logcat = retrieveLogcatLog();
			dumpToFile(logcat, fname);
			// The activity is finished before the crash is passed on.
			activity.finish();
		}
		if (previous != null) {
			previous.uncaughtException(thread, e);
		}
	}

	public static void dumpToFile(String contents, String fname) {
		// A null from retrieveLogcatLog means reading failed, so nothing is written.
		if (contents == null) {
			return;
		}
		try {
			File sd = Environment.getExternalStorageDirectory();

			File dataFolder = new File(sd.getAbsolutePath() + "/TerrariaCompanion");
			dataFolder.mkdirs();
			File storage = new File(dataFolder, fname);

			// An existing file with the same name is overwritten, and the text is encoded with the
			// platform default charset.
			FileOutputStream f = new FileOutputStream(storage);
			try {
				f.write(contents.getBytes());
			} finally {
				f.close();
			}

		} catch (IOException ex) {
			Log.e(TAG, "Logcat output could not be retrieved", ex);
		}
	}

	public static String retrieveLogcatLog() {
		try {
			// The -d flag makes logcat print its current buffer and exit, so the read loop ends at
			// end of stream.
			Process process = Runtime.getRuntime().exec("logcat -d");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

			StringBuilder log = new StringBuilder();
			String line = "";
			while ((line = bufferedReader.readLine()) != null) {
				log.append(line);
				log.append('\n');
			}
			bufferedReader.close();
			process.destroy();
			return log.toString();
		}
		catch (IOException ex) {
			Log.e(TAG, "Logcat output could not be retrieved", ex);
		}
		return null;
	}
};
