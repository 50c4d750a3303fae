/*
 * Robolectric tests that run TerrariaCompanion with CompanionXboxOne's native methods shadowed.
 * The shadow captures the real companion, supplies fixed captions and records each callback as a
 * string. The SmartGlass classes used here are the stubs in this project. So configure succeeds
 * only when SGPlatform.initialize accepts the appKey, discovery completes when the main looper is
 * idled, and presence and session events are pushed by calling the companion's listeners directly.
 * Tests drive the companion, idle the main looper where work is posted, and compare the calls and
 * views.
 */
package com.peltanor.terrariacompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.microsoft.xbox.smartglass.ClientInformation;
import com.microsoft.xbox.smartglass.ConnectionState;
import com.microsoft.xbox.smartglass.DeviceStatus;
import com.microsoft.xbox.smartglass.JsonMessage;
import com.microsoft.xbox.smartglass.PrimaryDevice;
import com.microsoft.xbox.smartglass.SGPlatform;
import com.normelor.games505.terrariacompanion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompanionXboxOneTest.ShadowCompanionXboxOne.class)
public class CompanionXboxOneTest {

	/** Plays the native game: keeps the bridged companion, gives the captions and records each callback. */
	@Implements(CompanionXboxOne.class)
	public static class ShadowCompanionXboxOne {
		static CompanionXboxOne companion;
		static final List<String> calls = new ArrayList<>();
		@RealObject CompanionXboxOne realObject;

		@Implementation protected void initBridge() { companion = realObject; calls.clear(); }
		/**
		 * These static natives feed the captions of the sign-in layout's back button and title,
		 * which signInAndOutShowTheViewAndHandOnTheAnswer checks.
		 */
		@Implementation protected static String getBackCaption() { return "Back"; }
		@Implementation protected static String getAuthTitle() { return "Sign in"; }
		@Implementation protected void onAuthenticationDone(boolean isAuthenticated, boolean failed) { calls.add("done " + isAuthenticated + " " + failed); }
		@Implementation protected void onAuthenticationCancel() { calls.add("cancel"); }
		@Implementation protected void onConsoleDiscovered(String name, String host) { calls.add("console " + name + " " + host); }
		@Implementation protected void onDiscoveringDone() { calls.add("discovering done"); }
		@Implementation protected void onConnectionStateChanged(int state) { calls.add("state " + state); }
		@Implementation protected void onTitleChanged(int titleId) { calls.add("title " + titleId); }
		@Implementation protected void onMessageReceived(String message) { calls.add("message " + message); }
	}

