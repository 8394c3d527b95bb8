/*
 * Turns cached reward-screen data into an ordered Epoxy model list. The sections run in order:
 * balance header, check-in, watch-ad group, payment, reused tasks, daily tasks, reading, game
 * groups, then the rules item, with fixed-id spacers between them. Data setters store their
 * argument and rebuild only once a check-in group is present, while setCheckIn always rebuilds, so
 * it should be called for anything to appear. markReady and markFinished replace matching entries
 * with modified copies in place and then rebuild. Clicks from item models are forwarded to the
 * public listener properties, and release drops all state and listeners.
 */
package com.alvozo.app.ui.rewards

import app.payment.models.PaymentSkuItemModel_
import com.airbnb.epoxy.EpoxyController
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.login.LoginActivity
import com.alvozo.app.ui.rewards.payment.epoxy_models.PaymentChannelItem_
import com.elritix.domain.model.PurchaseProduct.ProductType
import com.elritix.domain.model.State
import group.mix.ad.fragment.AdDelegateFragment
import app.billing.SkuWrapper
import app.media2.CodecRouter
import app.book.query.DelegateAdapter
import app.sensor.createIntent
import app.model.BenefitItem
import app.model.PaymentChannel
import app.locator.ServiceLocator
import functions.Callback2
import functions.ZeroArgFunction
import app.reward.AdsGroup
import app.reward.CheckInGroup
import app.reward.GameGroup
import app.reward.MissionHeaderData
import app.reward.PaymentData
import app.reward.ReadGroup
import app.rewards.models.MissionDailyItemModel_
import app.rewards.models.MissionGameItemModel_
import app.rewards.models.MissionReadItemModel_
import app.rewards.models.MissionReusedItemModel_
import app.rewards.models.MissionWatchAdItemModel_
import app.rewards.models.missionAdsGroupItem
import app.rewards.models.missionBalanceItem
import app.rewards.models.missionCheckInItem
import app.rewards.models.missionDailyGroupItem
import app.rewards.models.missionGameGroupItem
import app.rewards.models.missionReadGroupItem
import app.rewards.models.missionReusedGroupModel
import app.rewards.models.missionRulesItemModel
import app.rewards.models.missionSpaceItem
import app.rewards.models.paymentGroupItemModel
import app.rewards.models.paymentLoadingItemModel

class MissionController : EpoxyController() {

    private var _adsGroup: AdsGroup? = null

    private var paymentData: PaymentData? = null
    private var balanceHeader: MissionHeaderData? = null
    private var dailyList: MutableList<BenefitItem>? = null
    private var reusedList: MutableList<BenefitItem>? = null
    private var gameList: MutableList<GameGroup>? = null
    private var checkInGroup: CheckInGroup? = null
    private var dailyListener: Callback2? = null
    private var pointWallListener: Callback2? = null
    private var signListener: ArgFunction? = null
    private var channelList: MutableList<PaymentChannel>? = null

    var timerFinishedListener: ZeroArgFunction? = null
    var exchangeListener: ZeroArgFunction? = null
    var adClickedListener: Callback2? = null
    var readingClickedListener: Callback2? = null
    var updatePayProduct: Callback2? = null
    var updateChannel: Callback2? = null
    var startPurchaseListener: ZeroArgFunction? = null
    var balanceClickListener: Callback2? = null
    var playGameListener: Callback2? = null
    var readGroup: ReadGroup? = null

    private var dailyTitle = ""
    private var advancedTitle = ""
    private var mCurrentPosition = 0
    private val pointWallList: MutableList<Any> = mutableListOf()

    /**
     * The listener hears about the new SKU first, then the highlighted SKU is stored by copying
     * paymentData. The rebuild here ignores the check-in gate, and when paymentData is null the
     * copy stays null, so no payment section appears.
     */
    private fun updateCurrentSku(sku: SkuWrapper) {
        updatePayProduct?.invoke(sku)
        paymentData = paymentData?.copy(currentSku = sku)
        requestModelBuild()
    }

