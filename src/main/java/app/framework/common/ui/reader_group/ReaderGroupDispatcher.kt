/*
 * Routes many callbacks of a reader screen through one function object. Each instance is built
 * with a fixed case index, and invoke casts the incoming value to the type that case expects, then
 * updates the ReaderGroupFragment's views, flags and view models. Most cases take a LoadResult or
 * LoadState and switch on its loading, success, complete or error state. They show or dismiss a
 * loading dialog and turn error codes into text through getErrorHint. Chapter page results go
 * through onChapterResult, which can splice ad cells into the page and sync the unlock price state
 * before the page view shows the chapter. Reading-report results go through onReportResult, which
 * reschedules the report timer. Instances are also handed out as listeners, as case 21 does with
 * case 15.
 */
@file:Suppress("UNCHECKED_CAST")

package app.framework.common.ui.reader_group

import account.refreshAccount
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkInfo
import model.ChapterCell
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import navigation.BookNavigator
import com.elritix.data.FunctionAdapter
import com.xm.analytics.SensorsAnalytics
import ui.widget.CountBadgeDrawable
import ui.widget.IconTextDrawable
import dialogs.DialogFactory
import app.common.util.AppUtils.Companion.getErrorHint
import exchange.ExchangeResult
import group.deny.reader.config.OptionConfig.LANG
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import loadstate.CompleteState
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.LoadState
import loadstate.LoadingState
import loadstate.SuccessState
import app.locator.ServiceLocator
import app.model.BookAndExtension
import app.model.FreeChapterDownload
import app.model.ReadLog
import app.model.ReadReport
import app.model.ReaderExchangeList
import org.json.JSONObject
import app.ui.shared.ChapterPage
import page.PageLoadResult
import app.ui.shared.SpecialChapterItem
import readlog.ReadLogConfirmAction
import app.theme.ThemeFour
import app.billing.ChapterRequest
import app.billing.UnlockPriceState
import java.util.Locale

/**
 * Implements Function1 so an instance can be passed wherever a one-argument callback is taken.
 * fragment is the screen that every case reads and writes, and caseIndex picks the branch once, at
 * construction. Casts of the value itself are checked, so a value of the wrong type throws
 * ClassCastException. The file-level suppression covers casts to generic types such as
 * Pair<Boolean, String>, whose type arguments are not checked at runtime.
 */
