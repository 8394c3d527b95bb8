package app.framework.common.ui.reader_group

// Joins for the reader's menus under the names they use.

/** The theme's page background under the name the more-menu tints itself by. */
fun app.theme.ReaderTheme.backgroundDrawable(context: android.content.Context, preview: Boolean) =
    background(context, preview)

// The reader's setting panel and its bottom bar under the names the visibility task gives them
// (reader_setting_view inside reader_bottomPanel).
val app.ui.binding.ReaderBinding.readerSettingPanel get() = readerSettingView
val app.ui.binding.ReaderBinding.readerSettingBottomBar get() = readerBottomPanel

// The bookmark list's load states (ReaderStateHandler kind 9: Empty or Success) under the names the
// bookmark handler tests: no bookmarks (empty), the list came in (success), and loading.
val app.net.mime.LoadState.Companion.Refreshing: app.net.mime.LoadState get() = app.net.mime.MimeTypeC
val app.net.mime.LoadState.Companion.Done: app.net.mime.LoadState get() = app.net.mime.MimeTypeF
val app.net.mime.LoadState.Companion.Start: app.net.mime.LoadState get() = app.net.mime.MimeTypeE

/** A consumer handing each value to a function: the reader's callbacks use ActionConsumer under this name. */
typealias ReaderGroupConsumer = com.alvozo.app.ui.mine.ActionConsumer

/** The chapter report dialog's listener in the form the reader hands it: the complaint type alone. */
fun com.alvozo.app.ui.bookdetail.BookReportDialog.setListener(listener: (Any?) -> Any) {
    this.listener = { type, _ -> listener(type) }
}

/** The free-chapter download offer of a chapter, under the name the download button's precheck asks for it by. */
fun com.elritix.data.UserBookRepository.reportChapter(bookId: Int, chapterId: Int) =
    getFreeChapterDownload(bookId, chapterId)

/** The generic Function wrapper the view model's streams map through, under the state handler's name. */
typealias RxFunctionAdapter = com.elritix.data.FunctionAdapter

/**
 * The rewarded chapter-unlock video: the delegate's showAd for the page, in the form the reader
 * calls it (its last argument is the recovered default-argument mask, so showDialog stays false).
 */
fun group.mix.ad.fragment.AdDelegateFragment.Companion.showRewardedVideo(
    fragment: group.mix.ad.fragment.AdDelegateFragment,
    page: String,
    pageId: Int?,
    @Suppress("UNUSED_PARAMETER") mask: Int,
): Boolean = showAd(fragment, page, pageId)

// The message list's small lambdas under the names the shared function classes call them by:
// the rows' full-visible listeners do nothing (buildModels passes { _, _ -> }), and a message
// is matched by its id (delete's removeAll, refresh's indexOfFirst).
@Suppress("UNUSED_PARAMETER")
fun com.alvozo.app.ui.message.NotificationController.Companion.handlePermissionState(granted: Boolean, message: app.model.DLMessage) = Unit
@Suppress("UNUSED_PARAMETER")
fun com.alvozo.app.ui.message.NotificationController.Companion.handlePermissionChange(granted: Boolean, message: app.model.DLMessage) = Unit
@Suppress("UNUSED_PARAMETER")
fun com.alvozo.app.ui.message.NotificationController.Companion.handlePermissionCheck(granted: Boolean, message: app.model.DLMessage) = Unit
fun com.alvozo.app.ui.message.NotificationController.Companion.messageMatcher(messageId: Int, message: app.model.DLMessage) = message.id == messageId
fun com.alvozo.app.ui.message.NotificationController.Companion.messageFilter(messageId: Int, message: app.model.DLMessage) = message.id == messageId

/** The signed-in session, as the selected-text comment reads it through the user's repository. */
val com.elritix.data.UserBookRepository.account get() = session.UserSession

/**
 * The post-comment dialog on the reader's selected text (type 5), in the form the reader builds it:
 * the comment factory's reader form, with the selected [body] as the quoted paragraph text.
 */
@Suppress("UNUSED_PARAMETER")
fun com.alvozo.app.ui.comment.dialog.PostCommentDialogFragment.Companion.create(
    type: Int, bookId: Int, chapterId: Int, chapterCode: Int, paragraphIndex: Int,
    paragraphText: String?, replyId: Int, replyToUserId: Int, parentId: Int,
    loggedIn: Boolean, body: String, source: String,
) = comment.CommentDialogFactory.newInstance(
    type, bookId, chapterId, chapterCode, paragraphIndex, paragraphText ?: body,
    replyId, replyToUserId, parentId, 0, "", source, null, 0
)
