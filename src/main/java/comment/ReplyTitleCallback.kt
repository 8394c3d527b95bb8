package comment

/** The reply title's one-argument callback: the project's Callback2 under the callers' name. */
typealias ReplyTitleCallback = functions.Callback2
