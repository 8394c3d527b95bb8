package com.facebook.appevents

import app.book.model.BookEntity
import app.book.model.BookmarkEntity
import app.book.model.DownloadEntity
import app.book.model.ImageEntity
import app.model.Book
import app.model.Download
import com.elritix.data.network.model.BookModel
import com.elritix.data.asUser

/**
 * The app's mappings between its stored entities and its models, under the recovered name its
 * callers reach them by: T a server book as the stored book, M a stored book as the app's Book,
 * N a stored bookmark, K a stored download.
 */
object g_2 {
    @JvmStatic
    fun T(model: BookModel) = model.run {
        BookEntity(id, name, chapterCount, authorName, authorId, cover?.let { ImageEntity(it.url, it.thumbUrl) }, intro,
            shortIntro, className, subclassName, lastChapterId, lastChapterTitle, updateTime, voteNumber, readNumber,
            status, label, tags, wordCount, sectionId, wholeSubscribe, updateTime, latestChapterUpdate, evaluation,
            bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv,
            vipBookLabel, bookVip, isVipPreempt, isShortStory)
    }

    @JvmStatic
    fun M(entity: BookEntity) = entity.run {
        Book(bookId, sectionId, 0, name, authorName, label, caption, shortCaption, tags, bookUpdateTime, chapterCount,
            lastChapterId, lastChapterTitle, wordCount, status, category, subcategory, entireSubscribe, voteNumber,
            readNumber, "", evaluation, cover?.U(), chapterLatestUpdate, bookUpdateState, score, bookTag, createTime,
            copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt, null, null,
            null, 0, isShortStory, authorId, true, "", null)
    }

    @JvmStatic
    fun N(entity: BookmarkEntity) = entity.N()

    @JvmStatic
    fun K(entity: DownloadEntity) = entity.run {
        Download(userId, bookId, bookName, subClassName, cover?.U(), downloadState, downloadedChapterNum, chapterId,
            updateTime, downloadingChapterNum)
    }

    /** A stored shelf entry with its reading position as the app's ExtendBookShelf. */
    @JvmStatic
    fun O(entity: app.book.model.ExtendBookShelfEntity) = entity.O()

    /** A stored search keyword as the keyword the search screen lists. */
    @JvmStatic
    fun P(entity: local.LocalModel) = entity.keyword

    /** The stored user as the app's User (UserEntity.asUser). */
    @JvmStatic
    fun P(entity: app.book.model.UserEntity) = entity.asUser

    /**
     * A login's account as the stored user: its session token, how it signed in ([loginType]) and
     * when, its identity as the profile save keeps it (bindType); the fields the server's user does not
     * carry at their empty values.
     */
    @JvmStatic
    fun V(model: com.elritix.data.network.model.AuthModel, loginType: Int) = model.user.run {
        app.book.model.UserEntity(id, nick, avatar, mobile, email, emailVerify, registerTime, vipLevel, 0L, vipExpiry, coin,
            premium, 0, checkedIn, vipState == 1, loginType, model.token, System.currentTimeMillis() / 1000, 0, bindType, false)
    }

    /** A search's filters as the app's SearchFilter. */
    @JvmStatic
    fun R(model: com.elritix.data.network.model.SearchFilterModel) = model.run {
        app.searchmodel.SearchFilter(
            genres.map { app.searchmodel.TagItem(it.name, it.id.toIntOrNull() ?: 0) },
            status.map { app.searchmodel.StatusItem(it.id.toIntOrNull() ?: 0, it.name) },
            sort.map { app.searchmodel.SortItem(it.id.toIntOrNull() ?: 0, it.name, it.label) },
        )
    }
}
