package com.facebook.appevents

import app.model.BadgeItem
import app.model.Chapter
import app.model.User
import app.model.UserVipOwner
import com.bumptech.glide.V
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.domain.model.ActOperation

/**
 * Shared helpers under one recovered name; each member hands on to the library or does one small
 * job for its callers.
 */
object i_2 {
    /**
     * The ad manager's answers for a page (AdDispatcher hands them in when it starts): the page's ad
     * type, "unknown" without a placement, and whether its rewarded ads share the reward pop-up's
     * cache ("RewardsPopup").
     */
    @JvmField
    var adTypeOfPage: (String) -> String = { "unknown" }

    @JvmField
    var rewardsPopupPage: (String) -> Boolean = { false }

    /** The page's ad type (appopen, banner, interstitial, native, rewarded; "unknown"). */
    @JvmStatic
    fun q(page: String): String = adTypeOfPage(page)

    /** Whether the page's rewarded ads are cached and counted under "RewardsPopup". */
    @JvmStatic
    fun z(page: String): Boolean = rewardsPopupPage(page)

    /** An ad network's revenue in whole currency units as micros: 2.5 gives 2,500,000. */
    @JvmStatic
    fun y(revenue: Double): Double = revenue * 1_000_000.0

    /** A server book as the app's Book (the mapping in ModelMappers.kt). */
    @JvmStatic
    fun M(model: BookModel) = model.M()

    /** A catalog entry as the app's Chapter of book [bookId]. */
    @JvmStatic
    fun P(model: SimpleChapterModel, bookId: Int) = model.run {
        Chapter(id, bookId, title, vip, code, sequence, wordCount, pubTime, price, audioDuring)
    }

    /** The user's VIP detail as the app's UserVipOwner. */
    @JvmStatic
    fun Z(model: UserVipOwnerModel) = model.run {
        UserVipOwner(desc, opening, expiryTime, autoRenewing, skuId, purchaseToken, platform, memberH5,
            memberPrivilegeH5, memberDesc, vipDesc, vipType, isHasActive, subscript, vipPausedStatus,
            pausedAutoResumeTime, vipLevel)
    }

    /** An activity pop-up as the app's ActOperation. */
    @JvmStatic
    fun H(model: ActOperationModel) = model.run {
        ActOperation(id, title, desc, url, groupId, startTime, endTime, updateTime, popPosition, popType,
            popRelationId, image, cancelRect, confirmRect, type)
    }

    /** One badge of the user's centre as the app's BadgeItem. */
    @JvmStatic
    fun K(model: BadgeItemModel) = model.run { BadgeItem(show, message, multiparty, unreadNum, maxRewardValue) }

    /**
     * The signed-in user as the app's User: what the server's user carries (the email verified when
     * its flag is 1), the rest (fields it does not send) at their empty values; the balance is coins
     * and vouchers together.
     */
    @JvmStatic
    fun X(model: UserModel) = model.run {
        User(id, nick, avatar, mobile, email, emailVerify == 1, registerTime, vipLevel, 0L, vipExpiry, coin, premium, 0,
            checkedIn, vipState == 1, 0, 0, 0, false, coin + premium)
    }

