/*
 * Runs one of several unrelated lazy computations, chosen by kind, on the untyped payload. invoke
 * casts the payload to the type that kind expects and returns that kind's result. A payload of the
 * wrong type fails with a ClassCastException, and an unlisted kind fails with
 * IllegalArgumentException. Kind 2 may create a shared holder, kinds 12 and 13 act on a registry
 * or a lifecycle, and kind 20 reads MMKV and may start a request. Nothing is kept between calls,
 * so each invoke computes its result again.
 */
package app.emailbind

import androidx.core.os.bundleOf
import app.book.query.SharedStateHolder
import app.consumers.ResultConsumer
import app.context.LazyContextHolder
import app.handlers.ErrorConsumer
import app.net.http.MapCallback
import app.search.HotWordsApi
import app.sync.BookshelfSyncHost
import com.tencent.mmkv.MMKV
import group.deny.ad.core.AdConfig
import group.mix.ad.fragment.InterstitialAdMobActivity
import app.book.query.ContextModule
import app.descriptors.KClassBoundDescriptor
import app.descriptors.ObjectKinds
import app.descriptors.SerialDescriptorBuilder
import app.descriptors.SerialKinds
import app.dispatch3.Dispatcher
import app.saveable.BundleHolder
import app.saveable.ValueHolder
import app.serialinternal.SerializerFactory
import app.serialinternal.UnitSerializerHolder
import app.serialization.PolymorphicKClassSerializer
import app.statesave.HolderLifecycleObserver
import app.statesave.LifecycleOwnerHolder
import app.updates.ManagerProvider
import com.alvozo.app.ui.ranking.RankingCallback
import group.deny.common.InAppUpdateHelper
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptor
import app.holders.DelegateHolder

/**
 * Library internals that sat in DispatchingInvoker (Play Core's update component, kotlinx.serialization
 * descriptors, Compose saveable and saved-state holders, Kotlin reflection and array iteration):
 * nothing in the app constructs these kinds, so this file stays out of the build. Kind 1 (an ad
 * config's delegate), 3 (an interstitial's media as a list) and 20 (the search hot words cached per
 * language and section) read members their classes do not hold, and nothing constructs them either.
 */
