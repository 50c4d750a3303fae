/*
 * Holds a TCP connection on a background thread that reads frames prefixed by a four-byte
 * little-endian length. Each frame is appended, with its length, to one shared direct buffer.
 * Native code drains that buffer with popMessages, writes with send, and is told through setValid
 * when the connection goes live and when the reader thread ends. close only clears the running
 * flag, which the thread checks between reads.
 */
package com.peltanor.terrariacompanion;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class MessageQueue implements Runnable {

	private static final String TAG = "MessageQueue";
	/**
	 * 2 MiB is the capacity of the pending-message buffer; one frame may be at most this minus its
	 * 4-byte header.
	 */
	private static final int MAX_BUFFER_SIZE = 1024 * 1024 * 2;
	private static final int SOCKET_TIMEOUT = 5000;

	private volatile boolean running;
	private ByteBuffer buffer;
	private Socket socket;
	private DataInputStream reader;
	private DataOutputStream writer;

	private MessageQueue(Socket socket, DataInputStream reader, DataOutputStream writer) {
		this.socket = socket;
		this.reader = reader;
		this.writer = writer;
		this.running = false;
		// The buffer uses little-endian order, so the sizes stored in it match the wire format.
		this.buffer = ByteBuffer.allocateDirect(MAX_BUFFER_SIZE);
		this.buffer.order(ByteOrder.LITTLE_ENDIAN);
		this.setValid(false);
	}

	static MessageQueue connect(byte[] addr, int port) {
		// Masking maps signed bytes to 0 through 255, so a byte of -64 prints as 192.
		String address = String.format(Locale.US, "%d.%d.%d.%d", addr[0] & 0xFF, addr[1] & 0xFF, addr[2] & 0xFF, addr[3] & 0xFF);
		Log.d(TAG, "Connecting to server: " + address + ":" + port);

		MessageQueue queue = null;
		try {
			Socket socket = new Socket();
			
	        socket.connect(new InetSocketAddress(address, port), SOCKET_TIMEOUT);
	        DataInputStream reader = new DataInputStream(socket.getInputStream());
	        DataOutputStream writer = new DataOutputStream(socket.getOutputStream());

	        queue = new MessageQueue(socket, reader, writer);
	        queue.start();
		}
		catch (IOException e) {
			Log.e(TAG, "Error while connecting to server: " + e.getMessage());
		}
		catch (Exception e) {
			Log.e(TAG, "Unknown exception while connecting to server", e);
		}
		return queue;
	}

	static int swapEndianess(int i) {
		// Reverses the four bytes because DataInputStream reads big-endian. A wire length of 10 00
		// 00 00 is read as 0x10000000 and swapped to 16.
		return ((i & 0xFF) << 24) + ((i & 0xFF00) << 8) + ((i & 0xFF0000) >> 8) + ((i >> 24) & 0xFF);
	}

	private void start() {
		this.running = true;
		this.setValid(true);

		new Thread(this).start();
	}

	public void close() {
		this.running = false;
	}
	
	/**
	 * Returns every frame stored since the last call as one array, each frame preceded by its
	 * 4-byte size. Returns an empty array when no frame is stored. clear then frees the whole
	 * capacity for the reader.
	 */
	public byte[] popMessages() {
		synchronized (buffer) {
			buffer.flip();
			byte[] contents = new byte[buffer.limit()];
			buffer.get(contents);
			buffer.clear();
			return contents;
		}
	}

	private static long getUnsignedInt(int x) {
		return x & 0x00000000ffffffffL;
	}

	public boolean send(byte[] data)
	{
		boolean result = true;


		try {
			int swappedSize = swapEndianess(data.length);

			writer.writeInt(swappedSize);
			writer.write(data);
		} catch (IOException e) {
			Log.e(TAG, "Failed to send message", e);
			result = false;
		}

		return result;
	}

	void connectionLoop() throws Exception {
		int size = 0;
		byte data[] = null;
		while (running) {
			if(Thread.currentThread().isInterrupted())
				break;

            try {
    			size = reader.readInt();
          	   	size = swapEndianess(size);
          	   	// The upper bound keeps one frame plus its header within the buffer. A size of 0
          	   	// passes and stores a header with no payload.
          	   	if (size < 0 || size > MAX_BUFFER_SIZE - 4) {
          	   		Log.e(TAG, "Message size out of range, closing connection");
          	   		running = false;
          	   		break;
          	   	}
                byte[] received = new byte[(int)getUnsignedInt(size)];
        		reader.readFully(received);
        		// only keep the payload once it has been read completely
        		data = received;
            }
            catch (EOFException e) {
                Log.i(TAG, "Connection dropped, closing.");
                running = false;
            }
    		catch (IOException e) {
                Log.e(TAG, "Error while reading server response: " + e.getMessage());
                running = false;
            }

            if(data != null) {
				synchronized (buffer) {
					// Frames pile up until popMessages drains them. With 2,000,000 bytes pending,
					// only 97,152 remain, so a 200,000-byte frame does not fit and the connection
					// is closed.
					if(buffer.remaining() >= 4 + size) {
						buffer.putInt(size);
						buffer.put(data);
					}
					else {
						Log.e(TAG, "Buffer overflow, closing connection");
						this.running = false;
					}
					data = null;
				}
    		}
		}
	}
	
	@Override
	public void run() {
		try {
			connectionLoop();
		}
		catch (Exception e) {
			Log.e(TAG, "Unexpected failure in connection loop", e);
		}
        try {
            // Runs however the loop ended, so the socket is closed and native code sees the queue
            // as invalid.
            socket.close();
        }
		catch (IOException e1) {
        	Log.e(TAG, "could not close socket");
		}
		this.setValid(false);
	}
	
	//
	// the following is implemented in native code
	//
	native void setValid(boolean valid);
	static native void setClassName();
}
