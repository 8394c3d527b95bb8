/*
 * Holds one SecureRandom in a final field, fixed at construction.
 */
package crypto;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public final SecureRandom random;

    public SecureRandomHolder(SecureRandom random) {
        this.random = random;
    }
}
