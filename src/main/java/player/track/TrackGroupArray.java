package player.track;

import com.google.android.exoplayer2.c;
import com.google.common.collect.ImmutableList;

import androidx.media3.common.util.Log;

/** An immutable array of {@link TrackGroup track groups}. */
public final class TrackGroupArray implements c {

    /** The empty array. */
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    /** The number of groups in the array. Greater than or equal to zero. */
    public final int length;

    /**
     * Groups are kept in the order given, so index positions match the constructor arguments.
     */
    public final ImmutableList trackGroups;
    /**
     * Zero means not yet computed; a list whose hash really is zero is recomputed on every call.
     */
    public int hashCodeCache;

    /**
     * Duplicate groups are only logged, never rejected, so the array is still built with them.
     */
    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = ImmutableList.copyOf(trackGroups);
        length = trackGroups.length;
        // Ensure trackGroupArray does not contain duplicate TrackGroups.
        for (int i = 0; i < this.trackGroups.size(); i++) {
            for (int j = i + 1; j < this.trackGroups.size(); j++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    Log.e("TrackGroupArray",
                            "",
                            new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    /** Returns the track group at a given index. */
    public final TrackGroup getTrackGroup(int index) {
        return (TrackGroup) trackGroups.get(index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) obj;
        return length == other.length && trackGroups.equals(other.trackGroups);
    }

    @Override
    public final int hashCode() {
        // Lazy fill is allowed because trackGroups never changes after construction.
        if (hashCodeCache == 0) {
            hashCodeCache = trackGroups.hashCode();
        }
        return hashCodeCache;
    }

}
