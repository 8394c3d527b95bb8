package androidx.compose.ui.platform

import com.alvozo.app.ui.splash.SplashCallback
import com.alvozo.app.ui.splash.SplashFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The splash's collector of ad retries (kind 8): a retry for the app-open ad's page shows that ad
 * again, the countdown going on when it closes.
 */
class b3_2(private val fragment: SplashFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val (page) = value as Triple<*, *, *>
        if (page == "openscreen") {
            SplashCallback(fragment, 1).invoke(null)
        }
    }
}
