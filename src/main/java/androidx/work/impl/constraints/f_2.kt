package androidx.work.impl.constraints

/** WorkManager's NetworkState under the short name the network callback builds it by. */
typealias f_2 = NetworkState
