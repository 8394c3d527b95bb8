package dialogkit

import androidx.core.os.bundleOf
import app.dialog2.UpdateVersionDialog

/** The optional update dialog: the version dialog with its title, text and two buttons. */
object UpdateDialogs {
    fun create(title: String, content: String, negative: String, positive: String): UpdateVersionDialog =
        UpdateVersionDialog().apply {
            arguments = bundleOf("title" to title, "content" to content, "cancel" to negative, "confirm" to positive)
        }
}
