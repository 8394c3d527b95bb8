/*
 * Produces objects and side effects the index fragment needs, selected by caseId. These are a
 * subscription to free-download emissions, a refresh, a login-gated action, the catalog adapter,
 * two ViewModelFactory variants and a loading dialog. The return type is Any, so callers cast to
 * the type they expect.
 */
package com.alvozo.app.ui.bookdetail.index

import com.hotbuku.hotbuku.R
import app.loading.LoadingDialog
import app.gift.vote.ViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers

class BookIndexSupplier(
    val fragment: BookIndexFragment,
    val caseId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (caseId) {
            0 -> {
                // Emissions are observed on the main thread and passed through BookIndexConsumer
                // case 0 to handler case 11. The returned Disposable belongs to the caller.
                val firstObserver = BookIndexConsumer(
                    BookIndexHandler(fragment, 11),
                    0
                )
                fragment.indexViewModel.freeDownloadSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(firstObserver)
                    .subscribe()
            }
            1 -> {
                fragment.indexViewModel.refresh()
                Unit
            }
            2 -> {
                val action = com.moloco.sdk.service_locator.g_2(18)
                fragment.openLoginOrRun(null, null, action)
                Unit
            }
            3 -> {
                val context = fragment.requireContext()
                CatalogAdapter(context, ArrayList())
            }
            4 -> {
                // parseInt throws NumberFormatException when bookId is not numeric. Cases 4 and 5
                // differ only in the second ViewModelFactory argument.
                val bookIdInt = Integer.parseInt(fragment.bookId)
                ViewModelFactory(bookIdInt, 2)
            }
            5 -> {
                val bookIdInt = Integer.parseInt(fragment.bookId)
                ViewModelFactory(bookIdInt, 12)
            }
            else -> {
                val context = fragment.requireContext()
                LoadingDialog(context).also {
                    it.setMessage(fragment.getString(R.string.loading_message))
                }
            }
        }
    }
}
