/*
 * Holds a fragment strict-mode policy: the active flags, and the violation classes allowed for
 * each fragment class name. DEFAULT has neither.
 */
package app.fragment.strict

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

class StrictModePolicy(
    val flags: Set<FragmentStrictMode.Flag>,
    allowedViolations: Map<String, Set<Class<out Violation>>>
) {
    val allowedViolations: Map<String, Set<Class<out Violation>>> = LinkedHashMap(allowedViolations)

    companion object {
        val DEFAULT = StrictModePolicy(emptySet(), emptyMap())
    }
}
