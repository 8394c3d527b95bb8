/*
 * Error value for a TLS protocol failure, with one shared constant holding its net:: name.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class SslProtocolError extends CommentEventConverter {

    public static final SslProtocolError SSL_PROTOCOL_ERROR = new SslProtocolError("net::ERR_SSL_PROTOCOL_ERROR");

    public SslProtocolError(String errorName) {
        super(errorName);
    }

    /**
     * Every instance equals every other regardless of the name given, which matches the constant
     * hashCode, so instances are interchangeable as map keys.
     */
    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SslProtocolError)) {
            return false;
        }
        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        return -715617482;
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ERR_SSL_PROTOCOL_ERROR";
    }
}
