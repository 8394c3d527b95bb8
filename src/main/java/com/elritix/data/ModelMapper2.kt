/*
 * Converts network-layer models into app-layer models inside a single callback, and the integer
 * fixed at construction picks the conversion. Each branch casts the untyped value to the model it
 * expects, so a value of the wrong kind, or null, throws. Some branches build the app model field
 * by field and map nested lists element by element, while others hand the model to helper
 * functions elsewhere. Several codes share one conversion, and any code not listed falls through
 * to the same conversion as 25.
 */
package com.elritix.data

import functions.Callback2
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AppConfigModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.PriteRixModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel
import local.LocalModel
import app.model.AccountItem
import app.model.AppConfig
import app.model.AppVersionNew
import app.model.BindAccount
import app.model.ChapterAndState
import app.model.HomeConfig
import app.model.DailyRewards
import app.model.DLMessage
import app.model.DLMessageData
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.FeedDetailReply
import app.model.ForceAdConfig
import app.model.GiftPackItem
import app.model.MessageTypeList
import app.model.MonTicket
import app.model.MotionMenu
import app.model.PersonalizedConfig
import app.model.UpdateBookList
import app.model.UserBadge
import app.model.VipDailyReward

/** Maps network models to domain models; [type] selects the mapping. */
class ModelMapper2(val type: Int) : Callback2 {

