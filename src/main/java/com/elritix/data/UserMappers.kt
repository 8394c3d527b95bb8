package com.elritix.data

import app.book.model.UserEntity
import app.model.User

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
