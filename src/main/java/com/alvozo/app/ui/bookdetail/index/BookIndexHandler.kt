/*
 * Reacts to values emitted for the book index screen. caseId picks one reaction per instance:
 * updating the fragment's binding, adapter and state helper, reporting exchange and download
 * outcomes, or starting a chapter-range download. Branches read and write state held on
 * BookIndexFragment, such as bookDetail, indexRange and catalogDialog. Case 1 must therefore store
 * bookDetail before case 2 can draw from it. Case 11 can open an ExchangeDialog whose callbacks
 * are new handlers with caseIds 12 and 13, plus a BookIndexSupplier with caseId 2.
 */
package com.alvozo.app.ui.bookdetail.index

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.WorkInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.c
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics
import exchange.ExchangeResult
import exchange.ExchangeDialog
import com.alvozo.app.ui.rewards.RewardsActivity
import app.locator.ServiceLocator
import app.model.Book
import app.model.Chapter
import app.model.ChapterPurchase
import app.model.FreeChapterDownload
import request.ExchangeRequest
import state.LoadFailure
import state.LoadInProgress
import app.net.mime.LoadResult
import state.LoadSuccess
import app.common.util.AppUtils

/** Dispatches the fragment's callbacks, chosen by [caseId]. */
class BookIndexHandler(
    val fragment: BookIndexFragment,
    val caseId: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (caseId) {
            0 -> {
                // The list's contents are ignored. Any emission re-enables pull-to-refresh and
                // switches the state helper to content.
                param as List<*>?
                fragment.binding!!.indexListRefresh.isEnabled = true
                fragment.mStateHelper.showContent()
            }
            1 -> fragment.bookDetail = param as Book?
            2 -> {
                // The emitted Book is only type-checked. Title and cover come from
                // fragment.bookDetail, set by case 1. A missing cover falls back to an empty path,
                // and load failures show default_cover.
                param as Book?
                fragment.binding!!.bookTitle.text = fragment.bookDetail?.name
                val requestManager = Glide.with(fragment.binding!!.bookCover)
                val vert = fragment.bookDetail?.cover?.vert ?: ""
                requestManager.load(vert)
                    .error(R.drawable.default_cover)
                    .placeholder(R.drawable.place_holder_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(fragment.binding!!.bookCover)
            }
            3 -> {
                // Replaces the highlight set instead of merging into it. Ids are strings because
                // the adapter matches them against chapter id.toString().
                val param = param as Set<String>
                fragment.adapter.apply {
                    highlightedIds.clear()
                    highlightedIds.addAll(param)
                    notifyDataSetChanged()
                }
            }
            4 -> {
                // Exchange outcome. Success dismisses the spinner, calls downloadBook and closes
                // the dialog kept in catalogDialog. Failure turns the code and message into a hint
                // through AppUtils.getErrorHint. In-progress shows the loading dialog.
                val result = param as LoadResult<*>
                when (val status = result.status) {
                    LoadSuccess -> {
                        fragment.loadingDialog.dismiss()
                        c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.exchange_exchange_success_toast)
                        )
                        fragment.downloadBook()
                        fragment.catalogDialog?.dismiss()
                    }
                    is LoadFailure -> {
                        fragment.loadingDialog.dismiss()
                        val context = fragment.requireContext()
                        val message = AppUtils.getErrorHint(context, status.code, status.message)
                        c.O(fragment.requireContext(), message)
                    }
                    LoadInProgress -> fragment.loadingDialog.show()
                }
            }
            5 -> {
                // Any emission forces a catalog reload, whatever its value.
                param as Unit?
                fragment.indexViewModel.loadCatalog(true)
            }
            6 -> {
                param as List<*>?
                fragment.binding!!.indexListRefresh.isRefreshing = false
            }
            // Replaces all adapter items. The cast requires a non-null list.
            7 -> (param as List<Chapter>).let {
                fragment.adapter.apply {
                    items.clear()
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            }
            8 -> {
                param as LoadResult<*>?
                fragment.mStateHelper.showError()
            }
            9 -> {
                // Adds ids without clearing earlier ones, so unlocks accumulate. isAutoBuy becomes
                // subscribed, which makes the adapter show every row as unlocked.
                val param = param as ChapterPurchase
                fragment.adapter.apply {
                    unlockedIds.addAll(param.chapterIds.toSet())
                    subscribed = param.isAutoBuy
                    notifyDataSetChanged()
                }
            }
            10 -> {
                // Only a SUCCEEDED state is reported. Null, running, failed or cancelled states do
                // nothing.
                val workInfo = param as WorkInfo?
                if (workInfo != null && workInfo.state == WorkInfo.State.SUCCEEDED) {
                    c.O(
                        fragment.requireContext(),
                        fragment.getString(R.string.reader_download_complete)
                    )
                }
            }
            11 -> {
                // Chapter-range download. The range is stored on the fragment before any check.
                // Offline, only the no_network branch runs. Online, the checks run in this order:
                // missing range, range already downloaded, a non-empty download selection, and
                // then either an immediate download when the store balance is loaded or an
                // ExchangeDialog for the range.
                val downloadViewModel = fragment.downloadViewModel
                fragment.indexRange = param as FreeChapterDownload?
                val context = fragment.requireContext()
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    if (fragment.indexRange == null) {
                        c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.exchange_data_load_fail)
                        )
                    } else if (downloadViewModel.isRangeDownloaded(
                            fragment.indexRange!!.chapterNum,
                            fragment.indexRange!!.chapterId
                        )
                    ) {
                        c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.download_task_downloaded)
                        )
                    } else if (downloadViewModel.selectedChapters.isNotEmpty()) {
                        c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.download_task_downloading)
                        )
                    } else {
                        if (ServiceLocator.store.balanceLoaded) {
                            fragment.downloadBook()
                        } else if (fragment.indexRange != null) {
                            // Premium and price default to 0 when missing. The chapter count is
                            // passed as is and may be null.
                            val premium = ServiceLocator.getUserProfile()?.premium ?: 0
                            val indexRange = fragment.indexRange
                            val price = indexRange?.price ?: 0
                            val num = indexRange?.chapterNum
                            ServiceLocator.getUserProfile()
                            val request = ExchangeRequest(premium, price, num, null, "download", 1)
                            val exchangeDialog = ExchangeDialog()
                            exchangeDialog.setExchangeData(request)
                            // Stored so that case 4 can dismiss the dialog after a successful
                            // exchange.
                            fragment.catalogDialog = exchangeDialog
                            exchangeDialog.onEarnRewards = BookIndexHandler(fragment, 12)
                            exchangeDialog.onLogin = BookIndexSupplier(fragment, 2)
                            exchangeDialog.onExchange = BookIndexHandler(fragment, 13)
                            exchangeDialog.show(fragment.childFragmentManager, "ExchangeDialog")
                        }
                    }
                } else {
                    c.O(fragment.requireContext(), fragment.getString(R.string.no_network))
                }
            }
            12 -> {
                // Logs a catalog-sourced reward opening for this book before launching
                // RewardsActivity.
                param as ExchangeResult?
                SensorsAnalytics.trackOpenReward("catalog", fragment.bookId, null, null, "download")
                val context = fragment.requireContext()
                fragment.startActivity(
                    RewardsActivity.newIntent(
                        context,
                        fragment.bookId
                    )
                )
            }
            else -> (param as ExchangeResult).let {
                // Covers case 13 and every other unmatched caseId. The ExchangeResult is only
                // type-checked. The voucher request uses 1 and "download", the same values placed
                // in the ExchangeRequest in case 11.
                fragment.rewardsViewModel.exchangeVoucher(1, "download")
            }
        }
    }
}
