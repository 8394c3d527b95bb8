/*
 * Turns four untyped arguments into one screen action, picked by the caseId fixed at construction,
 * with target cast to the fragment or controller that case expects. Case 0 handles the reader's
 * unlock result. It either sends a chapter purchase through the book repository as an RxJava
 * Completable chain, whose Disposable goes into the view model's disposables, or logs an analytics
 * event and opens the rewards screen. Cases 1–4 and 6 open the reader for a book clicked in a
 * list, some of them tracking analytics first. Case 5 and every other caseId hand the arguments to
 * a controller's onBookClick and return its result. Every cast is unchecked, so a wrong target or
 * argument type throws ClassCastException.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.library.dialog.LandeTroController
import com.alvozo.app.ui.ranking.RankingFragment2
import com.alvozo.app.view.actiondialog.DialogSixController
import com.elritix.data.BookRepositoryAction
import com.elritix.data.network.request.ChapterBatchModel
import com.xm.analytics.SensorsAnalytics
import errors.ErrorMapper
import app.discount.DiscountFragment
import app.genre.filter.GenreMoreFragment
import app.model.Book
import app.model.RankBook
import app.model.RecommendGroup
import com.alvozo.app.ui.navigation.ReaderActivity
import navigation.BookNavigator
import com.alvozo.app.ui.rewards.RewardsActivity
import com.elritix.data.FunctionAdapter
import app.search.SearchResultFragment
import session.SessionInfo
import app.media2.TagBookListFragment
import com.alvozo.app.ui.home.tag.TagBookListActivity

// Four-argument callbacks shared by several screens; caseId selects the target and action.
class ReaderGroupCallback(val target: Any?, val caseId: Int) : (Any?, Any?, Any?, Any?) -> Any {

	/**
	 * p1 to p4 mean different things in each case, and every case but 5 and the else branch
	 * returns Unit.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
		when (this.caseId) {
			0 -> {
				val fragment = this.target as ReaderGroupFragment
				val count = p1 as Int
				val canUnlock = p2 as Boolean
				val autoUnlock = p3 as Boolean
				val type = p4 as Int
				// When unlocking isn't possible, the else branch sends the user to rewards
				// instead.
				if (canUnlock) {
					// Type 4 records the chapter being unlocked and shows loading, then sends a
					// batch request with a fixed id array that ignores count and autoUnlock.
					if (type == 4) {
						fragment.unlockingChapterId = fragment.viewModel().currentChapter().chapterId
						fragment.showLoading(true)
						val viewModel = fragment.viewModel()
						val repository = viewModel.bookRepository
						val bookId = viewModel.bookId
						val single = repository.dataStore.remoteSource.service.subscribeChapterBatch(
							ChapterBatchModel(bookId, intArrayOf(1), true)
						)
						val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(single)
						// The repository action runs only when the request succeeds, before any
						// error is replaced by the ErrorMapper fallback below.
						val cached = completable.doOnComplete(BookRepositoryAction(repository, bookId, 1))
						val composed = io.reactivex.internal.operators.completable.CompletableResumeNext(cached, FunctionAdapter(ErrorMapper(15), 6) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>)
						// These callbacks follow CompletableResumeNext, so they see the outcome
						// after error mapping, not the raw network result.
						val disposable = composed.doOnComplete(ReaderGroupViewModelAction(viewModel, 0))
							.doOnError(com.elritix.data.FunctionAdapter(ReaderGroupVmCallback(viewModel, 3), 10))
							.subscribe()
						// Adding the disposable to the view model's disposables makes the view
						// model own the subscription.
						viewModel.disposables.b(disposable)
					} else {
						// The autoUnlock choice is pushed to the subject and the settings view
						// first, so it is kept even when no catalog is loaded.
						fragment.viewModel().autoUnlockSubject.onNext(autoUnlock)
						fragment.binding.readerSettingView.setAutoUnlock(autoUnlock)
						val viewModel = fragment.viewModel()
						val resource = viewModel.catalogSubject.i()
						// If there is no catalog snapshot or it has no data, no request is sent.
						if (resource != null) {
							val chapters = resource.data
							if (chapters != null) {
								// Collects the current chapter and the following paid chapters not bought yet
								val list = ArrayList<Int>()
								// If unlocking is disabled, or unlockAvailableAt (in seconds) is
								// still in the future, the list stays empty, and an empty id array
								// is still sent.
								if (!viewModel.unlockDisabled && viewModel.unlockAvailableAt <= System.currentTimeMillis() / 1000) {
									val purchased = viewModel.purchasedChapterIds
									// Chapters before the current one are skipped even if paid.
									// For example, with [10 free, 11 vip, 12 current, 13 vip, 14
									// free, 15 vip bought, 16 vip], the list is [12, 13, 16].
									var beforeCurrent = true
									for (chapter in chapters) {
										val id = chapter.id
										if (id == viewModel.mCurrentChapter.chapterId) {
											list.add(id)
											beforeCurrent = false
											continue
										}
										if (chapter.vip != 0 && !beforeCurrent && !purchased.contains(id)) {
											list.add(id)
										}
									}
								}
								val size = list.size
								// count caps the batch. With the list above, count 2 gives [12,
								// 13] and count 5 gives all three.
								val ids = list.subList(0, if (count > size) size else count).toIntArray()
								val repository = viewModel.bookRepository
								val bookId = viewModel.bookId
								val single = repository.dataStore.remoteSource.service.subscribeChapterBatch(
									ChapterBatchModel(bookId, ids, true, 1)
								)
								val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(single)
								// On success, the repository is told exactly which ids were
								// subscribed.
								val cached = completable.doOnComplete(SubscribedChaptersAction(repository, bookId, ids))
								val composed = io.reactivex.internal.operators.completable.CompletableResumeNext(cached, FunctionAdapter(ErrorMapper(15), 6) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>)
								// ChapterUnlockAction gets the same ids array that was sent.
								val withUnlock = composed.doOnComplete(ChapterUnlockAction(0, viewModel, ids))
								val errorHandler = ReaderGroupVmHandler(viewModel, 3)
								val disposable = withUnlock.doOnError(ReaderGroupConsumer(errorHandler, 25)).subscribe()
								viewModel.disposables.b(disposable)
							}
						}
					}
				} else {
					// The reward event falls back to chapterCode 0 when the chapter has no detail.
					val bookId = fragment.bookId().toString()
					val chapterId = fragment.viewModel().currentChapter().chapterId.toString()
					val detail = fragment.viewModel().currentChapter().detail
					SensorsAnalytics.trackOpenReward("reader", bookId, detail?.chapterCode ?: 0, chapterId, null)
					val context = fragment.requireContext()
					fragment.startActivity(RewardsActivity.buildIntent(context, fragment.bookId().toString()))
				}
			}
			1 -> {
				val fragment = this.target as GenreMoreFragment
				val bookId = p1 as String
				// The id arrives as a String and is parsed with toInt, so a non-numeric id throws
				// NumberFormatException.
				ReaderActivity.start(fragment.requireContext(), bookId.toInt(), source = "genres")
			}
			2 -> {
				val rankingFragment = this.target as RankingFragment2
				// Type 1 is a book click with p2 a RankBook, 26 opens a tag list with p2 a String,
				// and 30 reloads page 1. Any other type does nothing.
				val type = p1 as Int
				val position = p4 as Int?
				if (type != 1) {
					if (type != 26) {
						if (type == 30) {
							rankingFragment.loadData(1)
						}
					} else {
						TagBookListActivity.start(rankingFragment.requireContext(), p2 as String, null)
					}
				} else {
					val book = p2 as RankBook
					ReaderActivity.start(rankingFragment.requireContext(), book.bookId, source = "ranking")
					// A null position is sent as 0, and the same value fills both index arguments.
					SensorsAnalytics.trackBookClick(
						position ?: 0,
						position ?: 0, null, "ranking",
						rankingFragment.sectionId.value.toString(), book.bookId.toString(),
						rankingFragment.viewModel().rankInfo().rankId.toString(), rankingFragment.viewModel().rankInfo().rankType, book.recId, SessionInfo.sessionId(),
						book.recTrace
					)
				}
			}
			3 -> {
				val searchFragment = this.target as SearchResultFragment
				val bookId = p1 as String
				val position = p4 as Int?
				val keyword = searchFragment.keyword
				val index = position ?: 0
				// The three keys below are then put explicitly, with a null position sent as index
				// 0.
				val properties = androidx.media3.exoplayer.emptyJsonObject(bookId, "bookId", keyword, "keyword")
				properties.put("book_id", bookId)
				properties.put("keyword", keyword)
				properties.put("index", index)
				val sensorsApi = SensorsAnalytics.sensorsApi
				// The event is skipped when the analytics instance is null, but the reader still
				// opens.
				if (sensorsApi != null) {
					sensorsApi.track("search_book_click", properties)
				}
				ReaderActivity.start(searchFragment.requireContext(), bookId.toInt(), source = "search")
			}
			4 -> {
				val fragment = this.target as DiscountFragment
				val bookId = p1 as String
				// This screen opens the book through BookNavigator rather than
				// ReaderActivity.start.
				BookNavigator.openReader(fragment.requireContext(), bookId.toInt(), 0, null)
			}
			// Returns the controller's result instead of Unit.
			5 -> return DialogSixController.onBookClick(this.target as DialogSixController, p1 as View, p2 as Book, p3 as RecommendGroup, p4 as ItemSensorData)
			6 -> {
				val fragment = this.target as TagBookListFragment
				val bookId = p1 as String
				HashMap<String, String>().put("book_id", bookId)
				ReaderActivity.start(fragment.requireContext(), bookId.toInt(), source = "tag_books")
			}
			else -> return LandeTroController.onBookClick(this.target as LandeTroController, p1 as View, p2 as Book, p3 as RecommendGroup, p4 as ItemSensorData)
		}
		// Reached by cases 0–4 and 6.
		return Unit
	}
}
