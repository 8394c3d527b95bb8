/*
 * Converts one untyped value into another, with the conversion picked by the constructor's kind,
 * so a single class can serve as many different stream or callback mappers. Each branch casts its
 * input to the type it expects, so a mismatched input throws a ClassCastException. A null input
 * for a non-nullable cast throws as well. Most branches wrap the result in a LoadResult, tagging
 * success with MimeTypeF, empty lists with MimeTypeB or MimeTypeC, and failures with an
 * ErrorState.
 */
package com.alvozo.app.ui.library

import androidx.media3.exoplayer.errorCodeChecked
import androidx.media3.exoplayer.getErrorDescription
import com.alvozo.app.ui.rewards.MissionPage
import com.elritix.domain.model.DialogRecommend
import app.locator.ServiceLocator
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.MimeTypeB
import app.net.mime.MimeTypeC
import app.net.mime.MimeTypeF
import app.model.AppVersionNew
import app.model.BindAccount
import app.model.Book
import app.model.ExchangeMallList
import app.model.ExtendBookShelf
import app.model.Message
import app.model.RankingTabList
import app.model.ReaderExchangeList
import app.model.WelfareSign
import io.reactivex.Single
import app.reward.MissionHeaderData

// 按 kind 选择对应的转换逻辑
class LibraryStateMapper(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The view model argument is ignored; this constructor always yields kind 8.
     */
    constructor(viewModel: com.alvozo.app.ui.mine.MineViewModel) : this(8)

    override fun invoke(it: Any?): Any? =
        when (kind) {
            // Accepts a Message or null, checks only the type, and returns Unit.
            0 -> {
                it as Message?
                Unit
            }
            1 ->
                ( it as List<*>).isNotEmpty()
            2 ->
                ( it as List<Book>).map { it.id }
            3 ->
                ( it as List<ExtendBookShelf>).map { it.bookShelf.bookId }
            // Kinds 4 to 6 differ only in the provider label paired with the Boolean result.
            4 ->
                LoadResult(MimeTypeF, ( it as Boolean) to "google")
            5 ->
                LoadResult(MimeTypeF, ( it as Boolean) to "facebook")
            6 ->
                LoadResult(MimeTypeF, ( it as Boolean) to "line")
            7 ->
                LoadResult(
                    MimeTypeF,
                    it as AppVersionNew,
                )
            // The Int input is only type-checked; the result depends solely on whether
            // ServiceLocator.getUserLevel() is above 0.
            8 -> {
                it as Int
                ServiceLocator.getUserLevel() > 0
            }
            // An empty list becomes MimeTypeB with no data. Kind 11 uses MimeTypeC for its own
            // empty case.
            9 ->
                (it as List<*>).let { data ->
                    if (data.isEmpty()) {
                        LoadResult(MimeTypeB, null)
                    } else {
                        LoadResult(
                            MimeTypeF,
                            data,
                        )
                    }
                }
            // Both "" and whitespace-only strings give false; any non-blank character gives true.
            10 ->
                !( it as String).isBlank()
            11 ->
                (it as RankingTabList).let { data ->
                    if (data.list.isEmpty()) {
                        LoadResult(
                            MimeTypeC,
                            null,
                        )
                    } else {
                        LoadResult(
                            MimeTypeF,
                            data.list,
                        )
                    }
                }
            12 ->
                run {
                    // The error is passed to the f_2 helpers as given.
                    val error = it as Throwable
                    LoadResult(
                        ErrorState(
                            errorCodeChecked(error, "it", error),
                            getErrorDescription("desc", error),
                        ),
                        null,
                    )
                }
            13 ->
                LoadResult(
                    MimeTypeF,
                    it as MissionPage,
                )
            14 ->
                run {
                    // Same error mapping as kind 12, but wrapped with Single.just instead of
                    // returned directly.
                    val error = it as Throwable
                    Single.just(
                        LoadResult(
                            ErrorState(
                                errorCodeChecked(error, "it", error),
                                getErrorDescription("desc", error),
                            ),
                            null,
                        ),
                    )
                }
            // Only the balance and voucherBalance of the page are kept, and they are repackaged as
            // MissionHeaderData.
            15 ->
                (it as ExchangeMallList).let { page ->
                    LoadResult(
                        MimeTypeF,
                        MissionHeaderData(
                            page.balance,
                            page.voucherBalance,
                        ),
                    )
                }
            16 ->
                LoadResult(
                    MimeTypeF,
                    it as DialogRecommend,
                )
            // This produces the same Single-wrapped error result as kind 14.
            17 ->
                run {
                    val error = it as Throwable
                    Single.just(
                        LoadResult(
                            ErrorState(
                                errorCodeChecked(error, "it", error),
                                getErrorDescription("desc", error),
                            ),
                            null,
                        ),
                    )
                }
            18 ->
                LoadResult(
                    MimeTypeF,
                    it as DialogRecommend,
                )
            19 ->
                LoadResult(
                    MimeTypeF,
                    it as WelfareSign,
                )
            // Accepts a Throwable or null, checks only the type, and returns Unit.
            20 -> {
                it as Throwable?
                Unit
            }
            21 ->
                LoadResult(MimeTypeF, it as ReaderExchangeList)
            22 ->
                LoadResult(
                    MimeTypeF,
                    it as ExchangeMallList,
                )
            23 ->
                LoadResult(
                    MimeTypeF,
                    it as AppVersionNew,
                )
            // Picks the largest unit with a non-zero whole count and truncates the remainder. For
            // example, 1,610,612,736 bytes gives gb 1 and "1GB", 5,242,880 gives "5MB", and 512
            // gives kb 0, so "0KB".
            24 ->
                (it as Long).let { totalBytes ->
                    val gb = (totalBytes / (1024 * 1024 * 1024)).toInt()
                    val mb = ((totalBytes % (1024 * 1024 * 1024)) / (1024 * 1024)).toInt()
                    val kb = ((totalBytes % (1024 * 1024)) / (1024)).toInt()
                    when {
                        gb != 0 -> "${gb}GB"
                        mb != 0 -> "${mb}MB"
                        kb != 0 -> "${kb}KB"
                        else -> "0KB"
                    }
                }
            25 ->
                LoadResult(
                    MimeTypeF,
                    (it as BindAccount).accounts,
                )
            26 ->
                LoadResult(
                    MimeTypeF,
                    it as Message,
                )
            // True once the edited text is longer than 500 characters; a null editable counts as
            // length 0.
            27 ->
                run {
                    ((it as com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent).editable?.length ?: 0) > 500
                }
            // Trims the text back to 500 characters in place. It assumes the length is at least
            // 500, which is the case when kind 27 returned true first.
            28 -> {
                (it as com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent).editable?.let { editable -> editable.delete(500, editable.length) }
                Unit
            }
            else ->
                (it as List<*>).isNotEmpty()
        }
}
