package androidx.compose.ui.platform

import app.ads.model.AdLoadState
import com.alvozo.app.ui.splash.SplashCallback
import com.alvozo.app.ui.splash.SplashFragment
import group.mix.ad.domain.LoadingState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The splash's collector of the ad load states (kind 8, SharedFlows.secondFlow): once the app-open
 * ad's page ("openscreen") has loaded its ad, the splash shows it, once, and goes on to the main
 * screen when it closes.
 */
class b3_2(private val fragment: SplashFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as AdLoadState
        if (state.page == "openscreen" && state.state == LoadingState.LOADED && !fragment.navigated) {
            fragment.navigated = true
            SplashCallback(fragment, 1).invoke(null)
        }
    }
}
