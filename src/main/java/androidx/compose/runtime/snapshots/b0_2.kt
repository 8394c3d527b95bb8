package androidx.compose.runtime.snapshots

import android.os.Bundle
import com.alvozo.app.ActionDialogDelegateFragment
import com.alvozo.app.BaseActivity
import com.squareup.moshi.Moshi

/**
 * Small initializers handed to lazy; kind selects the one that runs, with the owner it captured.
 */
class b0_2(val owner: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The book cache's Moshi.
        4 -> Moshi.Builder().add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()).build()
        // The activity's action popup fragment: the one BaseFragment attaches under its tag, or a
        // new one for the "APP" page, the page ActivityTracker subscribes it to.
        29 -> {
            val fm = (owner as BaseActivity).supportFragmentManager
            fm.findFragmentByTag("ActionDialogDelegateFragment")
                ?: ActionDialogDelegateFragment().apply {
                    arguments = Bundle().apply { putString("page", "APP") }
                    fm.beginTransaction().add(0, this, "ActionDialogDelegateFragment").commitNowAllowingStateLoss()
                }
        }
        else -> throw IllegalStateException("b0_2 kind $kind is not written")
    }
}
