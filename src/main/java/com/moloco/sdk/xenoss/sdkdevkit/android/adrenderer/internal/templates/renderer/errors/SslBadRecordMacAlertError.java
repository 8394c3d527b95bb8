/*
 * Error value for a TLS bad record MAC alert. All instances compare equal, hash to one constant,
 * and print the name without the net:: prefix.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class SslBadRecordMacAlertError extends CommentEventConverter {

    /**
     * Callers can share this one constant. Because equality ignores state, extra instances behave
     * identically in sets and maps.
     */
    public static final SslBadRecordMacAlertError SSL_BAD_RECORD_MAC_ALERT = new SslBadRecordMacAlertError("net::ERR_SSL_BAD_RECORD_MAC_ALERT");

    public SslBadRecordMacAlertError(String errorName) {
        super(errorName);
    }

    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SslBadRecordMacAlertError)) {
            return false;
        }
        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        return 1157822157;
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ERR_SSL_BAD_RECORD_MAC_ALERT";
    }
}
