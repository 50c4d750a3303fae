/*
 * Robolectric tests that run TerrariaCompanion with CompanionPS4's native methods shadowed. The
 * shadow captures the real companion the activity builds and records every callback to native as a
 * string. Each test starts a request on the companion, then plays the SDK's screen: it answers the
 * next activity started for result with an Intent carrying an error code and optional extras. The
 * test then compares the recorded callbacks. Request codes seen here are 511 for connect, 513 for
 * disconnect, 514 for bind, 515 for unbind and 517 for switching user.
 */
package com.peltanor.terrariacompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralverio.companionutil.CompanionUtilManager;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompanionPS4Test.ShadowCompanionPS4.class)
public class CompanionPS4Test {

	/** Plays the native game: keeps the bridged companion and records each callback. */
	@Implements(CompanionPS4.class)
	public static class ShadowCompanionPS4 {
		/**
		 * These are static so the test can reach the instance and record that the activity
		 * created. initBridge clears the record, so each freshly built activity starts from an
		 * empty list.
		 */
		static CompanionPS4 companion;
		static final List<String> calls = new ArrayList<>();
		@RealObject CompanionPS4 realObject;

		@Implementation protected void initBridge() { companion = realObject; calls.clear(); }
		@Implementation protected void onConnectionSuccess(byte[] ip) { calls.add("success " + Arrays.toString(ip)); }
		@Implementation protected void onConnectionFailed() { calls.add("failed"); }
		@Implementation protected void onConnectionCanceled() { calls.add("canceled"); }
		@Implementation protected void onDisconnected() { calls.add("disconnected"); }
		@Implementation protected void onSigninSucceeded(byte[] onlineId) { calls.add("signin " + new String(onlineId, StandardCharsets.UTF_8)); }
		@Implementation protected void onSigninFailed() { calls.add("signin failed"); }
		@Implementation protected void onSigninCanceled() { calls.add("signin canceled"); }
		@Implementation protected void onRemoteDisconnect() { calls.add("remote disconnect"); }
	}

	/**
	 * Bind and unbind are named because several tests use them; the other request codes appear as
	 * bare numbers in the answers.
	 */
	private static final int BIND = 514;
	private static final int UNBIND = 515;

