package com.elritix.data

import androidx.media3.exoplayer.newEmptyCollection
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleMap

class AppInfoRepository(val coreStore: CoreStore) {

    /** The store under the name the shelf's callers read it by (systemRepository.store.preferences). */
    val store: CoreStore get() = coreStore
    val localDataSource: CoreStore get() = coreStore

    /** The app's settings, kept in the key-value cache (storage), as the locale helpers read them. */
    val settings: AppInfoRepository get() = this
    val storage: prefs.PreferenceStore get() = coreStore.cache

    /** The key-value cache under the names the discover page reads it by (repo.local.coreStore). */
    val local: Local get() = Local(coreStore.cache)

    class Local(val coreStore: prefs.PreferenceStore)


    /**
     * Only from values 1 and 2 have stored times; any other value reads as 0.
     */
    fun getLoginGuideShowTime(from: Int): Long {
        val userId = coreStore.getUserId()
        return when (from) {
            1 -> {
                coreStore.cache.getLong("login_guide_show_time_home:$userId")
            }
            2 -> {
                coreStore.cache.getLong("login_guide_show_time_reader:$userId")
            }
            else -> return 0L
        }
    }

    fun setLoginGuideShowTime(from: Int) {
        val userId = coreStore.getUserId()
        when (from) {
            1 -> {
                // Keys include the user id, so each user keeps separate home and reader times.
                coreStore.cache.putLong(System.currentTimeMillis(), "login_guide_show_time_home:$userId")
            }
            2 -> {
                coreStore.cache.putLong(System.currentTimeMillis(), "login_guide_show_time_reader:$userId")
            }
            else -> return
        }
    }

    fun fetchAppVersion() = run {
        val single = coreStore.repository.api.getVersionUpdateTips()
        // error handling first, then the model mapping
        val errorHandler = newEmptyCollection(single, single, "it")
        val handled = e_2(single, FunctionAdapter(errorHandler, 7), 1)
        // The adapter kind repeats the mapper kind: 10 here, 8 for the config.
        SingleMap(handled, ModelMapperAdapter(ModelMapper2(10), 10))
    }

    /** The version check MainActivity runs once a day: the server's latest version. */
    fun checkVersion() = fetchAppVersion()

    /** The same check under the name the settings screen's "check for updates" calls. */
    fun fetchVersion() = fetchAppVersion()

    fun fetchAppConfig() = run {
        val single = coreStore.repository.api.getAppCommon(coreStore.cache.getInt())
        // error handling first, then the model mapping
        val errorHandler = newEmptyCollection(single, single, "it")
        val handled = e_2(single, FunctionAdapter(errorHandler, 7), 1)
        SingleMap(handled, ModelMapperAdapter(ModelMapper2(8), 8))
    }
}
