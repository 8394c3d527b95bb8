/*
 * Error value for a QUIC protocol failure, with one shared constant carrying its net:: name.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class QuicProtocolError extends BookDetailRefreshAction {

    public static final QuicProtocolError QUIC_PROTOCOL_ERROR = new QuicProtocolError("net::ERR_QUIC_PROTOCOL_ERROR");

    public QuicProtocolError(String errorName) {
        super(errorName);
    }

    /**
     * Any two instances are equal and hashCode is constant, which keeps the equals and hashCode
     * contract. The name passed to the constructor takes no part in the comparison.
     */
    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof QuicProtocolError)) {
            return false;
        }
        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        return -1472226974;
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ERR_QUIC_PROTOCOL_ERROR";
    }
}
