package androidx.activity

import com.alvozo.app.BaseActivity
import com.alvozo.app.ui.library.LibraryFragment

/**
 * The app's back-press callbacks; kind selects the owner's job. Kind 2 (the library's edit mode)
 * starts disabled, as the library enables it on entering edit mode; the others start enabled.
 */
class e0(val owner: Any, val kind: Int) : OnBackPressedCallback(kind != 2) {
    override fun handleOnBackPressed() {
        when (kind) {
            // Back leaves the library's edit mode, and the callback waits for the next one.
            2 -> {
                isEnabled = false
                (owner as LibraryFragment).setEditMode(false)
            }
            // Every activity (1; MainActivity's 3 shows no job of its own) routes the back tap
            // through the action popup's exit check; when no popup takes it, back goes on as usual.
            else -> {
                val activity = owner as BaseActivity
                if (!BaseActivity.handleBackPress(activity, false, 5)) {
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
    }
}
