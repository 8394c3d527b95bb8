package app.genre.models

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MessageItemBinding
import com.hotbuku.hotbuku.R

/**
 * Lazily made views, picked by [kind]: 21 the image message row's binding (its layout inflated
 * into the row, [first] the context and [second] the row), 5 the reader's auto-reading tip (the
 * view [second] the task inflated, shown as the guide's highlight block).
 */
class SwitchedLambda(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        21 -> {
            val row = second as ViewGroup
            val root = LayoutInflater.from(first as Context).inflate(R.layout.item_message_active, row, false)
            row.addView(root)
            MessageItemBinding.bind(root)
        }
        else -> second
    }
}
