package loopback;

import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A single-frame WebSocket message of up to 125 bytes.
 */
public class Frame extends Message2 {

    public final int opcode;
    public final byte[] payload;

    public Frame(int opcode, byte[] payload) {
        this.opcode = opcode;
        this.payload = payload;
    }

    public static Frame text(String text) {
        return new Frame(1, text.getBytes(StandardCharsets.UTF_8));
    }

    public String text() {
        return new String(payload, StandardCharsets.UTF_8);
    }

    // FIN and the opcode, then the MASK bit and the length; the masking handler adds the key.
    @Override
    public ByteBuffer toByteBuffer() throws ProtocolException2 {
        if (payload.length > 125) throw new ProtocolException2("payload too long: " + payload.length);
        ByteBuffer buffer = ByteBuffer.allocate(2 + payload.length);
        buffer.put((byte) (0x80 | opcode)).put((byte) (0x80 | payload.length)).put(payload).flip();
        return buffer;
    }
}
