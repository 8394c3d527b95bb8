/*
 * A single object that serves as swipe-refresh listener, Rx Consumer and Rx Function, and forwards
 * each call to target, cast according to kind. onRefresh always reloads a MissionFragment's
 * mission and payment view models. accept and apply pick the handler type from kind, and a target
 * of the wrong type throws ClassCastException.
 */
package com.alvozo.app.ui.rewards

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RewardsDispatcher(
  private val target: Any,
  private val kind: Int
): SwipeRefreshLayout.OnRefreshListener, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any?> {
  override fun onRefresh() {
    with(target as MissionFragment) {
      missionViewModel.refresh()
      paymentViewModel.refresh()
    }
  }

  override fun accept(value: Any?) {
    // Kinds 1–8, 10–16 and 19 go to MissionActionHandler, and 17 and 18 go to
    // MissionPaymentCallback. Kinds 21–23 and 26, plus every other value including 9, 20, 24 and
    // 25, go to MissionStreamHandler.
    when(kind) {
      1 -> (target as MissionActionHandler).invoke(value)
      2 -> (target as MissionActionHandler).invoke(value)
      3 -> (target as MissionActionHandler).invoke(value)
      4 -> (target as MissionActionHandler).invoke(value)
      5 -> (target as MissionActionHandler).invoke(value)
      6 -> (target as MissionActionHandler).invoke(value)
      7 -> (target as MissionActionHandler).invoke(value)
      8 -> (target as MissionActionHandler).invoke(value)
      10 -> (target as MissionActionHandler).invoke(value)
      11 -> (target as MissionActionHandler).invoke(value)
      12 -> (target as MissionActionHandler).invoke(value)
      13 -> (target as MissionActionHandler).invoke(value)
      14 -> (target as MissionActionHandler).invoke(value)
      15 -> (target as MissionActionHandler).invoke(value)
      16 -> (target as MissionActionHandler).invoke(value)
      17 -> (target as MissionPaymentCallback).invoke(value)
      18 -> (target as MissionPaymentCallback).invoke(value)
      19 -> (target as MissionActionHandler).invoke(value)
      21 -> (target as MissionStreamHandler).invoke(value)
      22 -> (target as MissionStreamHandler).invoke(value)
      23 -> (target as MissionStreamHandler).invoke(value)
      26 -> (target as MissionStreamHandler).invoke(value)
      else -> (target as MissionStreamHandler).invoke(value)
    }
  }

  override fun apply(p0: Any): Any? {
    // Here only kind 9 goes through MissionActionHandler, and the handler's return value becomes
    // the Rx mapped value.
    return when(kind) {
      9 -> (target as MissionActionHandler).invoke(p0)
      else -> (target as MissionStreamHandler).invoke(p0)
    }
  }

}
