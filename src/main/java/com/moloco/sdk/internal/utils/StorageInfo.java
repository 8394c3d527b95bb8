/*
 * An immutable pair of available and total byte counts with value equality. Nothing ties the two
 * together, so either may be negative, or available may exceed total.
 */
package com.moloco.sdk.internal.utils;

import text.StringBuilders;

public final class StorageInfo {
    public final long availableBytes;
    public final long totalBytes;

    public StorageInfo(long availableBytes, long totalBytes) {
        super();
        this.availableBytes = availableBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof StorageInfo)) {
            return false;
        }
        if(this.availableBytes != ((StorageInfo)other).availableBytes) {
            return false;
        }
        return this.totalBytes == ((StorageInfo)other).totalBytes;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * hash(available) + hash(total). For example, available 1 and total 2
        // give 31 + 2 = 33, and int overflow wraps silently.
        return Long.hashCode(this.totalBytes) + (Long.hashCode(this.availableBytes) * 0x1F);
    }

    @Override
    public final String toString() {
        // Begins with "StorageInfo(availableBytes=" followed by the available count and ",
        // totalBytes=". The total and ')' are handed to appendAndBuild.
        return StringBuilders.appendAndBuild(new StringBuilder("StorageInfo(availableBytes=").append(this.availableBytes)
                .append(", totalBytes="), this.totalBytes, ')');
    }
}
