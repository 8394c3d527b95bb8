package media

/** Media3's track group array (category 1: the library class under the callers' name). */
typealias TrackGroupList = androidx.media3.exoplayer.source.TrackGroupArray
