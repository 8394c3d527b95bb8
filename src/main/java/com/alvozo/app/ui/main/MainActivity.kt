/*
 * Hosts the app's main screen: it puts in the main fragment, picks the starting tab from the
 * launching intent, routes incoming links, and on its first full setup wires payments, push topics
 * and background work. showMainFragment is the hub. onCreate calls it with true, and only that
 * path registers observers, receivers and workers and then resets pendingTabReload; onNewIntent
 * calls it with that flag. Tab indexes travel through the view model's tabFlow and resume signals
 * through resumeSubject. onDestroy clears the activity's disposables and unregisters both local
 * receivers.
 */
package com.alvozo.app.ui.main

import androidx.lifecycle.distinctUntilChanged
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.FirebaseMessaging
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseActivity
import com.alvozo.app.LanguageMappings
import com.alvozo.app.AlvozoApp
import com.alvozo.app.ui.bookdetail.BookDetailActivity
import com.alvozo.app.ui.login.LoginActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.xm.analytics.SensorsAnalytics
import group.deny.platform_api.PushProvider
import group.deny.platform_api.payment.PaymentListener
import app.util.helpers.createWorkRequest
import app.util.helpers.enqueueBindAppIdWorker
import app.util.helpers.enqueueBookHistoryPushWorker
import app.util.helpers.enqueueUuidLoginWorker
import app.util.helpers.workManager
import java.util.Locale
import kotlin.text.Regex
import kotlinx.coroutines.launch
import app.ui.LocaleUtils
import app.locator.ServiceLocator
import app.navigation.UriRouter
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import app.reward.CompleteOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import state.AppState
import util.TimeUtils
import transform.ViewTransformerManager
import widget.TextViewTransformer
import widget.TransformingFactory

@SensorsDataIgnoreTrackAppViewScreen
class MainActivity : BaseActivity(), PaymentListener {
    /**
     * mainViewModel delegates to this lazy, so the first read builds it; a result of another type
     * throws ClassCastException on that first read.
     */
    val viewModelLazy = lazy { MainLazyInitializer(this, 0).invoke() as MainViewModel }
    val mainViewModel by viewModelLazy
    val bookDetailLazy = lazy<Any> { BookDetailActivity::class.java }
    /**
     * Each of these lazies runs its own initializer call on its first read; nothing here shares
     * its instance with billingViewModelLayz.
     */
    val billingViewModelLazy = lazy { MainLazyInitializer(this, 3).invoke() as PaymentViewModel }
    /** The payment platforms the main screen's clients are made for, as the rewards screen has them. */
    val getGooglePayClients = lazy { listOf(app.model.PaymentChannel("", "", "googleplay", 802, "Google Play", 0, "USD", "googleplay", "", "", 0)) }
    /**
     * The cast is unchecked, so wrong key or value types surface only when an entry is used.
     */
    @Suppress("UNCHECKED_CAST")
    val getPaymentInstances = lazy { MainLazyInitializer(this, 2).invoke() as Map<String, payment.PaymentClient> }
    /**
     * Registered for USER_LOGIN only on the first-setup path of showMainFragment and unregistered
     * in onDestroy.
     */
    val loginReceiver = group.deny.app.data.worker.WorkerTriggerReceiver(1)
    /**
     * Registered in onCreate for CHANGE_LOCAL and unregistered in onDestroy.
     */
    val localChangeReceiver = com.facebook.internal.e_2(this, 6)
    /**
     * Holds the widget transformers that onCreate registers on first open; onConfigurationChanged
     * runs them again over views already on screen.
     */
    val viewFactory = ViewTransformerManager(2)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val ctx = createConfigurationContext(newConfig)
        resources.updateConfiguration(newConfig, resources.displayMetrics)

        // The inflater factory acts only when views are created, so views already shown are
        // transformed again here with a context that carries the new configuration.
        viewFactory.transformChildren(ctx, findViewById<View>(android.R.id.content))
        LocaleUtils.logLocale(newConfig.locales[0])
        // The locale is fixed to Locale.US rather than taken from newConfig. The section id
        // derived from it is cached through the user repository.
        val locale = Locale.US
        val sectionId = LocaleUtils.getLanguageId(locale)

