package app.sameauthor

import android.content.SharedPreferences

import app.reward.CheckInGroup

import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem
import com.alvozo.app.ui.genre.GenreController
import com.alvozo.app.ui.home.tag.TagListController


import events.ReloadEvent

import filter.FilterHolder

import functions.Callback2



import lookup.IndexLookup

import app.model.Book
import model.CheckInRecord
import model.Genre
import model.RecommendPage

import notice.NoticeListFragment

import preferences.ReaderSettings

import app.recharge.RechargeHistoryFragment
import app.recharge.RechargeHistoryViewModel

import resource.Empty
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success

import reward.RewardReceiveDialog

import io.reactivex.Observer


import stream.ResourceStream

import app.priterix.PriteRixFragment
import app.priterix.PriteRixViewModel

import app.searchmodel.SearchBook

import app.common.util.AppUtils

/**
 * Single callback type whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : Callback2 {

    /**
     * Every branch casts target to the type its kind expects, so a kind paired with the wrong
     * receiver throws ClassCastException. Branches that produce a value return it; all others fall
     * through to Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                target as SearchResultViewModel
                target.resultSubject.onNext(p1 as Resource<*>)
            }
            1 -> {
                target as PriteRixFragment
                val state = p1 as Resource<*>
                val status = state.status
                when {
                    status == Loading -> target.mStateHelper.showLoading()
                    status == Success -> {
                        val toolbar = target.binding.toolbar
                        val bookstore = state.data as RecommendPage?
                        toolbar.title = bookstore?.name
                        bookstore?.let {
                            target.controller.value.setHomePage(it.books)
                        }
                        target.mStateHelper.showContent()
                        target.binding.refreshLayout.isRefreshing = false
                    }
                    status is Failure -> {
                        // The spinner is stopped before the error view appears so a
                        // pull-to-refresh does not stay stuck.
                        target.binding.refreshLayout.isRefreshing = false
                        val text = AppUtils.getErrorHint(target.requireContext(), status.code, status.message)
                        target.mStateHelper.setErrorMessage(text)
                        target.mStateHelper.showError()
                    }
                }
            }
            2 -> {
                target as PriteRixViewModel
                target.requestSubject.onNext(p1 as Resource<*>)
            }
            6 -> {
                val target = target as IndexLookup
                return target.resolve(p1 as Int)
            }
            10 -> {
                val target = target as FilterHolder
                // A missing predicate accepts every item.
                return target.predicate?.test(p1) ?: true
            }
            11 -> {
                return TagListController.onBookItemClickLambda(target as TagListController, p1 as SearchBook)
            }
            14 -> {
                val target = target as DetailTopViewPagerItem
                val book = p1 as Book
                val details = target.bookDetailViewPagerInfo
                // The target is parsed as an Int. For example, "42" matches a book with id 42. A
                // null or non-numeric target never matches.
                return details.target?.let {
                    book.id == it.toIntOrNull()
                } ?: false
            }
            15 -> {
                target as RechargeHistoryFragment
                val state = p1 as Resource<*>
                when (val status = state.status) {
                    // The loading view is shown only during a pull-to-refresh. Load-more pages
                    // keep the current list visible.
                    Loading -> if (target.binding.refreshLayout.isRefreshing) {
                        target.mStateHelper.showLoading()
                    }
                    Success -> {
                        // This decision reads isRefreshing before it is cleared below. Moving that
                        // reset earlier would make a refresh append instead of replace.
                        val list = state.data as List<Nothing>?
                        list?.let {
                            target.adapter.loadMoreComplete()
                            // An empty page with no rows shown means there is nothing at all. An
                            // empty page after earlier rows means paging has ended.
                            if (it.isEmpty()) {
                                if (target.adapter.data.size == 0) {
                                    target.mStateHelper.showEmpty()
                                } else {
                                    target.mStateHelper.showContent()
                                    target.adapter.loadMoreEnd()
                                }
                            } else {
                                target.mStateHelper.showContent()
                                if (target.binding.refreshLayout.isRefreshing) {
                                    target.adapter.setNewData(it)
                                } else {
                                    target.adapter.addData(it)
                                }
                            }
                        } ?: target.adapter.loadMoreEnd()
                        target.binding.refreshLayout.isRefreshing = false
                    }
                    is Failure -> {
                        val text = AppUtils.getErrorHint(target.requireContext(), status.code, status.message)
                        target.mStateHelper.setErrorMessage(text)
                        target.mStateHelper.showError()
                    }
                }
            }
            16 -> {
                val target = target as RechargeHistoryViewModel
                target.subject.onNext(p1 as Resource<*>)
            }
            17 -> {
                val target = target as Observer<Any>
                target.onNext(ReloadEvent)
            }
            18 -> {
                val target = target as NoticeListFragment
                val state = p1 as Resource<*>
                when (val status = state.status) {
                    Loading -> {
                        target.mStateHelper.showLoading()
                    }
                    Success -> {
                        target.mStateHelper.showContent()
                        target.adapter.setNewData(state.data as List<Nothing>?)
                    }
                    Empty -> {
                        target.mStateHelper.showEmpty()
                    }
                    is Failure -> {
                        val text = AppUtils.getErrorHint(target.requireContext(), status.code, status.message)
                        target.mStateHelper.showError()
                        target.mStateHelper.setErrorMessage(text)
                    }
                }
            }
            19 -> {
                target as RewardReceiveDialog
                target.adPresenter?.invoke()
            }
            20 -> {
                val target = target as CheckInGroup
                // True only when the record's date equals the group's todayDate.
                return (p1 as CheckInRecord).date == target.todayDate
            }
            21 -> {
                return GenreController.onGenreItemClicked(target as GenreController, p1 as Genre)
            }
            22 -> {
                target as ResourceStream
                target.stateSubject.onNext(p1 as Resource<*>)
            }
            else -> {
                // Any kind outside 0..22 lands here, so new kinds must be added above this branch.
                // The values are only written to the editor; nothing here commits or applies them.
                val target = target as ReaderSettings
                val editor = p1 as SharedPreferences.Editor
                target.run {
                    editor.putInt("primary_font_size", primaryFontSize)
                    editor.putInt("secondary_font_size", secondaryFontSize)
                    editor.putInt("margin_top", marginTop)
                    editor.putInt("margin_start", marginStart)
                    editor.putInt("margin_end", marginEnd)
                    editor.putInt("margin_bottom", marginBottom)
                    editor.putInt("line_space_extra", lineSpaceExtra)
                    editor.putInt("paragraph_space_extra", paragraphSpaceExtra)
                    // This is the only float setting. Reading it back needs getFloat.
                    editor.putFloat("paragraph_space_multi", paragraphSpaceMulti)
                    editor.putInt("header_margin_top", headerMarginTop)
                    editor.putInt("header_margin_bottom", headerMarginBottom)
                    editor.putInt("margin_top_extra", marginTopExtra)
                    editor.putBoolean("indent", indent)
                    editor.putBoolean("justify", justify)
                    editor.putString("restoreTheme", restoreTheme)
                    editor.putString("theme_id", theme.id)
                    editor.putString("lang", language.value)
                }
            }
        }
        // Side-effect-only branches report Unit to the callback.
        return Unit
    }
}
