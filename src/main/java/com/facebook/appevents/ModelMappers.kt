package com.facebook.appevents

import app.book.model.BookShelfEntity
import app.book.model.BookmarkEntity
import app.book.model.ExtendBookShelfEntity
import app.book.model.ImageEntity
import app.model.Book
import app.model.BookShelf
import app.model.Bookmark
import app.model.ExtendBookShelf
import app.model.Message
import app.model.PurchaseProduct
import com.elritix.common.network.model.ImageModel
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.Image
import com.bumptech.glide.V
import com.elritix.domain.model.PurchaseProduct.ProductType

/*
 * The app's mappings of server models and stored entities into its domain models, under the short
 * names ModelMapper calls them by: each copies the fields the two share.
 */

/** A cover: the main (vertical) picture is the url, the horizontal one the thumbnail, as ImageEntity stores them. */
fun ImageModel.U(): Image = Image(url, thumbUrl)

fun ImageEntity.U(): Image = Image(vert, horz)

fun MessageModel.V(): Message = Message(code, desc, message, rewardValue)

fun BookmarkEntity.N(): Bookmark =
    Bookmark(null, bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId)

fun BookShelfEntity.O(): BookShelf = BookShelf(
    sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, cover?.U(),
    badgeText, badgeColor, tId, bookId, folderName, userId, bookName, subClassName, orderFile, order, top,
    createTime, bookUpdateState, subClassName, bookChecked == 1, totalPv, sourceTotalPv,
)

fun ExtendBookShelfEntity.O(): ExtendBookShelf = ExtendBookShelf(
    bookShelf.O(), chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime,
)

fun BookModel.M(): Book = Book(
    id, sectionId, userId, name, authorName, label, intro, shortIntro, tags, updateTime, chapterCount,
    lastChapterId, lastChapterTitle, wordCount, status, className, subclassName, wholeSubscribe, voteNumber,
    readNumber, badgeText, evaluation, cover?.U(), latestChapterUpdate, bookUpdateState, score, bookTag,
    createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt,
    rankGroupId, rankType, dataId, sourceTotalPv, isShortStory, authorId, showCover, traceId, rankId,
)

/** The product's type by its name in the server's text, any other text being NONE. */
fun PurchaseProductModel.T(): PurchaseProduct = PurchaseProduct(
    id, name, premium, priceValue, first, currencyCode,
    ProductType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: ProductType.NONE,
    badgeText, badgeColor, isOpenVip, vipPremium, prize, coinNum, premiumNum, isActivity, expiryTime, currentTime,
    isNewUserEvent, defaultSelected, prizePremium, prizePremiumNum, prizeExpireTime, vipPremiumNum, coinUnit,
    discount, discountDays, discountDesc, discountRelief, eventId, isMost, orderSubjectNum, premiumUnit,
    vipTimeType, isFirstMonth, firstMonthPrice, originPrice,
)

/** A dialog's recommendation as the app's DialogRecommend; its books, when there are any, as a store section. */
fun com.elritix.data.network.model.DialogRecommendModel.I(): com.elritix.domain.model.DialogRecommend =
    com.elritix.domain.model.DialogRecommend(
        null, null,
        if (books.isEmpty()) null else com.elritix.data.network.model.StoreRecommendModel(books = books).V(),
        null, firstOpenTips, openTips, upgradeSuccessTips, isFirstOpen, signTips, emptyList(), rewardNum, consecutiveDays,
    )
