/*
 * Converts one untyped value into an app-level model, with the conversion chosen by the kind fixed
 * at construction. invoke casts its input to the type that kind expects and builds the result, so
 * a kind paired with the wrong input throws ClassCastException. Most branches copy fields
 * one-for-one from network models or database entities; others hand the whole value, or each list
 * element, to helper functions in other classes. The only state is kind, so one instance serves
 * any number of calls. Any kind other than 0–28 falls to the last branch, which reads a "data"
 * list out of a JSON map.
 */
package com.elritix.data

import app.book.model.DownloadEntity
import app.book.model.BookEntity
import app.book.model.ExtendBookEntity
import app.book.model.ExtendBookShelfEntity
import functions.Callback2
import app.model.BookAndExtension
import app.model.BookExtension
import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import app.model.ChapterPurchase
import app.model.ExitReaderRecommend
import app.model.ExitReaderRecommendBook
import app.model.FanRanksList
import app.model.FreeChapterDownload
import app.model.LastPageBookInfo
import app.model.NewBookInfo
import app.model.Pagination
import app.model.ReadLog
import app.model.ReadReport
import app.model.ReserveChapter
import app.model.RewardTopThree
import app.model.RewardTopThreeItem
import app.model.Score
import app.model.ScoreInfo
import app.model.ShelfGradeBook
import app.model.TortBookInfo
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.ExitReaderRecommendModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FreeChapterDownloadModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.TortBookInfoModel
import kotlin.Pair

/**
 * kind is read on every invoke call and selects the branch. Several kinds share one conversion: 8,
 * 22 and 24 all take a MessageModel, and 17, 18, 27 and 28 all take a BookEntity.
 */
class ModelMapper3(val kind: Int) : Callback2 {


