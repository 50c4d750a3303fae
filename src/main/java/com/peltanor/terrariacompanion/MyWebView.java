/*
 * Forwards page-load starts and finishes from the view's own WebViewClient to every added
 * listener, in the order they were added. The back key goes to one optional back listener, which
 * replaces WebView's own back handling.
 */
package com.peltanor.terrariacompanion;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.microsoft.xbox.smartglass.controls.WebViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in pages' web view. Its listeners are told when a page starts and finishes loading,
 * and the back key goes to the back listener.
 */
public class MyWebView extends WebView {

	private final List<WebViewListener> listeners = new ArrayList<>();
	private BackButtonListener backListener;

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The client is set once, here. If any later call to setWebViewClient replaces it, the
		// listeners stop hearing about page loads.
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The list is iterated directly, so a listener must not add listeners from inside
				// a callback; the ArrayList iterator would throw ConcurrentModificationException.
				for (WebViewListener listener : listeners) {
					listener.onNavigating(url);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				for (WebViewListener listener : listeners) {
					listener.onLoadCompleted();
				}
			}
		});
	}

	public void addListener(WebViewListener listener) {
		listeners.add(listener);
	}

	public void setBackListener(BackButtonListener backListener) {
		this.backListener = backListener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener's result says whether the back key was used.
		if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
			// super is not called on this path, so WebView's own back handling never runs while a
			// listener is set, even when the listener returns false.
			return backListener.onBackButtonPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
}