    /**
     * The host's headless helper fragment (the ad delegate), made by factory and added to the
     * host's child fragments the first time it is asked for; later asks find it by its tag.
     */
    @JvmStatic
    fun <T : Any> e(factory: () -> T, host: androidx.fragment.app.Fragment): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        val tag = "delegate:" + host.javaClass.name
        val manager = host.childFragmentManager
        @Suppress("UNCHECKED_CAST")
        // A factory giving the pages (the reader's) makes the ad delegate that watches them.
        (manager.findFragmentByTag(tag) as T?) ?: factory().let { made -> (made as? androidx.fragment.app.Fragment
            ?: group.mix.ad.fragment.AdDelegateFragment().apply { arguments = androidx.core.os.bundleOf("pages" to made) }) as T }.also {
            manager.beginTransaction().add(it as androidx.fragment.app.Fragment, tag).commitNowAllowingStateLoss()
        }
    }

    /** A fetched chapter as the reader's ChapterDetail; its neighbours' book is not in the model (0). */
    @JvmStatic
    fun a0(model: com.elritix.data.network.model.ChapterDetailModel) = model.run {
        com.elritix.domain.model.ChapterDetail(chapterId, name, chapterCode, vip, content,
            prevChapter?.let { P(it, 0) }, nextChapter?.let { P(it, 0) })
    }

    /**
     * A fetched chapter as the reader's load result (ChapterReadCallable's network path, as its cached
     * path builds it): the chapter with its price, its text come when permission is 1, else locked.
     */
    @JvmStatic
    fun Q(model: com.elritix.data.network.model.ChapterDetailNewModel): app.model.ChapterResult {
        val detail = a0(model.chapterDetail).also {
            it.price = model.price
            it.actualUnlock = model.chapterPermission == 1
        }
        val open = model.chapterPermission == 1
        return app.model.ChapterResult(open, 0, "", detail, null, !open, model.price, null, model.price)
    }

    /**
     * A locked chapter's load result with the server's unlock info (v1/chapter.subscribe_tips2), as
     * its purchase page (code 9008) shows it: the price before and after the discount, and the
     * user's coins and vouchers (premium).
     */
    @JvmStatic
    fun Q(result: app.model.ChapterResult, info: com.elritix.data.network.model.ChapterSubscribeInfoModel) =
        app.model.ChapterResult(result.isVip, 9008, result.message, result.detail,
            com.elritix.domain.model.ChapterUnlockHint(info.discount.toFloat(), "", "", false, info.originPrice, "", 0,
                info.price, "", 0),
            result.locked, info.price, com.elritix.domain.model.Balance(info.coin, info.premium), info.price)

    /** The operations at one position as the app keeps them. */
    @JvmStatic
    fun J(model: com.elritix.data.network.model.ActOperationListModel) = model.toDomain()

    /** One mission of the rewards page as the app's BenefitItem; its node progress starts at 0. */
    @JvmStatic
    fun L(model: com.elritix.data.network.model.BenefitItemModel) = model.run {
        app.model.BenefitItem(id, unit, rewardValue, statusCode, taskName, desc, icon, max, progress, progressUnit,
            actionName, action, adType, adId, url, deepLink, taskType, groupId, taskReuseNum, taskFinishNum,
            taskSeconds, urlOpenType, 0, 0, 0, 0, nextStatusCode)
    }

    /** One fan's reward to a book as the app's BookReward. */
    @JvmStatic
    fun N(model: com.elritix.data.network.model.BookRewardModel) = model.run {
        app.model.BookReward(userId, num, costTime, avatarUrl, prizeDesc, name, ranking, userVipLevel, userVipType)
    }

    /** The chapter's complaint state from the answer to a complaint or shield request. */
    @JvmStatic
    fun R(model: com.elritix.data.network.model.ComplaintChapterModel) = model.data_.run {
        app.model.ComplaintChapterData(number, shield, status)
    }

    /** The user's subscription to a book as the app's ChapterPurchase. */
    @JvmStatic
    fun O(model: com.elritix.data.network.model.BookSubscriptionModel) = model.run {
        app.model.ChapterPurchase(chapterIds.toIntArray(), endTime, discountRelief, isAutoBuy, discount, originalPrice,
            realPrice, vipPrice)
    }

    /** A payment order the server made as the app's PaymentOrder. */
    @JvmStatic
    fun S(model: com.elritix.data.network.model.PaymentOrderModel) = model.run {
        app.model.PaymentOrder(id, skuId, coin, premium, price, createTime, status, statusDesc, expiryTime, channel, paypalUrl)
    }

    /** A store section as the app's StoreRecommend. */
    @JvmStatic
    fun V(model: com.elritix.data.network.model.StoreRecommendModel) = model.V()

    /** A recommend page's sections as the app's StoreRecommend list. */
    @JvmStatic
    fun W(model: com.elritix.data.network.model.PriteRixModel) = model.recommend.map { V(it) }

    /** A reward or check-in dialog's recommendation as the app's DialogRecommend. */
    @JvmStatic
    fun I(model: com.elritix.data.network.model.DialogRecommendModel) = model.I()

    /** One of the user's feedback posts as the app's FeedItem. */
    @JvmStatic
    fun Y(model: com.elritix.data.network.model.UserFeedModel) = model.run {
        app.model.FeedItem(feedId, userNick, userAvatar, feedContent, feedPubtime, pubTime, feedType, feedTypeContent,
            feedImages, feedStatus, isTop)
    }
}
