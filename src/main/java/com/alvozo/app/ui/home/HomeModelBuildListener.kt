/*
 * After each Epoxy model build, if the fragment is attached and visible, posts its delayed refresh
 * runnable on the root view 200 milliseconds later.
 */
package com.alvozo.app.ui.home

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class HomeModelBuildListener(
    private val fragment: HomeFragment
) : OnModelBuildFinishedListener {

    override fun onModelBuildFinished(result: DiffResult) {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        // binding!! throws if the binding is null at this point.
        fragment.binding!!.root.postDelayed(fragment.delayedRefresh, 200L)
    }
}
