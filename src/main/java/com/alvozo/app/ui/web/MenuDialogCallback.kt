package com.alvozo.app.ui.web

import android.os.Bundle

/** A menu item's tap in the web page's bottom menu: hands the item's bundle to the dialog's bundle callback, read at the tap. */
class MenuDialogCallback(val dialog: MenuDialog, val kind: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        dialog.onBundleCallback?.invoke(bundle)
    }
}
