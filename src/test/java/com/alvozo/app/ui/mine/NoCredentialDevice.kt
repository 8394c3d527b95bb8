package com.alvozo.app.ui.mine

import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.ICredentialManager
import android.credentials.IGetCredentialCallback
import android.os.ICancellationSignal
import org.robolectric.shadows.ShadowServiceManager

/**
 * The device's credential service (Android 14 and later) as it answers when no credential provider
 * holds a credential for the request: TYPE_NO_CREDENTIAL through the caller's callback. Robolectric's
 * own stand-in for this service answers nothing, so a credential request would wait for ever.
 */
object NoCredentialDevice {
    fun install() {
        ShadowServiceManager.addBinderService("credential", ICredentialManager::class.java, object : ICredentialManager.Default() {
            override fun executeGetCredential(request: GetCredentialRequest?, callback: IGetCredentialCallback, callingPackage: String?): ICancellationSignal? {
                callback.onError(GetCredentialException.TYPE_NO_CREDENTIAL, "No credentials available")
                return null
            }
        })
    }
}