    /**
     * Runs on each requestModelBuild and reads only the cached fields, so every section reflects
     * the latest setter or mark call. Sections whose data is null or empty are skipped, but
     * spacers 1, 2, 4, 5 and 6 and the rules item are always added.
     */
    override fun buildModels() {

        balanceHeader?.let {
            missionBalanceItem {
                id("headerBalance")
                data(it)
                exchangePage(false)
                getCoinsListener {
                    exchangeListener?.invoke()
                }
                balanceClickListener { index ->
                    balanceClickListener?.invoke(index)
                }
            }
        }

        // Skipped when the welfare list is empty. mCurrentPosition is refreshed from currentIndex
        // on each build that shows the section.
        checkInGroup?.takeIf { it.welfareList.isNotEmpty() }?.let {
            mCurrentPosition = it.currentIndex
            missionCheckInItem {
                id("missionCheckIn")
                sign(it)
                // signListener must be a DelegateAdapter whose delegate is a MissionFragment, or
                // the cast throws. When signListener is null the click does nothing.
                checkInListener { signItem ->
                    signListener?.apply {
                        val fragment = (this as DelegateAdapter).delegate as MissionFragment
                        // A user level above 0 may check in: status 1 shows an ad for the
                        // "check_in" placement. Any other status records the pending index, shows
                        // the loading dialog and pushes 1 onto checkInRequests.
                        if (ServiceLocator.getUserLevel() > 0) {
                            if (signItem.status == 1) {
                                AdDelegateFragment.showAd(fragment.adDelegate, "check_in")
                            } else {
                                fragment.pendingCount = signItem.currentIndex
                                fragment.loadingDialog.setMessage(
                                    fragment.getString(R.string.mission_checking_in)
                                )
                                fragment.loadingDialog.show()
                                fragment.missionViewModel.checkInRequests.onNext(1)
                            }
                        } else {
                            // Otherwise an activity is started for result with request code 111
                            // and source_page "lottery", so the fragment's onActivityResult sees
                            // that code.
                            val initialIndex = LoginActivity.initialIndex
                            fragment.startActivityForResult(
                                fragment.requireContext().createIntent().apply {
                                    putExtra("source_page", "lottery")
                                },
                                111
                            )
                        }
                    }
                }
                // Opens the rules dialog on the fragment's parent FragmentManager, using the same
                // cast as the check-in click.
                checkRuleListener {
                    signListener?.let { listener ->
                        CodecRouter.newRuleDialog(3, null).show(
                            ((listener as DelegateAdapter).delegate as MissionFragment).parentFragmentManager, null
                        )
                    }
                }
            }
        }

        missionSpaceItem {
            id("missionSpaceItem1")
        }

        _adsGroup?.let {
            // The group is hidden when it has no ads. Each child id pairs the ad id with its
            // index, so repeated ad ids still give Epoxy distinct ids.
            if (it.adsList.isNotEmpty()) {
                missionAdsGroupItem {
                    id(R.id.mission_watch_ad)
                    adsGroup(it)
                    adClickedListener { ad ->
                        adClickedListener?.invoke(ad)
                    }
                    timerFinishedListener {
                        timerFinishedListener?.invoke()
                    }
                    models(it.adsList.mapIndexed { index, ad ->
                        MissionWatchAdItemModel_().id("missionAdItem${ad.id} $index")
                            .ad(ad)
                    })
                }
            }
        }

        missionSpaceItem {
            id("missionSpaceItem2")
        }

        // Only LOADING and SUCCESS render anything; any other state leaves the payment area empty.
        // Each branch adds its own spacer, 7 or 3.
        paymentData?.let {
            val currentChannel = it.currentChannel
            when (it.state) {
                State.LOADING -> {
                    paymentLoadingItemModel {
                        id("paymentLoadingId")
                    }
                    missionSpaceItem {
                        id("missionSpaceItem7")
                    }
                }
                State.SUCCESS -> {
                    val skuList = it.skuList
                    paymentGroupItemModel {
                        id("paymentGroupItemModelId")
                        // Show the largest bonus rate and whether its product is a new-user event
                        var newUserEvent = false
                        // Strict comparison keeps the first SKU that reaches the maximum. For
                        // bonus rates 10, 25, 25 the result is 25, and newUserEvent comes from the
                        // second SKU. If no rate is above 0, the rate stays 0 and newUserEvent
                        // stays false.
                        var maxBonusRate = 0
                        skuList.forEach { sku ->
                            val product = sku.product
                            if (product.bonusRate > maxBonusRate) {
                                newUserEvent = product.isNewUserEvent
                                maxBonusRate = product.bonusRate
                            }
                        }
                        first(newUserEvent)
                        upPercent(maxBonusRate)
                        topUpClickedListener {

                            startPurchaseListener?.invoke()
                        }
                        // Each SKU id includes the current channel, so switching channels produces
                        // new ids and rebinds every SKU item. selectPos passes the stored
                        // currentSku so the item can mark itself selected.
                        models(skuList.mapIndexed { index, sku ->
                            PaymentSkuItemModel_()
                                .id("paymentSkuItem ${sku.product.id} $currentChannel $index")
                                .selectPos(it.currentSku)
                                .product(sku)
                                .listener { selected ->
                                    handleSkuSelected(selected)
                                }
                        })
                        // A channel is highlighted when its name equals
                        // paymentData.currentChannel. Selecting one only forwards the name to
                        // updateChannel, so the highlight moves only after new payment data
                        // arrives through setPaymentData.
                        channelModels(it.paymentChannelList.mapIndexed { index, channel ->
                            PaymentChannelItem_()
                                .id("paymentSkuItem ${channel.channelId} $index")
                                .paymentChannel(channel)
                                .apply {
                                    // A lone FUELBAG product switches every channel item to
                                    // channelType 4. Any other SKU list leaves the model's default
                                    // channel type.
                                    if (skuList.size == 1 && skuList[0].product.type == ProductType.FUELBAG) {
                                        channelType(4)
                                    }
                                }
                                .selected(currentChannel == channel.channelName)
                                .channelListener {
                                    handleChannelSelected(it)
                                }
                        })
                    }
                    missionSpaceItem {
                        id("missionSpaceItem3")
                    }
                }
                else -> {}
            }
        }

        reusedList?.takeIf { it.isNotEmpty() }?.let { list ->
            missionReusedGroupModel {
                id()
                // The header total is the sum of rewardValue times taskReuseNum. For items (5, 3)
                // and (10, 2) it is 15 + 20 = 35.
                total(list.map { item -> item.rewardValue * item.taskReuseNum }.sum())
                models(list.mapIndexed { index, dailyBenefit ->
                    MissionReusedItemModel_()
                        .id("missionReused${dailyBenefit.id} $index")
                        .dailyBenefit(dailyBenefit)
                        .dailyListener { reuseSelected(it) }
                })
            }
        }

        missionSpaceItem {
            id("missionSpaceItem4")
        }

        dailyList?.takeIf { it.isNotEmpty() }?.let {
            missionDailyGroupItem {
                id(R.id.mission_daily_list)
                // Ids pair the benefit id with its index, which keeps them unique even if a task
                // id repeats in the list.
                models(it.mapIndexed { index, dailyBenefit ->
                    MissionDailyItemModel_()
                        .id("missionDaily${dailyBenefit.id} $index")
                        .benefit(dailyBenefit)
                        .listener { benefit ->
                            dailyListener?.invoke(benefit)
                        }
                })
            }
        }

        missionSpaceItem {
            id("missionSpaceItem5")
        }

        readGroup?.let { readGroup ->
            val mReadList = readGroup.readList
            // pendingPos and buttonState come straight from the read group. Each child gets its
            // index and the list size so it can place itself within the row.
            missionReadGroupItem {
                id(R.id.mission_read)
                buttonState(readGroup.receiveStatus)
                pendingPos(readGroup.currentIndex)
                total(readGroup.totalValue)

                readingClickedListener {
                    readingClickedListener?.invoke(it)
                }
                readItems(mReadList.mapIndexed { index, benefitItem ->
                    MissionReadItemModel_()
                        .id("missionReadItem${benefitItem.id} $index")
                        .benefitItem(benefitItem)
                        .pos(index)
                        .total(mReadList.size)
                })
            }
        }

        gameList?.takeIf { it.isNotEmpty() }?.let {
            // Each game group becomes its own group model, with an id built from task id and
            // index. Game item ids include the item state, so a state change made by markReady or
            // markFinished produces a new id and a fresh bind.
            it.forEachIndexed { index, gameGroup ->
                missionGameGroupItem {
                    id("missionGameGroup ${gameGroup.taskId} $index")
                    totalScore(gameGroup.totalScore)
                    completed(gameGroup.completed)
                    gameGroup(gameGroup)
                    listener { benefitItem ->
                        playGameListener?.invoke(benefitItem)
                    }
                    games(gameGroup.games.map { gameItem ->
                        MissionGameItemModel_().id("missionGame${gameItem.index} ${gameItem.state}").gameItem(gameItem)
                    })
                }
            }
        }

        missionSpaceItem {
            id("missionSpaceItem6")
        }

        missionRulesItemModel { id("missionRules") }
    }

