package folder

/** The folder list's one-argument callback: the project's Callback2 under the callers' name. */
typealias FolderCallback = functions.Callback2
