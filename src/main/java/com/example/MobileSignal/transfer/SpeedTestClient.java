/*
 * Runs a minimal FTP exchange over one control connection. connect logs in and switches to binary
 * mode. download and uploadFile each open a new passive data socket, issue RETR or STOR, stream 8
 * KB chunks through progress-reporting wrappers, and then wait for the 226 completion reply. Every
 * reply goes through send, which folds a multi-line response down to its final line. expect and
 * expectPreliminary then turn an unexpected code into an IOException carrying the reply text.
 * connect must come before every other call, and close sends QUIT and drops the control
 * connection.
 */
package com.example.MobileSignal.transfer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

/**
 * FTP client of the speed test: logs in over a SocketClient control channel and moves the test file
 * over passive data connections, reporting progress through the read/write relays.
 */
public class SpeedTestClient {

	public interface TransferProgressListener {
		public void onProgress(long current, long total);
	}

	private final String host;
	private final int port;
	private final String user;
	private final String password;
	private SocketClient control;
	private BufferedReader reader;

	/**
	 * The flag is unused: data connections are always passive.
	 */
	public SpeedTestClient(String host, int port, String user, String password, boolean flag) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public void connect() throws IOException {
		control = new SocketClient();
		try {
			control.connect(host, port);
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
		reader = new BufferedReader(new InputStreamReader(control.input, "UTF-8"));
		// The server's 220 greeting has to be read before any command can be sent, so no command
		// goes with it.
		expect(null, 220);
		// A 331 reply asks for a password; any other code skips PASS and goes straight to TYPE I,
		// which selects binary so byte counts match the file.
		if (command("USER " + user) == 331) {
			expect("PASS " + password, 230);
		}
		expect("TYPE I", 200);
	}

	public void close() throws IOException {
		if (control != null) {
			// The finally block closes and clears the socket even if QUIT fails, so a later close
			// does nothing.
			try {
				command("QUIT");
			} finally {
				control.close();
				control = null;
			}
		}
	}

	public void download(String remoteName, File local, TransferProgressListener listener) throws IOException {
		String size = expect("SIZE " + remoteName, 213);
		// The SIZE reply looks like "213 1048576": dropping the code and space and trimming gives
		// a total of 1048576 for progress reporting.
		long total = Long.parseLong(size.substring(4).trim());
		Socket data = openPassive();
		File dir = local.getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		InputStream in = new ProgressInputStream(data.getInputStream(), new ReadProgressRelay(this, listener, total));
		OutputStream out;
		try {
			out = new FileOutputStream(local);
		} catch (IOException e) {
			data.close();
			throw e;
		}
		try {
			// RETR must answer with a 1xx preliminary reply before any data is read.
			expectPreliminary("RETR " + remoteName);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			data.close();
		}
		// The 226 completion reply is read only after the file and data socket have been closed.
		expect(null, 226);
	}

	public void uploadFile(String remotePath, File local, TransferProgressListener listener) throws IOException {
		Socket data = openPassive();
		InputStream in;
		try {
			in = new FileInputStream(local);
		} catch (IOException e) {
			data.close();
			throw e;
		}
		try {
			expectPreliminary("STOR " + remotePath);
			// The progress total is the local file's length at the moment STOR is accepted.
			OutputStream out = new ProgressOutputStream(data.getOutputStream(), new WriteProgressRelay(this, listener, local.length()));
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Flushes any bytes the wrapper still holds before the finally block closes the data
			// socket.
			out.flush();
		} finally {
			in.close();
			data.close();
		}
		expect(null, 226);
	}

	/** PASV answers "227 Entering Passive Mode (h1,h2,h3,h4,p1,p2)"; the data socket goes to the control host. */
	private Socket openPassive() throws IOException {
		String reply = expect("PASV", 227);
		String[] f = reply.substring(reply.indexOf('(') + 1, reply.indexOf(')')).split(",");
		// The last two numbers are the port's high and low bytes, e.g. (…,19,137) gives 19*256+137
		// = 5001.
		int dataPort = Integer.parseInt(f[4].trim()) * 256 + Integer.parseInt(f[5].trim());
		return new Socket(host, dataPort);
	}

	private void expectPreliminary(String cmd) throws IOException {
		String reply = send(cmd);
		if (!reply.startsWith("1")) {
			throw new IOException(reply);
		}
	}

	private int command(String cmd) throws IOException {
		// Parses only the three-digit code; send has already rejected replies shorter than three
		// characters.
		return Integer.parseInt(send(cmd).substring(0, 3));
	}

	private String expect(String cmd, int code) throws IOException {
		String reply = send(cmd);
		// Matches by prefix, so code 200 accepts "200 Type set" but rejects "226".
		if (!reply.startsWith(String.valueOf(code))) {
			throw new IOException(reply);
		}
		return reply;
	}

	/** Sends cmd (none when null) and returns the last line of the reply. */
	private String send(String cmd) throws IOException {
		if (cmd != null) {
			control.sendText(cmd);
		}
		String line = reader.readLine();
		// A null line means the server closed the control connection.
		if (line == null || line.length() < 3) {
			throw new IOException("connection closed");
		}
		// A dash after the code opens a multi-line reply such as "211-Features". Lines are skipped
		// until one has the same code followed by a space or nothing, and that line is returned.
		while (line.length() > 3 && line.charAt(3) == '-') {
			String code = line.substring(0, 3);
			do {
				line = reader.readLine();
				if (line == null) {
					throw new IOException("connection closed");
				}
			} while (!(line.startsWith(code) && (line.length() == 3 || line.charAt(3) == ' ')));
		}
		return line;
	}
}
