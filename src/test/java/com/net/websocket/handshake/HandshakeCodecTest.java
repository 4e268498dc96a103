/*
 * Checks that two Codec objects, one built on a client SSLEngine and one on a server SSLEngine,
 * carry application bytes both ways over TLS. A throwaway key pair made by keytool gives the
 * server its key and the client its one trusted certificate. Empty writes and reads are pumped
 * between the two until both engines stop handshaking. Then "ping" goes to the server and "pong"
 * comes back, both through one shared network buffer.
 */
package com.net.websocket.handshake;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;

public class HandshakeCodecTest {

    private static final char[] PASSWORD = "changeit".toCharArray();

    /** A key pair made for this run by the JDK's keytool; the client trusts just that certificate. */
    private static SSLContext[] contexts() throws Exception {
        File store = new File(Files.createTempDirectory("codec").toFile(), "key.p12");
        // Uses the keytool of the JDK running the test; the store password given here must match
        // PASSWORD, which later opens the store and its key.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "test", "-keyalg", "EC", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
        // A non-zero exit means no store was written, so the test stops here instead of failing
        // inside load.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext server = SSLContext.getInstance("TLS");
        // A null slot in init falls back to the platform default, so the client's trust comes only
        // from the generated store.
        server.init(kmf.getKeyManagers(), null, null);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        return new SSLContext[] {client, server};
    }

    private static String text(ByteBuffer buffer) {
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }

    @Test
    public void encodedBytesDecodeOnTheOtherSideAfterTheHandshake() throws Exception {
        SSLContext[] contexts = contexts();
        SSLEngine clientEngine = contexts[0].createSSLEngine("localhost", 443);
        clientEngine.setUseClientMode(true);
        SSLEngine serverEngine = contexts[1].createSSLEngine();
        serverEngine.setUseClientMode(false);
        Codec client = new Codec(clientEngine);
        Codec server = new Codec(serverEngine);
        // The packet buffer size bounds one TLS record, so each buffer can hold any single record
        // as well as the short messages below.
        int size = clientEngine.getSession().getPacketBufferSize();
        ByteBuffer net = ByteBuffer.allocate(size);
        ByteBuffer app = ByteBuffer.allocate(size);
        ByteBuffer none = ByteBuffer.allocate(0);
        clientEngine.beginHandshake();
        serverEngine.beginHandshake();

        // At most ten rounds, each going client to server and then server to client, ending early
        // once neither engine is handshaking.
        for (int i = 0; i < 10 && (clientEngine.getHandshakeStatus() != HandshakeStatus.NOT_HANDSHAKING
                || serverEngine.getHandshakeStatus() != HandshakeStatus.NOT_HANDSHAKING); i++) {
            client.encode(none, net);
            server.decode(net, app);
            server.encode(none, net);
            client.decode(net, app);
        }

        client.encode(ByteBuffer.wrap("ping".getBytes(StandardCharsets.UTF_8)), net);
        server.decode(net, app);
        assertEquals("ping", text(app));
        server.encode(ByteBuffer.wrap("pong".getBytes(StandardCharsets.UTF_8)), net);
        client.decode(net, app);
        assertEquals("pong", text(app));
    }
}
