/*
 * Factory chosen by index that builds one of three values from the fragment; the result is typed
 * Any, so callers must cast it to what their index yields.
 */
package group.mix.ad.fragment

import com.alvozo.app.ui.rewards.payment.PaymentViewModelFactory
import dialog.AdDialog
import group.mix.ad.R

class AdDelegateInitializer(
    private val fragment: AdDelegateFragment, private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> PaymentViewModelFactory(fragment.callbackScheduler.value)
            // Falls back to an empty list when there are no arguments or no "pages" key.
            1 -> fragment.arguments?.getStringArrayList("pages") ?: ArrayList<String>()
            else -> {
                AdDialog(fragment.requireContext()).apply { message = fragment.getString(R.string.loading_message) }
            }
        }
    }
}
