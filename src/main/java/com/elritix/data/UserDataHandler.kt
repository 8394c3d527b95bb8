/*
 * Applies a server response for the current user to local storage, with kind picking both the
 * expected model type and where it goes. Kind 1 writes the bound-account JSON to a per-user MMKV
 * store, 2 refreshes the stored user row, 0 merges shielded chapter ids into the cache, and any
 * other kind updates the avatar. Every branch returns Unit, so the callback acts only through its
 * side effects. A kind that does not match the model type fails the cast.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserModel
import app.book.model.UserEntity
import app.rxsupport.ApiErrorMapper
import provider.MoshiProvider
import functions.Callback2

class UserDataHandler(val holder: UserRepository, val kind: Int) : Callback2 {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 -> {
                val data = p1 as BindAccountModel
                val userId = holder.coreStore.getUserId()
                val cr = holder.coreStore.cache
                // Both the MMKV id and the key use the current user id, so each user's binding
                // lives in its own store.
                MMKV.mmkvWithID("user:$userId:account").encode(
                    userId.toString(),
                    BindAccountModelJsonAdapter((cr.moshiProvider as MoshiProvider).getMoshi()).toJson(data)
                )
                Unit
            }
            2 -> {
                val data = p1 as UserModel
                holder.coreStore.database.run {
                    // Fields the server does not send get 0, null or false here; vipState 1 and 2
                    // each set one of two flags, so any other value leaves both false.
                    val u = UserEntity(
                        data.id,
                        data.nick,
                        data.avatar,
                        data.mobile,
                        data.email,
                        data.emailVerify,
                        data.registerTime,
                        data.vipLevel,
                        0L,
                        data.vipExpiry,
                        data.coin,
                        data.premium,
                        0,
                        data.checkedIn,
                        data.vipState == 1,
                        0,
                        null,
                        null,
                        0,
                        data.bindType,
                        data.vipState == 2
                    )
                    val userDao = (database.appDatabase as AppDatabase).userDao()
                    // Token and last-login data are copied from the active user so the session
                    // survives the refresh; when there is no active user, nothing is inserted.
                    userDao.getActiveUser()?.let {
                        u.token = it.token
                        u.lastLoginType = it.lastLoginType
                        u.lastLoginTime = it.lastLoginTime
                        userDao.insertUser(u)
                    }
                }
                Unit
            }

            0 -> {
                val data = p1 as ShieldListModel
                holder.coreStore.cache.let { cache ->
                    data.secondary.forEach {
                        val saved = cache.getShieldChapters(it.bookId)
                        // The new ids are appended after the saved ones without removing
                        // duplicates; when nothing is saved, the new list is stored as it is.
                        if (!saved.isNullOrEmpty()) {
                            val list = ArrayList(saved)
                            list.addAll(it.chapterIds)
                            cache.saveShieldChapters(it.bookId, list)
                        } else {
                            cache.saveShieldChapters(it.bookId, it.chapterIds)
                        }
                    }
                }
                ApiErrorMapper.emitKey("book_shield_list")
                Unit
            }
            else -> {
                val data = p1 as UploadAvatarModel
                holder.coreStore.database.run {
                    // A response without avatar data, or a missing active user, leaves the
                    // database unchanged.
                    data.avatarData?.avatar?.let { avatarUrl ->
                        val userDao = (database.appDatabase as AppDatabase).userDao()
                        userDao.getActiveUser()?.apply {
                            avatar = avatarUrl
                            userDao.insertUser(this)
                        }
                    }
                }
                Unit
            }
        }
    }

}
