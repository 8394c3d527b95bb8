package serialization

/** The Moshi instance, built on first use, as the chapter comment store reads it. */
class MoshiHolder(val moshi: Lazy<com.squareup.moshi.Moshi>)
