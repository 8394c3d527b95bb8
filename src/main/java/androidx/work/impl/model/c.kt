package androidx.work.impl.model

/**
 * ServiceLocator's user action store: the popups' remote source [b] (the client their requests go
 * through), their local source [c] and its database [c_3] (the holder of the user action
 * database), as the action dialog repository and the popup fragment read them.
 */
class c(@JvmField var b: Any?, @JvmField var c: Any?, @JvmField var c_3: Any?)