    /**
     * Forwards the channel name only; no stored state changes here.
     */
    private fun handleChannelSelected(channel: String) {
        this.updateChannel?.invoke(channel)
    }

    private fun handleSkuSelected(sku: SkuWrapper) {
        updateCurrentSku(sku)
    }

    /**
     * Like the other data setters, this stores the data always but rebuilds only when a check-in
     * group is set. Data that arrives earlier shows up on the build that setCheckIn triggers.
     */
    fun refreshAdsGroup(adsGroup: AdsGroup) {
        _adsGroup = adsGroup
        if (checkInGroup != null) requestModelBuild()
    }

    fun refreshReadGroup(readGroup: ReadGroup) {
        this.readGroup = readGroup
        if (checkInGroup != null) requestModelBuild()
    }

    fun refreshGameGroup(data: List<GameGroup>) {
        // toMutableList copies the caller's list, so the in-place replacement done by markReady
        // and markFinished never touches it.
        gameList = data.toMutableList()
        if (checkInGroup != null) requestModelBuild()
    }

    fun setPaymentData(paymentData: PaymentData) {
        this.paymentData = paymentData
        if (checkInGroup != null) requestModelBuild()
    }

    fun setChannels(channels: List<PaymentChannel>) {
        channelList = channels.toMutableList()
        if (checkInGroup != null) requestModelBuild()
    }

