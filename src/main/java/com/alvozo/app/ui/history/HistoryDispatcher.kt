/*
 * Adapts one wrapped target to four callback shapes, with type choosing the cast. As an Rx
 * Function it maps values through a LibraryStateMapper, or a NotificationViewModelCallback for
 * type 23, and returns a LoadResult. As a Consumer it passes each value to one of several targets
 * chosen by type, and as a Predicate it calls the target as a function and reads a Boolean. As a
 * menu listener it treats the target as a LoginFragment. A type paired with a target of another
 * class fails the cast with ClassCastException.
 */
package com.alvozo.app.ui.history

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.s1_2
import androidx.compose.runtime.snapshots.a0_2
import androidx.compose.runtime.MultiLambda
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.library.LibraryStateMapper
import com.alvozo.app.ui.login.FacebookLoginDialogCallback
import com.alvozo.app.ui.login.LoginEventHandler
import com.alvozo.app.ui.login.LoginFragment
import com.alvozo.app.ui.message.NotificationFragmentCallback
import com.alvozo.app.ui.message.NotificationViewModelCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import functions.ValueConsumer
import io.reactivex.functions.Predicate
import app.net.mime.LoadResult

// Forwards values to the wrapped callback; [type] selects how [target] is used.
class HistoryDispatcher(val target: Any, val type: Int) : ValueConsumer, Toolbar.OnMenuItemClickListener, Predicate<Any>, io.reactivex.functions.Function<Any, Any> {
    override fun apply(p0: Any): Any {
        // Types 6, 9, 11 and every unlisted value take the same mapper path, and only 23 differs.
        // The cast to LoadResult throws if the target returns anything else.
        when (type) {
            6 -> {
                return (target as LibraryStateMapper).invoke(p0) as LoadResult<*>
            }
            9 -> {
                return (target as LibraryStateMapper).invoke(p0) as LoadResult<*>
            }
            11 -> {
                return (target as LibraryStateMapper).invoke(p0) as LoadResult<*>
            }
            23 -> {
                return (target as NotificationViewModelCallback).invoke(p0) as LoadResult<*>
            }
            else -> {
                return (target as LibraryStateMapper).invoke(p0) as LoadResult<*>
            }
        }
    }

    override fun accept(p0: Any?) {
        // The type names the target's class: 0, 5, 27 and unlisted values go to a0_2, and 1 to 3
        // go to FacebookLoginDialogCallback. Types 7, 8, 10 and 12 go to LoginEventHandler, and 13
        // to 18 go to NotificationFragmentCallback. Types 20, 22 and 24 to 26 go to
        // NotificationViewModelCallback, while 19 and 21 go to their own classes. HistoryViewModel
        // uses type 0 as its onNext consumer.
        when (type) {
            0 -> {
                (target as a0_2).invoke(p0)
            }
            1 -> {
                (target as FacebookLoginDialogCallback).invoke(p0)
            }
            2 -> {
                (target as FacebookLoginDialogCallback).invoke(p0)
            }
            3 -> {
                (target as FacebookLoginDialogCallback).invoke(p0)
            }
            5 -> {
                (target as a0_2).invoke(p0)
            }
            7 -> {
                (target as LoginEventHandler).invoke(p0)
            }
            8 -> {
                (target as LoginEventHandler).invoke(p0)
            }
            10 -> {
                (target as LoginEventHandler).invoke(p0)
            }
            12 -> {
                (target as LoginEventHandler).invoke(p0)
            }
            13 -> {
                (target as NotificationFragmentCallback).invoke(p0)
            }
            14 -> {
                (target as NotificationFragmentCallback).invoke(p0)
            }
            15 -> {
                (target as NotificationFragmentCallback).invoke(p0)
            }
            16 -> {
                (target as NotificationFragmentCallback).invoke(p0)
            }
            17 -> {
                (target as NotificationFragmentCallback).invoke(p0)
            }
            18 -> {
                (target as NotificationFragmentCallback).invoke(p0)
            }
            19 -> {
                (target as MultiLambda).invoke(p0)
            }
            20 -> {
                (target as NotificationViewModelCallback).invoke(p0)
            }
            21 -> {
                (target as s1_2).invoke(p0)
            }
            22 -> {
                (target as NotificationViewModelCallback).invoke(p0)
            }
            24 -> {
                (target as NotificationViewModelCallback).invoke(p0)
            }
            25 -> {
                (target as NotificationViewModelCallback).invoke(p0)
            }
            26 -> {
                (target as NotificationViewModelCallback).invoke(p0)
            }
            27 -> {
                (target as a0_2).invoke(p0)
            }
            else -> {
                (target as a0_2).invoke(p0)
            }
        }
    }

    /** As a filter: the target's answer for [p0]. */
    @Suppress("UNCHECKED_CAST")
    override fun test(p0: Any): Boolean = (target as (Any?) -> Any?).invoke(p0) as Boolean

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as LoginFragment
        // Only the skip item leaves the login screen, by popping the activity's back stack. Every
        // click is still tracked and reported as handled.
        if (item.itemId == R.id.login_skip) {
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

}
