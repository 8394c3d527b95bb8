package com.alvozo.app.ui.comment

import app.locator.ServiceLocator

/**
 * The signed-in account's standing, as the comment screen checks it once when it first needs it:
 * [canReadBook] while an account is signed in, [isTrialEnd] once the signed-in account's
 * membership (VIP) time, as the server last sent it, has run out. Both are read from the account
 * the server gave; nothing here sets or overrides them.
 */
object Account {
    val canReadBook: Boolean
        get() = ServiceLocator.userId() > 0

    val isTrialEnd: Boolean
        get() {
            val user = ServiceLocator.getUserProfile() ?: return false
            // vipExpiry is in seconds; 0 means the account never had membership time.
            return user.id > 0 && user.vipExpiry > 0 && user.vipExpiry * 1000 <= System.currentTimeMillis()
        }
}
