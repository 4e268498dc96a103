/*
 * Decrypting step for the owning codec: its SSLEngine unwraps TLS records from netBuffer into
 * plaintext in appBuffer, returning the engine's status.
 */
package com.net.websocket.handshake;

import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;

class UnwrapOperation implements Codec.SslOperation {
    final Codec owner;

    UnwrapOperation(Codec owner) {
        this.owner = owner;
    }

	@Override
	public SSLEngineResult apply(Codec.SslBuffers buffers) throws SSLException {
        return this.owner.sslEngine.unwrap(buffers.netBuffer, buffers.appBuffer);
	}
}
