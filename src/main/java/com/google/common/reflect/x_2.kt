/*
 * Packs several unrelated roles into one class whose kind field, fixed by the constructor used,
 * decides what the generic first, second and third slots hold and which overrides act on them.
 * Kind 0 models a type variable by declaration, name and bound list and drives equals, hashCode
 * and toString; kind 3 pairs a LifecycleRegistry with a Handler for postEvent; kind 10 reads
 * title, body and click action from notification params; kind 11 keeps a label, list and bytes;
 * kind 13 uses the separate b, c_3 and d fields. The ad callbacks and onSuccess cast the slots to
 * fixed types, so the object must be built with matching slot contents.
 */
package com.google.common.reflect

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import binding.Factory
import channel.ChannelSends
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.install.InstallException
import com.google.common.collect.ImmutableList
import com.alvozo.app.ui.message.TaggedProvider
import dispatch.DispatchRunnable
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.manager.AdManager
import group.mix.ad.manager.AdPageCallback
import inject.Provider
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.ProducerScope
import messaging.NotificationParams
import scope.ScopedProvider

/**
 * Multi-purpose holder: [kind] selects which role the three slots [first], [second] and [third] play.
 */
class x_2 : OnSuccessListener<Any>,
    AdPageCallback {
    /**
     * Set once by whichever constructor runs; equals, hashCode and toString branch on it, and
     * every value other than 0 falls back to Object's identity behaviour.
     */
    @JvmField
    val kind: Int
    /**
     * What first, second and third hold depends on kind, e.g. the GenericDeclaration for kind 0,
     * the LifecycleRegistry for kind 3, the body text for kind 10.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    /**
     * For kind 3 this keeps the last runnable postEvent queued, so the next postEvent can run it
     * before replacing it.
     */
    @JvmField
    var third: Any? = null

    /** The search store's (kind 13) preferences, remote source and local source. */
    @JvmField
    var b: Any? = null
    @JvmField
    var c_3: Any? = null
    @JvmField
    var d: Any? = null

    /**
     * Stores the slots as given without type checks; later casts throw ClassCastException if kind
     * and slot contents don't match.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(genericDeclaration: GenericDeclaration, name: String, bounds: Array<Type>) {
        kind = 0
        z_2.b(bounds, "bound for type variable")
        first = genericDeclaration
        second = name
        // Copying into an ImmutableList means later changes to the caller's array cannot alter the
        // bounds that equals compares.
        third = ImmutableList.copyOf(bounds)
    }

    /** ServiceLocator's search store: the reader's [preferences], the [remote] and [local] sources. */
    constructor(preferences: Any?, remote: Any?, local: Any?) {
        kind = 13
        b = preferences
        c_3 = remote
        d = local
    }

    constructor(provider: LifecycleOwner) {
        kind = 3
        first = LifecycleRegistry(provider)
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one.
        second = Handler()
    }

    constructor(params: NotificationParams) {
        kind = 10
        // Title goes into second, while body ends up in first and click action in third further
        // down.
        second = params.getString("gcm.n.title")
        params.getLocalizationKey("gcm.n.title")
        val titleArgs = params.getLocalizationArgs("gcm.n.title")
        if (titleArgs != null) {
            val titleStrings = arrayOfNulls<String>(titleArgs.size)
            for (index in titleArgs.indices) {
                titleStrings[index] = java.lang.String.valueOf(titleArgs[index])
            }
        }

        first = params.getString("gcm.n.body")
        params.getLocalizationKey("gcm.n.body")
        val bodyArgs = params.getLocalizationArgs("gcm.n.body")
        if (bodyArgs != null) {
            val bodyStrings = arrayOfNulls<String>(bodyArgs.size)
            for (index in bodyArgs.indices) {
                bodyStrings[index] = java.lang.String.valueOf(bodyArgs[index])
            }
        }

        params.getString("gcm.n.icon")
        if (TextUtils.isEmpty(params.getString("gcm.n.sound2"))) {
            params.getString("gcm.n.sound")
        }

        params.getString("gcm.n.tag")
        params.getString("gcm.n.color")
        third = params.getString("gcm.n.click_action")
        params.getString("gcm.n.android_channel_id")
        // Prefers the Android-specific link key and falls back to the generic one when it is null
        // or empty, since TextUtils.isEmpty covers both.
        var link = params.getString("gcm.n.link_android")
        if (TextUtils.isEmpty(link)) {
            link = params.getString("gcm.n.link")
        }

        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link)
        }

        params.getString("gcm.n.image")
        params.getString("gcm.n.ticker")
        params.getInteger("gcm.n.notification_priority")
        params.getInteger("gcm.n.visibility")
        params.getInteger("gcm.n.notification_count")
        params.getBoolean("gcm.n.sticky")
        params.getBoolean("gcm.n.local_only")
        params.getBoolean("gcm.n.default_sound")
        params.getBoolean("gcm.n.default_vibrate_timings")
        params.getBoolean("gcm.n.default_light_settings")
        val eventTime = params.getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                java.lang.Long.parseLong(eventTime)
            } catch (e: NumberFormatException) {
                NotificationParams.formatKey("gcm.n.event_time")
            }
        }

        params.parseTimings()
        params.parseSettings()
    }

    /**
     * Only kind is recorded; all three slots stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(tag: Int, label: String?, list: ArrayList<*>?, bytes: ByteArray?) {
        kind = 11
        second = label
        // A null list becomes the shared empty list; otherwise first is a read-only view that
        // still reflects later changes to the caller's list.
        first = list?.let { Collections.unmodifiableList(it) } ?: Collections.EMPTY_LIST
        third = bytes
    }

    /**
     * Passes the fragment, page name and optional count from the slots to loadPage, with a fixed 4
     * as the last argument.
     */
    override fun reload() {
        AdDelegateFragment.loadPage(
            first as AdDelegateFragment, second as String, third as Int?, 4
        )
    }

    /**
     * Records the page name with AdManager before the empty check, then looks up that page's
     * config and passes its total and shown counts, each 0 when no config exists, plus the
     * optional count from third to the page model.
     */
    override fun refreshCounts() {
        (first as AdDelegateFragment).let {
            AdManager.recordPage(second as String)
            if ((second as String).isEmpty()) {
                return
            }
            it.pageModel.value.updateCounts(
                AdManager.settings().pageConfigs[second as String]?.totalCount ?: 0,
                AdManager.settings().pageConfigs[second as String]?.shownCount ?: 0,
                third as Int?
            )
        }
    }

    /**
     * Runs the previously stored runnable inline before creating and posting the new one at the
     * front of the handler queue, so the older event is handled no later than the newer one; e.g.
     * ON_START then ON_RESUME in quick succession runs the ON_START runnable inline before
     * ON_RESUME is queued.
     */
    fun postEvent(event: Lifecycle.Event) {
        val previous = this.third as DispatchRunnable?
        previous?.run()
        val runnable: Runnable = DispatchRunnable(first as LifecycleRegistry, event)
        this.third = runnable
        val handler = this.second as Handler
        handler.postAtFrontOfQueue(runnable)
    }



    /**
     * For kind 0, v_2.a selects the rule: when true only a proxy whose invocation handler is a y_2
     * can match, and its wrapped x_2 must agree on name, declaration and bounds; when false any
     * TypeVariable with the same name and declaration matches, bounds ignored.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                val declaration = this.first as GenericDeclaration
                val name = this.second as String
                if (v_2.a) {
                    if (other != null && Proxy.isProxyClass(other.javaClass) && Proxy.getInvocationHandler(
                            other
                        ) is y_2
                    ) {
                        val holder: x_2 = (Proxy.getInvocationHandler(other) as y_2).a
                        if (name == holder.second as String && declaration == holder.first as GenericDeclaration &&
                            third as ImmutableList<*> == holder.third as ImmutableList<*>
                        ) {
                            return true
                        }
                    }
                } else if (other is TypeVariable<*>) {
                    val variable = other
                    if (name == variable.name && declaration == variable.genericDeclaration) {
                        return true
                    }
                }

                return false
            }
            else -> return super.equals(other)
        }
    }




    /**
     * Combines only declaration and name, staying consistent with the equals branch that ignores
     * bounds.
     */
    override fun hashCode(): Int {
        when (kind) {
            0 -> return (this.first as GenericDeclaration).hashCode() xor (this.second as String).hashCode()
            else -> return super.hashCode()
        }
    }


    /**
     * For kind 0 this yields only the variable's name, the way a type variable prints.
     */
    override fun toString(): String {
        when (kind) {
            0 -> return second as String
            else -> return super.toString()
        }
    }

    /**
     * Result code 0 closes the channel with InstallException(-2), 1 offers a fixed value and
     * closes normally, 2 and 3 are handled identically, and any other code leaves the channel
     * untouched.
     */
    override fun onSuccess(result: Any) {
        var result = result as com.google.android.play.core.appupdate.a
        val manager = this.second as com.google.android.play.core.appupdate.b_2
        val scope = this.first as ProducerScope<Any?>
        when (result.a) {
            0 -> {
                val exception = InstallException(-2)
                (scope as SendChannel<Any?>).close(exception)
            }
            1 -> {
                ChannelSends.tryOffer(scope, com.google.android.play.core.ktx.c.c)
                (scope as SendChannel<Any?>).close(null)
            }
            2 -> {
                // Only a b value of 11 closes the channel here; any other value registers the
                // listener from third with the manager, offers a value and leaves the channel
                // open.
                if (result.b != 11) {
                    val listener = this.third as com.google.android.play.core.ktx.b_2
                    (manager as com.google.android.play.core.appupdate.e_2).b(listener)
                    ChannelSends.tryOffer(scope, com.google.android.play.core.ktx.c())
                } else {
                    ChannelSends.tryOffer(scope, com.google.android.play.core.ktx.c(manager))
                    (scope as SendChannel<Any?>).close(null)
                }
            }
            3 -> {
                if (result.b != 11) {
                    val listener = this.third as com.google.android.play.core.ktx.b_2
                    (manager as com.google.android.play.core.appupdate.e_2).b(listener)
                    ChannelSends.tryOffer(scope, com.google.android.play.core.ktx.c())
                } else {
                    ChannelSends.tryOffer(scope, com.google.android.play.core.ktx.c(manager))
                    (scope as SendChannel<Any?>).close(null)
                }
            }
        }
    }

    }
