package app.locator

import androidx.recyclerview.widget.e_2
import com.google.common.reflect.x_2
import com.elritix.data.AppInfoRepository
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.BookmarkDataSource
import com.elritix.data.CoreStore
import com.elritix.data.ExchangeRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.AuthRepository
import com.elritix.data.UserBookRepository
import com.elritix.data.UserRepository
import com.elritix.data.WelfareRepository
import config.AppConfig
import app.dispatch3.Dispatcher
import io.ktor.client.plugins.api.c
import kotlin.g_2
import kotlinx.coroutines.internal.u_2
import app.model.User
import prefs.PreferenceStore
import app.book.query.SharedStateHolder
import app.network.provider.HeaderInterceptor
import java.util.Locale

object ServiceLocator {
    /**
     * Every lateinit field must be assigned before any getter here runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    @JvmField lateinit var store: CoreStore
    @JvmField lateinit var appConfig: AppConfig
    @JvmField lateinit var searchStore: x_2
    @JvmField lateinit var cacheStore: u_2
    @JvmField lateinit var commentStore: c
    @JvmField lateinit var preferenceStore: PreferenceStore
    @JvmField lateinit var userActionStore: androidx.work.impl.model.c
    /**
     * Stays US until replaced, and languageTag is built from it.
     */
    @JvmField var locale = Locale.US

    @JvmField var initialized = false

    @JvmStatic
    fun getReaderStore(): BookmarkDataSource {
        // Each getter builds a new instance on every call.
        return BookmarkDataSource(store, 2)
    }

    @JvmStatic
    fun getBookStore(): AuthRepository {
        return AuthRepository(store)
    }

    @JvmStatic
    fun getChapterStore(): WelfareRepository {
        return WelfareRepository(store, 0)
    }

    @JvmStatic
    fun getBookmarkStore(): UserBookRepository {
        return UserBookRepository(store, 0)
    }

    @JvmStatic
    fun getHistoryStore(): BookShelfRepository {
        return BookShelfRepository(store, 0)
    }

    @JvmStatic
    fun getCommentRepository(): Dispatcher {
        // The store is assigned after construction, so commentStore must already be set.
        val repository = Dispatcher()
        repository.store = commentStore
        return repository
    }

    @JvmStatic
    fun getLibraryStore(): ExchangeRepository {
        return ExchangeRepository(store, 1)
    }

    @JvmStatic
    val userAvatar: String
        get() {
            // Falls back to an empty string when there is no user info.
            return store.userInfo?.avatar ?: ""
        }

    // Indonesian is reported by Locale with the legacy "in" code; use "id" instead.
    @JvmStatic
    val languageTag: String
        get() {
            return if (locale.language == "in") {
                kotlin.text.x_2.I0(locale.toLanguageTag(), "in", "id")
            } else {
                locale.toLanguageTag()
            }
        }

    @JvmStatic
    val storeUserId: String
        get() = store.account.userId().toString()

    @JvmStatic
    fun getServerTimeOffset(): Long {
        // Both casts throw ClassCastException if serverTime or its value has another type.
        return ((store.remote.clock.serverTime as g_2<*>).value as HeaderInterceptor).serverTimeOffset
    }

    @JvmStatic
    val userProfile: User?
        get() = store.userInfo

    @JvmStatic
    val userLevel: Int
        get() = store.userLevel

    @JvmStatic
    val userNickname: String
        get() = store.userInfo?.nick ?: ""


    @JvmStatic
    val hasPurchases: Boolean
        get() = store.userLevel > 0

    @JvmStatic
    fun isUserLevel(i: Int): Boolean {
        return store.userLevel == i
    }

    @JvmStatic
    fun isVip(): Boolean {
        // Needs both a positive level and identity 2; a null userInfo gives false.
        return store.userLevel > 0 && store.userInfo?.userIdentity == 2
    }

    @JvmStatic
    fun getPreferenceRepository(): u_2 {
        return u_2(preferenceStore)
    }

    @JvmStatic
    fun getSearchHistoryStore(): UserBookRepository {
        return UserBookRepository(store, 1)
    }

    @JvmStatic
    fun getSubscriptionStore(): BlockComplaintRepository {
        return BlockComplaintRepository(store, 1)
    }

    @JvmStatic
    fun getRecordStore(): BookShelfRepository {
        return BookShelfRepository(store, 1)
    }

    @JvmStatic
    fun getDownloadStore(): BlockComplaintRepository {
        return BlockComplaintRepository(store, 0)
    }

    @JvmStatic
    fun getSearchStore(): e_2 {
        return e_2(searchStore)
    }


    @JvmStatic
    fun getNotificationStore(): RecommendRepository {
        return RecommendRepository(store)
    }

    @JvmStatic
    fun getFollowStore(): AppInfoRepository {
        return AppInfoRepository(store)
    }

    @JvmStatic
    fun getUserActionStore(): SharedStateHolder {
        val holder = SharedStateHolder()
        // Reads userActionStore, so it must be set before this call.
        holder.store = userActionStore
        return holder
    }

    @JvmStatic
    fun getAccountStore(): UserRepository {
        return UserRepository(store)
    }
}
