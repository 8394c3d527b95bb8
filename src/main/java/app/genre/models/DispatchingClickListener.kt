package app.genre.models

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A click listener that acts on [target] as [kind] says; kind 19 (the comment reply guide's tap)
 * closes the target dialog.
 */
class DispatchingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            19 -> (target as DialogFragment).dismiss()
        }
    }
}
