/*
 * Picks its work by the kind fixed at construction. Kinds 15 and 16 find a serializer for a
 * KClass, and 16 also makes that serializer accept null. Kind 17 takes a Disposable and returns
 * Unit. Any other kind throws IllegalStateException when invoked.
 */
package app.ads.mapping

import app.serialization.PolymorphicKClassSerializer
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import functions.Callback2

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class AdMapper(val kind: Int) : Callback2 {

    /**
     * The owner argument is dropped; only kind is kept.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun invoke(input: Any?): Any? = when (kind) {
        15 -> {
            val kclass = input as KClass<*>
            // A generated serializer wins. With none, an interface gets a
            // PolymorphicKClassSerializer and any other class gives null.
            kclass.serializerOrNull()
                ?: if (kclass.java.isInterface) PolymorphicKClassSerializer(kclass) else null
        }

        16 -> {
            val kclass = input as KClass<*>
            ((kclass.serializerOrNull()
                ?: if (kclass.java.isInterface) PolymorphicKClassSerializer(kclass) else null))
                ?.let { (it as KSerializer<Any>).nullable }
        }

        17 -> {
            val stats = input as Disposable
            System.currentTimeMillis()
            Unit
        }

        // No caller builds another kind; those branches wait in AdMapperInternals, out of the build.
        else -> throw IllegalStateException("AdMapper kind $kind is not reached")
    }
}
