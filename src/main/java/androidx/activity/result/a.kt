package androidx.activity.result

/** The callers' name for ActivityResultCallback: told the result of a launched request. */
typealias a<O> = ActivityResultCallback<O>
