package comments

import com.elritix.data.comment.network.model.ChapterCommentDataModel
import com.elritix.data.comment.network.model.ChapterCommentDataModelJsonAdapter
import com.tencent.mmkv.MMKV
import serialization.MoshiHolder

/**
 * The comment store's local side: each chapter's comment data, one store per book with one entry
 * per chapter, and the time it was saved per page, where the chapter comment loader reads them
 * back (served again within 30 minutes on the same day).
 */
class ChapterCommentStore(val moshiHolder: MoshiHolder) {
    fun insertComments(bookId: Int, chapterId: Int, data: ChapterCommentDataModel, time: Long, page: Int) {
        val json = ChapterCommentDataModelJsonAdapter(moshiHolder.moshi.value).toJson(data)
        MMKV.mmkvWithID("book:$bookId:chapter:CommentData").encode(chapterId.toString(), json)
        MMKV.defaultMMKV().encode("book:$bookId:chapter:$chapterId:comments_time_v2:$page", time)
    }
}
