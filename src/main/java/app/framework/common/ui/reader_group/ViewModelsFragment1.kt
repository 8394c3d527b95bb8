/*
 * Hands back the same captured fragment instance on every call.
 */
package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment

class ViewModelsFragment1(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
