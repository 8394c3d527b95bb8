package com.alvozo.app.ui.rewards

import app.billing.SkuWrapper
import app.model.BenefitItem
import app.model.PaymentChannel
import app.reward.AdsGroup
import app.reward.CheckInGroup
import app.reward.MissionHeaderData
import app.reward.PaymentData
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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

fun MissionController.setOnDailyListener(listener: (BenefitItem) -> Unit) = setOnDailyListener(Callback2 { listener(it as BenefitItem) })

/** The check-in card's state with its watch-an-ad flag set (0 once the ad was watched). */
fun CheckInGroup.copy(adStatus: Int) = copy(checkInAdValid = adStatus)

/** The action runs on each sign-in (the app's USER_LOGIN broadcast) while the page's view lives. */
fun MissionFragment.registerAction(action: () -> Unit) {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            action()
        }
    }
    val manager = LocalBroadcastManager.getInstance(requireContext())
    manager.registerReceiver(receiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            manager.unregisterReceiver(receiver)
        }
    })
}
