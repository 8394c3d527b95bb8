package androidx.work.impl.model

/**
 * Three slots whose roles the caller picks: the upload backend's request (the URL in [a_4], the
 * batch of events in [b], the API key or null in [c_3]); the comment repository's providers
 * (config, source, module) in the same order.
 */
class y_2(@JvmField val a_4: Any?, @JvmField val b: Any?, @JvmField val c_3: Any?)
