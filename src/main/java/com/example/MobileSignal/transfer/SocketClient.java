/*
 * TCP client that connects with a timeout and exposes a print stream for output. It can start a
 * reader thread that pushes incoming chunks to a listener. Outgoing text commands can be queued
 * and sent later by a separate writer thread started with startWriting(). The socket and its
 * streams are shared with both threads.
 */
package com.example.MobileSignal.transfer;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SocketClient {

	public interface DataListener {
		public void onData(byte[] buffer);
	}

	/**
	 * Must be set before connect(): the reader thread is only started there when a listener
	 * exists.
	 */
	public DataListener listener = null;

	Socket socket = null;
	InputStream input;
	PrintStream output;

	/**
	 * Thread-safe queue so enqueue() can add while the writer thread removes entries.
	 */
	public Queue  pending = new ConcurrentLinkedQueue();
	int bufferSize = 1024;

	/**
	 * Connect timeout in milliseconds passed to Socket.connect.
	 */
	int timeout = 3000;

	public SocketClient() {
		this.bufferSize = 1024;
	}

	public SocketClient(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public void startReading () {
		new ReadThread(this).start();
	}

	public void connect (String host, int port) throws Exception {
		socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), timeout);

		input = socket.getInputStream();
	    // PrintStream does not throw IOException on write. Errors from send() and sendText() are
	    // therefore not surfaced through exceptions.
	    output = new PrintStream(socket.getOutputStream());

		if (listener != null) {
			startReading();
		}
	}

	public void close (){
		try {
			input.close();
			output.close();
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void startWriting () {
		new WriteThread(this).start();
	}

	public void send (byte[] data) throws Exception {
		output.write(data);
		output.flush();
	}

	/**
	 * println appends the platform line separator to each command before it is flushed.
	 */
	public void sendText (String text) {
		output.println(text);
		output.flush();
	}

	/**
	 * Queued commands are only sent once startWriting() has started the writer thread.
	 */
	public void enqueue (String command) {
		pending.add(command);
	}

	// Sending urgent data fails once the connection is gone.
	public boolean isConnectionLost () {
		try {
			socket.sendUrgentData(0xFF);
			return false;
		} catch (Exception e) {
			return true;
		}
	}
}
