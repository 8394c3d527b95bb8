package bundle

import android.os.Bundle

/** Takes a bundle handed on to it. */
interface BundleHandler {
    fun handleBundle(bundle: Bundle?)
}
