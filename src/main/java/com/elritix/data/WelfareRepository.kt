package com.elritix.data

import com.elritix.data.network.request.WelfareReceiveModel
import app.book.query.ErrorMapper
import io.reactivex.Single
import app.model.Message
import com.elritix.common.network.model.MessageModel

/**
 * Welfare Repository
 *
 * Manages welfare data and operations including:
 * - Sign-in data
 * - Welfare benefits
 * - Reward reception
 */
class WelfareRepository(coreStore: CoreStore, variant: Int) {
    @JvmField
    val coreStore: CoreStore

    /** The store's remote source, which MissionViewModelAction reaches for the task service. */
    val remoteSource get() = coreStore.remoteSource
    val store: CoreStore get() = coreStore
    /** The store, as the reader's chapter feedback reaches its request through it. */
    val dataSources: CoreStore get() = coreStore
    val source: CoreStore get() = coreStore

    /** The operation slots (banners, popups) the server places at [module] (18: the library). */
    fun getActOperation(module: Int) = coreStore.repository.api.getPopupAdsense(module)

    /** The store (its key-value cache and balance), under the name the home check-in dialog reads it by. */
    val cacheStore: CoreStore get() = coreStore

    init {
        // Every variant keeps the same store
        when (variant) {
            1 -> this.coreStore = coreStore
            else -> this.coreStore = coreStore
        }
    }

    /**
     * Load a welfare message
     * @param count Value passed to the message request
     * @return Single containing the message
     */
    fun loadMessage(count: Int): Single<WelfareSignMessageData?> {
        // Mapping comes before the error handler here, so a failure inside toData is also turned
        // into a resolved error.
        return coreStore.repository.api.getWelfareMessage(count)
            .map { it.toData() }
            .onErrorResumeNext { Single.error(ErrorMapper.resolve(it)) }
    }

    /**
     * Load welfare benefits information
     * @return Single containing welfare benefits data
     */
    fun loadBenefits(): Single<WelfareBenefitsData?> {
        // The error handler sits before the mapping, so only request errors are resolved; a
        // failure in toData passes through unchanged.
        return coreStore.repository.api.welfareDailyNew
            .onErrorResumeNext { Single.error(ErrorMapper.resolve(it)) }
            .map { it.toData() }
    }

    /**
     * Load welfare sign-in data
     * @return Single containing welfare sign-in information
     */
    fun loadWelfareSign(): Single<WelfareSignData?> {
        return coreStore.repository.api.getSignList()
            .onErrorResumeNext { Single.error(ErrorMapper.resolve(it)) }
            .map { it.toData() }
    }

    /**
     * Receive welfare list by IDs
     * @param ids List of welfare IDs to receive
     * @return Single containing collection result
     */
    fun receiveWelfares(ids: List<Int>): Single<CollectResultData?> {
        // An empty list is sent as an empty array with no local check. User state is refreshed
        // only after a successful response, and a failure in that refresh is resolved like a
        // request error.
        return coreStore.repository.api.welfareReceive(WelfareReceiveModel(ids.toIntArray()))
            .doOnSuccess { coreStore.refreshUserState() }
            .onErrorResumeNext { Single.error(ErrorMapper.resolve(it)) }
            .map { it.toData() }
    }

    /**
     * Claim a single welfare by ID
     * @param id Welfare ID to claim
     * @return Single containing collection result
     */
    fun claimWelfare(id: Int): Single<CollectResultData?> {
        return coreStore.repository.api.welfareReceive(WelfareReceiveModel(arrayListOf(id).toIntArray()))
            .doOnSuccess { coreStore.refreshUserState() }
            .onErrorResumeNext { Single.error(ErrorMapper.resolve(it)) }
            .map { it.toData() }
    }

    /**
     * Receive a single welfare by ID
     * @param id Welfare ID to receive
     * @return Single containing collection result
     */
    fun receiveWelfare(id: Int): Single<CollectResultData?> {
        // Same request as receiveWelfares with a one-element list.
        return coreStore.repository.api.welfareReceive(WelfareReceiveModel(arrayListOf(id).toIntArray()))
            .doOnSuccess { coreStore.refreshUserState() }
            .onErrorResumeNext { Single.error(ErrorMapper.resolve(it)) }
            .map { it.toData() }
    }

    /*
     * The claims of the missions page: a mission's reward (and several at once) through
     * welfare.receive, a staged mission's stage through welfare.receive_reuse. Each answers the
     * server's message, and the balances are refreshed after a claim that went through.
     */
    fun claimBenefitReward(id: Int): Single<Message> = claim(coreStore.repository.api.welfareReceive(WelfareReceiveModel(intArrayOf(id))))

    fun claimMissionReward(id: Int): Single<Message> = claimBenefitReward(id)

    /** A finished task's reward, as the claim worker asks for it. */
    fun claimTaskReward(taskId: Int): Single<Message> = claimMissionReward(taskId)

    fun claimRewards(ids: List<Int>): Single<Message> = claim(coreStore.repository.api.welfareReceive(WelfareReceiveModel(ids.toIntArray())))

    fun claimStageReward(id: Int): Single<Message> = claim(coreStore.repository.api.welfareReceiveReuse(WelfareReceiveModel(intArrayOf(id))))

    /** A bonus (staged) task's reward, as the rewards tab's claim chain asks for it. */
    fun claimBonus(taskId: Int): Single<Message> = claimStageReward(taskId)

    /** A plain task's reward, as the rewards tab's claim chain asks for it. */
    fun claim(taskId: Int): Single<Message> = claimBenefitReward(taskId)

    private fun claim(request: Single<MessageModel>): Single<Message> {
        return request
            .doOnSuccess { coreStore.refreshUserState() }
            .onErrorResumeNext { Single.error(ErrorMapper.resolve(it)) }
            .map { Message(it.code, it.desc, it.message, it.rewardValue) }
    }
}
