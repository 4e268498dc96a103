/*
 * One link in a doubly linked chain of Handler2 objects. Each fire method hands the data to the
 * neighbouring node's handler and passes that neighbour in as the tail argument. A handler
 * continues the walk by calling a fire method on the node it was given, and when the neighbour is
 * null the data goes no further.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;

public class ChainNode {

    private final Handler2 handler;
    private ChainNode next;
    private ChainNode prev;

    public ChainNode(Handler2 handler) {
        this.handler = handler;
    }

    /**
     * Forward handshake traffic lands in writeHandshake, while forward frames from fireNextFrame
     * land in readFrame, so the method names alone do not show the direction.
     */
    public void fireNext(Connection connection, ByteBuffer buffer) throws ProtocolException2 {
        if (next != null) {
            next.handler.writeHandshake(connection, buffer, next);
        }
    }

    public void firePrevious(Connection connection, ByteBuffer buffer) throws ProtocolException2 {
        if (prev != null) {
            prev.handler.readHandshake(connection, buffer, prev);
        }
    }

    public void fireNextFrame(Connection connection, ByteBuffer buffer, Message2 frame) throws ProtocolException2 {
        if (next != null) {
            next.handler.readFrame(connection, buffer, frame, next);
        }
    }

    public void firePreviousFrame(Connection connection, ByteBuffer buffer, Message2 frame) throws ProtocolException2 {
        if (prev != null) {
            prev.handler.writeFrame(connection, buffer, frame, prev);
        }
    }

    /**
     * Links both ways: the given node becomes this node's prev, and this node becomes that node's
     * next. A null argument throws NullPointerException on the second assignment.
     */
    public void linkPrevious(ChainNode prev) {
        this.prev = prev;
        this.prev.next = this;
    }

    /**
     * Recurses along prev links before clearing next, so this node and every node behind it lose
     * their next reference. Prev references stay set, and nodes after this one are not touched.
     */
    public void destroy() {
        if (this.prev != null) {
            this.prev.destroy();
        }
        this.next = null;
    }

}