        mainViewModel.userRepository.coreStore.cache.putInt(sectionId, "section")
        ServiceLocator.locale = locale
        // Locale.setDefault can throw a SecurityException when a security manager denies it; it is
        // swallowed so the rest of the update still runs.
        try {
            Locale.setDefault(locale)
        } catch (_: Exception) {
            // ignore
        }
        // Read only after ServiceLocator.locale is set, then cached under "system:lang" and
        // mirrored in AppState.
        val lang = ServiceLocator.getLanguageTag()
        ServiceLocator.store.cache.putString("system:lang", lang)
        AppState.language = lang
        updateTopicSubscriptions()
        // REPLACE cancels any pending run under the same unique name and queues this one; the
        // returned result is not awaited.
        workManager
            .enqueueUniqueWork(
                "ReaderRewardSwitchWorker",
                ExistingWorkPolicy.REPLACE,
                createWorkRequest("ReaderRewardSwitchWorker", null) as OneTimeWorkRequest
            ).result
    }

    /**
     * The inflater factory is set before super.onCreate and setContentView so that the layout
     * inflated below passes through it. An inflater accepts only one factory and throws
     * IllegalStateException on a second.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // On the first launch the text views are created through the transforming factory
        if (mainViewModel.repo.coreStore.cache.getBoolean("is_first_open", true)) {
            val h = viewFactory
            LayoutInflater.from(this).setFactory2(TransformingFactory(h))
            val b_ = TextViewTransformer()
            // One TextViewTransformer instance serves every text-bearing widget name registered
            // here.
            h.registerTransformer("TextView", b_)
            h.registerTransformer("Button", b_)
            h.registerTransformer("Switch", b_)
            h.registerTransformer("EditText", b_)
            h.registerTransformer("CheckBox", b_)
            h.registerTransformer("RadioButton", b_)
            h.registerTransformer("ToggleButton", b_)
            h.registerTransformer("Chronometer", b_)
            h.registerTransformer("Switch", b_)
            pendingTabReload = true
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Runs the full first setup; this call resets pendingTabReload to false.
        showMainFragment(true)
        onBackPressedDispatcher.addCallback(
            this,
            androidx.activity.e0(this, 3)
        )
        // Push-permission state is reported only when the analytics SDK is both initialized and
        // enabled; otherwise only the enabled flag is set.
        if (SensorsAnalytics.sdkInitialized && SensorsAnalytics.enabled) {
            SensorsAnalytics.putPushEnableAndAllowTrack(this)
        } else {
            SensorsAnalytics.enabled = true
        }

        // On a successful consent refresh the form is shown only if the platform says it is
        // required; failures are ignored.
        UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(this,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { }
            },
            {

            })
        // Local broadcasts reach only receivers in this process.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                localChangeReceiver,
                IntentFilter("elritix.intent.action.CHANGE_LOCAL")
            )
    }

    var pendingTabReload = false


    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the current subscriptions but leaves the container reusable.
        disposables.clear()
        lifecycle.removeObserver(lifecycleObserver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localChangeReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Launcher-category intents are ignored, so tapping the app icon while it runs keeps the
        // current tab and state.
        if (intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) return
        // The intent is replaced first because showMainFragment and handleDeepLink both read it
        // through getIntent.
        setIntent(intent)
        showMainFragment(pendingTabReload)
        handleDeepLink()
    }

    override fun onResume() {
        super.onResume()
        // Resume signals also come from the app lifecycle observer registered in showMainFragment.
        mainViewModel.resumeSubject.onNext(Unit)
    }


    val disposables = io.reactivex.disposables.CompositeDisposable()


    override fun onPaymentError(consumeResult: ConsumeResult) {
    }

    override fun onPaymentResult(purchaseResult: PurchaseResult) {
    }

    /**
     * Each restored purchase becomes a CompleteOrder for this package with its last field null; an
     * empty list sends nothing.
     */
    override fun onSkuDetailsLoaded(restoreSkus: List<PurchaseInfo>) {
        restoreSkus.forEach {
            billingViewModelLayz.value.purchaseRequests.onNext(
                CompleteOrder(
                    packageName, it.skuId, it.purchaseToken, it.orderId, it.channel, null
                )
            )
        }
    }

    override fun onPurchasesRestored(restoreSubsSkus: List<PurchaseInfo>, restored: Boolean) {

    }

    /**
     * This is the payment view model that onSkuDetailsLoaded and showMainFragment use.
     */
    val billingViewModelLayz = lazy { MainLazyInitializer(this, 3).invoke() as PaymentViewModel }


    /**
     * Added at the end of the first setup and removed in onDestroy.
     */
    @JvmField val lifecycleObserver = UpdateSnackbar(this)
    companion object {
        /** The consent form's state as the consent callbacks read it (0 until one is reported). */
        @JvmField var consentState = 0
    }

    /** The new version's download: its link opens outside the app, the store page when it has none. */
    fun downloadApp(url: String) {
        // A blank link, empty or whitespace only, goes straight to the store fallback, just as an
        // unhandled link does below.
        if (url.isBlank()) {
            org.spongycastle.i18n.a.p(this, packageName, "com.android.vending")
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            org.spongycastle.i18n.a.p(this, packageName, "com.android.vending")
        }
    }

    /**
     * Three sources are checked in order: the intent data, the "deeplink" extra and the
     * "splash_act" extra. More than one may fire.
     */
    fun handleDeepLink() {

        intent.data?.let {
            // For the "/h5" path only the url query parameter is opened, and only if UriRouter
            // accepts it.
            if (it.path == "/h5") {
                it.getQueryParameter("url")?.let { endpoint ->
                    if (UriRouter.isValidUri(endpoint)) {
                        UriRouter().openUrlWithSource(this@MainActivity, endpoint)
                    }
                }
            } else if (Regex("/library$").toPattern().matcher(it.path ?: "").find()) {
                // The pattern is anchored at the end, so "/app/library" selects tab 0 but
                // "/library/new" falls through to the general branch.
                lifecycleScope.launch {
                    mainViewModel.tabFlow.emit(0)
                }
            } else {
                // Any other path opens the whole URI string.
                if (UriRouter.isValidUri(it.toString())) {
                    UriRouter().openUrlWithSource(
                        this@MainActivity,
                        it.toString()
                    )
                }
            }
        }
        intent.getStringExtra("deeplink")?.let { url ->
            if (url.isNotEmpty()) {
                // The intent is cleared so the push link is not opened again. The splash_act check
                // below then reads this empty intent, so a push link and a splash link in one
                // intent never both run.
                setIntent(Intent())
                if (UriRouter.isValidUri(url)) {
                    UriRouter().openUrlWithSource(this@MainActivity, url, "push")
                }
            }
        }
        (intent.getStringExtra("splash_act") ?: "").let { splashAct ->
            if (splashAct.isNotBlank()) {
                // openUrlWithSource returns false when it cannot open the link; the login screen
                // then gets the link as "login_uri".
                if (!UriRouter().openUrlWithSource(
                        this@MainActivity, splashAct,
                    )
                ) {
                    startActivity(Intent(this, LoginActivity::class.java).apply {
                        putExtra("login_uri", splashAct)
                    })
                }
            }
        }
    }

    fun showMainFragment(handle: Boolean) {
        val data = intent.data
        // When the intent has data, only its "tab" query parameter counts and any "tab" extra is
        // ignored.
        val targetPage = if (data != null) data.getQueryParameter("tab") else intent.getStringExtra("tab")
        lifecycleScope.launch {
            // A null or unknown tab name gives -1, so tab 1 is emitted.
            val index = mainViewModel.tabNames.indexOf(targetPage)
            mainViewModel.tabFlow.emit(if (index < 0) 1 else index)
        }
        // A fresh MainFragment replaces the current one on every call, including from onNewIntent.
        supportFragmentManager.beginTransaction().setCustomAnimations(
            android.R.animator.fade_in, android.R.animator.fade_out,
            android.R.animator.fade_in, android.R.animator.fade_out
        ).replace(R.id.main_fragment_container, MainFragment(), "MainFragment").commit()
        if (handle) {
            pendingTabReload = false
            updateTopicSubscriptions()
            val app = application as AlvozoApp
            // distinctUntilChanged passes only real changes of the app-wide value, so repeated
            // equal values send no extra resume signal.
            app.lifecycleRegistry.distinctUntilChanged().observe(this) {
                mainViewModel.resumeSubject.onNext(Unit)
            }
            // A deferred link the app was handed is routed once the main screen is up.
            app.deepLinkUri.observe(this) { androidx.compose.runtime.MultiLambda(17, this, app).invoke(it) }
            // Routes the launching intent; onNewIntent makes this call itself for later intents.
            handleDeepLink()
            enqueueBookHistoryPushWorker()
            LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver,
                IntentFilter("elritix.intent.action.USER_LOGIN"))
            val paymentViewModel = billingViewModelLayz.value
            // Each client's purchase updates are forwarded into purchaseRequests. The
            // subscriptions are owned by the payment view model's disposables, not the activity's.
            paymentViewModel.paymentClients.forEach { (_, client) ->
                client.purchaseUpdates()
                    .doOnNext { paymentViewModel.purchaseRequests.onNext(it) }
                    .subscribe()
                    .let(paymentViewModel.disposables::add)
            }
            // A change in user info re-runs the topic subscriptions on the main thread.
            mainViewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { updateTopicSubscriptions() }
                .subscribe()
                .let(disposables::add)
            // The version check runs only if the saved "version_check_time" is not today; the
            // default of 0 means it runs.
            if (!TimeUtils.isToday(androidx.credentials.t_2.mPreferences2.getLong("version_check_time", 0L))) {
                val viewModel = mainViewModel
                // A failed check becomes false rather than an error, and the outcome is pushed
                // into versionSubject.
                val versionCheck = io.reactivex.internal.operators.single.SingleMap(viewModel.repo.checkVersion(), { })
                    .onErrorReturn { false }
                io.reactivex.internal.operators.single.SingleDoOnSuccess(versionCheck, { viewModel.versionSubject.onNext(it) })
                    .subscribe()
                    .let(viewModel.disposables::add)
            }
            workManager
                .enqueueUniqueWork(
                    "SplashActWorker",
                    ExistingWorkPolicy.REPLACE,
                    createWorkRequest("SplashActWorker", null) as OneTimeWorkRequest
                )
                .result

            enqueueBindAppIdWorker()

            // A user level of 0 or below queues the UUID login worker.
            if (ServiceLocator.getUserLevel() <= 0) enqueueUuidLoginWorker()

            lifecycle.addObserver(lifecycleObserver)
        }
    }


    fun updateTopicSubscriptions() {
        // Java can report Indonesian with the code "in", so it is mapped to "id" before the
        // lookup.
        val language = ServiceLocator.locale.language.let { if (it == "in") "id" else it }
        val prefer_lang = LanguageMappings.userLanguages[language]
        // A language with no mapping leaves all topic subscriptions unchanged.
        if (prefer_lang != null) {
            // The same topic is subscribed once per provider entry; with no providers, nothing is
            // subscribed.
            PushProvider.providers.values.forEach {
                FirebaseMessaging.getInstance().subscribeToTopic(prefer_lang)
            }
            // Every topic mapped to another language is unsubscribed, so the device keeps only the
            // current language's topic.
            val langs = LanguageMappings.userLanguages.filterKeys { it != language }.values.toList()
            PushProvider.providers.values.forEach { type ->
               langs.forEach {
                   FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
               }
            }
        }
    }
}
