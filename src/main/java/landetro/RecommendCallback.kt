package landetro

/** The recommend dialog's one-argument callback: the project's Callback2 under the callers' name. */
typealias RecommendCallback = functions.Callback2
