/*
 * Applies fragment strict-mode checks to fragment reuse. reportFragmentReuse builds a
 * FragmentReuseViolation, looks up the policy, and tests the reuse flag and the per-class allow
 * list before it passes the violation to handleViolation. findPolicy walks up the parent fragments
 * but returns DEFAULT_POLICY in every case, and that policy's flag set is empty.
 */
package app.fragment.strict

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentReuseViolation
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import app.dispatch.DispatchRunnable

object StrictModeHelper {
    val DEFAULT_POLICY = StrictModePolicy.DEFAULT

    fun findPolicy(fragment: Fragment?): StrictModePolicy {
        var current = fragment
        while (current != null) {
            if (current.isAdded) {
                current.parentFragmentManager
            }
            current = current.parentFragment
        }
        // The default policy is returned whatever the fragment hierarchy.
        return DEFAULT_POLICY
    }

    fun handleViolation(policy: StrictModePolicy, violation: Violation) {
        val fragment = violation.fragment
        val name = fragment.javaClass.name

        policy.flags.contains(FragmentStrictMode.Flag.PENALTY_LOG)

        // With PENALTY_DEATH, the violation runnable runs at once when the fragment is detached or
        // the caller is already on the host handler's looper, and the method then throws.
        // Otherwise the runnable is posted to the host handler.
        if (policy.flags.contains(FragmentStrictMode.Flag.PENALTY_DEATH)) {
            val violationRunnable = DispatchRunnable(name, violation)

            if (!fragment.isAdded) {
                violationRunnable.run()
                throw NullPointerException()
            }

            val handler = fragment.parentFragmentManager.host.handler
            if (handler.looper == Looper.myLooper()) {
                violationRunnable.run()
                throw NullPointerException()
            } else {
                handler.post(violationRunnable)
            }
        }
    }

    fun logViolation(violation: Violation) {
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(3)) {
            violation.fragment
        }
    }

    fun reportFragmentReuse(fragment: Fragment, previousFragmentId: String) {
        val violation = FragmentReuseViolation(fragment, previousFragmentId)
        logViolation(violation)

        val policy = findPolicy(fragment)
        if (policy.flags.contains(FragmentStrictMode.Flag.DETECT_FRAGMENT_REUSE) &&
            isViolationAllowed(policy, fragment.javaClass, violation.javaClass)
        ) {
            handleViolation(policy, violation)
        }
    }

    fun isViolationAllowed(
        policy: StrictModePolicy,
        fragmentClass: Class<out Fragment>,
        violationClass: Class<out Violation>
    ): Boolean {
        // The method returns true when the violation should be handled. A fragment class missing
        // from the map gives true at once. Otherwise it gives false if the entry holds the
        // violation class, or holds its direct superclass when that superclass is not Violation
        // itself.
        val allowedClasses = policy.allowedViolations[fragmentClass.name] ?: return true
        if (violationClass.superclass != Violation::class.java &&
            (allowedClasses as Iterable<Any?>).contains(violationClass.superclass)
        ) {
            return false
        }
        return !allowedClasses.contains(violationClass)
    }
}
