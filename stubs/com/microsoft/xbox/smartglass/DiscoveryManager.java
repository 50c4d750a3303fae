/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): console discovery. With no console on this network, a discovery
 * completes from the main looper; a console's presence comes from the host.
 */
package com.microsoft.xbox.smartglass;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryManager {

	private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			for (DiscoveryManagerListener listener : listeners) {
				listener.onDiscoverCompleted();
			}
		}
	};

	public void addListener(DiscoveryManagerListener listener) {
		listeners.add(listener);
	}

	public void discover() {
		handler.post(completion);
	}

	/** Stops a discovery that still runs, and says whether there was one. */
	public boolean cancel() {
		boolean running = handler.hasCallbacks(completion);
		handler.removeCallbacks(completion);
		return running;
	}
}
