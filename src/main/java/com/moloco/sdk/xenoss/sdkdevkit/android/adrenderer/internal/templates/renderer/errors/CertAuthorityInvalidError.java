/*
 * Error value for a rejected certificate authority. Every instance equals every other and all
 * share one fixed hash, so the fields given to the superclass play no part in comparison. toString
 * drops the net:: prefix.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class CertAuthorityInvalidError extends BookDetailPresenter {

    public static final CertAuthorityInvalidError CERT_AUTHORITY_INVALID = new CertAuthorityInvalidError("net::ERR_CERT_AUTHORITY_INVALID", false, true);

    /**
     * The shared constant passes false and then true as the two flags.
     */
    public CertAuthorityInvalidError(String errorName, boolean primaryFlag, boolean secondaryFlag) {
        super(errorName, primaryFlag, secondaryFlag);
    }

    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CertAuthorityInvalidError)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the same fixed name that the shared constant supplies.
     */
    @Override
    public String getErrorName() {
        return "net::ERR_CERT_AUTHORITY_INVALID";
    }

    @Override  // java.lang.Object
    public int hashCode() {
        return -932810174;
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ERR_CERT_AUTHORITY_INVALID";
    }
}
