/*
 * Rewrites each forward non-control frame before passing it on. The first two bytes are kept, a
 * fresh random 4-byte key is inserted after them, and every byte after the key is XORed with the
 * key, cycling through its four bytes. Control messages, and all traffic in other directions, pass
 * through unchanged by way of PassThroughHandler.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.frame.ControlMessage;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;
import java.util.Random;

public class PartialXorHandler extends PassThroughHandler {

    private static Random random = new Random();

    @Override
    public void readFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
        // control messages pass through unchanged
        if(frame instanceof ControlMessage){
            tail.fireNextFrame(connection, buffer, frame);
        }else{
            // keep the first 2 bytes, insert a random 4-byte key after them and xor the rest with it
            ByteBuffer modifiable = ByteBuffer.allocate(buffer.remaining() + 4);
            int limit = buffer.limit();
            // The limit is narrowed for a moment so the bulk put copies only the first two
            // remaining bytes. Restoring it afterwards lets the second put copy the rest.
            buffer.limit(buffer.position() + 2);
            modifiable.put(buffer);
            modifiable.putInt(random.nextInt());
            buffer.limit(limit);
            modifiable.put(buffer);
            modifiable.flip();

            byte[] key = new byte[4];
            // Skips the two kept bytes and reads back the key just written, which leaves the
            // position at the first byte to mask.
            modifiable.position(modifiable.position()+2);
            modifiable.get(key, 0, 4);
            int loop = 0;
            while (modifiable.hasRemaining()) {
                // The absolute get followed by a relative put overwrites each byte in place. loop
                // % 4 cycles through the key, so the fifth masked byte uses key[0] again.
                byte b = modifiable.get(modifiable.position());
                modifiable.put((byte) (b ^ key[loop++ % 4]));
            }
            // After the loop the position equals the limit, so flip moves the position back to 0
            // and keeps the full length as the limit.
            modifiable.flip();
            tail.fireNextFrame(connection, modifiable, frame);
        }

    }

}
