/*
 * Immutable value holding media download settings: a chunk size, a streaming switch and a
 * playable-duration threshold, with equality by value. A fixed clean-up limit appears only in
 * hashCode and toString.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import support.FragmentTransactions;

public final class MediaConfig {

    public final int chunkSize;

    public final boolean isStreamingEnabled;

    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if((other instanceof MediaConfig)) {
            MediaConfig config = (MediaConfig) other;
            // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==,
            // which keeps equals consistent with Double.hashCode.
            if(this.chunkSize == config.chunkSize && this.isStreamingEnabled == config.isStreamingEnabled && Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, config.minStreamingPlayableDurationOnTimeoutSecs) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // Builds the hash in field order with multiplier 31, passing the scaled chunkSize hash,
        // the multiplier and the streaming flag to the helper.
        int withStreaming = FragmentTransactions.hashWithBoolean(Integer.hashCode(this.chunkSize) * 31, 31, this.isStreamingEnabled);
        int withDuration = (Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs) + withStreaming) * 31;
        // This constant is the same for every instance, so it shifts all hashes equally and has no
        // effect on equality.
        return Integer.hashCode(209715200) + withDuration;
    }

    @Override  // java.lang.Object
    public String toString() {
        return "MediaConfig(chunkSize=" + this.chunkSize + ", isStreamingEnabled=" + this.isStreamingEnabled + ", minStreamingPlayableDurationOnTimeoutSecs=" + this.minStreamingPlayableDurationOnTimeoutSecs + ", mediaCacheDiskCleanUpLimit=209715200)";
    }
}
