package app.reader.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A cover of the exit dialog's book strip: the cover and the view count. */
class ReaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var cover: ImageView? = null
    var totalPv: TextView? = null
}