    fun setupHeaderData(data: MissionHeaderData) {
        balanceHeader = data
        if (checkInGroup != null) requestModelBuild()
    }

    /**
     * Negative ids are ignored. The id is looked up in the daily, reused and game lists, and each
     * list with a match updates its own entry.
     */
    fun markReady(taskId: Int) {
        if (taskId < 0) return
        var shouldRequestBuild = false
        dailyList?.let { list -> list.indexOfFirst { item: BenefitItem -> item.id == taskId } }?.let {
            if (it > -1) {
                dailyList?.get(it)?.apply item@{
                    // Each matching list overwrites the flag, so the last list that matches
                    // decides whether to rebuild: only when that entry was not already selected.
                    shouldRequestBuild = !selected
                    dailyList?.set(
                        it, copy(action = "receive", taskFinishNum = taskFinishNum + 1)
                            .apply { selected = this@item.selected })
                }
            }
        }
        reusedList?.let { list -> list.indexOfFirst { item: BenefitItem -> item.id == taskId } }?.also {
            if (it > -1) {
                reusedList?.get(it)?.apply item@{
                    shouldRequestBuild = !selected
                    reusedList?.set(
                        it, copy(action = "receive", taskFinishNum = taskFinishNum + 1)
                            .apply { selected = this@item.selected })
                }
            }
        }
        gameList?.let { list -> list.indexOfFirst { item: GameGroup -> item.taskId == taskId } }?.also {
            if (it > -1) {
                gameList?.get(it)?.let { gameGroup ->
                    val benefitItem = gameGroup.benefitItem
                    shouldRequestBuild = true
                    val finish = benefitItem.copy(
                        taskFinishNum = benefitItem.taskFinishNum + 1
                    ).apply {
                        selected = true
                    }
                    // Mark the game at the previous finish count as ready
                    val games = gameGroup.games.mapIndexed { index, gameItem ->
                        if (index == gameGroup.benefitItem.taskFinishNum) gameItem.withState(1) else gameItem
                    }
                    gameList?.set(
                        it, gameGroup.copy(
                            statusCode = "receive",
                            benefitItem = finish,
                            games = games
                        )
                    )
                }
            }
        }
        if (shouldRequestBuild) requestModelBuild()
    }

    fun markFinished(taskId: Int) {
        // Negative ids are ignored. Unlike markReady, any matched entry always triggers a rebuild.
        if (taskId < 0) return
        var shouldRequestBuild = false
        dailyList?.let { list -> list.indexOfFirst { item: BenefitItem -> item.id == taskId } }?.let {
            if (it > -1) {
                dailyList?.get(it)?.apply item@{
                    // Remaining uses are taskReuseNum minus taskFinishNum. With 3 and 1 there are
                    // 2 left, so a selected item goes back to "hang_in_the_air". An unselected or
                    // used-up item becomes "already_received", and that copy does not set
                    // selected.
                    val nonComplete = taskReuseNum - taskFinishNum
                    dailyList?.set(
                        it, if (selected && nonComplete > 0)
                            copy(action = "hang_in_the_air")
                                .apply { selected = this@item.selected }
                        else copy(action = "already_received")
                    )
                    shouldRequestBuild = true
                }
            }
        }
        reusedList?.let { list -> list.indexOfFirst { item: BenefitItem -> item.id == taskId } }?.also {
            if (it > -1) {
                reusedList?.get(it)?.apply {
                    val nonComplete = taskReuseNum - taskFinishNum
                    reusedList?.set(it,
                        if (selected && nonComplete > 0)
                            copy(action = "hang_in_the_air")
                                .apply { selected = true }
                        else copy(action = "already_received")
                    )
                    shouldRequestBuild = true
                }
            }
        }
        gameList?.let { list -> list.indexOfFirst { item: GameGroup -> item.taskId == taskId } }?.also {
            if (it > -1) {
                gameList?.get(it)?.let { gameGroup ->
                    val completed = gameGroup.completed
                    val currentBenefitItem = gameGroup.benefitItem
                    shouldRequestBuild = true
                    // An unfinished group goes back to "hang_in_the_air" and resets the game at
                    // the current finish count to state 0. A completed group only gets
                    // "already_received", with completed set to true on the copy.
                    if (!completed) {
                        val benefitItem = currentBenefitItem.copy(
                            action = "hang_in_the_air"
                        ).apply {
                            selected = true
                        }
                        val games = gameGroup.games.mapIndexed { index, gameItem ->
                            if (index == currentBenefitItem.taskFinishNum) gameItem.withState(0)
                            else gameItem
                        }
                        gameList?.set(
                            it, gameGroup
                                .copy(
                                    statusCode = "hang_in_the_air",
                                    benefitItem = benefitItem,
                                    games = games
                                ).apply { this.completed = false })
                    } else {
                        gameList?.set(
                            it, gameGroup.copy(
                                statusCode = "already_received"
                            ).apply { this.completed = true })
                    }
                }
            }
        }
        if (shouldRequestBuild) requestModelBuild()
    }

