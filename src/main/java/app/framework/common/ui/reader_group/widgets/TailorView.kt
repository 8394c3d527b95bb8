package app.framework.common.ui.reader_group.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The mark behind the reader's login and unlock panels (reader_login_layout,
 * reader_unlock_layout): a plain view that the bindings look up and the layouts size and colour.
 */
class TailorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
