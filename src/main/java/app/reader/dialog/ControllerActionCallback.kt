package app.reader.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.widgets.LineLimitFlowLayout

/** A book of the exit dialog's info strip: its name, category, status, word count, tags and opening text. */
class ControllerActionCallback(view: View) : RecyclerView.ViewHolder(view) {
    var name: TextView? = null
    var category: TextView? = null
    var status: TextView? = null
    var bookCount: TextView? = null
    var tagFlow: LineLimitFlowLayout? = null
    var chapterContent: TextView? = null
}
