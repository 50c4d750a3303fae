/*
 * Tests MessageQueue against a loopback ServerSocket that plays the game's end of the connection.
 * Frames on the wire are a 4-byte little-endian payload length followed by the payload. The
 * shadowed setValid records each validity report. A connection that ends is expected to produce
 * false, true, false, which awaitInvalid waits for. Tests cover queued frames and sending, an
 * oversized frame, a reset in mid-frame and a refused connect.
 */
package com.peltanor.terrariacompanion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MessageQueueTest.ShadowMessageQueue.class)
public class MessageQueueTest {

	/** Plays the native game: records what the queue reports of its validity. */
	@Implements(MessageQueue.class)
	public static class ShadowMessageQueue {
		/**
		 * The test thread polls this list while the queue may report from another thread, hence
		 * the copy-on-write list.
		 */
		static final List<Boolean> valid = new CopyOnWriteArrayList<>();

		@Implementation protected void setValid(boolean value) { valid.add(value); }
	}

	private static final byte[] LOCALHOST = {127, 0, 0, 1};

	private ServerSocket server;

	@Before
	public void listen() throws IOException {
		ShadowMessageQueue.valid.clear();
		// Port 0 picks a free port. The backlog is 1, and binding to loopback keeps the test off
		// the network.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	}

	@After
	public void stop() throws IOException {
		server.close();
	}

	private static byte[] frame(byte[] payload) {
		// For example, payload {1, 2, 3} becomes 3, 0, 0, 0, 1, 2, 3.
		return ByteBuffer.allocate(4 + payload.length).order(ByteOrder.LITTLE_ENDIAN).putInt(payload.length).put(payload).array();
	}

	private static void awaitInvalid() throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		// This waits up to five seconds for three reports, then asserts the sequence. Fewer
		// reports fail the assert rather than hang.
		while (ShadowMessageQueue.valid.size() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertEquals(Arrays.asList(false, true, false), ShadowMessageQueue.valid);
	}

	@Test
	public void queuesFramesSendsAndEndsWhenTheServerCloses() throws Exception {
		MessageQueue queue = MessageQueue.connect(LOCALHOST, server.getLocalPort());
		assertNotNull(queue);
		try (Socket game = server.accept()) {
			OutputStream out = game.getOutputStream();
			out.write(frame(new byte[] {1, 2, 3}));
			out.write(frame(new byte[] {4}));

			// popMessages returns frames with their length prefixes kept: 7 bytes plus 5 bytes
			// gives these 12. The loop collects them over as many polls as they take to arrive.
			byte[] expected = ByteBuffer.allocate(12).put(frame(new byte[] {1, 2, 3})).put(frame(new byte[] {4})).array();
			ByteBuffer received = ByteBuffer.allocate(expected.length);
			long end = System.currentTimeMillis() + 5000;
			while (received.hasRemaining() && System.currentTimeMillis() < end) {
				received.put(queue.popMessages());
			}
			assertArrayEquals(expected, received.array());
			assertEquals(0, queue.popMessages().length);

			// send adds the same prefix, so {9, 8} goes out as the 6 bytes 2, 0, 0, 0, 9, 8.
			assertEquals(true, queue.send(new byte[] {9, 8}));
			byte[] sent = new byte[6];
			new DataInputStream(game.getInputStream()).readFully(sent);
			assertArrayEquals(frame(new byte[] {9, 8}), sent);
		}
		// Closing the game's socket ends the stream, and the queue reports invalid.
		awaitInvalid();
	}

	@Test
	public void oversizedFrameEndsTheConnection() throws Exception {
		MessageQueue.connect(LOCALHOST, server.getLocalPort());
		try (Socket game = server.accept()) {
			// The header announces 2097149 payload bytes and none follow. The queue must refuse
			// the length itself and end the connection rather than wait for the payload.
			game.getOutputStream().write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(2 * 1024 * 1024 - 3).array());
			awaitInvalid();
		}
	}

	@Test
	public void resetPartwayThroughAFrameEndsTheConnection() throws Exception {
		MessageQueue.connect(LOCALHOST, server.getLocalPort());
		try (Socket game = server.accept()) {
			// The header announces 5 payload bytes but only 1 follows.
			game.getOutputStream().write(new byte[] {5, 0, 0, 0, 1});
			// With linger on and a zero timeout, the close sends a reset instead of an orderly end
			// of stream.
			game.setSoLinger(true, 0);
		}
		awaitInvalid();
	}

	@Test
	public void connectWhereNothingListensReturnsNull() throws IOException {
		int port = server.getLocalPort();
		server.close();
		// With nothing listening on the port, connect gives null rather than a queue.
		assertNull(MessageQueue.connect(LOCALHOST, port));
	}
}
