package com.alvozo.app.ui.rewards

import app.billing.SkuWrapper
import app.model.BenefitItem
import app.model.PaymentChannel
import app.reward.AdsGroup
import app.reward.CheckInGroup
import app.reward.MissionHeaderData
import app.reward.PaymentData
import functions.Callback2
import functions.ZeroArgFunction

/*
 * MissionFragment sets the controller's listeners and data through setters; the controller keeps
 * them as properties and in its refresh and set functions. These hand each on.
 */
fun MissionController.setAdClickedListener(listener: (Any?) -> Unit) {
    adClickedListener = Callback2 { listener(it) }
}

fun MissionController.setTimerFinishedListener(listener: () -> Unit) {
    timerFinishedListener = ZeroArgFunction { listener() }
}

fun MissionController.setExchangeListener(listener: () -> Unit) {
    exchangeListener = ZeroArgFunction { listener() }
}

/** The reading group hands on the link of the book or mission tapped. */
fun MissionController.setReadingClickedListener(listener: (String) -> Unit) {
    readingClickedListener = Callback2 { listener((it as? BenefitItem)?.link ?: it.toString()) }
}

/** A game mission opens its link. */
fun MissionController.setPlayGameListener(listener: (String) -> Unit) {
    playGameListener = Callback2 { listener((it as? BenefitItem)?.link ?: it.toString()) }
}

fun MissionController.setUpdatePayProduct(listener: (SkuWrapper) -> Unit) {
    updatePayProduct = Callback2 { listener(it as SkuWrapper) }
}

fun MissionController.setStartPurchaseListener(listener: () -> Unit) {
    startPurchaseListener = ZeroArgFunction { listener() }
}

fun MissionController.setUpdateChannel(listener: (PaymentChannel) -> Unit) {
    updateChannel = Callback2 { listener(it as PaymentChannel) }
}

/** The balance header hands on the link of the balance tapped. */
fun MissionController.setBalanceClickListener(listener: (String) -> Unit) {
    balanceClickListener = Callback2 { listener(it.toString()) }
}

fun MissionController.setCheckInState(group: CheckInGroup) = setCheckIn(group)

fun MissionController.setBalance(header: MissionHeaderData) = setupHeaderData(header)

fun MissionController.setTimerMission(group: AdsGroup) = refreshAdsGroup(group)

fun MissionController.setPayProductData(data: PaymentData) = setPaymentData(data)
