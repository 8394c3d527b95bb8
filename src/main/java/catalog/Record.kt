package catalog

/** A value that putAndCreateSet (androidx.media3.exoplayer.f_2) files under a key. */
open class Record
