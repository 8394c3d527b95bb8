package app.emailbind

import androidx.core.os.bundleOf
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
 * nothing in the app constructs these kinds, so this file stays out of the build.
 */
class DispatchingInvokerInternals(val payload: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            2 -> {
                val context = (payload as InAppUpdateHelper).activity
                // The update component is created once and shared
                val holder = synchronized(com.google.android.play.core.appupdate.c::class.java) {
                    if (com.google.android.play.core.appupdate.c.a_4 == null) {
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
                val descriptor = android.support.v4.media.session.b_2.j(
                    "kotlinx.serialization.Polymorphic", SerialKinds.polymorphicKind,
                    arrayOf<SerialDescriptor>(), RankingCallback(serializer, 23)
                )
                KClassBoundDescriptor(descriptor, serializer.baseClass)
            }
            // Throws IndexOutOfBoundsException when the list is empty.
            5 -> ((payload as ArrayList<KType>)[0]).classifier
            8 -> {
                val descriptor = payload as SerialDescriptorBuilder
                SerializerFactory.compute(descriptor, descriptor.parameters)
            }
            9 -> (payload as Array<*>).iterator()
            11 -> {
                val holder = payload as ValueHolder
                val saver = holder.saver
                // A holder whose value is still null cannot be saved and fails here.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                saver.save(holder, value)
            }
            12 -> {
                val holder = payload as BundleHolder
                val bundle = bundleOf(*kotlin.collections.e0.K().map { it.key to it.value }.toTypedArray())
                holder.registry.writeTo(bundle)
                // An empty registry yields null rather than an empty Bundle.
                if (bundle.isEmpty) null else bundle
            }
            13 -> {
                val holder = payload as LifecycleOwnerHolder
                holder.lifecycle.a(HolderLifecycleObserver(holder))
                Unit
            }
            15 -> {
                val holder = payload as UnitSerializerHolder
                android.support.v4.media.session.b_2.j(
                    "kotlin.Unit", ObjectKinds.objectKind,
                    arrayOf<SerialDescriptor>(), Dispatcher(holder, 12)
                )
            }
            else -> throw IllegalArgumentException("no internal kind $kind")
        }
    }
}
