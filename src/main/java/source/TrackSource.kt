package source

import androidx.media3.common.TrackGroup

/** A source that lists the track groups it offers. */
interface TrackSource {
    fun getTrackGroups(): Groups

    class Groups(val groups: List<TrackGroup>)
}
