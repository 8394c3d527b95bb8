package app.util

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A sheet behavior's own list of callbacks (its private field), as SelectionPublisher edits it. */
@Suppress("UNCHECKED_CAST")
internal val BottomSheetBehavior<*>.W: MutableList<BottomSheetBehavior.BottomSheetCallback>
    get() = BottomSheetBehavior::class.java.getDeclaredField("callbacks")
        .apply { isAccessible = true }.get(this) as MutableList<BottomSheetBehavior.BottomSheetCallback>
