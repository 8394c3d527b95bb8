/*
 * Immutable pair of downloaded and total byte counts, compared and hashed by value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import support.FragmentTransactions;

public final class DownloadProgress {

    public final long bytesDownloaded;

    public final long totalBytes;

    public DownloadProgress(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof DownloadProgress)) {
            return false;
        }
        if(this.bytesDownloaded != ((DownloadProgress)other).bytesDownloaded) {
            return false;
        }
        // Both counts must match, so two values with equal bytesDownloaded but different
        // totalBytes are not equal.
        return this.totalBytes == ((DownloadProgress)other).totalBytes;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // For bytesDownloaded 5 and totalBytes 10, Long.hashCode returns 5 and 10, so the result
        // is 5 * 31 + 10 = 165.
        int downloadedHash = Long.hashCode(this.bytesDownloaded) * 31;
        return Long.hashCode(this.totalBytes) + downloadedHash;
    }

    @Override  // java.lang.Object
    public String toString() {
        // The text starts with "Progress(" rather than the class name. The helper receives
        // totalBytes and the closing parenthesis.
        return FragmentTransactions.appendLongAndBuild(new StringBuilder("Progress(bytesDownloaded=").append(this.bytesDownloaded).append(", totalBytes="), this.totalBytes, ')');
    }
}
