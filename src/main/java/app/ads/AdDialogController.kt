/*
 * Wraps either a view dialog or a loaded ad behind one controller, and the constructor decides
 * which. The activity constructor prepares views and listeners so that createDialog can build a
 * centered dialog for show and dismiss. The ad constructor stores a context, unit config, request
 * source and listener for loadAd, which builds an AdRequest and passes it to the loadRequest hook.
 * The untyped fields are cast at each use, so every caller must pair a constructor with the
 * members it calls.
 */
package app.ads

import adhandler.AdQueryHandler
import adprovider.AdRequestProvider
import adcore.AdUnitConfig
import ads.AdLoadListener
import callbacks.AdCallbacks
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import app.userdialog.DialogController
import app.userdialog.ViewDialog
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.alvozo.app.DismissDispatcher
import com.unity3d.scar.adapter.common.b_2
import java.util.Objects

abstract class AdDialogController : DialogController {
    lateinit var context: Context
    @JvmField var baseDialog: Any? = null
    @JvmField var adConfig: Any? = null
    @JvmField var adapter: Any? = null
    @JvmField var listener: Any? = null
    /**
     * Set to 2 by the activity constructor, 0 by the no-argument one, and otherwise as passed;
     * loadAd takes the AdRequestProvider path only when it is 1.
     */
    val kind: Int
    @JvmField var callbackHolder: Any? = null
    /** The ad that the last load delivered, until it is shown and dismissed (null: none). */
    @JvmField var loadedAd: Any? = null


    constructor(context: FragmentActivity) {
        kind = 2
        this.context = context
        // Both hooks run during construction, before any subclass's own property initializers, so
        // overrides must not rely on those properties.
        initViews()
        initListeners()
    }

    /** The dialogs set up their listeners and views here; a SCAR ad has none, so the default does nothing. */
    open fun initListeners() {}
    open fun initViews() {}

    constructor() {
        kind = 0
    }

    constructor(ctx: Context?, query: AdUnitConfig?, adQueryHandler: Any?, adEventListener: b_2?, kind: Int) {
        this.kind = kind;
        // the ad context is kept in the same slot as the dialog
        baseDialog = ctx
        adConfig = query
        adapter = adQueryHandler
        listener = adEventListener
    }

    /**
     * Reads context, which only the activity constructor sets, and replaces whatever baseDialog
     * held; the dialog stays open when the user touches outside it.
     */
    open fun createDialog(rootView: View) {
        baseDialog = ViewDialog((context as Context?)!!.also { Objects.toString(it) }, rootView)
        val dialogWindow: Window? = (baseDialog as ViewDialog).window
        if (dialogWindow != null) {
            val params = dialogWindow.attributes
            params.x = 0
            params.y = 0
            params.gravity = Gravity.CENTER
            dialogWindow.attributes = params
        }
        (baseDialog as ViewDialog).setCanceledOnTouchOutside(false)
        (baseDialog as ViewDialog).setOnDismissListener(DismissDispatcher(this, 3))
    }

    /**
     * Works only after createDialog; under the ad constructor baseDialog holds a Context, and this
     * cast throws.
     */
    override fun dismiss() {
        (baseDialog as ViewDialog).dismiss()
    }

    open fun loadAd(query: AdLoadListener?) {
        val request: AdRequest
        if (kind == 1) {
            request = (adapter as AdRequestProvider).buildRequest((adConfig as AdUnitConfig).query)
        } else {
            val handler = adapter as AdQueryHandler
            val adString = (adConfig as AdUnitConfig).query
            val agentConfig = handler.agentConfig
            // Both branches set the same agent and extras; only a non-empty query is also passed
            // as the ad string.
            if (adString.isEmpty()) {
                val builder = AdRequest.Builder().setRequestAgent(agentConfig.requestAgent)
                val bundle = Bundle()
                bundle.putString("query_info_type", "requester_type_5")
                request = builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
            } else {
                val builder = AdRequest.Builder().setRequestAgent(agentConfig.requestAgent)
                val bundle = Bundle()
                bundle.putString("query_info_type", "requester_type_5")
                request = builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).setAdString(adString).build()
            }
        }
        // A non-null listener requires callbackHolder to be an AdCallbacks; with null, the holder
        // is not touched.
        query?.also { (callbackHolder as AdCallbacks).result = it }
        this.loadRequest(request)
    }

    open fun loadRequest(request: AdRequest) {}


    open fun handleClick(view: View?) {
        // A null adapter makes clicks a no-op; any other object must match the cast type.
        val adapter2 = adapter as com.bytedance.sdk.openadsdk.activity.single.a?
        adapter2?.onClick(view)
    }

    override fun show() {
        (baseDialog as ViewDialog).show()
    }

    override fun trackPage(page: String) {

    }
}
