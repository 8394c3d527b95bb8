/*
 * Builds one of three view models, fixed by the constructor that made the factory. A book list
 * selects kind 0 and LibraryBookListViewModel, a payment-client map selects kind 1 and
 * PaymentViewModel, and an action detail selects kind 2 and ActionTypeSixViewModel. create checks
 * the requested class against that kind and throws on a mismatch, then casts the stored argument
 * back unchecked.
 */
package com.alvozo.app.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ui.main.PaymentViewModel
import com.alvozo.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import com.elritix.data.PurchaseRepository
import app.locator.ServiceLocator
import app.useraction.UserActionPopActionDetail

class LibraryViewModelFactory : ViewModelProvider.Factory {

    private var bookshelf: Int = 0
    /**
     * Holds the constructor's argument until create casts it back to the type its kind expects.
     */
    private var sensorData: Any? = null

    constructor(detail: UserActionPopActionDetail) {
        this.bookshelf = 2
        this.sensorData = detail
    }

    constructor(books: ArrayList<*>) {
        this.bookshelf = 0
        this.sensorData = books
    }

    constructor(paymentClients: Map<String, Any>) {
        this.bookshelf = 1
        this.sensorData = paymentClients
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (bookshelf) {
            0 -> {
                if (!modelClass.isAssignableFrom(LibraryBookListViewModel::class.java)) {
                    throw ClassCastException("not ActionTypeSixViewModel class")
                }
                // The ArrayList cast is unchecked, so non-Int elements fail only later, when they
                // are read as Int.
                return LibraryBookListViewModel(ServiceLocator.getBookmarkStore(), sensorData as ArrayList<Int>) as T
            }
            1 -> {
                if (!modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                    throw IllegalArgumentException("No such ViewModel.")
                }
                return PaymentViewModel(PurchaseRepository(ServiceLocator.store), sensorData as Map<String, payment.PaymentClient>, ServiceLocator.getReaderStore(), ServiceLocator.getFollowStore()) as T
            }
            else -> {
                if (!modelClass.isAssignableFrom(ActionTypeSixViewModel::class.java)) {
                    throw ClassCastException("not ActionTypeSixViewModel class")
                }
                return ActionTypeSixViewModel(ServiceLocator.getBookmarkStore(), sensorData as UserActionPopActionDetail) as T
            }
        }
    }
}
