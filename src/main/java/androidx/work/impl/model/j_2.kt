package androidx.work.impl.model

/** A work spec's id together with its generation: one run of a unit of work. */
data class j_2(@JvmField val a: String, @JvmField val b: Int = 0)