	private ActivityController<TerrariaCompanion> controller;
	private TerrariaCompanion activity;
	private ShadowActivity screens;
	private CompanionPS4 ps4;
	private List<String> calls;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume. The shadowed initBridge
		// must have run by then, or ps4 below is null.
		controller = Robolectric.buildActivity(TerrariaCompanion.class).setup();
		activity = controller.get();
		screens = shadowOf(activity);
		ps4 = ShadowCompanionPS4.companion;
		calls = ShadowCompanionPS4.calls;
	}

	/** The SDK's screen for the next request answers it. */
	private Intent answer(int requestCode, Intent data) {
		// This takes the oldest start-for-result that has not been handled yet. It is null when
		// nothing was started, so the request-code check would throw.
		ShadowActivity.IntentForResult request = screens.getNextStartedActivityForResult();
		assertEquals(requestCode, request.requestCode);
		// The result goes to the activity's onActivityResult for the request matching this intent.
		// The intent is returned so a test can check the extras the companion sent.
		screens.receiveResult(request.intent, Activity.RESULT_OK, data);
		return request.intent;
	}

	/** The game configures the companion first, and the SDK binds its service. */
	private void bind() {
		ps4.configure("client", "secret", true);
		answer(BIND, null);
	}

	private static Intent error(int error) {
		return new Intent().putExtra(CompanionUtilManager.EXTRA_ERROR, error);
	}

	@Test
	public void configureBindsThenSetsInitialInfo() {
		ps4.configure("client", "secret", true);
		answer(BIND, null);
		assertEquals("client", ps4.companionManager.getInitialInfo().getClientId());
		// true for the third configure argument gives server 1 and false gives 0, as the second
		// configure below shows.
		assertEquals(1, ps4.companionManager.getInitialInfo().getServer());

		ps4.configure("client", "secret", false);
		answer(BIND, null);
		assertEquals(0, ps4.companionManager.getInitialInfo().getServer());
	}

	@Test
	public void configureWithEmptyIdLogsTheInfoError() {
		ps4.configure("", "secret", false);
		answer(BIND, null);

		// An empty client id leaves the initial info null, and the error is only logged, under the
		// tag CompanionPS4.
		assertNull(ps4.companionManager.getInitialInfo());
		assertTrue(ShadowLog.getLogsForTag("CompanionPS4").stream().anyMatch(log -> log.msg.equals("Empty client id:1")));
	}

	@Test
	public void connectAndStartGameHandsOnTheAddress() {
		bind();
		ps4.connectAndStartGame(new String[] {"CUSA00001", "CUSA00002"});
		// Error -1 with a four-part address is reported as onConnectionSuccess with the address
		// bytes, here [127, 0, 0, 1]. The request also carries the title ids as a list.
		Intent request = answer(511, error(-1).putExtra(CompanionUtilManager.EXTRA_IP_ADDRESS, "127.0.0.1"));
		assertEquals(Arrays.asList("CUSA00001", "CUSA00002"), request.getStringArrayListExtra(CompanionUtilManager.EXTRA_TITLE_IDS));

		ps4.connectAndStartGame(new String[] {"CUSA00001"});
		// Still error -1, but the three-part address is reported as a failure. Error 0 then gives
		// canceled and error 1 gives failed, which makes the order asserted below.
		answer(511, error(-1).putExtra(CompanionUtilManager.EXTRA_IP_ADDRESS, "1.2.3"));
		ps4.connectAndStartGame(new String[] {"CUSA00001"});
		answer(511, error(0));
		ps4.connectAndStartGame(new String[] {"CUSA00001"});
		answer(511, error(1));

		assertEquals(Arrays.asList("success [127, 0, 0, 1]", "failed", "canceled", "failed"), calls);
	}

	@Test
	public void switchUserReportsTheSignIn() {
		bind();
		ps4.switchUser();
		// Error 0 means canceled. Error 1 with an online id means signed in, and that id reaches
		// native as UTF-8 bytes, so non-ASCII names survive. Error 1 without an id means failed.
		answer(517, error(0));
		ps4.switchUser();
		answer(517, error(1).putExtra(CompanionUtilManager.EXTRA_ONLINE_ID, "Jörg_ß"));
		ps4.switchUser();
		answer(517, error(1));

		assertEquals(Arrays.asList("signin canceled", "signin Jörg_ß", "signin failed"), calls);
	}

	@Test
	public void disconnectReportsDisconnected() {
		bind();
		ps4.disconnect();
		answer(513, null);

		assertEquals(Arrays.asList("disconnected"), calls);
	}

	@Test
	public void remoteDisconnectMessagesReachNative() {
		ps4.configure("client", "secret", true);
		// No bind is answered here. Messages 512 and 513 on the manager's handler both reach
		// native as a remote disconnect, and 514 reaches nothing.
		ps4.companionManager.getHandler().sendEmptyMessage(512);
		ps4.companionManager.getHandler().sendEmptyMessage(513);
		ps4.companionManager.getHandler().sendEmptyMessage(514);
		// The messages were only queued on the main looper; idling runs them before the assert.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("remote disconnect", "remote disconnect"), calls);
	}

	@Test
	public void lostServiceIsReboundThreeTimesInARowWhileCredentialsAreSet() {
		bind();
		Intent lastBind = null;
		for (int attempt = 1; attempt <= 3; attempt++) {
			// Each lost service while credentials are set starts a new bind request at once. The
			// loop leaves these unanswered and counts three in a row.
			activity.onActivityResult(UNBIND, Activity.RESULT_OK, null);
			ShadowActivity.IntentForResult rebind = screens.getNextStartedActivityForResult();
			assertEquals(BIND, rebind.requestCode);
			lastBind = rebind.intent;
		}
		// A fourth loss in a row starts no bind.
		activity.onActivityResult(UNBIND, Activity.RESULT_OK, null);
		assertNull(screens.getNextStartedActivityForResult());

		// A successful bind starts the count again.
		screens.receiveResult(lastBind, Activity.RESULT_OK, null);
		activity.onActivityResult(UNBIND, Activity.RESULT_OK, null);
		assertEquals(BIND, screens.getNextStartedActivityForResult().requestCode);

		// Empty credentials turn rebinding off, even after a successful bind.
		ps4.configure("", "", true);
		answer(BIND, null);
		activity.onActivityResult(UNBIND, Activity.RESULT_OK, null);
		assertNull(screens.getNextStartedActivityForResult());
	}

	@Test
	public void destroyUnbindsOnlyABoundServiceAndDoesNotRebind() {
		ps4.configure("client", "secret", true);
		ShadowActivity.IntentForResult bindRequest = screens.getNextStartedActivityForResult();
		// The bind was requested but not yet answered, so destroy starts no unbind.
		ps4.destroy();
		assertNull(screens.getNextStartedActivityForResult());

		screens.receiveResult(bindRequest.intent, Activity.RESULT_OK, null);
		// Once bound, destroying the activity starts exactly one unbind. Its answer starts no
		// rebind, unlike the lost-service case above.
		controller.pause().stop().destroy();
		answer(UNBIND, null);
		assertNull(screens.getNextStartedActivityForResult());
	}
}
