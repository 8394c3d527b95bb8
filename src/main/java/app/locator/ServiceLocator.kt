/*
 * Keeps the app's shared stores in one object and builds repository and helper objects over them
 * when asked. The lateinit fields are assigned from outside. Reading any of them before that
 * throws UninitializedPropertyAccessException, so every getter that touches store, commentStore,
 * preferenceStore, searchStore or userActionStore depends on that set-up coming first. Getters
 * build a new instance on each call rather than caching one. The user queries read the CoreStore
 * at call time, so their answers follow its current balanceInfo and getBalance().
 */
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
import app.model.AppConfig
import app.dispatch3.Dispatcher
import io.ktor.client.plugins.api.c
import kotlinx.coroutines.internal.u_2
import app.model.User
import prefs.PreferenceStore
import app.book.query.SharedStateHolder
import app.network.provider.HeaderInterceptor
import java.util.Locale

object ServiceLocator {
    /**
     * Every repository getter and user query below uses this store, and none of them checks
     * whether it has been set.
     */
    lateinit var store: CoreStore
    lateinit var appConfig: AppConfig
    lateinit var searchStore: x_2
    lateinit var cacheStore: u_2
    lateinit var commentStore: c
    lateinit var preferenceStore: PreferenceStore
    lateinit var userActionStore: androidx.work.impl.model.c
    /**
     * getLanguageTag reads this on each call, so changing it affects later tags without rebuilding
     * anything.
     */
    @JvmField var locale = Locale.US

    @JvmField var initialized = false

    /** The device id the requests send, once the advertising id replaces the install's own. */
    @JvmStatic
    fun updateDeviceId(id: String) {
        state.AppState.DEVICE_ID = id
    }

    /** The signed-in user's level, as the ad set-up last saw it (AlvozoAppCallback). */
    @JvmField val adsStore = kotlinx.coroutines.flow.MutableStateFlow(0)

    @JvmStatic
    fun getReaderStore(): BookmarkDataSource {
        // A new instance comes back on every call. The second argument picks the variant:
        // BookShelfRepository gets 0 from getHistoryStore and 1 from recordStore.
        return BookmarkDataSource(store, 2)
    }

    @JvmStatic
    fun getBookStore(): AuthRepository {
        return AuthRepository(store)
    }

    @JvmStatic val userAccountSource: AuthRepository get() = AuthRepository(store)

    @JvmStatic
    fun getChapterStore(): WelfareRepository {
        return WelfareRepository(store, 0)
    }

    @JvmStatic val welfareRepository: WelfareRepository get() = WelfareRepository(store, 0)

    @JvmStatic
    fun getBookmarkStore(): UserBookRepository {
        return UserBookRepository(store, 0)
    }

    @JvmStatic
    fun getHistoryStore(): BookShelfRepository {
        return BookShelfRepository(store, 0)
    }

    @JvmStatic val bookShelfRepository: BookShelfRepository get() = BookShelfRepository(store, 0)

    @JvmStatic
    fun getCommentRepository(): Dispatcher {
        val repository = Dispatcher()
        // commentStore is read here, so it must be initialised before the first call.
        repository.delegate = commentStore
        return repository
    }

    @JvmStatic
    val exchangeRepository: ExchangeRepository get() {
        return ExchangeRepository(store, 1)
    }

    @JvmStatic
    val userAvatar: String
        get() {
            // Falls back to an empty string when no profile is loaded.
            return store.balanceInfo?.avatar ?: ""
        }

    // Indonesian is reported by Locale with the legacy "in" code; use "id" instead.
    @JvmStatic
    fun getLanguageTag(): String {
            // For example, a locale with language in and country ID gives the tag in-ID, which
            // becomes id-ID.
            return if (locale.language == "in") {
                locale.toLanguageTag().replace("in", "id")
            } else {
                locale.toLanguageTag()
            }
        }

    @JvmStatic fun getLanguage(): String = getLanguageTag()

    @JvmStatic
    fun getStoreUserId(): String =
        store.cache.getSection().toString()

    @JvmStatic
    fun getServerTimeOffset(): Long {
        // Reading value forces the codec's lazy set-up on the first call. The two casts throw
        // ClassCastException if the codec is not a Lazy or its value is not a HeaderInterceptor.
        return ((store.repository.client.codec as Lazy<*>).value as HeaderInterceptor).serverTimeOffset
    }

    @JvmStatic
    fun getUserProfile(): User? =
        store.balanceInfo

    /**
     * userId and getUserId return this same number.
     */
    @JvmStatic
    fun getUserLevel(): Int =
        store.getBalance()

    @JvmStatic fun userId(): Int = getUserLevel()

    @JvmStatic fun getUserId(): Int = getUserLevel()

    @JvmStatic
    val userNickname: String
        get() = store.balanceInfo?.nick ?: ""


    @JvmStatic
    fun hasPurchases(): Boolean =
        store.getBalance() > 0

    @JvmStatic
    fun isUserLevel(i: Int): Boolean {
        return store.getBalance() == i
    }

    @JvmStatic
    fun isVip(): Boolean {
        // Both tests must pass: identity 2 with a balance of 0 gives false, and a null balanceInfo
        // compares null with 2, which is also false.
        return store.getBalance() > 0 && store.balanceInfo?.userIdentity == 2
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
    val recordStore: BookShelfRepository get() {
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

    @JvmStatic val appInfoRepository: AppInfoRepository get() = AppInfoRepository(store)

    @JvmStatic
    fun getUserActionStore(): SharedStateHolder {
        // Same pattern as getCommentRepository: a fresh holder whose target is set after
        // construction, so userActionStore must already be assigned.
        val holder = SharedStateHolder()
        holder.target = userActionStore
        return holder
    }

    @JvmStatic
    fun getAccountStore(): UserRepository {
        return UserRepository(store)
    }

    @JvmStatic val userRepository: UserRepository get() = UserRepository(store)
}
