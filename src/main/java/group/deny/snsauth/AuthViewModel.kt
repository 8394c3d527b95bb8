/*
 * Carries auth results as LiveData; addAuthCallback uses postValue, so the value is applied on the
 * main thread.
 */
package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AuthViewModel : ViewModel() {
    val callbacks: MutableLiveData<AuthResult> = MutableLiveData()

    fun addAuthCallback(authCallback: AuthResult) {
        callbacks.postValue(authCallback)
    }
}
