package extra

import android.graphics.RectF

/**
 * The chapter-end section's tap targets on a page, in the page view's coordinates: the tap-to-pay
 * (gift) button and the continue button. A null rect is a button not drawn on this page.
 */
class ChapterEndExtra(
    @JvmField var tapToPayRect: RectF? = null,
    @JvmField var continueRect: RectF? = null,
)