    /**
     * The declared return type is Any?, so callers must cast the result themselves. It is a single
     * model, a List for the list kinds, a Boolean for kind 25, or null from the last branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val model = value as FreeChapterDownloadModel
                model.run { FreeChapterDownload(bookId, chapterId, count, status) }
            }

            1 -> {
                val model = value as RewardTopThreeModel
                model.toString()
                System.out
                model.run {
                    RewardTopThree(
                            total,
                            description,
                            items.map { RewardTopThreeItem(it.userId, it.coin, it.nickName, it.avatar) }
                    )
                }
            }

            2 -> {
                val f = value as ExtendBookEntity
                val book = com.facebook.appevents.g_2.M(f.bookEntity)
                // isGive == 1 turns the entity's int into a Boolean: 1 becomes true, and 0, 2 or
                // any other value becomes false. The final positional argument is always 0.
                val extension = BookExtension(
                        bookId = f.bookEntity.bookId,
                        chapterId = f.chapterId,
                        chapterPosition = f.chapterPosition,
                        indexPosition = f.indexPosition,
                        chapterTitle = f.chapterTitle,
                        readTime = f.readTime,
                        favorite = f.favorite,
                        autoSubscribe = f.autoSubscribe,
                        uid = f.uid,
                        isGive = f.isGive == 1,
                        badgeText = f.badgeText,
                        badgeColor = f.badgeColor,
                        0
                )
                // Pairs the book that g_2.M builds from bookEntity with the extension built from
                // the entity's reading-state fields.
                BookAndExtension(book, extension)
            }

            3 -> {
                val model = value as FanRanksListModel
                // total and description are copied, and each rank is converted separately by
                // i_2.N.
                model.run {
                    FanRanksList(
                            total, description, ranks.map {
                                com.facebook.appevents.i_2.N(it)
                            }
                    )
                }
            }

            4 -> {
                val model = value as ScoreModel
                // The nested info is flattened into its own ScoreInfo of score, count and total.
                model.run {
                    Score(
                            isScore = isScore,
                            target = target,
                            time = time,
                            info = info.run { ScoreInfo(score, count, total) }
                    )
                }
            }

            5 -> {
                // Only the List part of this cast is checked at run time. An element of the wrong
                // type fails later, inside the map lambda, when it is used as a TortBookInfoModel.
                val list = value as List<TortBookInfoModel>
                list.map {
                    TortBookInfo(
                            it.bookName,
                            it.authorName,
                            it.reason,
                            it.link
                    )
                }
            }

            6 -> {
                val list = value as List<BookRewardModel>
                // Every reward model is passed separately to i_2.N, and the results keep the input
                // order.
                list.map {
                    com.facebook.appevents.i_2.N(
                            it
                    )
                }
            }

            7 -> {
                val model = value as LastPageBookInfoModel
                model.run {
                    LastPageBookInfo(
                            bookId,
                            status,
                            wordCount,
                            chapterCount
                    )
                }
            }

            8 -> {
                val model = value as MessageModel
                com.bumptech.glide.c.V(model)
            }

            9 -> {
                // Every download entity is converted by g_2.K; kind 15 does the same for a single
                // entity.
                val list = value as List<DownloadEntity>
                list.map {
                    com.facebook.appevents.g_2.K(
                            it
                    )
                }
            }

            10 -> {
                val model = value as CheckNewBookModel
                model.run {
                    NewBookInfo(
                            isNewBook = isNewBook,
                            newBookLimitTime = newBookLimitTime,
                            voteNumber = voteNumber,
                            fuzzyVoteNumber = fuzzyVoteNumber,
                            rewardNum = rewardNum,
                            fuzzyRewardNum = fuzzyRewardNum,
                            bookMonthTicket = bookMonthTicket
                    )
                }
            }

            11 -> {
                val list = value as List<ExtendBookEntity>
                // Builds each pair the same way as kind 2, then drops every pair whose extension
                // has chapterId 0. For entities with chapterIds 5, 0 and 9, three pairs are built
                // and two are returned.
                list.run {
                    map {
                        val book = com.facebook.appevents.g_2.M(it.bookEntity)
                        val extension = BookExtension(
                                bookId = it.bookEntity.bookId,
                                chapterId = it.chapterId,
                                chapterPosition = it.chapterPosition,
                                indexPosition = it.indexPosition,
                                chapterTitle = it.chapterTitle,
                                readTime = it.readTime,
                                favorite = it.favorite,
                                autoSubscribe = it.autoSubscribe,
                                uid = it.uid,
                                isGive = it.isGive == 1,
                                badgeText = it.badgeText,
                                badgeColor = it.badgeColor,
                                0
                        )
                        BookAndExtension(book, extension)
                    }
                }.filter { it.extension.chapterId != 0 }
            }

            12 -> {
                // A bare Boolean becomes a ChapterPurchase with an empty chapter array and that
                // flag.
                val boolean = value as Boolean
                ChapterPurchase(intArrayOf(), boolean)
            }

            13 -> {
                // An IntArray of chapter ids becomes a ChapterPurchase with the flag always false,
                // which mirrors kind 12.
                val intArray = value as IntArray
                ChapterPurchase(intArray, false)
            }

            14 -> {
                val model = value as ReadLogModel
                model.run { ReadLog(bookId, chapterId, chapterTitle, position, readTime) }
            }

            15 -> {
                val e = value as DownloadEntity
                com.facebook.appevents.g_2.K(e)
            }

            16 -> {
                val model = value as ReadingReportModel
                // items is passed on as it is, without element mapping.
                model.run { ReadReport(readTime, title, isFinished, items) }
            }

            17 -> {
                com.facebook.appevents.g_2.M(value as BookEntity)
            }

            18 -> {
                com.facebook.appevents.g_2.M(value as BookEntity)
            }

            19 -> {
                val model = value as ChapterDownloadListModel
                // Copies each chapter field for field, keeping the order; total, balance and
                // discount come from the outer model.
                val listItem = model.chapters.map {
                    it.run {
                        ChapterDownloadItem(
                                id,
                                title,
                                volumeTitle,
                                wordCount,
                                price,
                                priceText,
                                vip,
                                status,
                                sort,
                                updateTime,
                                subscribed
                        )
                    }
                }
                ChapterDownloadList(listItem, model.total, model.balance, model.discount)
            }

            20 -> {
                val model = value as ExitReaderRecommendModel
                // The result is created empty and its list is assigned afterwards. cover?.url
                // yields a null cover for any book that has none.
                val exitReaderRecommend = ExitReaderRecommend()
                exitReaderRecommend.list = model.books.map {
                    it.run {
                        ExitReaderRecommendBook(
                            bookId,
                            bookName,
                            authorName,
                            sectionId,
                            wordCount,
                            intro,
                            category,
                            status,
                            tags,
                            cover?.url,
                            badgeText
                        )
                    }
                }
                exitReaderRecommend
            }

            21 -> {
                val model = value as PaginationModel<com.elritix.data.network.model.ReserveChapterModel>
                model.run {
                    // The page's data is mapped to ReserveChapter items, total, next and limit are
                    // copied, and the last argument is always null.
                    Pagination(
                            data.map {
                                it.run {
                                    ReserveChapter(
                                            applyTime = applyTime,
                                            chapterId = chapterId,
                                            endCountdown = endCountdown,
                                            endTime = endTime,
                                            isUserFree = isUserFree,
                                            startCountdown = startCountdown,
                                            startTime = startTime,
                                            userFreeStatus = userFreeStatus
                                    )
                                }
                            },
                            total,
                            next,
                            limit,
                            null
                    )
                }
            }

            22 -> {
                val model = value as MessageModel
                model.run { com.bumptech.glide.c.V(model) }
            }

            23 -> {
                val model = value as ComplaintChapterModel
                model.run { com.facebook.appevents.i_2.R(model) }
            }

            24 -> {
                val model = value as MessageModel
                model.run { com.bumptech.glide.c.V(model) }
            }

            25 -> {
                // The Pair's first element must be a Number, or the cast throws. The result is
                // true when its int value is at most 100: Pair(100, x) gives true, Pair(101, x)
                // gives false, and 100.9 truncates to 100 and gives true.
                val plan = value as Pair<*, *>
                (plan.first as Number).toInt() <= 100
            }

            26 -> {
                val value1 = value as List<ExtendBookShelfEntity>
                value1.run {
                    // An empty input returns emptyList at once, without calling g_2.O. A non-empty
                    // list is converted element by element in order.
                    if (isEmpty()) {
                        emptyList<Any?>()
                    } else
                        map { com.facebook.appevents.g_2.O(it) }
                }
            }

            27 -> com.facebook.appevents.g_2.M(value as BookEntity)

            28 -> com.facebook.appevents.g_2.M(value as BookEntity)

            else -> {
                // The map must have String keys. If "data" is missing or null, the result is null
                // rather than an empty list, so callers must handle null here.
                val json = value as Map<String, Any>
                val data = json["data"] as List<ShelfGradeBookModel>?
                data?.map { model ->
                    model.run {
                        // Fields are copied in order, except that cover first goes through c.U.
                        ShelfGradeBook(
                                bookId,
                                bookName,
                                sectionId,
                                com.bumptech.glide.c.U(cover),
                                authorName,
                                intro,
                                grade
                        )
                    }
                }
            }

        }

    }
}
