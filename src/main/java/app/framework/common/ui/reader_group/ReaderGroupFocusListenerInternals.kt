package app.framework.common.ui.reader_group

/**
 * Library internals once merged into ReaderGroupFocusListener (kinds 3 and beyond: Material's
 * text field end icons). Nothing in the app makes a ReaderGroupFocusListener of these kinds (only
 * 0, the reader, and 1, the search box), so they stay here, out of the build.
 */
internal fun readerGroupFocusInternals(target: Any, kind: Int, hasFocus: Boolean) {
    when (kind) {
        3 -> {
          val field = target as com.google.android.material.textfield.c
          field.s(field.t())
        }
        else -> {
          val field = target as com.google.android.material.textfield.i_2
          field.l = hasFocus
          field.p()
          if (hasFocus == false) {
            field.s(false)
            field.m = false
          }
        }
    }
}
