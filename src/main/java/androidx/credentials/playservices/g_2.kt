/*
 * Runs one of two clear-credential callbacks on b, chosen by the mode a.
 */
package androidx.credentials.playservices

import androidx.credentials.f_2

import java.io.Serializable

import kotlin.jvm.internal.Ref

class g_2(
    val b: f_2<*, *>,
    val c: Serializable,
    val a: Int,
) : Runnable {
    override fun run() {
        // Mode 0 treats c as a Ref.ObjectRef result. Any other mode casts c to Exception, which
        // throws if it is not one.
        when (a) {
            0 -> {
                val result = c as Ref.ObjectRef<*>
                `CredentialProviderPlayServicesImpl$onClearCredential$3$1`.a(b, result)
            }
            else -> {
                val exception = c as Exception
                `CredentialProviderPlayServicesImpl$onClearCredential$5$1$1`.a(b, exception)
            }
        }
    }
}
