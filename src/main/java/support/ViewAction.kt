package support

/** A long press on a view: the platform's View.OnLongClickListener under the callers' name. */
typealias ViewAction = android.view.View.OnLongClickListener
