package app.download

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import app.model.Chapter
import com.alvozo.app.ui.bookdetail.index.IndexItemHolder
import com.hotbuku.hotbuku.R
import preferences.ReaderSettings

/**
 * The reader's catalog (the drawer's chapter list): one row a chapter, the chapter on screen in
 * the app's accent colour, chapters already read dimmed, and a lock on VIP chapters not unlocked. The rows
 * take the text colour of the reader's theme ([option]).
 */
class CatalogAdapter(val context: Context, val option: ReaderSettings) : BaseAdapter() {
    val chapters = ArrayList<Chapter>()
    val entries: List<Chapter> get() = chapters

    /** The chapter on screen, and the ids (as text) of chapters already read. */
    var currentChapterId = 0
    val mReadChapterIds = mutableSetOf<String?>()

    /** The chapters the user unlocked, and whether the whole book is (a subscription). */
    val unlockedIds = mutableSetOf<Int>()
    var allUnlocked = false

    var isNight = false
    var isImageTheme = false
    var isDarkMode = false
    var isThemeFour = false

    override fun getCount() = chapters.size
    override fun getItem(position: Int): Any = chapters[position]
    override fun getItemId(position: Int) = chapters[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_book_index, parent, false).also {
            it.tag = IndexItemHolder(it)
        }
        val holder = view.tag as IndexItemHolder
        val chapter = chapters[position]
        holder.nameView.text = chapter.title
        val theme = option.theme
        holder.nameView.setTextColor(
            when {
                chapter.id == currentChapterId -> ContextCompat.getColor(context, R.color.colorAccent)
                mReadChapterIds.contains(chapter.id.toString()) -> theme.secondaryTextColor()
                else -> theme.textColor()
            }
        )
        // A VIP chapter shows the lock until it is unlocked; with the whole book unlocked every
        // chapter shows the unlock mark.
        val unlocked = allUnlocked || (chapter.vip == 1 && unlockedIds.contains(chapter.id))
        holder.lockIcon.visibility = if (chapter.vip == 1 && !unlocked) View.VISIBLE else View.GONE
        holder.unlockIcon.visibility = if (unlocked) View.VISIBLE else View.GONE
        return view
    }
}
