package viewcommand

/** An action run on a view (viewactions.ViewAction) under the callers' name. */
typealias ViewCommand = viewactions.ViewAction
