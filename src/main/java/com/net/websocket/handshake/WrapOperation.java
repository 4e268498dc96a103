/*
 * Encrypting step for the owning codec: its SSLEngine wraps plaintext from appBuffer into TLS
 * records in netBuffer.
 */
package com.net.websocket.handshake;

import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;

class WrapOperation implements Codec.SslOperation {
    final Codec owner;

    WrapOperation(Codec owner) {
        this.owner = owner;
    }

	@Override
	public SSLEngineResult apply(Codec.SslBuffers buffers) throws SSLException {
        return this.owner.sslEngine.wrap(buffers.appBuffer, buffers.netBuffer);
	}
}
