/*
 * Converts network or data models into app models or single values, with the constructor's type
 * number fixing one branch of invoke for the instance's whole life. Each branch casts its input to
 * the model it expects, so the wrong kind of input throws ClassCastException. Several numbers
 * share the same conversion.
 */
package com.alvozo.app.view.actiondialog.viewmodel

import com.facebook.appevents.i_2
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.WelfareSignModel
import model.ActionBook
import app.model.Benefits
import app.model.LinkBanner
import app.model.PremiumDetail
import app.model.PurchaseDetail
import app.model.ReaderWelfare
import app.model.ReaderWelfareCenter
import app.model.WelfareSign
import app.model.WelfareSignItem

/** Mapping functions, chosen by [type]. */
class ModelMapper(val type: Int) : (Any?) -> Any? {

    /**
     * Casts to generic lists are unchecked, so a list with the wrong element type fails only when
     * map reads an element.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> (p1 as List<ActionBook>).map { it.bookId }

        // Copies each PremiumModel field into PremiumDetail by position, so the argument order
        // must match PremiumDetail's constructor.
        1 -> (p1 as List<PremiumModel>).map {
            PremiumDetail(
                it.id,
                it.original,
                it.current,
                it.duration,
                it.sale,
                it.priceText,
                it.priceSymbol,
                it.productId,
                it.productIdIos,
                it.durationDesc,
                it.originalText
            )
        }

        2 -> (p1 as List<PurchaseDetailModel>).map {
            PurchaseDetail(
                it.sales,
                it.original,
                it.price,
                it.coin,
                it.description,
                it.promotionInfo,
                it.label
            )
        }

        // Types 3, 4 and 6 all return only the user's avatar from the AuthModel.
        3 -> (p1 as AuthModel).user.avatar

        4 -> (p1 as AuthModel).user.avatar

        5 -> com.bumptech.glide.c.V(p1 as MessageModel)

        6 -> (p1 as AuthModel).user.avatar

        7 -> com.bumptech.glide.c.V(p1 as MessageModel)

        // Only checks that the input is an AuthModel; the result is always true once the cast
        // succeeds.
        8 -> {
            p1 as AuthModel
            true
        }

        9 -> com.bumptech.glide.c.V(p1 as MessageModel)

        10 -> i_2.X((p1 as AuthModel).user)

        11 -> com.bumptech.glide.c.V(p1 as MessageModel)

        12 -> com.bumptech.glide.c.V(p1 as MessageModel)

        13 -> com.bumptech.glide.c.V(p1 as MessageModel)

        14 -> com.bumptech.glide.c.V(p1 as MessageModel)

        15 -> i_2.I(p1 as DialogRecommendModel)

        16 -> com.bumptech.glide.c.V(p1 as MessageModel)

        // Builds one ReaderWelfareCenter from the daily, loyal and newcomer sections, keeping only
        // each section's type and title.
        17 -> {
            val p0 = p1 as ReaderWelfareCenterModel
            ReaderWelfareCenter(
                ReaderWelfare(p0.daily.type, p0.daily.title),
                ReaderWelfare(p0.loyal.type, p0.loyal.title),
                ReaderWelfare(p0.newcomer.type, p0.newcomer.title)
            )
        }

        18 -> i_2.J(p1 as ActOperationListModel)

        // Each benefit list is converted item by item and copied into a new ArrayList.
        19 -> (p1 as BenefitsModel).run {
            Benefits(
                ArrayList(welfare.map { i_2.L(it) }),
                ArrayList(once.map { i_2.L(it) }),
                ArrayList(reusable.map { i_2.L(it) }),
                linkBanner?.run {
                    // A null linkBanner makes this argument null instead of building a banner.
                    LinkBanner(iconType, weblink, text)
                }
            )
        }

        // Each sign day becomes a WelfareSignItem in the same order, and the ad fields and
        // totalSign pass through unchanged.
        20 -> (p1 as WelfareSignModel).run {
            WelfareSign(
                ArrayList<Any>(days.map { WelfareSignItem(it.day, it.reward, it.rewardType, it.rewardName, it.timestamp, it.rewardStatus, it.rewardCoverUrl) }),
                adExists,
                adReward,
                adCoin,
                totalSign
            )
        }

        21 -> i_2.Q(p1 as ChapterDetailNewModel)

        22 -> i_2.Q(p1 as ChapterDetailNewModel)

        23 -> i_2.O(p1 as BookSubscriptionModel)

        24 -> com.bumptech.glide.c.V(p1 as MessageModel)

        25 -> com.bumptech.glide.c.V(p1 as MessageModel)

        // Type 26 reads the id of each BookModel, unlike type 0, which reads bookId.
        26 -> (p1 as List<BookModel>).map { it.id }

        // Types 27 and 28 convert the chapter detail, then overwrite its price and set
        // actualUnlock only when chapterPermission equals 1, so a permission of 0 or 2 gives
        // false.
        27 -> {
            val model = p1 as ChapterDetailNewModel
            i_2.a0(model.chapterDetail).also {
                it.price = model.price
                it.actualUnlock = model.chapterPermission == 1
            }
        }

        28 -> {
            val model = p1 as ChapterDetailNewModel
            i_2.a0(model.chapterDetail).also {
                it.price = model.price
                it.actualUnlock = model.chapterPermission == 1
            }
        }

        else -> i_2.a0(p1 as ChapterDetailModel)
    }
}
