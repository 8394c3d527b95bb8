package fonts

import android.graphics.Typeface

/** Applies a font once it has been loaded. */
interface FontApplyCallback {
    fun applyFont(deviceFont: Typeface?)
}
