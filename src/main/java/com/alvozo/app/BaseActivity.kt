/*
 * Base activity that locks portrait orientation, registers a back-press callback, and lazily finds
 * the fragment used for action popups. Its companion decides whether a back press is consumed by
 * an exit popup shown through ActionDialogDelegateFragment.
 */
package com.alvozo.app

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.e0
import androidx.compose.runtime.snapshots.b0_2
import androidx.fragment.app.Fragment

abstract class BaseActivity : BaseConfigActivity() {

    companion object {
        /**
         * No bits set: the caller's free-chapter flag is used, the press counts as a back tap, and
         * the page-specific exit check runs.
         */
        const val DEFAULT_FLAG: Int = 0

        /**
         * flag 的 1、2、4 位为 1 时，对应的参数取默认值
         */
        @JvmStatic
        fun handleBackPress(
            activity: BaseActivity,
            isFromFreeChapter: Boolean,
            flag: Int
        ): Boolean {
            // Example: flag 6 sets bits 2 and 4, so the press is not a back tap and only
            // tryShowExit(false) runs.
            val fromFreeChapter = if ((flag and 1) != 0) false else isFromFreeChapter
            val isFromBackTap = (flag and 2) == 0
            val checkPageExit = (flag and 4) == 0
            val f = activity.dialogFragment
            if (f != null && f is ActionDialogDelegateFragment) {
                if (!checkPageExit) {
                    return f.tryShowExit(isFromBackTap)
                }
                val pageName = f.pageName
                val popData = f.app.actionDialogConfig
                val pageData = popData?.pages?.get(pageName)
                val shownForPage =
                    if (pageName.isEmpty() || popData == null || pageData == null) {
                        false
                    } else {
                        val triggerCondition =
                            if (fromFreeChapter) "exit_from_free" else "exit_from_vip"
                        // Page-specific exit triggers are tried first; tryShowExit runs only when
                        // that showed nothing, so at most one popup appears.
                        f.shouldShow(pageName, pageData, triggerCondition)
                    }
                if (shownForPage || f.tryShowExit(isFromBackTap)) {
                    return true
                }
            }
            return false
        }
    }

    @Suppress("UNCHECKED_CAST")
    /** Set by a screen that lays out its own window (the rewards screen). */
    var customized = false

    /**
     * Resolved once on first access; back handling only acts when it is an
     * ActionDialogDelegateFragment.
     */
    val dialogFragment: Fragment? by lazy(b0_2(this, 29) as () -> Fragment?)

    val backPressedCallback = e0(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
}
