/*
 * Parses a websocket handshake HTTP response incrementally through a State machine: status line,
 * headers, then a body step left to subclasses. Bytes that can't be parsed yet go to
 * bodyDecoder.retain, and later input passes through bodyDecoder.decode. After DONE the next parse
 * call starts a fresh response.
 */
package com.net.websocket.handshake;

import com.net.sdk.core.transport.websocket.http.BodyDecoder;
import com.net.sdk.core.transport.websocket.http.HttpHeaders;
import com.net.sdk.core.transport.websocket.http.error.ErrorCodes;
import com.net.sdk.core.transport.websocket.http.error.ProtocolException2;
import com.net.sdk.core.transport.websocket.http.util.HttpLineReader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * HttpResponse parser for websocket client
 */
public abstract class ResponseParser {
    /**
     * HttpMessage state
     */
    enum State {
        /**
         * INIT before any input, METHOD for the status line, HEADER for headers, BODY for the body
         * step, DONE when finished.
         */
        INIT, METHOD, HEADER, BODY, DONE;

        private static EnumMap<State, EnumSet<State>> TRANSITIONS;

        static {
            // DONE leads back to METHOD, letting one parser read successive responses.
            TRANSITIONS = new EnumMap<State, EnumSet<State>>(State.class);
            TRANSITIONS.put(INIT, EnumSet.of(METHOD));
            TRANSITIONS.put(METHOD, EnumSet.of(HEADER));
            TRANSITIONS.put(HEADER, EnumSet.of(BODY, DONE));
            TRANSITIONS.put(BODY, EnumSet.of(DONE));
            TRANSITIONS.put(DONE, EnumSet.of(METHOD));
        }

        boolean canTransitionTo(State s) {
            EnumSet<State> v = TRANSITIONS.get(this);
            return v == null ? false : v.contains(s);
        }
    }

    // current state
    private volatile State state = State.INIT;

    /**
     * Allowed moves return the previous state; others, such as METHOD to BODY, throw
     * IllegalStateException.
     */
    protected State transition(State newState) {
        if (!state.canTransitionTo(newState)) {
            throw new IllegalStateException("Couldn't transtion from "
                + state + " to " + newState);
        }
        State old = state;
        this.state = newState;
        return old;
    }

    protected State getState() {
        return this.state;
    }

    /**
     * Parse the handshake response. Returns true once the whole response has been parsed.
     */
    public final boolean parse(ByteBuffer buf) throws ProtocolException2 {
        boolean ret = false;
        ByteBuffer buffer = null;

        try {
            // INIT or DONE begins a new response; any other state resumes an incomplete one.
            if ((this.state == State.INIT) || (this.state == State.DONE)) {
                // start a new response
                this.transition(State.METHOD);
                this.statusCode = -1;
                this.headersParser = new HeadersParser();
                this.bodyDecoder.reset();

                buffer = buf;
            } else {
                // decode may return a buffer other than buf; the finally block then syncs buf's
                // position.
                buffer = this.bodyDecoder.decode(buf);
            }

            if ((state == State.METHOD) || (state == State.HEADER)) {
                // Saved so an incomplete head is rewound and retained whole.
                int pos = buffer.position();
                if (parseStatusAndHeaders(buffer)) {
                    this.transition(State.BODY);
                } else {
                    ((Buffer) buffer).position(pos);
                    this.bodyDecoder.retain(buffer);
                    // the kept bytes are read again from the response's start
                    this.headersParser = new HeadersParser();
                    ret = false;
                }
            }

            // Also reached right after the head completes, so a head and body arriving together
            // finish in one call.
            if (state == State.BODY) {
                int pos = buffer.position();
                if (parseBody(buffer)) {
                    ret = this.finish();
                } else {
                    ((Buffer) buffer).position(pos);
                    this.bodyDecoder.retain(buffer);
                    ret = false;
                }
            }

            return ret;
        } finally {
            // Sets buf's unread part to what the decoded buffer still holds, e.g. limit 100 with
            // 10 bytes left gives position 90.
            if ((buffer != null) && (buffer != buf)) {
                ((Buffer) buf).position(buf.limit() - buffer.remaining());
            }
        }
    }

    protected boolean finish() {
        this.transition(State.DONE);
        return true;
    }

    /**
     * Return true if message is parse completed
     */
    public boolean isDone() {
        return this.state == State.DONE;
    }

    /**
     * Default: no body, so this step completes at once.
     */
    protected boolean parseBody(ByteBuffer buffer) throws ProtocolException2 {
        return true;
    }

    protected boolean parseStatusAndHeaders(ByteBuffer buffer)
        throws ProtocolException2 {
        // parse status line HTTP/1.1 101 Switching Protocols
        boolean ret = false;
        if (state == State.METHOD) {
            String line = HttpLineReader.readLine(buffer);
            // No full line yet, so parse rewinds and retains the bytes.
            if (line == null) {
                return false;
            }

            if (line.startsWith("HTTP/1.1")) {
                // Takes the three characters after "HTTP/1.1 ", e.g. "HTTP/1.1 101 Switching
                // Protocols" gives 101; other codes throw E3102.
                statusCode = Integer.valueOf(line.substring(9, 12));
                if (statusCode != 101)
                    throw new ProtocolException2(ErrorCodes.E3102, line);
            } else {
                throw new ProtocolException2(ErrorCodes.E3101, line);
            }

            this.transition(State.HEADER);
        }

        // parse headers
        if (state == State.HEADER) {
            // isComplete turns true only after the blank line ending the headers.
            this.headersParser.parse(buffer);
            ret = this.headersParser.isComplete();
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * status code
     */
    private int statusCode;

    /**
     * -1 from each response's start until its status line is read.
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * parse headers
     */
    private HeadersParser headersParser;

    /**
     * headersParser is created by parse, so call this only after parse has run.
     */
    public HttpHeaders getHeaders() {
        return headersParser.getHeaders();
    }

    /**
     * Definition of body
     */
    public abstract ByteBuffer getBody() throws ProtocolException2;

    /**
     * body decoder
     */
    protected BodyDecoder bodyDecoder = new BodyDecoder();
}