    /**
     * The warning comes from the casts to List types: element types are erased at runtime, so only
     * the List itself is checked, and a wrong element type fails later, when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The branch result comes back as Any?, so the caller must cast it to the app type that
        // branch builds; list branches return a new list of the same length and order as the
        // input.
        return when (type) {
            0 -> com.facebook.appevents.i_2.W(value as PriteRixModel)

            // Recommendations of type "tj" get their books shuffled.
            1 -> (value as List<StoreRecommendModel>).map { model ->
                when (model.type) {
                    "tj" -> com.facebook.appevents.i_2.V(
                        model.copy(books = model.books.toMutableList().apply {
                            // Shuffling a mutable copy leaves the incoming model's books
                            // untouched, and copy keeps every other field; the order is random on
                            // each call, so mapping the same model twice can give different
                            // orders.
                            shuffle()
                        })
                    )

                    else -> com.facebook.appevents.i_2.V(model)
                }
            }

            // Keeps the title and converts each list entry in order.
            2 -> {
                val model = value as UpdateBookListModel
                UpdateBookList(
                    model.title,
                    model.list.map { com.facebook.appevents.i_2.M(it) }
                )
            }

            // Types 3 and 5 apply the conversion from type 1's non-shuffling path to a single
            // model, so books keep their order even when its type is "tj".
            3 -> com.facebook.appevents.i_2.V(value as StoreRecommendModel)

            // Only channelId and name carry over to each DiscoverChannel; an empty list gives an
            // empty DiscoverChannelList.
            4 -> {
                val model = value as DiscoverChannelListModel
                DiscoverChannelList(model.list.map { item ->
                    DiscoverChannel(
                        item.channelId,
                        item.name
                    )
                })
            }

            5 -> com.facebook.appevents.i_2.V(value as StoreRecommendModel)

            // Same conversion as type 0.
            6 -> com.facebook.appevents.i_2.W(value as PriteRixModel)

            // Types 7, 16, 17, 20 and 21 all pass a MessageModel to this same conversion.
            7 -> com.bumptech.glide.c.V(value as MessageModel)

            // Rebuilds the nested config level by level: personalizedConfig becomes a
            // PersonalizedConfig, each forceAds entry becomes a ForceAdConfig of type, interval
            // and count, and the remaining config fields go straight into HomeConfig.
            8 -> {
                val model = value as AppConfigModel
                val config = model.config
                val personalizedConfig = config.personalizedConfig
                // Arguments are positional, so their order must match the constructor parameters
                // of HomeConfig; swapping two values of the same type would compile and silently
                // mix them up.
                AppConfig(
                    HomeConfig(
                        PersonalizedConfig(personalizedConfig.status, personalizedConfig.message),
                        config.mode,
                        config.level,
                        config.forceAds.map { item ->
                            ForceAdConfig(item.type, item.interval, item.count)
                        },
                        config.style,
                        config.timestamp,
                        config.interval
                    )
                )
            }

            9 -> com.facebook.appevents.i_2.H(value as ActOperationModel)

            10 -> {
                val model = value as AppVersionNewModel
                // All nine fields are copied in constructor order, with nothing changed or
                // defaulted.
                AppVersionNew(
                    model.version,
                    model.title,
                    model.versionCode,
                    model.content,
                    model.url,
                    model.forceUpdate,
                    model.packageName,
                    model.type,
                    model.show
                )
            }

            // Type 11 converts a whole list of LocalModel with the same function that type 18
            // applies to a single one.
            11 -> (value as List<LocalModel>).map { com.facebook.appevents.g_2.P(it) }

            12 -> {
                // Each account keeps only its name and value.
                val model = value as BindAccountModel
                BindAccount(
                    model.accounts.map { item ->
                        AccountItem(
                            item.name,
                            item.value
                        )
                    }
                )
            }

            13 -> com.facebook.appevents.i_2.X(value as UserModel)

            // Type 14 converts each UserFeedModel with the same function that type 19 uses for a
            // present feed.
            14 -> (value as List<UserFeedModel>).map { com.facebook.appevents.i_2.Y(it) }

            // Each menu entry is copied field for field, start and end times included; nothing is
            // filtered by those times here.
            15 -> (value as List<MotionMenuModel>).map { item ->
                MotionMenu(
                    item.id,
                    item.title,
                    item.type,
                    item.icon,
                    item.link,
                    item.position,
                    item.startTime,
                    item.endTime
                )
            }

            16 -> com.bumptech.glide.c.V(value as MessageModel)

            17 -> com.bumptech.glide.c.V(value as MessageModel)

            18 -> com.facebook.appevents.g_2.P(value as LocalModel)

            // Each FeedDetailModel yields exactly one ChapterAndState, and a missing reply or feed
            // stays null instead of dropping the item; for example, an item with a reply and no
            // feed gives ChapterAndState(FeedDetailReply(...), null).
            19 -> (value as List<FeedDetailModel>).map { model ->
                ChapterAndState(
                    model.reply?.let { item ->
                        FeedDetailReply(
                            item.id,
                            item.content,
                            item.userId,
                            item.time,
                            item.images
                        )
                    },
                    model.feed?.let {
                        com.facebook.appevents.i_2.Y(it)
                    }
                )
            }

            20 -> com.bumptech.glide.c.V(value as MessageModel)

            21 -> com.bumptech.glide.c.V(value as MessageModel)

            22 -> {
                val model = value as UserBadgeModel
                // Each of the seven badge slots goes through the same conversion on its own, and a
                // slot that is null in the model stays null in UserBadge.
                UserBadge(
                    model.pay?.let {
                        com.facebook.appevents.i_2.K(it)
                    },
                    model.feedback?.let {
                        com.facebook.appevents.i_2.K(it)
                    },
                    model.taskDaily?.let {
                        com.facebook.appevents.i_2.K(it)
                    },
                    model.message?.let {
                        com.facebook.appevents.i_2.K(it)
                    },
                    model.eventCenter?.let {
                        com.facebook.appevents.i_2.K(it)
                    },
                    model.prizeCenter?.let {
                        com.facebook.appevents.i_2.K(it)
                    },
                    model.userPremium?.let {
                        com.facebook.appevents.i_2.K(it)
                    }
                )
            }

            // Gift pack items are copied field for field in list order.
            23 -> (value as List<GiftPackItemModel>).map { item ->
                GiftPackItem(
                    item.id,
                    item.name,
                    item.count,
                    item.status,
                    item.type
                )
            }

            24 -> {
                val model = value as MonTicketModel
                // Only the month ticket count is carried over.
                MonTicket(
                    model.monthTicketNumber
                )
            }

            // Besides 25, every code not listed above, such as 29 or -1, also reaches this
            // conversion through the else branch.
            25 -> com.facebook.appevents.i_2.Z(value as UserVipOwnerModel)

            26 -> {
                val model = value as DLMessageDataModel
                // Builds two independent lists, one of message types and one of messages; a
                // message's book is converted only when present and otherwise stays null.
                DLMessageData(
                    model.typeList.map { item ->
                        MessageTypeList(
                            item.type,
                            item.name,
                            item.show,
                            item.unreadNum,
                            item.checked
                        )
                    },
                    model.list.map { item ->
                        DLMessage(
                            item.id,
                            item.title,
                            item.content,
                            item.deepLink,
                            item.image,
                            item.dataType,
                            item.dataId,
                            item.readStatus,
                            item.createTime,
                            item.endTime,
                            item.book?.let {
                                com.facebook.appevents.i_2.M(it)
                            },
                            item.allMessageId
                        )
                    }
                )
            }

            27 -> {
                val model = value as VipDailyRewardsModel
                // Keeps reward, premiumName, hasReceived and desc, while type 28 below keeps only
                // reward and premiumName.
                VipDailyReward(
                    model.reward,
                    model.premiumName,
                    model.hasReceived,
                    model.desc
                )
            }

            28 -> {
                val model = value as DailyRewardsModel
                DailyRewards(
                    model.reward,
                    model.premiumName
                )
            }

            else -> com.facebook.appevents.i_2.Z(value as UserVipOwnerModel)
        }
    }
}
