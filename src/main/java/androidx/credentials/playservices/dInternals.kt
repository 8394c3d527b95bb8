package androidx.credentials.playservices

import android.os.CancellationSignal
import com.google.android.gms.tasks.OnFailureListener
import java.util.concurrent.Executor

/**
 * Library internals that sat in d: the credentials Play-services provider's failure callback (it
 * calls CredentialProviderPlayServicesImpl's compiler-generated lambda). Nothing in the app builds a
 * d around that provider, so this file stays out of the build.
 */
class dInternals(
    val a_4: Any?,
    val b: Any?,
    val c_3: Any?,
    val d_3: Any?,
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk`(
            a_4 as CredentialProviderPlayServicesImpl?,
            b as CancellationSignal?,
            c_3 as Executor?,
            d_3 as androidx.credentials.f_2<*, *>?,
            e
        )
    }
}
