package catalog

/** An entry that concatWithObjects (androidx.media3.exoplayer.f_2) writes out through its text. */
open class Item
