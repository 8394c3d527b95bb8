/*
 * Adapts a one-argument callback into a send on a coroutine producer by routing each value through
 * one of two forwarders.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import kotlinx.coroutines.channels.ProducerScope;

import functions.Callback2;

public final class StreamInvoker implements Callback2 {

    // Selects which argument type is forwarded to the channel.
    public final int kind;

    public final ProducerScope<Object> source;

    public StreamInvoker(ProducerScope<Object> source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 treats the value as a StreamEvent, and every other kind treats it as an
        // ActionFunction. An argument of the wrong type throws ClassCastException.
        switch(this.kind) {
            case 0: {
                return MediaStream.Forwarder.forwardEvent(this.source, ((StreamEvent)value));
            }
            default: {
                return MediaStream.Forwarder.forwardAction(this.source, ((ActionFunction)value));
            }
        }
    }
}
