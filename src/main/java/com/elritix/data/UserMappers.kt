package com.elritix.data

import app.book.model.UserEntity
import app.model.User
import app.model.BindAccount
import app.model.UserVipOwner
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.DLMessageModel
import app.model.DLMessage
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel

/**
 * The stored user as the app's User, as the user repository hands it to the screens: the email is
 * verified when its flag is 1, and the balance is coins and vouchers together.
 */
val UserEntity.asUser: User
    get() = User(
        uid, nick, avatar, mobile, email, emailVerify == 1, regTime, vipLevel, vipTime, vipExpiredTime,
        coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, followAuthorNumber,
        userIdentity, isShortStoryUser, coin + premium,
    )

/** Each stored user as the app's User, in the same order. */
val List<UserEntity>.asUsers: List<User>
    get() = map { it.asUser }

/** The server's user as the app's User (i_2.X's mapping). */
val UserModel.asUser: User
    get() = com.facebook.appevents.i_2.X(this)

/** The VIP detail as the app's UserVipOwner (i_2.Z's mapping). */
val UserVipOwnerModel.asVipOwner: UserVipOwner
    get() = com.facebook.appevents.i_2.Z(this)

/** The bound accounts as the app's BindAccount: each as an AccountItem (platform, name), as ModelMapper2's kind 12 maps them. */
val BindAccountModel.asBindAccount: BindAccount
    get() = BindAccount(ArrayList(accounts.map { app.model.AccountItem(it.name, it.value) }))

/**
 * The message centre's plain list as the app's DLMessage list, each message mapped as
 * ModelMapper2's kind 26 maps the typed list's messages (a message without a book keeps a null book).
 */
val List<DLMessageModel>.asMessageData: List<DLMessage>
    get() = map {
        DLMessage(it.id, it.title, it.content, it.deepLink, it.image, it.dataType, it.dataId, it.readStatus,
            it.createTime, it.endTime, it.book?.let { book -> com.facebook.appevents.i_2.M(book) }, it.allMessageId)
    }
