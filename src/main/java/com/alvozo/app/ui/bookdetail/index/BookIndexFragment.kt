/*
 * Shows a book's chapter catalog in a list, opens the reader at a tapped chapter, and starts
 * downloads of a chapter range. onAttach reads the book id from the arguments. onViewCreated wires
 * the list, the state helper and the back button, then subscribes to the index view model's
 * loading, status, catalog, user and error streams. Every subscription goes into the fragment's
 * composite disposable, either through autoDispose or by a direct add. Returning from the reader
 * with an OK result refetches the book count.
 */
package com.alvozo.app.ui.bookdetail.index

import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.work.WorkInfo
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.BookDetailFactory
import com.alvozo.app.ui.rewards.exchange.ExchangeViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.BookIndexBinding
import dialog.ExchangeDialog
import app.reader.download.ChapterDownloadViewModel
import app.util.helpers.enqueueDownloadChapters
import app.util.helpers.getWorkInfoLiveData
import app.locator.ServiceLocator
import app.model.Book
import app.model.FreeChapterDownload
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.StateHelper
import app.loading.LoadingDialog
import com.alvozo.app.ui.reader.ReaderActivity
import util.TimeUtils

class BookIndexFragment : BaseFragment<BookIndexBinding>(), ScreenAutoTracker {
	/**
	 * Empty until onAttach finds "book_id" in the arguments; downloadBook passes it through toInt,
	 * which throws unless it is numeric.
	 */
	var bookId = ""
	/**
	 * Replaced on each user emission by that emission's catalog book; downloadBook uses its name,
	 * or "" when it is null.
	 */
	var bookDetail: Book? = null
	/**
	 * Supplies downloadBook's start chapter id and end chapter number; while it is null,
	 * downloadBook returns right after the network check.
	 */
	var indexRange: FreeChapterDownload? = null

	val adapter by lazy {
		CatalogAdapter(requireContext(), ArrayList())
	}

	/**
	 * This view model and downloadViewModel are built by BookDetailFactory with the fragment
	 * passed in, while rewardsViewModel uses the no-argument factory.
	 */
	val indexViewModel by viewModels<BookDetailViewModel>(
		factoryProducer = { BookDetailFactory(this) },
	)

	val rewardsViewModel by viewModels<ExchangeViewModel>(
		factoryProducer = { BookDetailFactory() }
	)
	val downloadViewModel by viewModels<ChapterDownloadViewModel>(
		factoryProducer = { BookDetailFactory(this) },
	)
	lateinit var mStateHelper: StateHelper
	var catalogDialog: ExchangeDialog? = null
	/** Shown while a chapter exchange runs; the handler's exchange result closes it. */
	val loadingDialog by lazy {
		LoadingDialog(requireContext()).apply { setMessage(getString(R.string.loading_message)) }
	}
	private val lazyLoader by lazy {
		CatalogPageLoader(adapter)
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookIndexBinding {
		return BookIndexBinding.bind(
			inflater.inflate(
				R.layout.book_index_list_frag,
				container,
				false
			)
		)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		arguments?.let {
			bookId = it.getString("book_id") ?: ""
		}
		// Pushes 1 onto the book info request stream on every attach, before any view exists.
		downloadViewModel.bookInfoRequests.onNext(1)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.indexListRefresh.apply {
			isEnabled = false
			setScollUpChild(binding.indexListList)
		}

		binding.indexListList.adapter = adapter

		mStateHelper = StateHelper(binding.indexListState).apply {
			bindLifecycle(viewLifecycleOwner)
			setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
			// Retrying from the error state calls fetchBookCatalog again, and the loading and
			// error streams below report the outcome.
			setErrorState(getString(R.string.something_went_wrong)) { indexViewModel.fetchBookCatalog() }
		}

		binding.indexLeftBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

		// Each refresh gesture calls downloadBook rather than reloading the catalog; the spinner
		// only stops when loadingObservable emits false.
		binding.indexListRefresh.refreshes()
			.doOnNext {
				downloadBook()
			}
			.subscribe()
			.autoDispose()

		// The free range's answer goes through the download checks (handler 11), which download.
		binding.downloadBook.setOnClickListener {
			indexViewModel.bookRepository.getFreeChapterDownload(indexViewModel.bookId, 0)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(BookIndexConsumer(BookIndexHandler(this, 11), 0))
				.autoDispose()
		}

		binding.indexListList.setOnItemClickListener { _, _, position, _ ->
			val group = adapter.getItem(position) ?: return@setOnItemClickListener
			val intent = Intent(context, ReaderActivity::class.java).apply {
				putExtra(ConstantUtils.ReaderParam.BOOK_ID, bookId)
				putExtra(ConstantUtils.ReaderParam.CHAPTER_ID, group.chapterNum.toString())
			}
			// Request code 666 is the value onActivityResult matches before it refetches the
			// count.
			startActivityForResult(intent, 666)
		}

		// An emission of true shows the loading state; false shows the content and also stops the
		// refresh spinner.
		indexViewModel.loadingObservable.hide()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { if (it) mStateHelper?.showLoading() }
			.doOnNext { if (!it) mStateHelper?.showContent() }
			.subscribe {
				if (!it) {
					binding.indexListRefresh.isRefreshing = false
				}
			}
			.autoDispose()

		indexViewModel.statesObservable.hide()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { adapter.setBookStatus(it) }
			.subscribe()
			.autoDispose()

		indexViewModel.catalogObservable.hide()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				// The catalog's chapter id is stored on the rewards view model as a string, and a
				// missing brief makes the time shown use 0.
				rewardsViewModel.chapterId = it.chapterId.toString()
				binding.lastUpdateTime.text = TimeUtils.friendlyTime(it.bookBrief?.lastUpdateTime ?: 0)
				binding.lastUpdateTitle.text = it.chapterName
			}
			.subscribe()
			.autoDispose()

		// Each user emission stores the catalog book and passes the premium level, defaulting to
		// 0, to catalogDialog when one exists.
		indexViewModel.userObservable.hide()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { data -> bookDetail = data.catalog?.book }
			.doOnNext { data -> catalogDialog?.setPremium(data.user?.premium ?: 0) }
			.subscribe()
			.autoDispose()

		indexViewModel.errorsObservable.hide()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				mStateHelper?.showError()
			}
			.subscribe()
			.autoDispose()