	private ActivityController<TerrariaCompanion> controller;
	private TerrariaCompanion activity;
	private CompanionXboxOne xbox;
	private List<String> calls;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(TerrariaCompanion.class).setup();
		activity = controller.get();
		xbox = ShadowCompanionXboxOne.companion;
		calls = ShadowCompanionXboxOne.calls;
	}

	private void configure() {
		xbox.configure("client", "appKey", "configuration", "sandbox");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View glView() {
		// The content view's first child is a FrameLayout whose first child is the game view;
		// TerrariaCompanionTest casts it to Cocos2dxGLSurfaceView. Its focus shows whether input
		// went back to the game after sign-in.
		return ((FrameLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void callsFailUntilConfigureSucceeds() {
		// Nothing is configured yet, so connect fails.
		assertFalse(xbox.connect("127.0.0.1"));

		// The stub's SGPlatform.initialize throws on an empty appKey, so this configure fails and
		// calls still return false.
		xbox.configure("client", "", "configuration", "sandbox");
		assertFalse(xbox.connect("127.0.0.1"));

		xbox.configure("", "appKey", "configuration", "sandbox");
		// With an appKey but an empty client id, configure still gets no session manager, and both
		// connecting and cancelling discovery fail.
		assertNull(xbox.sessionManager);
		assertFalse(xbox.connect("127.0.0.1"));
		assertFalse(xbox.cancelDiscovery());
	}

	@Test
	public void signInAndOutShowTheViewAndHandOnTheAnswer() {
		configure();
		xbox.signIn();
		assertEquals(View.VISIBLE, xbox.authLayout.getVisibility());
		assertEquals("Back", ((TextView) xbox.authLayout.findViewById(R.id.authBackButton)).getText().toString());
		assertEquals("Sign in", ((TextView) xbox.authLayout.findViewById(R.id.authTitle)).getText().toString());
		// Robolectric's web engine declines focus, so the user's focus goes to the back button.
		xbox.authLayout.findViewById(R.id.authBackButton).requestFocus();
		assertFalse(glView().isFocused());
		// Idling completes the sign-in. That hides the layout, gives focus back to the game view
		// and reports "done true false".
		idle();
		assertEquals(View.GONE, xbox.authLayout.getVisibility());
		assertTrue(glView().isFocused());

		xbox.signOut();
		idle();
		assertEquals(Arrays.asList("done true false", "done false false"), calls);
	}

	@Test
	public void backButtonOrBackKeyCancelsAndTheLateAnswerIsIgnored() {
		configure();
		xbox.signIn();
		// The back button hides the layout at once and reports cancel. Idling then runs the
		// sign-in's pending answer, which must be ignored, so no "done" is recorded.
		xbox.authLayout.findViewById(R.id.authBackButton).performClick();
		assertEquals(View.GONE, xbox.authLayout.getVisibility());
		idle();

		xbox.signIn();
		MyWebView webView = xbox.authLayout.findViewById(R.id.webview);
		// The web engine hands a key that the page did not use to onKeyDown.
		assertTrue(webView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.GONE, xbox.authLayout.getVisibility());
		idle();

		assertEquals(Arrays.asList("cancel", "cancel"), calls);
	}

	@Test
	public void spinnerShowsWhileAPageLoads() {
		// No configure is needed: the spinner follows page loads through the web view's listeners
		// from the start.
		MyWebView webView = xbox.authLayout.findViewById(R.id.webview);
		shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://login.example/", null);
		assertEquals(View.VISIBLE, xbox.authSpinner.getVisibility());
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://login.example/");
		assertEquals(View.GONE, xbox.authSpinner.getVisibility());
	}

	@Test
	public void discoveryHandsOnAvailableConsolesAndCompletion() {
		configure();
		xbox.discoverConsoles();
		// discoverConsoles only posts the stub's completion, so cancelling before the looper runs
		// finds it pending and gives true. A second cancel finds nothing and gives false.
		assertTrue(xbox.cancelDiscovery());
		assertFalse(xbox.cancelDiscovery());

		xbox.discoverConsoles();
		xbox.presenceListener.onPresenceUpdated(console("Living room", DeviceStatus.Available));
		// Only the Available console is passed to native, as its name and host. Idling then runs
		// the completion, after which nothing is left to cancel.
		xbox.presenceListener.onPresenceUpdated(console("Bedroom", DeviceStatus.Unavailable));
		idle();

		assertEquals(Arrays.asList("console Living room 127.0.0.1", "discovering done"), calls);
		assertFalse(xbox.cancelDiscovery());
	}

	private static PrimaryDevice console(String name, DeviceStatus status) {
		PrimaryDevice device = new PrimaryDevice();
		device.name = name;
		device.host = "127.0.0.1";
		device.status = status;
		return device;
	}

	@Test
	public void channelsAndMessagesNeedAConnection() {
		configure();
		// Before a connection, opening a channel and sending a message fail, and so does
		// connecting to an empty host.
		assertFalse(xbox.openChannel(7));
		assertFalse(xbox.sendMessage(7, "{}"));
		assertFalse(xbox.connect(""));

		assertTrue(xbox.connect("127.0.0.1"));
		assertTrue(xbox.openChannel(7));
		assertTrue(xbox.sendMessage(7, "{}"));
		assertTrue(xbox.closeChannel(7));
		// The channel is already closed, so a second close fails.
		assertFalse(xbox.closeChannel(7));
		assertTrue(xbox.disconnect());

		// Connection states reach native as enum ordinals, Connected on connect and Disconnected
		// on disconnect.
		assertEquals(Arrays.asList("state " + ConnectionState.Connected.ordinal(), "state " + ConnectionState.Disconnected.ordinal()), calls);
	}

	@Test
	public void startedTitleIsActiveAndItsMessagesReachNative() {
		configure();
		xbox.connect("127.0.0.1");
		// This drops the Connected state call from connect, so only the title and the message are
		// compared.
		calls.clear();

		assertTrue(xbox.startTitle(7));
		assertTrue(xbox.isActive(7));
		assertFalse(xbox.isActive(8));
		// A JSON message from the session listener reaches native as its text.
		xbox.sessionListener.onMessageReceived(new JsonMessage("{\"score\":1}"));

		assertEquals(Arrays.asList("title 7", "message {\"score\":1}"), calls);
	}

	@Test
	public void destroyUninitializesOnlyAfterASuccessfulConfigure() {
		ClientInformation info = new ClientInformation();
		info.appKey = "appKey";
		// The platform is initialized by hand so that a session manager exists before configure
		// fails on the empty appKey.
		SGPlatform.initialize(info, activity.getApplication());
		xbox.configure("client", "", "configuration", "sandbox");
		controller.pause().stop().destroy();
		// A failed configure leaves the platform initialized through destroy.
		assertNotNull(SGPlatform.getSessionManager());

		// start() builds a fresh activity and companion. After a successful configure, destroy
		// uninitializes the platform.
		start();
		configure();
		controller.pause().stop().destroy();
		assertNull(SGPlatform.getSessionManager());
	}
}
