package app.util

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.SwipeDismissFields

// SwipeDismissBehavior's swipe direction (a package-private field) under the name SelectionPublisher.perform uses.
internal val SwipeDismissBehavior<*>.e: Int get() = SwipeDismissFields.swipeDirection(this)
