/*
 * Holds the purchase flow: orders pushed into purchaseRequests pass through PaymentPipeline steps
 * 1, 2 and 3 in one Rx chain started in init. resultEvents carries UserVipOwner values to
 * observers. The chain's subscription lives in disposables until the ViewModel is cleared.
 */
package com.alvozo.app.ui.main

import androidx.lifecycle.ViewModel
import app.model.UserVipOwner
import app.reward.CompleteOrder
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookmarkDataSource
import com.elritix.data.PurchaseRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.subjects.PublishSubject
import payment.PaymentClient
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle

class PaymentViewModel(
    val repository: PurchaseRepository,
    val paymentClients: Map<String, PaymentClient>,
    vipRepository: BookmarkDataSource,
    systemRepo: AppInfoRepository
): ViewModel() {

  /**
   * PaymentPipeline step 0 emits to this.
   */
  val resultEvents: PublishSubject<UserVipOwner> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
  val disposables = CompositeDisposable()
  /**
   * Input of the purchase chain subscribed in init.
   */
  val purchaseRequests: PublishSubject<CompleteOrder> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
  val vipRepository: BookmarkDataSource

  /**
   * flatMapSingle is built with delayErrors false, and the step 3 callback is doOnEach's onNext
   * action, with empty error and completion handlers.
   */
  init {
    this.vipRepository = vipRepository
    PublishSubject.create<Any>()
    // Each request is handled on Schedulers.io(): step 1 looks up the order id, step 2
    // creates the order, step 3 acknowledges. One subscription is held in disposables.
    disposables.add(
      ObservableDoOnEach(
        ObservableFlatMapSingle(
          ObservableMap(
            this.purchaseRequests.observeOn(Schedulers.io()),
            RxCallbackAdapter(PaymentPipeline(this, 1), 17)
          ),
          RxCallbackAdapter(PaymentPipeline(this, 2), 18) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false
        ),
        RxCallbackAdapter(PaymentPipeline(this, 3), 19), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
      ).subscribe()
    )
  }

  override fun onCleared() {
    // clear() disposes the chain's subscription, so no request is processed after the ViewModel
    // ends.
    this.disposables.clear()
  }
}