class DispatchingInvokerInternals(val payload: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 1 returns whatever the delegate holds at this moment; nothing is cached here.
            1 -> (payload as AdConfig).delegate.get()
            // Kind 3 wraps the single media value in a new one-element mutable list.
            3 -> mutableListOf(*arrayOf((payload as InterstitialAdMobActivity).media))
            2 -> {
                val context = (payload as InAppUpdateHelper).activity
                // The update component is created once and shared
                val holder = synchronized(com.google.android.play.core.appupdate.c::class.java) {
                    // The null check runs inside the lock on the class, so two threads arriving
                    // together still build only one holder, and later calls reuse it.
                    if (com.google.android.play.core.appupdate.c.a_4 == null) {
                        // applicationContext may be null, so the context passed in is used in its
                        // place.
                        val applicationContext = context.applicationContext
                        com.google.android.play.core.appupdate.c.a_4 =
                            DelegateHolder(ContextModule(applicationContext ?: context))
                    }
                    com.google.android.play.core.appupdate.c.a_4
                }
                (holder.delegate as ManagerProvider).get()
            }
            4 -> {
                val serializer = payload as PolymorphicKClassSerializer
                // Builds a descriptor named "kotlinx.serialization.Polymorphic" with no element
                // descriptors, which the next step ties to the serializer's base class.
                val descriptor = android.support.v4.media.session.b_2.j(
                    "kotlinx.serialization.Polymorphic", SerialKinds.polymorphicKind,
                    arrayOf<SerialDescriptor>(), RankingCallback(serializer, 23)
                )
                KClassBoundDescriptor(descriptor, serializer.baseClass)
            }
            // Only the first type argument is read, so an empty list throws
            // IndexOutOfBoundsException.
            5 -> ((payload as ArrayList<KType>)[0]).classifier
            8 -> {
                val descriptor = payload as SerialDescriptorBuilder
                SerializerFactory.compute(descriptor, descriptor.parameters)
            }
            9 -> (payload as Array<*>).iterator()
            11 -> {
                val holder = payload as ValueHolder
                val saver = holder.saver
                // A holder whose value is still null cannot be saved, so it throws rather than
                // handing null to the saver.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                saver.save(holder, value)
            }
            12 -> {
                val holder = payload as BundleHolder
                // Spreading an empty map gives an empty bundle, which the registry then fills.
                val bundle = bundleOf(*emptyMap<String, Any?>().map { it.key to it.value }.toTypedArray())
                holder.registry.writeTo(bundle)
                // A bundle that is still empty after writing becomes null, so callers get null
                // when the registry had nothing to save.
                if (bundle.isEmpty) null else bundle
            }
            13 -> {
                val holder = payload as LifecycleOwnerHolder
                // Registers an observer bound to the same holder and returns Unit, since the call
                // is made only for this effect.
                holder.lifecycle.a(HolderLifecycleObserver(holder))
                Unit
            }
            15 -> {
                val holder = payload as UnitSerializerHolder
                // Kind 15 returns an object-kind descriptor named "kotlin.Unit" with no elements.
                android.support.v4.media.session.b_2.j(
                    "kotlin.Unit", ObjectKinds.objectKind,
                    arrayOf<SerialDescriptor>(), Dispatcher(holder, 12)
                )
            }
            // Kind 20 returns the cached hot words, leaving out any word that contains "erotic" or
            // "sex" in any letter case.
            20 -> {
                val owner = payload as androidx.recyclerview.widget.e_2
                val n = ((owner.c as com.google.common.reflect.x_2).b as DelegateHolder).getSectionIndex()
                val tagged = owner.c as com.google.common.reflect.x_2
                val sectionHolder = tagged.b as DelegateHolder
                val key = BookshelfSyncHost.concat(n, "hot_words_")
                val cacheHolder = sectionHolder.delegate as LazyContextHolder
                // The cache is kept per language: with lang "en" the list sits under "en:<key>"
                // and its time under "en:<key>:time".
                val lang = MMKV.defaultMMKV().getString("system:lang", "") ?: ""
                val cached = MMKV.defaultMMKV().getString("$lang:$key", "") ?: ""
                // A blank entry gives time 0 and no words, and time 0 forces the refresh below.
                val pair = if (cached.isBlank()) {
                    Pair(0L, emptyList<String>())
                } else {
                    val list = com.facebook.appevents.cloudbridge.c.P(cacheHolder.moshi.value, String::class.java, cached)
                    // If parsing returns null, the stored time is kept but the list becomes empty.
                    // Example: a time stored 1000 ms before now, with owner.b at 500, gives 1000 >
                    // 500, so a refresh starts.
                    Pair(MMKV.defaultMMKV().decodeLong("$lang:$key:time"), list ?: emptyList<String>())
                }
                // Refresh the hot words when nothing is cached or the cache is too old
                if ((pair.first as Number).toLong() == 0L
                    || System.currentTimeMillis() - (pair.first as Number).toLong() > owner.b
                ) {
                    // The fetch runs asynchronously, so this call still returns the cached
                    // (possibly empty) list. Fetched words go to the success consumer built from
                    // owner and n, and failures go to the error consumer.
                    val hotWords = ((tagged.c_3 as SharedStateHolder).target as HotWordsApi).fetchHotWords()
                    val onSuccess = ResultConsumer(androidx.compose.runtime.snapshots.t_2(owner, n, 12), 22)
                    val request = io.reactivex.internal.operators.single.SingleDoOnSuccess(hotWords, onSuccess)
                    io.reactivex.internal.operators.single.e_2(request, ErrorConsumer(MapCallback(16), 7), 1).subscribe()
                }
                (pair.second as Iterable<*>).filter { !Regex("(?i)(erotic|sex)").containsMatchIn(it as String) }
            }
            else -> throw IllegalArgumentException("no internal kind $kind")
        }
    }
}
