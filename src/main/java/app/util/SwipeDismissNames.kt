package app.util

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.SwipeDismissFields

// SwipeDismissBehavior's members under the names SelectionPublisher.perform uses.
internal fun SwipeDismissBehavior<View>.A(view: View): Boolean = canSwipeDismissView(view)

internal val SwipeDismissBehavior<*>.e: Int get() = SwipeDismissFields.swipeDirection(this)

internal val SwipeDismissBehavior<*>.b: SwipeDismissBehavior.OnDismissListener? get() = listener

internal fun SwipeDismissBehavior.OnDismissListener.d(view: View) = onDismiss(view)
