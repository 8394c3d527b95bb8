package androidx.activity.result

/** The callers' name for an ActivityResultLauncher of any input. */
typealias d = ActivityResultLauncher<Any?>
