/*
 * Masks every forward frame, control messages included. It puts a fresh random 4-byte key in front
 * and XORs all following bytes with the key, cycling through its four bytes. All other traffic
 * passes through unchanged by way of PassThroughHandler.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;
import java.util.Random;

public class RandomKeyXorHandler extends PassThroughHandler {

    private static Random random = new Random();

    @Override
    public void readFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2{
        // prepend a random 4-byte key and xor the rest of the data with it
        ByteBuffer modifiable = ByteBuffer.allocate(buffer.remaining() + 4);
        modifiable.putInt(random.nextInt());
        // This bulk put consumes the input buffer, leaving its position at its limit.
        modifiable.put(buffer);
        modifiable.flip();

        byte [] key = new byte [4];
        modifiable.get(key, 0, 4);
        int loop = 0;
        while(modifiable.hasRemaining()){
            // The absolute get leaves the position where it is, so the relative put writes the
            // masked byte over the original and then advances.
            byte b = modifiable.get(modifiable.position());
            modifiable.put((byte) (b ^ key[loop++%4]));
        }
        modifiable.flip();
        tail.fireNextFrame(connection, modifiable, frame);

    }

}
