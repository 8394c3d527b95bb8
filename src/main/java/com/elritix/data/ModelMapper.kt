/*
 * Converts values between network, storage and domain model shapes, choosing one conversion by the
 * integer kind fixed at construction and applying it to the single argument invoke receives. Most
 * kinds build a domain object field by field from a network model, some delegate to short-named
 * conversion functions, and a few return a Boolean or a list of ids instead of a model. Kind 24 is
 * the only branch that mutates its input, decrypting chapter text in place, while kind 25 copies
 * that text into the domain book as it stands. No state is kept between calls besides kind.
 */
package com.elritix.data

import app.book.model.BookmarkEntity
import app.book.model.ExtendBookShelfEntity
import app.crypto.ChapterCipher
import functions.Callback2
import app.model.AdFreeExchangeData
import app.model.BookAdFreeTime
import app.model.ConsumeData
import app.model.ConsumeItemData
import app.model.EndPageBook
import app.model.EndPageChapterContent
import app.model.ExchangeData
import app.model.ExchangeHeaderData
import app.model.ExchangeMallList
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import app.model.PaymentChannel
import app.model.PaymentChannelsPayList
import app.model.PaymentResult
import app.model.RankBook
import app.model.RankingBookList
import app.model.RankingTabList
import app.model.ReaderExchangeList
import app.model.ShareInfo
import com.bumptech.glide.U
import com.bumptech.glide.V
import com.facebook.appevents.I
import com.facebook.appevents.M
import com.facebook.appevents.N
import com.facebook.appevents.O
import com.facebook.appevents.T
import com.facebook.appevents.U
import com.facebook.appevents.V
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BookAdFreeTimeModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.ExchangeListModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReaderExchangeListModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import java.util.Collections

/**
 * kind selects the branch of invoke for the lifetime of the instance; values 0 to 28 have their
 * own branches and every other value, negative ones included, falls into the else branch.
 */
