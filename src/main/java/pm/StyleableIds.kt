package pm

import com.hotbuku.hotbuku.R

/** The styleable attribute sets the app's custom views read from their layouts. */
object StyleableIds {
    /** childColor (index 0) and parentColor (index 1). */
    @JvmField
    val AnimatedProgressView: IntArray = R.styleable.AnimatedProgressView
}
