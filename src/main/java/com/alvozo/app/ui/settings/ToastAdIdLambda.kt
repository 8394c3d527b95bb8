package com.alvozo.app.ui.settings

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Reads the advertising id and shows it on the main thread; failures are ignored.
internal fun SettingsFragment.toastAdIdLambda(lifecycleCoroutineScope: CoroutineScope): Any =
    try {
        // The call blocks and rejects the main thread, so it has to be started off it. Any
        // exception, such as missing Play services, leaves the id hidden.
        AdvertisingIdClient.getAdvertisingIdInfo(requireContext().applicationContext).id.let { id ->
            lifecycleCoroutineScope.launch(Dispatchers.Main) {
                toastAdIdLambda(id)
            }
        }
    } catch (e: Exception) {
    }
