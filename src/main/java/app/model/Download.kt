/*
 * Holds one user's download record for a book: the book's names, its cover, the download state,
 * chapter counts and update time.
 */
package app.model

import com.elritix.domain.model.Image

data class Download(
        val userId: Int,
        val bookId: Int,
        val bookName: String,
        val subClassName: String,
        val cover: Image?,
        val downloadState: Int,
        val downloadedChapterNum: Int, // 已经下载的章节数
        val chapterId: Int,
        val updateTime: Long,
        val downloadingChapterNum: Int // 正在下载的章节数
)
