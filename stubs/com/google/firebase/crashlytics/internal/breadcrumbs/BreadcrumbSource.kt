// Stand-in for Firebase Crashlytics' breadcrumb source (crash reporting records nothing here).
package com.google.firebase.crashlytics.internal.breadcrumbs

import com.google.firebase.crashlytics.internal.common.n_2

interface BreadcrumbSource {
    fun registerBreadcrumbHandler(handler: n_2)
}