class ModelMapper(val kind: Int) : Callback2 {
    /**
     * The argument is cast with as to the type the branch expects, so a wrong type throws at the
     * cast; for the List casts only the list itself is checked, and a wrong element type fails
     * only when map reaches that element.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Only the first number of the pair decides the result: (100, false) gives true and
            // (101, true) gives false, and the Boolean half is never read.
            0 -> (p1 as Pair<Int, Boolean>).first <= 100
            // Kinds 1 and 2 run the same per-item conversion, keeping list order and size.
            1 -> (p1 as List<ExtendBookShelfEntity>).map { it.O() }
            2 -> (p1 as List<ExtendBookShelfEntity>).map { it.O() }
            // Kinds 3, 9, 10, 11 and 12 all hand the MessageModel to the same conversion, so a
            // change meant for one kind has to split it off from the other four.
            3 -> (p1 as MessageModel).V()
            4 -> (p1 as List<BookmarkEntity>).map { it.N() }

            // Passes the Boolean through unchanged; a null or non-Boolean argument throws, since
            // the cast is to a non-null type.
            5 -> p1 as Boolean
            // Only countdown is carried into BookAdFreeTime.
            6 -> (p1 as BookAdFreeTimeModel).let {
                BookAdFreeTime(it.countdown)
            }
            // The two consume prices are tagged with the fixed keys auto_read and audiobook rather
            // than kept as separate fields, and the ad-free data is copied field by field.
            7 -> (p1 as ReaderExchangeListModel).let {
                ReaderExchangeList(
                    it.balance,
                    ConsumeData(
                        ConsumeItemData("auto_read", it.consumeData.autoRead.price),
                        ConsumeItemData("audiobook", it.consumeData.audioBook.price)
                    ),
                    AdFreeExchangeData(
                        it.adFreeData.id,
                        it.adFreeData.type,
                        it.adFreeData.freeAdTime,
                        it.adFreeData.price,
                        it.adFreeData.title,
                        it.adFreeData.subTitle
                    )
                )
            }
            // totalBalance is derived rather than read from the model: a balance of 30 and a
            // voucherBalance of 20 give 50.
            8 -> (p1 as ExchangeListModel).let {
                ExchangeMallList(
                    balance = it.balance,
                    voucherBalance = it.voucherBalance,
                    headerData = it.headerData.let { data ->
                        ExchangeHeaderData(data.price, data.desc)
                    },

                    exchangeList = it.exchangeList.map { data ->
                        ExchangeData(
                            data.id,
                            data.type,
                            data.freeAdTime,
                            data.price,
                            data.title,
                            data.subTitle
                        )
                    },
                    totalBalance = it.balance + it.voucherBalance
                )
            }
            9 -> (p1 as MessageModel).V()
            10 -> (p1 as MessageModel).V()
            11 -> (p1 as MessageModel).V()
            12 -> (p1 as MessageModel).V()
            // Copies the four share fields by name, unchanged.
            13 -> (p1 as ShareInfoModel).run {
                ShareInfo(
                    content = content,
                    img = img,
                    link = link,
                    title = title
                )
            }
            // Each PurchaseProductModel goes through T(), the same conversion kind 16 applies to
            // its products.
            14 -> {
                (p1 as List<PurchaseProductModel>).map { it.T() }
            }
            // data is passed through I() while code, message, purchaseToken and skuId are copied
            // as they are; kind 17 builds the same result.
            15 -> (p1 as PaymentResultModel).run {
                PaymentResult(
                    code,
                    message,
                    data.I(),
                    purchaseToken,
                    skuId
                )
            }
            // Channels are copied field by field and products converted with T(), while isReview
            // and userPrizeNumber pass straight through.
            16 -> (p1 as PaymentChannelsPayListModel).run {
                PaymentChannelsPayList(channels = channels.map {
                    PaymentChannel(
                        badgeColor = it.badgeColor,
                        badgeText = it.badgeText,
                        channelCode = it.channelCode,
                        channelId = it.channelId,
                        channelName = it.channelName,
                        channelScale = it.channelScale,
                        currencyCode = it.currencyCode,
                        paymentType = it.paymentType,
                        paymentLogo = it.paymentLogo,
                        countryCode = it.countryCode,
                        opcId = it.opcId
                    )
                },
                    products = products.map { it.T() },
                    isReview = isReview,
                    userPrizeNumber = userPrizeNumber
                )
            }
            // Identical to kind 15, so a change to the PaymentResult shape has to be made in both
            // branches.
            17 -> (p1 as PaymentResultModel).run {
                PaymentResult(
                    code,
                    message,
                    data.I(),
                    purchaseToken,
                    skuId
                )
            }

            // Produces one RankBook per entry, in list order, under the list's title.
            18 -> (p1 as RankingBookListModel).run {
                RankingBookList(
                    title,
                    list.map {
                        // cover stays null when the model has none and otherwise goes through U(),
                        // as in kind 25; every other field is copied as is.
                        RankBook(
                            bookId = it.bookId,
                            wordCount = it.wordCount,
                            label = it.label,
                            status = it.status,
                            subclassId = it.subclassId,
                            authorName = it.authorName,
                            shortIntro = it.shortIntro,
                            cover = it.cover?.U(),
                            sectionId = it.sectionId,
                            name = it.name,
                            bookAddonIcon = it.bookAddonIcon,
                            intro = it.intro,
                            score = it.score,
                            subclassName = it.subclassName,
                            readNumber = it.readNumber,
                            totalRows = it.totalRows,
                            posId = it.posId,
                            continueChapterId = it.continueChapterId,
                            badgeText = it.badgeText,
                            recommendText = it.recommendText
                        )
                    }
                )
            }

            // Two levels are mapped, each tab and inside it each select, keeping the order of
            // both.
            19 -> (p1 as RankingTabListModel).run {
                RankingTabList(
                    list.map {
                        RankingTab(
                            title = it.title,
                            icon = it.icon,
                            selects = it.selects.map { data ->
                                RankingSelect(
                                    id = data.id,
                                    sort = data.sort,
                                    name = data.name,
                                    code = data.code,
                                    title = data.title,
                                    url = data.url
                                )
                            },
                            sort = it.sort,
                            desc = it.desc,
                            count = it.count,
                            url = it.url
                        )
                    }
                )
            }
            // Returns true when the recommend model holds at least one book and false for an empty
            // books list.
            20 -> (p1 as RecommendModel).run {
                books.isNotEmpty()
            }
            // Each group keeps its title and its items in order, with every item's group fields
            // copied unchanged.
            21 -> (p1 as NewGenreListModel).run {
                NewGenreList(
                    list = list.map {
                        NewGenreGroup(
                            items = it.items.map { item ->
                                NewGenreItem(
                                    groupId = item.groupId,
                                    groupImg = item.groupImg,
                                    groupName = item.groupName,
                                    sort = item.sort
                                )
                            },
                            title = it.title
                        )
                    }
                )
            }


            // Kinds 22 and 27 give the same result for the same RecommendModel.
            22 -> (p1 as RecommendModel).U()
            23 -> (p1 as StoreRecommendModel).V()
            // Decrypts each chapter's content in place
            24 -> (p1 as EndPageBookModel).apply {
                // map is used only for its side effect; the list it builds is dropped and apply
                // returns the same EndPageBookModel, now holding the processed text.
                chapters.map {
                    // Each chapter is decrypted with both bookId and its own id, the resulting
                    // bytes are read as UTF-8, and only then is the text passed to postProcess, so
                    // postProcess always sees decoded text.
                    it.content = ChapterCipher.postProcess(
                        ChapterCipher.decrypt(
                            bookId,
                            it.id,
                            it.content
                        ).toString(Charsets.UTF_8)
                    )
                }
            }

            // Chapter contents are copied as they stand, so they hold processed text only if the
            // same model went through kind 24 first.
            25 -> (p1 as EndPageBookModel).run {
                // bookTags is split on commas, so a value of a,b becomes the two tags a and b;
                // cover stays null when absent, as in kind 18.
                EndPageBook(
                    bookId = bookId,
                    wordCount = wordCount,
                    label = label,
                    status = status,
                    subclassId = subclassId,
                    authorName = authorName,
                    shortIntro = shortIntro,
                    sectionId = sectionId,
                    lastChapterId = lastChapterId,
                    lastChapterTitle = lastChapterTitle,
                    name = name,
                    bookAddonIcon = bookAddonIcon,
                    intro = intro,
                    subclassName = subclassName,
                    readNumber = readNumber,
                    cover = cover?.U(),
                    totalRows = totalRows,
                    posId = posId,
                    continueChapterId = continueChapterId,
                    badgeText = badgeText,
                    recommendText = recommendText,
                    chapters = chapters.map {
                        // Only id, title and content of each chapter reach EndPageChapterContent.
                        EndPageChapterContent(it.id, it.title, it.content)
                    },
                    score = score,
                    totalPv = totalPv,
                    bookTags = bookTags.split(",")
                )
            }
            // Returns the book ids in the same order as books.
            26 -> (p1 as RecommendModel).run {
                books.map { it.id }
            }
            27 -> (p1 as RecommendModel).U()
            // Each BookModel goes through M(), keeping list order.
            28 -> (p1 as List<BookModel>).map { it.M() }
            else -> {
                (p1 as List<StoreRecommendModel>).map {
                    // Only items whose type equals tj get their books reordered; every other item
                    // passes on untouched.
                    if (it.type == "tj") {
                        // The books are copied into a new mutable list and shuffled there, and
                        // copy builds a new item around that list, so the incoming item's list
                        // keeps its order while each call yields a fresh random order.
                        it.books.toMutableList().also { data ->
                            Collections.shuffle(data)
                        }.let { list ->
                            it.copy(books = list)
                        }
                    } else {
                        // After the optional shuffle, every item, shuffled or not, goes through
                        // V().
                        it
                    }
                }
                    .map { it.V() }
            }
        }
    }
}
