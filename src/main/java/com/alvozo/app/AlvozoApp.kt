package com.alvozo.app

import android.app.Application
import android.net.Uri
import androidx.credentials.t_2
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics2.SensorParam
import app.comment.CommentApiHolder
import app.framework.common.ui.reader_group.ReaderGroupFunction2
import app.locator.ServiceLocator
import app.offline.OfflineConfig
import app.useraction.UserActionDialogData
import app.util.helpers.workManager
import com.elritix.data.CoreStore
import com.elritix.data.search.database.AppDataBase
import com.xm.analytics.SensorsAnalytics
import group.deny.alvozo.common.config.CommonConfig
import group.deny.platform_api.PushProvider
import group.deny.platform_google.GooglePlatform
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import state.AppState

/**
 * The Application the manifest names. onCreate sets up what the app's own singletons wait for
 * before their first use: the common config, the data stores of ServiceLocator, WorkManager for
 * the enqueue helpers, the offline package config, the activity tracker, analytics and the push
 * token.
 */
class AlvozoApp : Application() {

    companion object {
        const val ZERO = 0
    }

    /**
     * The server-driven action popups' config: ActionDialogWorker stores what it fetched, the
     * popups read it as actionDialogConfig.
     */
    var actionDialogData: UserActionDialogData? = null

    val actionDialogConfig: UserActionDialogData? get() = actionDialogData

    /**
     * The last link handed to the app. SplashActivity hands links in through handleDeepLink;
     * MainActivity observes it and routes a deferred link, then clears it (deepLinkUri.update).
     */
    val lifecycleRegistry = DeepLinkData(this)

    val deepLinkUri: DeepLinkData get() = lifecycleRegistry

    override fun onCreate() {
        super.onCreate()
        com.tencent.mmkv.MMKV.initialize(this)
        t_2.b = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        t_2.c = getSharedPreferences(packageName + "_preferences2", MODE_PRIVATE)
        runBlocking { CommonConfig.initCommon(this@AlvozoApp) }
        // What every request sends: the device, the app's version, its channel and media source.
        AppState.DEVICE_ID = CommonConfig.deviceId
        AppState.APP_VERSION = CommonConfig.versionName
        AppState.channel = CommonConfig.channelCode
        AppState.mediaSource = CommonConfig.mediaSource
        RxJavaPlugins.setErrorHandler { AlvozoAppConsumer(2).invoke(it) }

        val configuration = Configuration.Builder().build()
        if (WorkManager.isInitialized()) {
            // A host that starts the app again in one process (each Robolectric test) gets a
            // WorkManager of the new application, as a new process would.
            WorkManagerImpl.setDelegate(
                WorkManagerImpl(this, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
            )
        } else {
            WorkManager.initialize(this, configuration)
        }
        workManager = WorkManager.getInstance(this)

        val network = app.book.query.ReaderGroupDispatcher(15)
        ServiceLocator.store = CoreStore(this, network)
        ServiceLocator.preferenceStore = ServiceLocator.store.cache
        ServiceLocator.preferenceStore.remote = app.data.remote.PreferenceRemoteSource(network)
        // The search, comment and popup stores on the same network stack; their databases open on
        // first use.
        ServiceLocator.searchStore = com.google.common.reflect.x_2(
            ServiceLocator.preferenceStore,
            app.data.remote.SearchRemoteDataSource(network),
            local.LocalDataSource(database.DatabaseProvider {
                androidx.room.Room.databaseBuilder(this, AppDataBase::class.java, "$packageName.search.db")
                    .fallbackToDestructiveMigration().build()
            }),
        )
        ServiceLocator.commentStore = io.ktor.client.plugins.api.c().apply {
            // The local side (chapter comment data) and the API holder the comment requests use.
            a = comments.ChapterCommentStore(serialization.MoshiHolder(lazy { com.squareup.moshi.Moshi.Builder().build() }))
            b = CommentApiHolder(network, 0)
        }
        val userActionDatabase = lazy { app.util.SelectionPublisher(this, 23).value }
        ServiceLocator.userActionStore = androidx.work.impl.model.c(
            remote.UserActionRemoteSource(network),
            local.UserActionLocalSource(database.DatabaseHolder { userActionDatabase.value }),
            wrappers.Wrapper { holder.ValueHolder(userActionDatabase.value) },
        )
        ServiceLocator.initialized = true
        ServiceLocator.userRepository.observeUser().map { it.id }.distinctUntilChanged()
            .subscribe({ AlvozoAppCallback(this, 0).invoke(it) }, { })

        OfflineConfig.app = this
        OfflineConfig.rootDirPath = File(filesDir, "offline").absolutePath
        OfflineConfig.baseUrl = System.getProperty("content.baseUrl") ?: "https://rest.books.example/"
        OfflineConfig.appVersion = CommonConfig.versionName
        OfflineConfig.channel = CommonConfig.channelCode
        OfflineConfig.deviceId = CommonConfig.deviceId
        OfflineConfig.language = ServiceLocator.getLanguageTag()

        registerActivityLifecycleCallbacks(ActivityTracker())

        // The generated distinct id is kept where BindAppIdWorker reads it.
        SensorsAnalytics.onIdentified = { AlvozoAppConsumer(0).invoke(it) }
        SensorsAnalytics.init(
            ServiceLocator.store.cache.getCacheString2("distinct_id", ""),
            this,
            SensorParam(
                userId = ServiceLocator.getUserLevel(),
                vip = ServiceLocator.isVip(),
                language = ServiceLocator.getLanguageTag()
            )
        )

        PushProvider.providers["Google"] = GooglePlatform()
        PushProvider.requestPushToken(this, ReaderGroupFunction2(14))
    }

    /** Records the install's channel and media source, once, on the analytics profile. */
    fun recordInstallChannel(mediaSource: String) {
        SensorsAnalytics.sensorsApi?.profileSetOnce(
            JSONObject().put("channel", CommonConfig.channelCode).put("media_source", mediaSource)
        )
    }

    /** The link holder: handleDeepLink records a link's source, then i sets it as the value. */
    class DeepLinkData(private val app: AlvozoApp) : MutableLiveData<Uri?>() {
        fun handleDeepLink(uri: Uri) {
            AlvozoAppCallback(app, 1).invoke(uri)
        }

        fun i(uri: Uri?) {
            postValue(uri)
        }

        fun update(uri: Uri?) {
            value = uri
        }
    }
}
