package com.d.a.b.f.b.a.pipeline;

/**
 * Adds no methods; implementers are told apart by type alone.
 */
public interface DuplexHandler extends Handler2 {
    //marker interface
}
