/*
 * install passes each MediaHelper to the handlers field's a method and hands that call's result to
 * g_2.A; @JvmField exposes handlers as a plain public field.
 */
package app.plugin.registry

import androidx.compose.foundation.text.modifiers.g_2
import io.ktor.util.collections.b_2
import app.media.MediaHelper

class DefinitionRegistry {

    // Collection that receives every installed definition.
    @JvmField
    val handlers = b_2()

    fun install(definition: MediaHelper) {
        g_2.A(handlers.a(definition))
    }
}
