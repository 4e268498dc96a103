/*
 * Builds a doubly linked chain of handlers and injects traffic at its two ends. Each added handler
 * is linked as the prev of the current tail and then becomes the new tail. Following next
 * therefore walks from the newest handler toward the first, and following prev walks the other
 * way. The push methods start at an end node but call its neighbour's handler, not the end node's
 * own.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;

public class HandlerPipeline {

    private ChainNode head;
    private ChainNode tail;

    /**
     * Example with handlers A, B and C added in that order: head is A and tail is C. pushUp calls
     * B.writeHandshake, and B may continue on to A; C's handler is skipped.
     */
    public void pushUp(Connection connection, ByteBuffer buffer) throws ProtocolException2 {
        tail.fireNext(connection, buffer);
    }

    /**
     * With the same chain, pushDown calls B.readHandshake, then C if B forwards, and A's handler
     * is skipped. Before any addHandler call, head and tail are null and each push throws
     * NullPointerException.
     */
    public void pushDown(Connection connection, ByteBuffer buffer) throws ProtocolException2 {
        head.firePrevious(connection, buffer);
    }

    public void pushUpFrame(Connection connection, ByteBuffer buffer, Message2 frame) throws ProtocolException2 {
        tail.fireNextFrame(connection, buffer, frame);
    }

    public void pushDownFrame(Connection connection, ByteBuffer buffer, Message2 frame) throws ProtocolException2 {
        head.firePreviousFrame(connection, buffer, frame);
    }

    public void addHandler(Handler2 handler) {
        ChainNode node = new ChainNode(handler);
        // The first handler added becomes both head and tail, and it remains head from then on.
        if (head == null) {
            head = node;
            tail = node;
        } else {
            tail.linkPrevious(node);
            tail = node;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // destroy follows prev links from head, which here reaches every node, and clears each
        // one's next reference.
        head.destroy();
        super.finalize();
    }
}
