/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the view that holds the sign-in pages. The sign-in
 * service is not rebuilt: once initialized, it answers a login as signed in and a logout as signed
 * out, from the main looper.
 */
package com.microsoft.xbox.smartglass.controls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.microsoft.xbox.smartglass.Environment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsaAuthenticatorView extends FrameLayout {

	private final List<MsaAuthenticatorListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean initialized;

	public MsaAuthenticatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(Map<Environment, String> clientIds, String policy) {
		String clientId = clientIds.get(Environment.Production);
		if (clientId == null || clientId.isEmpty()) {
			throw new IllegalArgumentException("A Production client id is required");
		}
		initialized = true;
	}

	public void setSandboxId(String sandboxId) {
	}

	public void addListener(MsaAuthenticatorListener listener) {
		listeners.add(listener);
	}

	public void login() {
		answer(true);
	}

	public void logout() {
		answer(false);
	}

	private void answer(final boolean isAuthenticated) {
		if (!initialized) {
			throw new IllegalStateException("Not initialized");
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (MsaAuthenticatorListener listener : listeners) {
					listener.onAuthenticationComplete(isAuthenticated, false);
				}
			}
		});
	}
}
