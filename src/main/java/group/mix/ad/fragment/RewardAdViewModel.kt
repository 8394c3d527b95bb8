package group.mix.ad.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.appevents.i_2
import group.mix.ad.manager.AdDispatcher
import group.mix.ad.manager.AdManager
import group.deny.ad.core.AdRepository
import group.deny.ad.core.network.AdRewardModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.book.query.ErrorMapper

/**
 * 激励广告ViewModel
 *
 * @param pages 需要处理的页面页
 * @param adRepository ad repo
 */
class RewardAdViewModel(
    private val pages: List<String>,
    private val adRepository: AdRepository,
) : ViewModel() {
    /**
     * PublishSubject: subscribers only see emissions made after they subscribe.
     */
    val pagesSubject: PublishSubject<List<String>> = PublishSubject.create()

    //定义广告回调流事件
    val rewardSubject: PublishSubject<RewardPopupEvent> = PublishSubject.create()

    private val disposables = lazy { CompositeDisposable() }

    /** Whether the delegate may show now (null: not decided; a refresh clears it). */
    var canShow: Boolean? = null

    init {
        //订阅广告配置
        val subscriptionDisposable = adRepository.observeAdConfigList()
            .map {
                // Keeps config order and duplicates. Emits an empty list when no config matches
                // pages.
                it.filter { config -> pages.contains(config.page) }.map { config -> config.page }
            }
            .doOnNext { pagesSubject.onNext(it) }
            .subscribe({ }, { it.printStackTrace() })
        disposables.value.add(subscriptionDisposable)
    }

    override fun onCleared() {
        // clear() disposes all subscriptions but leaves the container reusable.
        disposables.value.clear()
    }

    /** A rewarded page and the vouchers the server granted for it (the delegate tells its callbacks). */
    val rewardResults: PublishSubject<Pair<String, Int>> = PublishSubject.create()

    /**
     * A rewarded ad paid out (AdManager recorded its page): the server grants the page's placement
     * its reward (v1/ads.finish_new), which goes out on [rewardResults] (a failed grant as 0); today's count of the
     * page's rewarded shows and its daily total come with it. A page without a placement reports
     * nothing.
     */
    fun handleReward(currentCount: Int, maxCount: Int, pageId: Int?) {
        val page = AdManager.lastRewardedPage ?: return
        val config = AdDispatcher.getConfigState().configsByPage[page] ?: return
        val disposable = adRepository.dataSource.remote.api
            .finishAd(pageId ?: config.pageId, config.versionId)
            .subscribe({ rewardResults.onNext(page to it.rewardValue) }, { it.printStackTrace(); rewardResults.onNext(page to 0) })
        disposables.value.add(disposable)
    }

    /** The MAX reward callback's form: the page's counts, then the same report. */
    fun updateCounts(totalCount: Int, shownCount: Int, pageId: Int?) = handleReward(shownCount, totalCount, pageId)

    fun loadRewardAd(rewardPopupAutoPreload: Int, rewardPopupuseBizCd: Int, userId: Int?) {
        val repository = adRepository
        val rewardRequest = repository.dataSource.remote.api
            .fetchReward(rewardPopupAutoPreload, rewardPopupuseBizCd, userId)
            .doOnSuccess { repository.saveReward(it) }
        val rewardResult = rewardRequest
            .onErrorResumeNext { error: Throwable -> Single.error<AdRewardModel>(ErrorMapper.resolve(error)) }
            .map { RewardPopupEvent(it) }
        val disposable = rewardResult
            .doOnSuccess { rewardSubject.onNext(it.copy(userId = userId)) }
            .subscribe({ }, { it.printStackTrace() })
        disposables.value.add(disposable)
    }

    /** Builds the view model for the host's [pages] (the reader's) and the reward pop-up pages (advertisType 2). */
    class Factory(private val pages: List<*> = emptyList<String>()) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RewardAdViewModel(
            pages.map { it.toString() } + AdDispatcher.getConfigState().currentConfigs.map { it.page }.filter { i_2.z(it) },
            AdDispatcher.adsRepository,
        ) as T
    }
}
