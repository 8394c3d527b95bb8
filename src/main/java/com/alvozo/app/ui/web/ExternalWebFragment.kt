/*
 * Hosts one web page in a WebView inside a fragment whose layout is inflated through
 * WebViewBinding. onCreate reads the url and show_title_bar arguments and registers a back
 * handler. onViewCreated then builds the WebCallbackSender and registers three local broadcast
 * receivers. It also installs a bottom-margin layout listener, applies settings and a JavaScript
 * bridge only for reader hosts, wires the toolbar, clients and error state, and finally calls
 * loadUrl. onResume and onPause attach and detach the layout listener, and onDestroyView clears
 * it, destroys the WebView and unregisters the receivers.
 */
package com.alvozo.app.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.FrameLayout

import androidx.activity.addCallback
import androidx.collection.ArrayMap
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.ui.binding.WebViewBinding
import app.bridge.DelegatingHolder
import com.facebook.internal.q0_2
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import group.deny.alvozo.common.config.CommonConfig
import bridge.JsBridge
import bridge.WebCallbackSender
import app.locator.ServiceLocator
import ui.BugFixHelper
import app.ui.widget.StateHelper

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebFragment : BaseFragment<WebViewBinding>() {
    companion object {
        /**
         * Throws a NullPointerException if called while binding is null.
         */
        fun getBinding(fragment: ExternalWebFragment): WebViewBinding {
            return fragment.binding!!
        }

        private const val defaultCode = 0

        /**
         * Tag used in onActivityResult to find the child fragment that receives request code 2020
         * results.
         */
        private const val PAYMENT_DIALOG = "PaymentDialogFragment"

        private val urlWhiteCheckList = listOf(
            ".reading-one.example",
            ".reading-two.example",
            ".reading-three.example",
            ".reading-four.example",
            ".reading-five.example",
            ".paypal.com",
            ".shareitpay.in",
            ".payermax.com",
            ".dlocal.com",
            ".paypalobjects.com",
            ".recaptcha.net",
            ".com.my",
            ".boost-my.com",
            ".online-metrix.net",
            ".grab.com",
            ".gcash.com",
            ".gcsh.app",
            ".dragonpay.ph",
            ".azurewebsites.net",
            ".paymaya.com",
            ".mcpayment.net",
            ".dana.id",
            ".reading-six.example"
        )
        /**
         * Request code whose result is turned into the Uri array handed to filePathCallback.
         */
        private const val FILE_CHOOSER_CODE = 1001
    }

    /**
     * Set from the url argument in onCreate, defaulting to an empty string; without arguments it
     * stays uninitialized and the first read throws.
     */
    lateinit var mUrl: String
    val url: String get() = mUrl
    /**
     * When true, the header is shown and back navigation uses the WebView's own history; when
     * false, navigation goes through mDelegate.
     */
    private var showTitleBar: Boolean = false
    /**
     * Answered once in onActivityResult for FILE_CHOOSER_CODE and then set to null, so a later
     * result cannot reach an old callback.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Created in onViewCreated around the binding's WebView; the back callback registered in
     * onCreate reads it, so it relies on onViewCreated having run first.
     */
    lateinit var mDelegate: WebCallbackSender
    /** The page's purchase callbacks waiting for their sku's purchase (WebBroadcastReceiver answers them). */
    val pendingCallbacks = mutableMapOf<String, String>()
    /**
     * Holds the content view, its layout params and the global-layout listener; created in
     * onViewCreated, attached in onResume, detached in onPause and emptied in onDestroyView.
     */
    private lateinit var mBugFixed: BugFixHelper
    var statusHelper: StateHelper? = null
    private lateinit var appName: String

    var title: String? = null

    private val firstLazy = lazy {
        val url = Uri.parse(mUrl).buildUpon().appendQueryParameter("canTakeScreenshotsPage", "1")
            .appendQueryParameter("versionName", CommonConfig.versionName)
            .appendQueryParameter("channelCode", CommonConfig.channelCode).toString()
        title = if (title.isNullOrEmpty()) getString(R.string.details_web) else title
        ListPageProduct.createFollowUsScreen(
            appName,
            url,
            title ?: "",
            "zh-TC".takeIf { ServiceLocator.getLanguage() == "zh-CHT" }
                ?: ServiceLocator.getLanguage()
        )
    }

    private val webDisplayProduct by firstLazy

    /**
     * Built on first use in the back handler, so it captures the mUrl, language and user level
     * current at that moment.
     */
    private val secondLazy = lazy {
        WebVisitEvent.create(
            mUrl,
            ServiceLocator.getLanguage(),
            0,
            ServiceLocator.getUserLevel(),
            at_name = arrayOf()
        )
    }

    private val webVisitEvent by secondLazy

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewBinding =
        WebViewBinding.bind(inflater.inflate(R.layout.external_web_frag, container, false))

    val viewModel: PresenterCallback by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // ORs the stable and fullscreen layout flags into the existing ones instead of
            // replacing them, so content lays out under the status bar, which is then made
            // transparent.
            val flag =
                it.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.window.decorView.systemUiVisibility = flag
            it.window.statusBarColor = Color.TRANSPARENT
        }
        var appLabel: CharSequence = ""
        arguments?.let { args ->
            mUrl = args.getString("url", "")
            showTitleBar = args.getBoolean("show_title_bar")
        }

        // Tied to this fragment's lifecycle. A back press first walks web history. At the start of
        // history it may record the visit event, then finishes the activity only when
        // mDelegate.isFinish is true; otherwise the press is consumed and nothing happens.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            val canGoBack =
                if (showTitleBar) binding!!.webView.canGoBack() else mDelegate.canGoBack()
            if (canGoBack) {
                if (showTitleBar) binding!!.webView.goBack() else mDelegate.goBackOrForward()
            } else {
                // The event is written only for an ApplicationLink whose url is non-empty and
                // differs from mUrl.
                if (webVisitEvent.type == "ApplicationLink" &&
                    webVisitEvent.url.isNullOrEmpty().not() &&
                    mUrl.equals(webVisitEvent.url).not()
                ) {
                    EventTrack.writeEvent(webVisitEvent)
                }
                if (mDelegate.isFinish) activity?.finish()
            }
        }
        // If the label lookup throws, the stack trace is printed and appName stays the empty
        // string.
        requireContext().applicationContext?.let {
            try {
                appLabel = it.packageManager.getApplicationInfo(
                    it.packageName,
                    PackageManager.GET_META_DATA
                ).loadLabel(it.packageManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        appName = appLabel.toString()
    }


    override fun onDestroyView() {
        // References are dropped before the WebView is destroyed, so the helper no longer holds
        // views from the old hierarchy.
        mBugFixed.run {
            contentChild = null
            contentGroup = null
            observer = null
        }
        binding!!.webView.destroy()
        super.onDestroyView()
        // The receivers are registered in onViewCreated, so unregistering them here keeps one
        // registration per view lifetime.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseReceiver)
    }

    override fun onPause() {
        super.onPause()
        mBugFixed.run {
            // Only a live observer has the listener removed, since a ViewTreeObserver that is no
            // longer alive throws on use.
            if (observer?.isAlive == true) {
                observer?.removeOnGlobalLayoutListener(listener)
            }
        }
        binding!!.webView.onPause()
    }


    override fun onResume() {
        super.onResume()
        mBugFixed.run {
            // A dead observer is replaced with a fresh one from contentChild before the listener
            // is added again; if contentChild is null, nothing is attached.
            if (observer?.isAlive != true) {
                observer = contentChild?.viewTreeObserver
            }
            observer?.addOnGlobalLayoutListener(listener)
        }
        binding!!.webView.onResume()
    }

    /**
     * Each receiver gets this fragment and a different int argument; all three are registered in
     * onViewCreated and unregistered in onDestroyView.
     */
    private val refreshReceiver = WebBroadcastReceiver(this, 2)
    private val loginReceiver = WebBroadcastReceiver(this, 0)
    private val purchaseReceiver = WebBroadcastReceiver(this, 1)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the reader-host setup and loadUrl below, which read mDelegate.
        mDelegate = WebCallbackSender(binding!!.webView)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH")
        )
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            purchaseReceiver, IntentFilter("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
        )

        val activity = requireActivity()
        mBugFixed = BugFixHelper().apply {
            visibleRect = Rect()
            // Takes the activity's content frame and its first child; the cast to
            // FrameLayout.LayoutParams throws ClassCastException if that child's params are of
            // another type.
            contentGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
            contentChild = contentGroup!!.getChildAt(0)
            layoutParams = contentChild!!.layoutParams as FrameLayout.LayoutParams
            // Sets the child's bottom margin to the part of the content frame below the visible
            // display frame. Example: frame height 2000 and visible bottom 1400 give a margin of
            // 600, so the content ends where the visible area ends. When the visible bottom
            // returns to 2000, the margin goes back to 0.
            listener = {
                contentChild?.getWindowVisibleDisplayFrame(visibleRect)
                val margin = contentGroup!!.height - visibleRect.bottom
                // Only a changed margin lays out again: a layout each time loops frame after frame.
                if (layoutParams!!.bottomMargin != margin) {
                    layoutParams!!.bottomMargin = margin
                    contentChild?.requestLayout()
                }
            }
        }

        val uri = mUrl.toUri()
        uri.host?.let {
            // JavaScript, DOM storage, the custom user agent and the bridge are set up only when
            // the host of the initial mUrl passes isReaderHost; other hosts keep the WebView
            // defaults.
            if (isReaderHost(it)) {
                mDelegate.webViewRef.get()?.settings?.javaScriptEnabled = true
                binding!!.webView.settings.apply {
                    javaScriptEnabled = true // Enable JavaScript
                    cacheMode = WebSettings.LOAD_DEFAULT // Control caching behavior
                    setDisplayZoomControls(false) // Disable zoom +/- controls
                    builtInZoomControls = false // Disable pinch zoom
                    domStorageEnabled = true // Enable DOM storage for web content

                    userAgentString = "ReaderApp/Android" // Set custom user-agent
                    //描述：能否双指，或者类似双击操作来实现网页的放大缩小。
                    setSupportZoom(false)

                    // 不允许HTTPS中加载HTTP内容
                    //MIXED_CONTENT_ALWAYS_ALLOW 允许从任何来源加载内容，即使起源是不安全的
                    //MIXED_CONTENT_NEVER_ALLOW 不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源
                    //MIXED_CONTENT_COMPATIBILITY_MODE WebView将尝试兼容最新Web浏览器风格兼容当前的WebView不允许的内容，和某些被动加载内容的URL
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }

                // Remove built-in JavaScript interfaces
                binding!!.webView.run {
                    removeJavascriptInterface("searchBoxJavaBridge_")
                    removeJavascriptInterface("accessibility")
                    removeJavascriptInterface("accessibilityTraversal")
                }

                // Create a JSBridge to help the JS to communicate with the native
                val webCallback = DelegatingHolder(this)
                // Exposes the bridge to page scripts under the name AndroidProxy, with a
                // DelegatingHolder of this fragment as its presenter.
                mDelegate.webViewRef.get()?.apply {
                    addJavascriptInterface(
                        JsBridge(this.context)
                            .also { bridge -> bridge.presenter = webCallback }, "AndroidProxy"
                    )
                }
            }
        }

        binding!!.header.isVisible = showTitleBar

        val helper = StateHelper(binding!!.statusLayout)

        helper.bindLifecycle(viewLifecycleOwner)
        // The retry action finishes the activity when the WebView has no url, and otherwise
        // reloads the current page.
        helper.setErrorState(getString(R.string.something_went_wrong)) {
            if (binding!!.webView.url.isNullOrEmpty()) {
                activity?.finish()
            } else {
                binding!!.webView.reload()
            }
        }
        statusHelper = helper

        binding!!.toolbar.inflateMenu(R.menu.web_menu)
        binding!!.toolbar.apply {
            setOnMenuItemClickListener(
                WebMenuListener(this@ExternalWebFragment)
            )
            // Unlike the back callback, the navigation button finishes the activity at the start
            // of history regardless of mDelegate.isFinish, and it writes no visit event.
            setNavigationOnClickListener {
                if (showTitleBar) {
                    if (binding!!.webView.canGoBack()) {
                        binding!!.webView.goBack()
                    } else {
                        activity?.finish()
                    }
                } else {
                    if (mDelegate.canGoBack()) {
                        mDelegate.goBackOrForward()
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
        // Cookies are accepted app-wide, while third-party cookies are turned off for this WebView
        // only.
        CookieManager.getInstance().setAcceptCookie(true)
        val cookieManager = CookieManager.getInstance()

        // Disable third party cookies
        cookieManager.setAcceptThirdPartyCookies(binding!!.webView, false)
        binding!!.webView.webViewClient = q0_2(this)

        binding!!.webView.webChromeClient = ExternalWebChromeClient(this)
        // Pull-to-refresh starts disabled; WebMenuListener is still attached, so enabling the
        // layout later is enough to use it.
        binding!!.webRefreshLayout.run {
            isEnabled = false
            setOnRefreshListener(WebMenuListener(this@ExternalWebFragment))
        }
        // Runs last, after the settings and clients are in place, so the first load already uses
        // them.
        loadUrl(mUrl)
    }

    /**
     * Matches the host itself or any subdomain, ignoring case: Reader.Example and a.reader.example
     * match, while myreader.example does not, because the suffix needs the leading dot.
     */
    private fun isReaderHost(host: String): Boolean =
        host.equals("reader.example", ignoreCase = true) ||
                host.endsWith(".reader.example", ignoreCase = true)

    fun loadUrl(url: String) {
        val uri = url.toUri()
        uri.host?.let {
            if (isReaderHost(it)) {
                val modifiedUrl = uri.buildUpon()
                    .appendQueryParameter(
                        "user_id",
                        ServiceLocator.getUserLevel().toString()
                    )
                    .appendQueryParameter("lang", ServiceLocator.getLanguageTag())
                    .build().toString()

                val headers = ArrayMap<String, String>().apply {
                    put("X-App-Channel", CommonConfig.channelCode)
                    put("X-App-Version", CommonConfig.versionName)
                }
                val mMWebView = binding!!.webView
                JSHookAop.loadUrl(mMWebView, modifiedUrl, headers)
                mMWebView.loadUrl(modifiedUrl, headers)

            } else {
                binding!!.webView.also {
                    JSHookAop.loadUrl(it, url)
                    it.loadUrl(url)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 reloads only on RESULT_OK; any other result for it is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            binding!!.webView.reload()
        } else if (requestCode == 2020) {
            // 转发 onActivityResult 到 PaymentDialogFragment
            val dialogFragment = childFragmentManager.findFragmentByTag(PAYMENT_DIALOG)
            // If no fragment with that tag is attached, the result is dropped.
            if (dialogFragment != null) {
                dialogFragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == FILE_CHOOSER_CODE) {
            // A null Intent, as on cancel, passes null to the callback. Otherwise each clip item's
            // Uri is copied into the array. When the Intent also has a data string, that single
            // Uri replaces the clip array. Example: three picked files with no data string give a
            // three-element array.
            val result: Array<Uri>? = (if (data == null) null else {
                val dataString = data.dataString
                val clipData = data.clipData
                var clipDataResult: Array<Uri>? = null
                if (clipData != null) {
                    clipDataResult = Array(clipData.itemCount) { Uri.EMPTY }
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        clipDataResult[i] = item.uri
                    }
                }
                if (dataString != null) clipDataResult = arrayOf(dataString.toUri())
                clipDataResult
            })
            filePathCallback?.onReceiveValue(result)
            filePathCallback = null
        }
    }
}
