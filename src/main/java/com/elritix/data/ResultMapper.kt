package com.elritix.data

import app.book.model.DownloadEntity
import app.model.Download
import com.elritix.common.network.model.MessageModel
import com.facebook.appevents.U
import com.facebook.appevents.V
import functions.Callback2

/**
 * The repositories' result mappings, [kind] picking one: 0 a book's free download range as the
 * app's FreeChapterDownload, 9 the stored downloads as the app's Download list, 24 a server message
 * as the app's Message; any other kind passes its value on.
 */
class ResultMapper(val kind: Int) : Callback2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> ModelMapper3(0).invoke(value)
        9 -> (value as List<DownloadEntity>).map {
            Download(it.userId, it.bookId, it.bookName, it.subClassName, it.cover?.U(), it.downloadState,
                it.downloadedChapterNum, it.chapterId, it.updateTime, it.downloadingChapterNum)
        }
        24 -> (value as MessageModel).V()
        else -> value
    }
}