class ReaderGroupDispatcher(
    val fragment: ReaderGroupFragment,
    val caseIndex: Int,
) : Function1<Any?, Any> {
    /**
     * Every path returns Unit, so the Any result carries no data and callers rely only on the side
     * effects.
     */
    override fun invoke(value: Any?): Any {
        val thisRef = fragment
        // Dispatches on caseIndex. Indexes 14 to 17 share a range branch and are dispatched again
        // inside it.
        when (caseIndex) {
            0 -> {
                // Scrolls the page view to the position carried in data. A null data leaves the
                // scroll position untouched.
                val loadResult = value as LoadResult<*>
                (loadResult.data as Int?)?.let { thisRef.binding.readerPageView.scrollToPosition(it) }
            }

            1 -> {
                // The flag is stored in adRefreshPending, which onChapterResult checks before
                // inserting ad cells, so a true value stops new ad cells from being added. In that
                // case chapter-end ads are also turned off, and the bottom panel is put back at
                // zero offset and full opacity.
                val needShow = value as Boolean
                thisRef.adRefreshPending = needShow
                if (needShow) {
                    thisRef.binding.readerPageView.setShowChapterEndAd(false)
                    thisRef.readerViewModel.disableChapterAds()
                    thisRef.binding.readerBottomPanel.translationY = 0f
                    thisRef.binding.readerBottomPanel.alpha = 1f
                }
            }

            2 -> {
                // Handles the sign-in result. Loading shows the dialog with the signing text.
                // Success sends analytics and refreshes the account. An error passes a hint to c.O
                // and reports a failed login.
                val requestResult = value as LoadResult<*>
                val state = requestResult.state
                val data = requestResult.data
                when {
                    state == LoadingState -> {
                        thisRef.mLoadingDialog.setMessage(thisRef.getString(R.string.sign_in_signing))
                        thisRef.mLoadingDialog.show()
                    }

                    state == SuccessState -> {
                        thisRef.mLoadingDialog.dismiss()
                        com.bumptech.glide.c.O(
                            thisRef.requireContext(),
                            thisRef.getString(R.string.sign_in_successful)
                        )
                        // Fails early when the social login view model is not set up yet.
                        thisRef.mSocialLoginViewModel
                        // Links the analytics identity to the stored profile id. A null profile
                        // skips this step.
                        ServiceLocator.getUserProfile()?.let {
                            SensorsAnalytics.loginAnonymous(it.id)
                        }
                        // The first element of the Pair chooses between a register event and a
                        // login event, and the second element is passed to that event. A null data
                        // sends neither event.
                        val loginBean = data as Pair<Boolean, String>?
                        loginBean?.let {
                            if (loginBean.first) {
                                SensorsAnalytics.trackRegister(loginBean.second)
                            } else {
                                SensorsAnalytics.trackLogin(loginBean.second, "reader", true)
                            }
                        }
                        refreshAccount(thisRef.requireContext())
                        thisRef.mStateHelper.showLoading()
                        thisRef.readerViewModel.onUserChanged()
                    }

                    state is ErrorState -> {
                        thisRef.mLoadingDialog.dismiss()
                        val code = state.code
                        val errorMessage =
                            getErrorHint(thisRef.requireContext(), code, state.desc)
                        com.bumptech.glide.c.O(thisRef.requireContext(), errorMessage)
                        // Network failures (-1, -2) are prefixed differently from server failures.
                        val errCode = if (code != -2 && code != -1) "s~$code" else "n~$code"
                        // For example, code 500 is reported as "s~500" and code -1 as "n~-1". The
                        // failure event is sent only when data carries the login Pair.
                        val loginBean = data as Pair<Boolean, String>?
                        loginBean?.let {
                            SensorsAnalytics.trackLogin(
                                loginBean.second,
                                "reader",
                                false,
                                errCode
                            )
                        }
                    }

                    else -> {
                        // When loading.
                    }
                }
            }

            3 -> {
                // Keeps the latest exchange list. A null data leaves the previous exchangeInfo in
                // place.
                val loadResult = value as LoadResult<*>
                (loadResult.data as ReaderExchangeList?)?.let {
                    thisRef.exchangeInfo = it
                }
            }

            4 -> {
                // Handles an exchange result. On success the reward type picks the follow-up
                // action and the source name sent to analytics. On error the dialog is dismissed
                // and a hint is passed to c.O.
                val readerExchangeTask = value as LoadResult<*>
                when (val state = readerExchangeTask.state) {
                    SuccessState -> {
                        thisRef.mLoadingDialog.dismiss()
                        com.bumptech.glide.c.O(
                            thisRef.requireContext(),
                            thisRef.getString(R.string.exchange_exchange_success_toast)
                        )
                        // Type 1 starts a download and type 2 starts auto reading, and each of
                        // these closes the exchange dialog. Type 4 only sets the name. Any other
                        // type, or null data, reports an empty source name.
                        val sourceName = when ((readerExchangeTask.data as ExchangeResult?)?.type) {
                            1 -> {
                                thisRef.startDownload()
                                thisRef.exchangeDialog?.dismiss()
                                "download"
                            }

                            2 -> {
                                thisRef.startAutoReading(false)
                                thisRef.exchangeDialog?.dismiss()
                                "auto_reading"
                            }

                            4 -> {
                                "book_remove_ad"
                            }

                            else -> {
                                ""
                            }
                        }
                        // The event describes the current chapter. chapterCode falls back to 0
                        // when the chapter detail is missing.
                        SensorsAnalytics.trackExchangeSuccess(
                            fragment.sourceValue,
                            fragment.getBookId().toString(),
                            fragment.readerViewModel.currentChapter.chapterId.toString(),
                            fragment.readerViewModel.currentChapter.chapterDetail?.chapterCode ?: 0,
                            sourceName,
                            null
                        )
                    }

                    is ErrorState -> {
                        thisRef.mLoadingDialog.dismiss()
                        val errorMsg = getErrorHint(
                            thisRef.requireContext(),
                            state.code,
                            state.desc
                        )
                        com.bumptech.glide.c.O(thisRef.requireContext(), errorMsg)
                    }

                    LoadingState -> {
                        thisRef.mLoadingDialog.show()
                    }

                    else -> {

                    }
                }
            }

            5 -> {
                // Reloads the reader through the view model. The value is ignored.
                thisRef.readerViewModel.refresh()
            }

            6 -> {
                // Handles the remove-ad exchange with the same states as case 4. Success here
                // always reports "book_remove_ad" and dismisses the exchange dialog before the
                // success text is passed on.
                val readerExchangeTask = value as LoadResult<*>
                when (val state = readerExchangeTask.state) {
                    SuccessState -> {
                        thisRef.mLoadingDialog.dismiss()
                        thisRef.exchangeDialog?.dismiss()
                        SensorsAnalytics.trackExchangeSuccess(
                            fragment.sourceValue,
                            fragment.getBookId().toString(),
                            fragment.readerViewModel.currentChapter.chapterId.toString(),
                            fragment.readerViewModel.currentChapter.chapterDetail?.chapterCode ?: 0,
                            "book_remove_ad",
                            null
                        )
                        com.bumptech.glide.c.O(
                            thisRef.requireContext(),
                            thisRef.getString(R.string.exchange_exchange_success_toast)
                        )
                    }

                    LoadingState -> {
                        thisRef.mLoadingDialog.show()
                    }

                    is ErrorState -> {
                        thisRef.mLoadingDialog.dismiss()
                        val errorMsg = getErrorHint(
                            thisRef.requireContext(),
                            state.code,
                            state.desc
                        )
                        com.bumptech.glide.c.O(thisRef.requireContext(), errorMsg)
                    }

                    else -> {

                    }
                }
            }

            7 -> {
                // Sends an unlock_content analytics event for a chapter request. Nothing on screen
                // changes.
                val data = value as ChapterRequest
                val bookId = data.bookId
                val currentChapter = data.chapter
                // A chapter counts as the first locked one when it is VIP and the chapter before
                // it is either missing or free. For example, with vip flags 0, 0, 1, 1 only the
                // third chapter qualifies. A VIP first chapter of the book also qualifies.
                val isFirstLocked = run {
                    if (currentChapter.vip == 1) {
                        if (currentChapter.prevChapter == null) {
                            true
                        } else {
                            currentChapter.prevChapter?.vip == 0
                        }
                    } else {
                        false
                    }
                }
                // A chapter is the last one when it has no next-chapter link.
                val isLastChapter = currentChapter.nextChapter == null
                val chapterNumber = currentChapter.chapterCode
                val chapterId = currentChapter.id.toString()
                val requestPrice = data.price
                // reading_method records "auto_reading" when the auto reading controller is
                // running at the moment of the request, and "read" otherwise.
                val isAutoReading = thisRef.mAutoReadingController.isRunning()
                val properties = JSONObject()
                properties.put("book_id", bookId)
                properties.put("is_first_locked", isFirstLocked)
                properties.put("is_last_chapter", isLastChapter)
                properties.put("chapter_code", chapterNumber)
                properties.put("chapter_id", chapterId)
                // is_batch false and $is_first_time true are fixed values for every event sent
                // from this case.
                properties.put("is_batch", false)
                properties.put("price", requestPrice)
                properties.put("\$is_first_time", true)
                properties.put("reading_method", if (!isAutoReading) "read" else "auto_reading")
                // sensorsApi is nullable, so the safe call skips tracking when no instance exists.
                SensorsAnalytics.sensorsApi?.track("unlock_content", properties)
            }

            8 -> {
                // Any positive value sets isAdFree. updateAdFreeLimitText runs after the flag is
                // set, so it reads the new value.
                val freeTime = value as Long
                thisRef.isAdFree = freeTime > 0L
                thisRef.updateAdFreeLimitText()
                // VIP users get a fixed description instead of a countdown. For other users, a
                // positive time starts a countdown on adFreeLimitTime using the
                // reader_ad_free_desc pattern, and ReaderFragmentProvider case 7 runs when the
                // countdown finishes. A zero or negative time leaves the text as
                // updateAdFreeLimitText set it.
                if (fragment.isVip()) {
                    thisRef.binding.adFreeLimitTime.text =
                        thisRef.getString(R.string.reader_vip_ad_free_desc)
                } else {
                    if (freeTime > 0L) {
                        thisRef.binding.adFreeLimitTime.setElapseTime(freeTime)
                        thisRef.binding.adFreeLimitTime.setTimePattern(thisRef.getString(R.string.reader_ad_free_desc))
                        thisRef.binding.adFreeLimitTime.start()
                        thisRef.binding.adFreeLimitTime.setOnTimerFinishListener { ReaderFragmentProvider(thisRef, 7)() }
                    }
                }
            }

            9 -> {
                // Handles a download request. The config is stored on the fragment first. Then the
                // network state, the config and the already downloaded chapters decide between
                // starting the download, offering an exchange, or passing a message to c.O.
                thisRef.downloadConfig = value as FreeChapterDownload?
                val context = thisRef.requireContext()
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo

                // Checks the connection through activeNetworkInfo. If there is no active network,
                // or it is not connected, the no_network text is passed on and nothing else
                // happens.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    if (thisRef.downloadConfig != null) {
                        val viewModel = thisRef.readerViewModel
                        var count = thisRef.downloadConfig!!.count
                        val startChapterId = thisRef.downloadConfig!!.chapterId
                        val chapterIds = viewModel.chapterIds
                        val downloadedIds = viewModel.downloadedChapterIds
                        // The downloaded id set is refilled from the repository on every request,
                        // so the check below matches the repository at that moment.
                        if (downloadedIds.isNotEmpty()) {
                            downloadedIds.clear()
                        }
                        downloadedIds.addAll(
                            viewModel.downloadRepository.getDownloadedChapterIds(viewModel.bookId)
                        )
                        // A negative count means the whole book, so count becomes the number of
                        // chapter ids.
                        if (count < 0) {
                            count = chapterIds.size
                        }
                        // The range ends with the requested chapter when it is part of the book.
                        val end = if (startChapterId in chapterIds) {
                            chapterIds.toList().indexOfFirst { id: Int -> id == startChapterId } + 1
                        } else {
                            count
                        }
                        // Takes the count chapters that end at end. For ids [10, 11, 12, 13, 14],
                        // start 13 and count 2, end is 4 and the range is [12, 13]. A start id
                        // that is not in the book makes end equal count, so the first two ids [10,
                        // 11] are checked. With count -1, count becomes 5 and end is 4, so the
                        // start index 4-5 is clamped to 0 and the range is [10, 11, 12, 13].
                        val cacheChapters = chapterIds.toList().subList((end - count).coerceAtLeast(0), end)
                        // all() on an empty range returns true, so an empty range counts as
                        // already downloaded.
                        val hasDownloaded = cacheChapters.all {
                            it in downloadedIds
                        }
                        // VIP users start downloading directly. Other users get exchange dialog
                        // type 1 with source "download"; in case 4, a successful type 1 exchange
                        // starts the download.
                        if (!hasDownloaded) {
                            if (thisRef.isVip()) {
                                thisRef.startDownload()
                            } else {
                                thisRef.showExchangeDialog(1, "download")
                            }
                        } else {
                            com.bumptech.glide.c.O(
                                thisRef.requireContext(),
                                thisRef.getString(R.string.download_task_downloaded)
                            )
                        }
                    } else {
                        com.bumptech.glide.c.O(
                            thisRef.requireContext(),
                            thisRef.getString(R.string.exchange_data_load_fail)
                        )
                    }
                } else {
                    com.bumptech.glide.c.O(thisRef.requireContext(), thisRef.getString(R.string.no_network))
                }

            }

            10 -> {
                // Reloads a chapter once an operation completes. The view model cache is cleared
                // and targetChapterId is requested again with the loading overlay shown. An error
                // hides the overlay and passes a hint to c.O.
                val chapter = value as LoadResult<*>
                when (val state = chapter.state) {
                    CompleteState -> {
                        thisRef.readerViewModel.clearCache()
                        val targetChapterId = thisRef.targetChapterId
                        thisRef.setLoadingVisible(true)
                        thisRef.readerViewModel.requestChapter(0L, targetChapterId, true)
                    }

                    is ErrorState -> {
                        thisRef.setLoadingVisible(false)
                        val errorMsg = getErrorHint(
                            thisRef.requireContext(),
                            state.code,
                            state.desc
                        )
                        com.bumptech.glide.c.O(thisRef.requireContext(), errorMsg)
                    }

                    else -> {

                    }
                }
            }

            11 -> {
                // Newly unlocked chapter ids are added to the view model set and announced through
                // unlockedChapterEvents. Then the cache is cleared before the current chapter is
                // requested again, so the request is not answered from the old cache.
                val intArray = value as IntArray
                val viewModel = thisRef.readerViewModel
                viewModel.unlockedChapterIds.addAll(intArray.toList())
                viewModel.unlockedChapterEvents.onNext(Unit)
                thisRef.setLoadingVisible(true)
                thisRef.readerViewModel.clearCache()
                val index = thisRef.readerViewModel.currentChapter.chapterId
                thisRef.setLoadingVisible(true)
                thisRef.readerViewModel.requestChapter(0L, index, true)
            }

            12 -> {
                // Copies the view model's unlock state into the catalog adapter. addAll only adds,
                // so ids already in the adapter stay there even if the view model no longer holds
                // them.
                val viewModel = thisRef.readerViewModel
                val unlockState = Pair(viewModel.unlockedChapterIds, viewModel.allUnlocked)
                val adapter = thisRef.mAdapter
                adapter.unlockedIds.addAll(unlockState.first)
                adapter.allUnlocked = unlockState.second
            }

            13 -> {
                // Handles the book load state. Loading shows the state helper's loading view, and
                // completion hides the loading overlay.
                val bookLoadState = value as LoadState
                when (bookLoadState) {
                    is LoadingState -> {
                        thisRef.mStateHelper.showLoading()
                    }

                    is CompleteState -> {
                        thisRef.setLoadingVisible(false)
                    }

                    is ErrorState -> {
                        val stateErrorMessage = bookLoadState.desc
                        val code = bookLoadState.code
                        // Code 6003 shows a cancel/confirm dialog with the server message. The
                        // buttons are handled by ReaderDialogClickListener cases 0 and 1, and
                        // dismissing the dialog by ReaderDialogCancelListener case 0. The loading
                        // overlay is not hidden on this path.
                        if (code == 6003) {
                            val builder = AlertDialog.Builder(thisRef.requireContext())
                                .setMessage(stateErrorMessage)
                                .setNegativeButton(
                                    thisRef.getString(R.string.cancel),
                                    ReaderDialogClickListener(thisRef, 0)
                                )
                                .setPositiveButton(
                                    thisRef.getString(R.string.confirm),
                                    ReaderDialogClickListener(thisRef, 1)
                                )
                                .setOnCancelListener(ReaderDialogCancelListener(thisRef, 0))
                            builder.create().show()
                        } else {
                            thisRef.setLoadingVisible(false)
                            // The full error page appears only while the reader is not ready. Once
                            // it is ready, only the hint is passed on, over the existing content.
                            if (!thisRef.isReady) {
                                thisRef.mStateHelper.showError()
                            }
                            val errorMsg = getErrorHint(
                                thisRef.requireContext(), code, stateErrorMessage
                            )
                            com.bumptech.glide.c.O(thisRef.requireContext(), errorMsg)
                        }
                        // Every book load error stops a running auto reading, including code 6003.
                        if (thisRef.mAutoReadingController.isRunning()) {
                            thisRef.stopAutoReading()
                        }
                    }

                    else -> {}
                }
            }

            in 14..17 -> {
                // Repeats the caseIndex dispatch for indexes 14 to 17.
                when (caseIndex) {
                    14 -> {
                        // Runs ReaderFragmentProvider case 8 through openLoginOrRun with source
                        // "reader", but only while isBookmarkListShown is false. Case 16 sets that
                        // flag while a download work is running.
                        if (!thisRef.isBookmarkListShown) {
                            thisRef.openLoginOrRun(
                                null,
                                "reader",
                                ReaderFragmentProvider(thisRef, 8)
                            )
                        }
                    }

                    15 -> {
                        // Takes the reason chosen in the tort dialog that case 21 builds, and
                        // submits it with the current book id.
                        val reason = value as String
                        thisRef.bookDetailViewModel.submitTort(
                            thisRef.getBookId(), reason
                        )
                    }

                    16 -> {
                        // Tracks download work. A null WorkInfo is ignored. SUCCEEDED resets the
                        // button label and passes the completion text on only if the flag was set,
                        // then clears the flag. FAILED clears the flag without any text. RUNNING
                        // sets the flag and shows the percentage.
                        val workInfo = value as WorkInfo?
                        workInfo?.let {
                            val state = workInfo.state
                            if (state == WorkInfo.State.SUCCEEDED) {
                                if (thisRef.isBookmarkListShown) {
                                    thisRef.binding.downloadButton.text =
                                        thisRef.getString(R.string.detail_download)
                                    com.bumptech.glide.c.O(
                                        thisRef.requireContext(),
                                        thisRef.getString(R.string.reader_download_complete)
                                    )
                                }
                                thisRef.isBookmarkListShown = false
                            }
                            if (state == WorkInfo.State.FAILED) {
                                thisRef.isBookmarkListShown = false
                            }

                            if (state == WorkInfo.State.RUNNING) {
                                // download_progress is read as a fraction and defaults to 0. A
                                // value of 0.456 shows as 45% because toInt truncates.
                                val progress =
                                    workInfo.progress.getFloat("download_progress", 0f)
                                thisRef.isBookmarkListShown = true
                                thisRef.binding.downloadButton.text =
                                    "${thisRef.getString(R.string.detail_download)}(${(progress * 100).toInt()}%)"
                            }
                        }
                    }

                    17 -> {
                        // The value is the complaint type, sent for the current chapter of the
                        // view model's book.
                        val type = value as Int
                        val viewModel = thisRef.readerViewModel
                        val chapterId = thisRef.readerViewModel.currentChapter.chapterId
                        val repository = viewModel.bookRepository
                        val bookId = viewModel.bookId
                        // Builds an RxJava Single chain: the API call, a map step built from
                        // ChapterComplaintMapper, a compose step, a second map, an error fallback
                        // through SingleOnErrorReturn, and a success action built from
                        // ReaderViewModelAction case 4. Nothing runs until subscribe() is called.
                        val complaintRequest =
                            repository.dataStore.remote.api.complaintChapter(bookId, chapterId, type)
                        val mapped = io.reactivex.internal.operators.single.SingleMap(
                            complaintRequest,
                            FunctionAdapter(ChapterComplaintMapper(bookId, chapterId, 2, repository), 19),
                        )
                        val scheduler = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
                        val composed = androidx.media3.exoplayer.singleMapped(
                            mapped,
                            FunctionAdapter(scheduler, 7),
                            "compose(...)"
                        )
                        val resultMapped = io.reactivex.internal.operators.single.SingleMap(
                            composed,
                            com.elritix.data.FunctionAdapter(androidx.compose.runtime.f1_2(3), 11),
                        )
                        val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(
                            resultMapped,
                            androidx.media3.exoplayer.x_2(8),
                            null
                        )
                        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                            withFallback,
                            com.elritix.data.FunctionAdapter(ReaderViewModelAction(viewModel, 4), 12),
                        ).subscribe()
                        // The subscription is kept in the view model's disposables, together with
                        // its other subscriptions.
                        viewModel.disposables.add(disposable)
                    }
                }
            }

            18 -> {
                // Opens the exchange dialog of type 4 (the type that case 4 reports as
                // book_remove_ad) with source ad_banner.
                thisRef.showExchangeDialog(4, "ad_banner")
            }

            19 -> {
                // Cases 19 and 20 switch between the catalog and bookmark tabs. Each case shows
                // its own view, hides the other one, and marks only its own tab as selected.
                thisRef.binding.readerCatalogState.visibility = View.VISIBLE
                thisRef.binding.bookMarkView.visibility = View.GONE
                thisRef.binding.tableContent.isSelected = true
                thisRef.binding.tableMark.isSelected = false
            }

            20 -> {
                thisRef.binding.readerCatalogState.visibility = View.GONE
                thisRef.binding.bookMarkView.visibility = View.VISIBLE
                thisRef.binding.tableContent.isSelected = false
                thisRef.binding.tableMark.isSelected = true
            }

            21 -> {
                // Handles the tort reason list. A non-empty list opens a tort dialog whose choice
                // goes to case 15. An empty or null list opens nothing. An error passes a hint to
                // c.O.
                val listResultBean = value as LoadResult<*>
                val state = listResultBean.state
                val contentIds = listResultBean.data as List<String>?

                when {
                    state is SuccessState -> {
                        if (!contentIds.isNullOrEmpty()) {
                            val dialog = DialogFactory.newTortDialog()
                            dialog.torts = contentIds
                            dialog.tortListener = ReaderGroupDispatcher(thisRef, 15)
                            dialog.dismissListener = TortDialogAction(dialog, 0)
                            dialog.show(thisRef.childFragmentManager, null)
                        }
                    }

                    state is ErrorState -> {
                        val errorMessage =
                            getErrorHint(
                                thisRef.requireContext(),
                                state.code,
                                state.desc
                            )
                        com.bumptech.glide.c.O(thisRef.context, errorMessage)
                    }

                    else -> {
                        // When loading
                    }
                }
            }

            22 -> {
                // Runs once the book and its extension are loaded. It sets up the settings,
                // comments, layout mode, language and chapter target, loads the cover, starts the
                // report timer and records the read start.
                val bookAndExtension = value as BookAndExtension
                val settingView = thisRef.binding.readerSettingView
                val book = bookAndExtension.book
                val extension = bookAndExtension.extension
                val bookType = book.bookType
                // Book types 1 and 2 hide the paid option group and its title, and further down
                // they turn on vertical and scroll mode. Every other type shows the options and
                // turns both modes off.
                val isSpecialType = bookType == 1 || bookType == 2
                settingView.paidOptionGroup.visibility =
                    if (!isSpecialType) View.VISIBLE else View.GONE
                settingView.paidOptionTitle.visibility = if (!isSpecialType) View.VISIBLE else View.GONE
                thisRef.binding.bookName.text = book.name

                // The settings view's auto unlock follows the extension's autoSubscribe value.
                thisRef.binding.readerSettingView.setAutoUnlock(extension.autoSubscribe)

                // The show_paragraph_comments preference defaults to true when it was never set,
                // and the switch icon follows it.
                thisRef.showParagraphComments =
                    thisRef.settingsViewModel.repository.local.preferences
                        .getBoolean("show_paragraph_comments", true)

                thisRef.binding.readerCommentSwitch.setImageResource(
                    if (thisRef.showParagraphComments) R.drawable.ic_reader_comment_open else
                        R.drawable.ic_reader_comment_close
                )

                // comment
                if (thisRef.showParagraphComments) {
                    // The comment badges and the post-comment drawable are installed, and comments
                    // enabled, only when the preference is on. When it is off, this case does not
                    // disable comments.
                    thisRef.binding.readerPageView.apply {
                        this.commentBgNormal = CountBadgeDrawable(
                            ResourcesCompat.getDrawable(
                                thisRef.resources,
                                R.drawable.ic_reader_comment_bg,
                                null
                            ),
                            Color.parseColor("#FF808080")
                        )
                        this.commentBgAuthor = CountBadgeDrawable(
                            ResourcesCompat.getDrawable(
                                thisRef.resources,
                                R.drawable.ic_reader_comment_bg_author,
                                null
                            ),
                            Color.parseColor("#FF808080")
                        )
                        this.postCommentBg = IconTextDrawable(
                            ResourcesCompat.getDrawable(
                                thisRef.resources,
                                R.drawable.ic_reader_post_comment_bg,
                                null
                            ),
                            Color.parseColor("#FF808080"),
                            contextString(
                                thisRef.requireContext(),
                                R.string.reader_first_paragraph_post
                            )
                        )
                    }
                    thisRef.binding.readerPageView.setCommentsEnabled(true)
                }

                if (book.bookType == 1 || book.bookType == 2) {
                    thisRef.readerLayout.config.setVerticalMode(true)
                    thisRef.readerLayout.config.setScrollMode(true)
                } else {
                    thisRef.readerLayout.config.setVerticalMode(false)
                    thisRef.readerLayout.config.setScrollMode(false)
                }

                // The simplified Chinese locale selects zh_CN. Traditional Chinese and every other
                // locale select zh_TW.
                when (ServiceLocator.locale) {
                    Locale.SIMPLIFIED_CHINESE -> {
                        thisRef.readerLayout.config
                            .setLanguage(LANG.zh_CN)
                    }

                    Locale.TRADITIONAL_CHINESE -> {
                        thisRef.readerLayout.config
                            .setLanguage(LANG.zh_TW)
                    }

                    else -> {

                        thisRef.readerLayout.config
                            .setLanguage(LANG.zh_TW)
                    }
                }

                // An initialChapterId of zero or less makes reading resume at the extension's last
                // chapter. Case 10 requests this id, and onChapterResult resets it to 0 once a
                // current chapter is shown.
                thisRef.targetChapterId =
                    if (thisRef.initialChapterId <= 0) {
                        extension.lastChapterId
                    } else {
                        thisRef.initialChapterId
                    }

                val coverUrl = book.cover?.vert.orEmpty()
                Glide.with(thisRef)
                    .load(coverUrl)
                    .error(R.drawable.default_cover)
                    .l(R.drawable.place_holder_cover)
                    .I(DrawableTransitionOptions.withCrossFade())
                    .into(thisRef.binding.bookCover)

                // Starts the reading report timer with a zero delay. onReportResult restarts it
                // with the server's next interval.
                thisRef.startReportTimer(0L)

                // Read start event
                thisRef.readStartTime = System.currentTimeMillis()
                val bookId = thisRef.getBookId().toString()
                val pageId = thisRef.pageId
                val isInBookshelf = thisRef.readerViewModel.isInBookshelf
                SensorsAnalytics.trackReadStart(
                    bookId,
                    pageId,
                    thisRef.sourceWithTab,
                    isInBookshelf
                )
            }

            23 -> {
                // Handles the catalog (chapter list) load and drives the catalog state helper
                // through loading, content, empty and error.
                val result = value as LoadResult<*>
                when (result.state) {
                    LoadingState -> {
                        thisRef.mBookIndexStateHelper.showLoading()
                    }

                    SuccessState -> {
                        // While isOneVol is set, a successful load clears the flag and opens the
                        // reader for the same book instead of filling the catalog.
                        if (thisRef.isOneVol) {
                            thisRef.isOneVol = false

                            BookNavigator.openReader(
                                thisRef.requireContext(),
                                thisRef.getBookId()
                            )
                        } else {
                            // The element type is not checked at runtime. The adapter's chapter
                            // list is replaced, not merged.
                            val list = result.data as List<Nothing>?
                            if (!list.isNullOrEmpty()) {
                                thisRef.mBookIndexStateHelper.showContent()
                                // The theme flags are copied to the adapter before
                                // notifyDataSetChanged, so the rebound rows use the current theme.
                                val isDark = thisRef.readerLayout.config.theme.isDark()
                                val isThemeFour = thisRef.readerLayout.config.theme is ThemeFour
                                thisRef.mAdapter.isDarkMode = isDark
                                thisRef.mAdapter.isThemeFour = isThemeFour
                                val adapter = thisRef.mAdapter
                                adapter.chapters.clear()
                                adapter.chapters.addAll(list)
                                adapter.notifyDataSetChanged()
                                thisRef.binding.chaptersTotalDes.text = String.format(
                                    thisRef.getString(R.string.reader_catalog_chapters_total_des),
                                    list.size.toString()
                                )
                                // The current chapter's index selects the catalog row and drives
                                // the chapter progress bar. For example, with 120 chapters max is
                                // 119, and the fourth chapter sets progress to 3.
                                val nowChapterIndex =
                                    thisRef.findChapterIndex(thisRef.readerViewModel.currentChapter.chapterId)

                                thisRef.binding.readerCatalog.setSelection(nowChapterIndex)
                                // catalogLoaded becomes true only after a non-empty list has been
                                // shown.
                                thisRef.catalogLoaded = true

                                val chapterProgress = thisRef.binding.readerSettingView.chapterProgress
                                chapterProgress.max = list.size - 1
                                chapterProgress.progress = nowChapterIndex
                            } else {
                                thisRef.mBookIndexStateHelper.showEmpty()
                            }
                        }
                    }

                    is ErrorState -> {
                        thisRef.mBookIndexStateHelper.showError()
                    }

                    else -> {
                    }
                }
            }

            24 -> {
                // Detaches readerLayout as an observer of the page, undoing the addObserver call
                // in onChapterResult. A null page does nothing.
                val data = value as Pair<*, *>
                (data.first as PageLoadResult).page?.removeObserver(thisRef.readerLayout)
            }

            25 -> {
                onChapterResult(value)
            }

            26 -> {
                val readerComments = value as Pair<Nothing, Nothing>
                thisRef.onCommentsLoaded(readerComments)
            }

            27 -> {
                // A chapterId of 0 shows nothing. Otherwise a confirm dialog names the chapter
                // title, and its confirm action is ReadLogConfirmAction case 6.
                val readLogResponse = value as ReadLog
                if (readLogResponse.chapterId != 0) {
                    val dialog = DialogFactory.newConfirmDialog(
                        49,
                        null,
                        thisRef.getString(R.string.dialog_message_readlog, readLogResponse.chapterTitle),
                        thisRef.getString(R.string.cancel_cap),
                        thisRef.getString(R.string.dialog_message_readlog_submit)
                    )
                    dialog.onConfirmListener = ReadLogConfirmAction(6, thisRef, readLogResponse)
                    dialog.show(thisRef.childFragmentManager, "ReadLatestChapterDialog")
                }
            }

            28 -> {
                onReportResult(value)
            }

            else -> {
                // Any index not handled above, whether above 28 or negative, passes the
                // reading_rewards_success text to c.O.
                com.bumptech.glide.c.O(
                    thisRef.requireContext(), thisRef.getString(R.string.reading_rewards_success)
                )
            }
        }
        return Unit
    }

    /**
     * Takes a (PageLoadResult, preload count) pair. It registers readerLayout as the page's
     * observer, may insert ad cells, syncs the unlock price state, and hands the page to the page
     * view according to direction. The loading overlay is hidden at the end even when the page is
     * null.
     */
    private fun onChapterResult(value: Any?) {
        val thisRef = fragment
        val data = value as Pair<*, *>
        val result = data.first as PageLoadResult
        val direction = result.direction

        result.page?.addObserver(thisRef.readerLayout)

        val page = result.page
        if (page is ChapterPage) {
            val items = page.cells
            // The second element can be any Number and is converted to Int.
            val preloadVolume = (data.second as Number).toInt()

            // Ad cells are added only for non-VIP users with no active ad-free time and no pending
            // ad refresh from case 1.
            if (!thisRef.isVip() && !thisRef.isAdFreeActive() && !thisRef.adRefreshPending) {
                // The first chapter gets ads only when preloadVolume is above 3. Other chapters
                // need an index of 3 or more, so indexes 1 and 2, and a negative index, get none.
                val chapter = thisRef.findChapterIndex(page.chapterId)
                val lessThanTwoNot = if (chapter == 0) {
                    preloadVolume > 3
                } else {
                    chapter > 2
                }
                if (lessThanTwoNot) {
                    // Only ad mode "5" inserts ad cells inside the page.
                    if (thisRef.chapterAdMode == "5") {
                        val chapterLimit = items.size
                        // Cell indexes before which an ad cell is inserted; offsets carry over between loads.
                        val computeAdPositions = fun(): Set<Int>? {
                            // Pages with fewer than two cells, or an interval of zero or less,
                            // return null, and no ads are added.
                            if (chapterLimit < 2 || thisRef.adInterval <= 0) {
                                return null
                            }
                            val lockIndexSet = LinkedHashSet<Int>()
                            when (direction) {
                                -1 -> {
                                    // For a previous chapter, positions are counted back from the
                                    // page end using prevAdOffset. With interval 3, prevAdOffset 1
                                    // and 10 cells, distance starts at 2 and yields 7, then 4,
                                    // then 1, and prevAdOffset becomes (1 + 10) % 3 = 2.
                                    val interval = thisRef.adInterval
                                    val offset = thisRef.prevAdOffset
                                    var distance = interval - offset
                                    thisRef.prevAdOffset = (offset + chapterLimit) % interval
                                    while (chapterLimit - distance >= 0) {
                                        lockIndexSet += chapterLimit - distance - 1
                                        distance += thisRef.adInterval
                                    }
                                }

                                0 -> {
                                    // For the current chapter, positions fall at multiples of the
                                    // interval up to the cell count, and the remainder is carried
                                    // forward. With interval 3 and 10 cells the set is {3, 6, 9},
                                    // and nextAdOffset becomes 1.
                                    var index = thisRef.adInterval
                                    thisRef.nextAdOffset = chapterLimit % index
                                    while (index <= chapterLimit) {
                                        lockIndexSet += index
                                        index += thisRef.adInterval
                                    }
                                }

                                1 -> {
                                    // For a next chapter, counting starts at interval minus the
                                    // carried offset, so the spacing continues across pages. With
                                    // offset 1, interval 3 and 10 cells the set is {2, 5, 8}, and
                                    // nextAdOffset becomes (1 + 10) % 3 = 2.
                                    val interval = thisRef.adInterval
                                    val offset = thisRef.nextAdOffset
                                    thisRef.nextAdOffset = (offset + chapterLimit) % interval
                                    var index = interval - offset
                                    while (index <= chapterLimit) {
                                        lockIndexSet += index
                                        index += thisRef.adInterval
                                    }
                                }
                            }

                            return lockIndexSet
                        }

                        val lockedChapters = computeAdPositions()
                        if (lockedChapters != null && lockedChapters.isNotEmpty()) {
                            // appendTailAd is set when nextAdOffset is 0, that is, when the cell
                            // count ended on an interval boundary. For example, direction 0 with
                            // interval 3 and 9 cells gives {3, 6, 9}. Cells 3 and 6 get ads in the
                            // loop, 9 matches no cell index, and the tail ad is added after the
                            // last cell instead. The -1 branch leaves nextAdOffset unchanged.
                            val needToUnlock = thisRef.nextAdOffset == 0
                            page.adPositions = lockedChapters
                            page.appendTailAd = needToUnlock
                            if (lockedChapters.isNotEmpty()) {
                                val cellTmp = mutableListOf<ChapterCell>()

                                // Rebuilds the cell list. Before each content cell whose index is
                                // in adPositions it adds a cell with the same index and an empty
                                // content list, and the original cells keep their order.
                                items.forEachIndexed { index, item ->

                                    if (index in page.adPositions!!) {
                                        cellTmp.add(
                                            ChapterCell(
                                                index,
                                                emptyList(),
                                                -1,
                                                0f,
                                                0f,
                                            )
                                        )
                                    }

                                    cellTmp.add(item)
                                }

                                if (page.appendTailAd) {
                                    cellTmp.add(
                                        ChapterCell(
                                            items.size,
                                            emptyList(),
                                            -1,
                                            0f,
                                            0f,
                                        )
                                    )
                                }

                                // The page's own cell list is replaced in place, and the page is
                                // rebuilt with its existing config so its layout includes the
                                // inserted cells.
                                items.clear()
                                items.addAll(cellTmp)
                                page.rebuild(page.pageConfig)
                            }
                        }
                    }
                }
            }
        }

        // The content state is shown whether or not the result carries a page.
        thisRef.mStateHelper.showContent()

        val position = result.position
        val keepPosition = result.keepPosition
        val paymentState = fragment.paymentState
        val chapterItem = result.page
        if (chapterItem != null) {
            // For an unlock page, priceState is built from the hint and balance the first time.
            // After that it is updated field by field, and each field is written only when its
            // value differs. A missing balance counts as 0 coins and 0 premium.
            if (chapterItem is UnlockPageItem) {
                val priceState = paymentState.priceState
                val balance = chapterItem.balance
                val hint = chapterItem.unlockHint
                if (priceState == null) {
                    paymentState.priceState = UnlockPriceState(
                        hint.type,
                        balance?.coin ?: 0,
                        balance?.premium ?: 0,
                        hint.dedicatedPremium,
                        hint.realPrice,
                        hint.originalPrice
                    )
                } else {
                    if (priceState.type != hint.type) {
                        priceState.type = hint.type
                    }
                    if (priceState.coin != (balance?.coin ?: 0)) {
                        priceState.coin = balance?.coin ?: 0
                    }
                    if (priceState.premium != (balance?.premium ?: 0)) {
                        priceState.premium = balance?.premium ?: 0
                    }
                    if (priceState.dedicatedPremium != hint.dedicatedPremium) {
                        priceState.dedicatedPremium = hint.dedicatedPremium
                    }
                    if (priceState.realPrice != hint.realPrice) {
                        priceState.realPrice = hint.realPrice
                    }
                    if (priceState.originalPrice != hint.originalPrice) {
                        priceState.originalPrice = hint.originalPrice
                    }
                }
            }

            // chapterReady is set for any non-null page, before the page is shown.
            thisRef.chapterReady = true

            // Direction -1 shows the page as the previous chapter and 1 as the next one, both
            // keeping keepPosition. Direction 0 shows it as the current chapter at position,
            // clears targetChapterId and isMReady, and notifies readerCallback unless the page is
            // a SpecialChapterItem. Any other direction shows nothing.
            when (direction) {
                -1 -> {
                    thisRef.binding.readerPageView.showPreviousChapter(
                        chapterItem, keepPosition
                    )
                }

                0 -> {
                    thisRef.targetChapterId = 0
                    thisRef.binding.readerPageView.showCurrentChapter(
                        chapterItem, position
                    )

                    thisRef.isMReady = false

                    if (chapterItem !is SpecialChapterItem<*>) {
                        thisRef.readerCallback.onChapterChanged(direction)
                    }
                }

                1 -> {
                    thisRef.binding.readerPageView.showNextChapter(
                        chapterItem, keepPosition
                    )
                }
            }
        }

        thisRef.setLoadingVisible(false)
    }

    /**
     * Acts only on a successful result with a non-null report. The timer is always stopped and is
     * restarted only for a positive nextTime, which is multiplied by 1000; for example, 30 gives a
     * delay value of 30000. A zero or negative nextTime leaves the timer stopped, but the
     * broadcast is still sent.
     */
    private fun onReportResult(value: Any?) {
        val resultBean = value as LoadResult<*>
        if (resultBean.state is SuccessState) {
            val report = resultBean.data as ReadReport?
            if (report != null) {
                val nextTime = report.nextTime
                fragment.stopReportTimer()
                if (nextTime > 0L) {
                    // Wait for the next report.
                    fragment.startReportTimer(1000 * nextTime)
                }
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // in the same app get it. The ids list is converted to an IntArray for the Intent
                // extra.
                LocalBroadcastManager
                    .getInstance(fragment.requireContext())
                    .sendBroadcast(
                        Intent("elritix.intent.action.READ_REPORT")
                            .putExtra("next_time", nextTime)
                            .putExtra("new_remind", report.newRemind)
                            .putExtra("message", report.message)
                            .putExtra("ids", report.ids.toIntArray())
                    )
            }
        }
    }

}
