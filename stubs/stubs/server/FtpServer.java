// Stand-in for the speed-test FTP server (the real one can't be had): a loopback FTP server over one folder.
package stubs.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the files of a root folder: USER/PASS (any login), TYPE, PASV, SIZE, RETR, STOR (creates
 * folders), NOOP, QUIT. Data connections are passive only, on loopback.
 *
 * Use: FtpServer.start(root, port) (0 picks a free port; the bound port is returned),
 * FtpServer.stop(); main(root [port]) runs it from the command line (default port 2121).
 */
public class FtpServer implements Runnable {

	static final List<ServerSocket> servers = new ArrayList<ServerSocket>();

	final Socket control;
	final File root;
	ServerSocket passive;

	FtpServer(Socket control, File root) {
		this.control = control;
		this.root = root;
	}

	public static synchronized int start(final File root, int port) throws IOException {
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		servers.add(server);
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						Thread c = new Thread(new FtpServer(server.accept(), root));
						c.setDaemon(true);
						c.start();
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
		t.setDaemon(true);
		t.start();
		return server.getLocalPort();
	}

	public static synchronized void stop() {
		for (ServerSocket s : servers) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
		servers.clear();
	}

	public static void main(String[] args) throws Exception {
		int port = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 2121);
		System.out.println("FTP server on 127.0.0.1:" + port + " serving " + args[0]);
		Thread.sleep(Long.MAX_VALUE);
	}

	public void run() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), "UTF-8"));
			PrintWriter out = new PrintWriter(control.getOutputStream(), true);
			reply(out, "220 ready");
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				int sp = line.indexOf(' ');
				String cmd = (sp < 0 ? line : line.substring(0, sp)).toUpperCase();
				String arg = sp < 0 ? "" : line.substring(sp + 1).trim();
				if (cmd.equals("USER")) {
					reply(out, "331 password please");
				} else if (cmd.equals("PASS")) {
					reply(out, "230 logged in");
				} else if (cmd.equals("TYPE")) {
					reply(out, "200 type " + arg);
				} else if (cmd.equals("NOOP")) {
					reply(out, "200 ok");
				} else if (cmd.equals("PASV")) {
					if (passive != null) {
						passive.close();
					}
					passive = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
					byte[] a = passive.getInetAddress().getAddress();
					int p = passive.getLocalPort();
					reply(out, "227 Entering Passive Mode (" + (a[0] & 255) + "," + (a[1] & 255) + "," + (a[2] & 255) + ","
							+ (a[3] & 255) + "," + (p / 256) + "," + (p % 256) + ")");
				} else if (cmd.equals("SIZE")) {
					File f = resolve(arg);
					reply(out, f != null && f.isFile() ? "213 " + f.length() : "550 no such file");
				} else if (cmd.equals("RETR") || cmd.equals("STOR")) {
					transfer(out, cmd.equals("RETR"), resolve(arg));
				} else if (cmd.equals("QUIT")) {
					reply(out, "221 bye");
					break;
				} else {
					// Every command not handled above, such as PORT, LIST, CWD or PWD, gets 502
					// here, so transfers work only in passive mode by path; a standard FTP server
					// also accepts PORT for active-mode data connections.
					reply(out, "502 not implemented");
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			try {
				if (passive != null) {
					passive.close();
				}
				control.close();
			} catch (IOException e) {
			}
		}
	}

	void transfer(PrintWriter out, boolean retrieve, File f) throws IOException {
		if (passive == null) {
			reply(out, "425 use PASV first");
			return;
		}
		if (f == null || (retrieve && !f.isFile())) {
			reply(out, "550 no such file");
			return;
		}
		reply(out, "150 opening data connection");
		Socket data = passive.accept();
		passive.close();
		passive = null;
		try {
			if (retrieve) {
				copy(new FileInputStream(f), data.getOutputStream());
			} else {
				f.getParentFile().mkdirs();
				copy(data.getInputStream(), new FileOutputStream(f));
			}
		} finally {
			data.close();
		}
		reply(out, "226 transfer complete");
	}

	/** A path under the root, or null when it would leave it. */
	File resolve(String path) throws IOException {
		File f = new File(root, path).getCanonicalFile();
		return f.getPath().startsWith(root.getCanonicalPath()) ? f : null;
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.flush();
		} finally {
			in.close();
			out.close();
		}
	}

	static void reply(PrintWriter out, String text) {
		out.print(text + "\r\n");
		out.flush();
	}
}
