package androidx.work.impl

import androidx.work.impl.model.j_2

/** The token of one started run of work [a]; stopping the run hands the same token back. */
class l_2(@JvmField val a: j_2)
