package loopback;

import com.app.sdk.net.client.transport.websocket.message.Message2;
import com.app.sdk.net.client.transport.websocket.message.Parser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Reads unmasked server frames, taking bytes only up to the end of the first whole frame.
 */
public class FrameParser implements Parser {

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    @Override
    public Message2 parse(ByteBuffer buffer) {
        while (buffer.hasRemaining()) {
            pending.write(buffer.get());
            byte[] b = pending.toByteArray();
            int header = headerLength(b);
            if (header > 0 && b.length == header + payloadLength(b)) {
                pending.reset();
                byte[] payload = new byte[b.length - header];
                System.arraycopy(b, header, payload, 0, payload.length);
                return new Frame(b[0] & 0x0f, payload);
            }
        }
        return null;
    }

    private static int headerLength(byte[] b) {
        if (b.length < 2) return -1;
        int len = b[1] & 0x7f;
        int header = len < 126 ? 2 : len == 126 ? 4 : 10;
        return b.length < header ? -1 : header;
    }

    private static int payloadLength(byte[] b) {
        int len = b[1] & 0x7f;
        if (len < 126) return len;
        if (len == 126) return ((b[2] & 0xff) << 8) | (b[3] & 0xff);
        return (int) ByteBuffer.wrap(b, 2, 8).getLong();
    }
}