		// Binding the rewards refresh is posted, so it runs after all the subscriptions in this
		// method are in place.
		runWhenReady { rewardsViewModel.bindRefresh() }

		// Each consume result from the rewards view model is handed to bookConsume on the main
		// thread.
		compositeDisposable.add(
			rewardsViewModel.consumeObservable.hide()
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { indexViewModel.bookConsume(it) }
				.subscribe()
		)
	}

	/** Keeps a subscription until the fragment's disposables are cleared. */
	private fun io.reactivex.disposables.Disposable.autoDispose() {
		compositeDisposable.add(this)
	}

	/** Runs [action] once the view is laid out. */
	private fun runWhenReady(action: () -> Any?) {
		// The action is queued on the view's handler, so it runs on the main thread after the
		// current call returns.
		requireView().post { action() }
	}

	override fun getScreenUrl(): String {
		return "catalog"
	}

	override fun getTrackProperties(): JSONObject {
		return androidx.media3.exoplayer.singleStringBundle("\$title", "catalog")
	}

	fun downloadBook() {
		val context = requireContext()
		val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// Missing active network info counts as offline.
		val isConnected = manager.activeNetworkInfo?.isConnected == true
		if (!isConnected) {
			com.bumptech.glide.c.O(getContext(), getString(R.string.no_network))
			return
		}
		val indexRange = indexRange ?: return
		val endIndex = indexRange.chapterNum
		val startId = indexRange.chapterId
		// A result of 0 takes the branch that passes the download_have_task string and enqueues no
		// work.
		if (downloadViewModel.loadChapters(startId, endIndex) == 0) {
			com.bumptech.glide.c.O(requireContext(), getString(R.string.download_have_task))
		} else {
			com.bumptech.glide.c.O(requireContext(), getString(R.string.reader_download_start))
			// The work's status is observed for the view's lifetime; only FAILED, BLOCKED or
			// CANCELLED produce the reader_download_failed string, and every other state,
			// including SUCCEEDED, is ignored.
			getWorkInfoLiveData(
				enqueueDownloadChapters(
					bookId.toInt(),
					endIndex,
					startId,
					0,
					bookDetail?.name ?: "",
				)
			)
				.observe(viewLifecycleOwner) {
					// A null WorkInfo is skipped.
					it ?: return@observe
					when (it.state) {
						WorkInfo.State.FAILED,
						WorkInfo.State.BLOCKED,
						WorkInfo.State.CANCELLED,
						-> {
							com.bumptech.glide.c.O(requireContext(), getString(R.string.reader_download_failed))
						}

						else -> Unit
					}
				}
		}
	}

	override fun onResume() {
		super.onResume()
		// When the fragment resumes, a visible dialog takes its premium level from the stored user
		// profile, or 0 when no profile exists.
		catalogDialog?.apply {
			if (isVisible) {
				setPremium(ServiceLocator.getUserProfile()?.premium ?: 0)
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a return from the reader launch with RESULT_OK refetches the count; any other
		// result leaves the count as it is.
		if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
			indexViewModel.fetchBookCount()
		}
	}

}
