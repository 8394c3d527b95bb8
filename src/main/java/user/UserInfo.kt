package user

import app.locator.ServiceLocator

/** The signed-in user as a newly posted comment shows them: id, nickname, avatar (0 and empty when signed out). */
object UserInfo {
    @JvmStatic
    fun getId(): Int = ServiceLocator.getUserProfile()?.id ?: 0

    @JvmStatic
    fun getNickname(): String = ServiceLocator.getUserProfile()?.nick ?: ""

    @JvmStatic
    fun getAvatar(): String = ServiceLocator.getUserProfile()?.avatar ?: ""
}
