package group.deny.snsauth

import android.content.Intent

/**
 * Where a provider's login manager hands its work back: an intent to launch for a result, or a
 * finished AuthResult to report.
 */
interface AuthCallbackListener {
    fun launchAuth(intent: Intent?, result: AuthResult?)
}
