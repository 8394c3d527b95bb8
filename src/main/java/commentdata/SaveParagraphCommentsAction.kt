package commentdata

import com.tencent.mmkv.MMKV
import io.reactivex.functions.Action
import paragraph.ChapterParagraphComments

/**
 * Saves a chapter's paragraph comment counts after the reader changed one ([data], for the user
 * [userId]), ahead of loading them again. The chapter comment store keeps the server's chapter
 * comment data, whose model carries no counts to write [data] into, so the save marks the stored
 * copy out of date: the next load (ParagraphCommentsCallable, same book, chapter and user) asks the
 * server, whose counts hold the change. [repository] is the comment store the caller reads from.
 */
class SaveParagraphCommentsAction(
    val repository: Any,
    val bookId: Int,
    val chapterId: Int,
    val data: ChapterParagraphComments,
    val userId: Int,
) : Action {
    override fun run() {
        MMKV.defaultMMKV().remove("book:$bookId:chapter:$chapterId:comments_time_v2:$userId")
    }
}
