/*
 * Immutable holder for one int, configInterval. Equality and hashing both use only that int, so
 * two instances with the same interval act as the same key in hash-based sets and maps.
 */
package ad.pool;


public final class PoolCommonConfig {

    public final int configInterval;

    public PoolCommonConfig(int intValue) {
        this.configInterval = intValue;
    }

    @Override
    public final boolean equals(Object other) {
        // A same-reference check returns true at once. A null argument fails the instanceof test,
        // so equals(null) returns false.
        if (this != other) {
            if (!(other instanceof PoolCommonConfig)) {
                return false;
            }
            if (this.configInterval != ((PoolCommonConfig) other).configInterval) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.configInterval);
    }

    @Override
    public final String toString() {
        return "PoolCommonConfig(configInterval=" + this.configInterval + ")";
    }
}
