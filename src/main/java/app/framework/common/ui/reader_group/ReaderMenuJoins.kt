package app.framework.common.ui.reader_group

import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit

// Joins for the reader's menus under the names they use.

/** The bookmark list's long-press confirmation: kind 0 deletes the bookmark at the position. */
typealias ReaderDialogListener = ReaderDeferredAction

/** A bookmark's row id, under the name the delete reads. */
val app.model.Bookmark.bookmarkId: Int? get() = id

/** MMKV's allKeys() under its recovered name. */
fun MMKV.ids(): Array<String>? = allKeys()

/** RxJava's throttleFirst under its recovered name. */
internal fun <T : Any> io.reactivex.Observable<T>.g(time: Long, unit: TimeUnit): io.reactivex.Observable<T> =
    throttleFirst(time, unit)

/** The theme's page background under the name the more-menu tints itself by. */
fun app.theme.ReaderTheme.backgroundDrawable(context: android.content.Context, preview: Boolean) =
    background(context, preview)

// The reader's setting panel and its bottom bar under the names the visibility task gives them
// (reader_setting_view inside reader_bottomPanel).
val app.ui.binding.ReaderBinding.readerSettingPanel get() = readerSettingView
val app.ui.binding.ReaderBinding.readerSettingBottomBar get() = readerBottomPanel

// The bookmark list's load states under the names the bookmark handler tests: the list came in
// (success), nothing more to load, and loading.
val app.net.mime.LoadState.Companion.Refreshing: app.net.mime.LoadState get() = app.net.mime.MimeTypeF
val app.net.mime.LoadState.Companion.Done: app.net.mime.LoadState get() = app.net.mime.MimeTypeB
val app.net.mime.LoadState.Companion.Start: app.net.mime.LoadState get() = app.net.mime.MimeTypeE