    /**
     * Drops every stored reference and listener. checkInGroup is null afterwards, so the data
     * setters skip rebuilding until setCheckIn is called again.
     */
    fun release() {
        _adsGroup = null
        pointWallList.clear()
        balanceHeader = null
        dailyListener = null
        pointWallListener = null
        checkInGroup = null
        dailyList = null
        reusedList = null
        gameList = null
        readGroup = null
        adClickedListener = null
        timerFinishedListener = null
        exchangeListener = null
        readingClickedListener = null
        signListener = null
        channelList = null
        updatePayProduct = null
        updateChannel = null
        startPurchaseListener = null
        balanceClickListener = null
        playGameListener = null
        paymentData = null
    }

    private fun reuseSelected(item: BenefitItem) {
        dailyListener?.invoke(item)
    }

    fun setAdvancedTitle(title: String) {
        advancedTitle = title
    }

    fun setDailyTitle(title: String) {
        dailyTitle = title
    }

    fun setOnDailyListener(dailyListener: Callback2) {
        this.dailyListener = dailyListener
    }

    fun setOnSignListener(signListener: ArgFunction) {
        this.signListener = signListener
    }

    /**
     * The only setter that rebuilds unconditionally, so it opens the gate for all the others.
     */
    fun setCheckIn(sign: CheckInGroup) {
        checkInGroup = sign
        requestModelBuild()
    }

    fun setDailyList(dailyList: List<BenefitItem>) {
        this.dailyList = dailyList.toMutableList()
        if (checkInGroup != null) requestModelBuild()
    }

    fun setReusedList(dailyList: List<BenefitItem>) {
        this.reusedList = dailyList.toMutableList()
        if (checkInGroup != null) requestModelBuild()
    }

    /**
     * The caller's items are copied into the owned list, which is cleared first so repeated calls
     * replace the list rather than append to it.
     */
    fun setPointWall(pointWalls: List<Any>) {
        pointWallList.clear()
        pointWallList.addAll(pointWalls)
        if (checkInGroup != null) requestModelBuild()
    }

    fun setPointWallClickedListener(pointWallListener: Callback2) {
        this.pointWallListener = pointWallListener
    }

    fun getCheckedDays(): Int {
        // Returns 0 while no check-in group is set.
        return checkInGroup?.signedCount ?: 0
    }

    // The task-id tests of markReady (daily, reused and game lists) and markFinished, under the
    // names the shared one-argument function (CaseDispatchFunction kinds 7 to 12) calls them by.
    companion object {
        /**
         * Each of these returns true when the item's or group's id equals taskId. That is the same
         * test as the indexOfFirst lambdas in markReady and markFinished.
         */
        fun benefitMatcher(taskId: Int, item: BenefitItem) = item.id == taskId
        fun benefitFilter(taskId: Int, item: BenefitItem) = item.id == taskId
        fun gameGroupMatcher(taskId: Int, group: GameGroup) = group.taskId == taskId
        fun benefitSelector(taskId: Int, item: BenefitItem) = item.id == taskId
        fun benefitLookup(taskId: Int, item: BenefitItem) = item.id == taskId
        fun gameGroupFilter(taskId: Int, group: GameGroup) = group.taskId == taskId
    }
}
