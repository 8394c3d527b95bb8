package navigation

import android.content.Context
import com.alvozo.app.ui.home.tag.TagBookListActivity

/** Opens the books of a tag (a book's tag clicked in a list) in the section given. */
object TagNavigation {
    @JvmStatic
    fun openTagBooks(context: Context, tagId: String, sectionId: String) =
        TagBookListActivity.start(context, tagId, sectionId)
}
