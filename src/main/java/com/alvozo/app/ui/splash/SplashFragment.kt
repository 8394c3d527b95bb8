/*
 * Decides what the splash screen does once its view exists. On first open it shows the privacy
 * dialog. Offline, it goes straight to MainActivity. Online, it collects SharedFlows.secondFlow
 * while started and starts a timer that navigates countDownMillis plus 200 ms later. onDestroyView
 * clears the handler and the disposables.
 */
package com.alvozo.app.ui.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.b3_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ad.tracking.SharedFlows
import io.reactivex.Observable
import app.ui.binding.SplashBinding
import app.util.SelectionPublisher
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.main.MainActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import io.reactivex.internal.functions.Functions

class SplashFragment : BaseFragment<SplashBinding>(),
    ScreenAutoTracker {


    //region 状态
    val viewModel by lazy(SplashFragmentProvider(this, 0))
    /**
     * Set to the wall-clock time just before the privacy dialog is created.
     */
    var startTime = 0L
    var navigated = false

    /**
     * Bound to the main looper; all of its pending callbacks and messages are removed in
     * onDestroyView.
     */
    val handler = Handler(Looper.getMainLooper())
    // 自动切换到主页前的毫秒数
    var countDownMillis = 5000L
    /**
     * This is a Lazy object rather than a delegate, so the LoadingDialog is built on the first
     * read of value, which needs the fragment attached for requireContext.
     */
    val contextHelper = lazy(SplashFragmentProvider(this, 1))
    //endregion

    //region 函数(调用)

    fun startCountDown() {
        // The timer emits a single 0L after the delay and then completes; observeOn delivers it on
        // the main thread.
        val provider =
            Observable.timer(countDownMillis, TimeUnit.MILLISECONDS)
        val rt = provider.observeOn(AndroidSchedulers.mainThread())
        // 倒计时结束后稍作延迟再进入主页
        val consumer = io.reactivex.functions.Consumer<Long> {
            // With the default 5000 ms, navigation happens about 5.2 s after startCountDown: the
            // timer plus the 200 ms delay.
            lifecycleScope.launch {
                delay(200)
                navigateToMain()
            }
        }
        val errorConsumer = Functions.emptyConsumer<Any?>()
        val completeAction = Functions.EMPTY_ACTION
        // The work sits in the onNext consumer of this doOnEach wrapper; the error, complete and
        // after-terminate hooks do nothing, so subscribe() needs no observer.
        val observer = ObservableDoOnEach(rt, consumer, errorConsumer, completeAction, Functions.EMPTY_ACTION)
        val disposable = observer.subscribe()
        // Kept in disposables so that onDestroyView's clear() drops a timer that is still pending.
        disposables.add(disposable)
    }

    fun navigateToMain() {
        // Both the offline path and the timer call this. Once the first call has finished the
        // activity, isFinishing is true, so a later call returns early.
        synchronized(this) {
            if (activity == null || requireActivity().isFinishing) {
                return
            }

            val splashAct = ""
            Intent(context, MainActivity::class.java).apply {
                putExtra("first", false)
                if (splashAct.isNotEmpty()) {
                    putExtra("splash_act", splashAct)
                }
            }.let {
                // The host activity is finished right after MainActivity starts, so back does not
                // return to the splash screen.
                startActivity(it)
                requireActivity().finish()
            }
        }

    }

    //endregion

    //region 方法重写

    override fun onDestroyView() {
        super.onDestroyView()

        handler.removeCallbacksAndMessages(null)
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SplashBinding =
        SplashBinding.bind(inflater.inflate(R.layout.splash_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        org.spongycastle.i18n.a.q(view)

        // 首次打开时先弹出隐私政策弹窗
        if ((viewModel as SplashViewModel).repo.coreStore.cache.getBoolean("is_first_open", true)) {
            // is_first_open defaults to true, so a missing key counts as a first open; this code
            // only reads it.
            startTime = System.currentTimeMillis()
            val dialog = PrivacyAgreementDialog().apply {
                // The callback is set before show so the dialog has it when its buttons are
                // pressed.
                callback = SelectionPublisher(this@SplashFragment)
            }
            // show would throw once state is saved, so nothing is shown or started in that case.
            if (childFragmentManager.isStateSaved()) {
                return
            }
            dialog.show(childFragmentManager, "PrivacyAgreementDialog")
        } else {
            val connectManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo: NetworkInfo? = connectManager!!.activeNetworkInfo
            // 无网络时 进入到首页
            if (networkInfo == null || !networkInfo.isConnected) {
                // Offline skips the timer and the flow collection and navigates at once.
                navigateToMain()
            } else {
                lifecycleScope.launch {
                    // Collection restarts each time the view lifecycle reaches STARTED and is
                    // cancelled when it drops below it.
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        SharedFlows.secondFlow.collect(b3_2(this@SplashFragment, 8))
                    }
                }

                // The timer runs independently of the flow collection started just above.
                startCountDown()
            }
        }
    }

    override fun getTrackProperties(): JSONObject = androidx.media3.exoplayer.singleStringBundle("\$title", "splash")

    override fun getScreenUrl(): String? = "splash"

    //endregion
}
