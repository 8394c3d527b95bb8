/*
 * Acts as one zero-argument function whose work is chosen by the caseIndex fixed at construction.
 * Some cases build and return objects for the fragment: view models scoped to the fragment or its
 * activity, a popup menu, a social-login manager, a page renderer set up from saved preferences,
 * and a view-model factory. Others read launch arguments with defaults, and the rest act on the
 * fragment and return Unit. Each call reads fragment state afresh, so cases using requireContext,
 * requireActivity or binding must run only while the fragment is attached and its view exists. The
 * result is typed Any?, so callers cast it to what they expect.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.common.util.AppUtils
import app.download.BookViewModel
import app.download.ReadTimeViewModel
import app.download.ReaderConfigViewModel
import app.download.ReaderViewModelFactory
import app.download.RepoViewModel
import app.theme.ThemeFactory
import app.ui.binding.ReaderBinding
import app.ui.widget.PopupMenuHelper
import app.util.helpers.createWorkRequest
import app.util.helpers.workManager
import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.bookdetail.BookDetailViewModel
import com.alvozo.app.ui.bookdetail.BookReportDialog
import com.alvozo.app.ui.comment.CommentActivity
import com.alvozo.app.ui.mine.MineVipViewModel
import com.alvozo.app.ui.reader.TextFontType
import com.elritix.data.FunctionAdapter2
import com.elritix.data.ModelMapper3
import com.xm.analytics.SensorsAnalytics
import font.FontCache
import group.deny.reader.config.OptionConfig
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import java.util.Locale
import java.util.concurrent.TimeUnit
import display.RenderContext
import render.layout.PageRenderer
import com.jakewharton.rxbinding3.view.clicks
import preferences.ReaderSettings

/** Lazy initializers and click actions of [ReaderGroupFragment], selected by [caseIndex]. */
class ReaderFragmentProvider(private val fragment: ReaderGroupFragment, private val caseIndex: Int) : () -> Any? {
    /**
     * Each call re-runs the chosen branch. For view-model cases, ViewModelProvider returns the
     * instance already held in the store for that class, so repeated calls give back the same
     * object while the store lives.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Scoped to the fragment's own store, so this RepoViewModel lives and is cleared
                // with the fragment.
                return ViewModelProvider(
                    fragment.viewModelStore,
                    ViewModelFactory(29),
                    fragment.defaultViewModelCreationExtras
                )[RepoViewModel::class.java]
            }

            1 -> {
                // Uses the fragment's default factory rather than a custom one, so
                // ReadTimeViewModel must be constructible by that factory.
                return ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory,
                    fragment.defaultViewModelCreationExtras
                )[ReadTimeViewModel::class.java]
            }

            2 -> {
                // Scoped to the activity's store, so fragments of the same activity that ask for
                // BookViewModel this way share one instance.
                val activity = fragment.requireActivity()
                return ViewModelProvider(
                    activity.viewModelStore,
                    ReaderViewModelFactory(1),
                    activity.defaultViewModelCreationExtras
                )[BookViewModel::class.java]
            }

            3 -> {
                return ViewModelProvider(
                    fragment.viewModelStore,
                    ViewModelFactory(10),
                    fragment.defaultViewModelCreationExtras
                )[com.alvozo.app.ui.mine.MineViewModel::class.java]
            }

            4 -> {
                fragment.openLoginOrRun(null, null, androidx.compose.runtime.tooling.IndexedZeroArgFunction(7))
                return Unit
            }

            5 -> {
                return ViewModelProvider(
                    fragment.viewModelStore,
                    ViewModelFactory(2),
                    fragment.defaultViewModelCreationExtras
                )[BookDetailViewModel::class.java]
            }

            6 -> {
                // Builds the report dialog in chapter-report mode, wires its listener, then shows
                // it as a child of this fragment.
                BookReportDialog().also { bookReportDialog ->
                    val bundle = Bundle()
                    // The flag goes into the arguments before show, so the dialog already has it
                    // when it is created.
                    bundle.putBoolean("is_report_chapter", true)
                    bookReportDialog.arguments = bundle
                }.also { dialog ->
                    dialog.setListener(ReaderGroupDispatcher(fragment, 17))
                }.also { dialog ->
                    dialog.show(fragment.childFragmentManager, null)
                    // Once the dialog is up, the overflow menu is dismissed and the toolbars are
                    // hidden.
                    fragment.menuHelper.dismiss()
                    fragment.hideToolbars()
                }
                return Unit
            }

            7 -> {
                // Clears the ad-free flag through the delegate registered at
                // delegatedProperties[1], then hides adFreeLimitTime. The binding cast throws
                // ClassCastException if binding is not a ReaderBinding.
                fragment.isAdFreeDelegate.setValue(fragment, ReaderGroupFragment.delegatedProperties[1], false)
                (fragment.binding as ReaderBinding).adFreeLimitTime.isVisible = false
                return Unit
            }

            8 -> {
                val viewModel = fragment.readerViewModel
                // currentChapter() is evaluated here, so the report names the chapter open at the
                // moment this case runs.
                val report = viewModel.repository.reportChapter(viewModel.bookId, viewModel.currentChapter().id)
                // doOnSuccess and then doOnError wrap the request with the view model's actions.
                // subscribe() adds no handlers of its own, and the returned disposable is kept in
                // viewModel.disposables.
                val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    report,
                    com.elritix.data.FunctionAdapter(ReaderViewModelAction(viewModel, 5), 14),
                )
                viewModel.disposables.b(
                    io.reactivex.internal.operators.single.SingleDoOnError(
                        withSuccess,
                        com.elritix.data.FunctionAdapter(ReaderViewModelAction(viewModel, 6), 15),
                    ).subscribe()
                )
                return Unit
            }

            9 -> {
                // Fragment-scoped, unlike BookViewModel, so each reader fragment gets its own
                // ReaderConfigViewModel.
                return ViewModelProvider(
                    fragment.viewModelStore,
                    ReaderViewModelFactory(0),
                    fragment.defaultViewModelCreationExtras
                )[ReaderConfigViewModel::class.java]
            }

            10 -> {
                // The popup is made focusable and given the toolbar-more layout and animation
                // style. update() after each change applies it to a popup that may already be
                // showing.
                return PopupMenuHelper(
                    fragment.requireContext()
                ).apply {
                    popupWindow.isFocusable = true
                    popupWindow.update()
                    popupWindow.contentView =
                        LayoutInflater
                            .from(fragment.requireContext())
                            .inflate(
                                R.layout.reader_toolbar_more_layout,
                                null
                            )
                    popupWindow.update()
                    popupWindow.animationStyle = R.style.PopupAnimationStyle
                    popupWindow.update()
                }
            }

            11 -> {
                // The manager and its builder both use the child fragment manager, which ties the
                // sign-in flow to this fragment.
                return AuthManager(
                    fragment.childFragmentManager,
                    AuthBuilder(fragment.childFragmentManager)
                        .apply {
                            googleClientId = "<GOOGLE_CLIENT_ID>"
                            lineChannelId = "<LINE_CHANNEL_ID>"
                        }
                )
            }

            12 -> {
                return PageStyleHeightProvider(fragment)
            }

            13 -> {
                val args = fragment.arguments
                // A missing bundle and a missing key both give "other".
                return args?.getString("source_page") ?: "other"
            }

            14 -> {
                val args = fragment.arguments
                // Gives null when absent, with no default.
                return args?.getString("source_position")
            }

            15 -> {
                val args = fragment.arguments
                // Comparing with true turns a null bundle into false.
                return args?.getBoolean("skip_cover_page") == true
            }

            16 -> {
                val context = fragment.requireContext()
                val lookup = ThemeFactory
                // The id saved under theme_id picks the theme. When the key is missing,
                // "default.light" is used, and the !! relies on getString returning the non-null
                // default in that case.
                val theme = lookup.themeFor(
                    AppUtils.preferences(context).getString("theme_id", "default.light")!!
                )
                // Values missing from the preferences fall back to the default settings
                val defaults = AppUtils.defaultSettings ?: AppUtils.createSettings(theme)
                // Each field reads its own key and falls back to the matching value from defaults,
                // so only keys actually saved override the defaults.
                val settings = ReaderSettings(theme).apply {
                    primaryFontSize = AppUtils.preferences(context)
                        .getInt("primary_font_size", defaults.primaryFontSize)
                    secondaryFontSize = AppUtils.preferences(context)
                        .getInt("secondary_font_size", defaults.secondaryFontSize)
                    marginTop = AppUtils.preferences(context)
                        .getInt("margin_top", defaults.marginTop)
                    marginStart = AppUtils.preferences(context)
                        .getInt("margin_start", defaults.marginStart)
                    marginEnd = AppUtils.preferences(context)
                        .getInt("margin_end", defaults.marginEnd)
                    marginBottom = AppUtils.preferences(context)
                        .getInt("margin_bottom", defaults.marginBottom)
                    lineSpaceExtra = AppUtils.preferences(context)
                        .getInt("line_space_extra", defaults.lineSpaceExtra)
                    paragraphSpaceExtra = AppUtils.preferences(context)
                        .getInt("paragraph_space_extra", defaults.paragraphSpaceExtra)
                    paragraphSpaceMulti = AppUtils.preferences(context)
                        .getFloat("paragraph_space_multi", defaults.paragraphSpaceMulti)
                    headerMarginTop = AppUtils.preferences(context)
                        .getInt("header_margin_top", defaults.headerMarginTop)
                    headerMarginBottom = AppUtils.preferences(context)
                        .getInt("header_margin_bottom", defaults.headerMarginBottom)
                    marginTopExtra = AppUtils.preferences(context)
                        .getInt("margin_top_extra", defaults.marginTopExtra)
                    indent = AppUtils.preferences(context).getBoolean("indent", defaults.indent)
                    justify = AppUtils.preferences(context).getBoolean("justify", defaults.justify)
                    // Turns a null read into an empty string.
                    restoreTheme = AppUtils.preferences(context).getString("restoreTheme", defaults.restoreTheme)
                        ?: ""
                    // The saved language is lowercased with Locale.ENGLISH before matching, so a
                    // saved upper-case value finds the entry whose value is its lower-case form.
                    // An absent or unmatched value falls back to defaults.lang.
                    lang = AppUtils.preferences(context).getString("lang", null)
                        ?.let { savedLang ->
                            OptionConfig.LANG.values().find {
                                it.value == savedLang.lowercase(
                                    Locale.ENGLISH
                                )
                            }
                        } ?: defaults.lang
                    // Assigned after the preference read, so marginEnd ends as 25 dp in pixels
                    // whatever margin_end holds.
                    marginEnd = AppUtils.dpToPx(25).toInt()
                    // The font type from autoReadingConfig selects Lato or Libre Baskerville
                    // through FontCache; any other type uses Typeface.DEFAULT.
                    typeface = when (fragment.autoReadingConfig.getTextFontType()) {
                        TextFontType.LATO -> FontCache.getFont(R.font.lato_font, fragment.requireContext())
                        TextFontType.LIBRE -> FontCache.getFont(
                            R.font.librebaskerville_font,
                            fragment.requireContext()
                        )

                        else -> Typeface.DEFAULT
                    }
                }
                val renderContext = RenderContext()
                TextPaint()
                // The renderer gets a new RenderContext and the settings assembled above.
                return PageRenderer(renderContext, settings)
            }

            17 -> {
                // Gives 0 when the bundle is absent, and getInt itself returns 0 for a missing
                // key.
                return fragment.arguments?.getInt("book_id") ?: 0
            }

            18 -> {
                return fragment.arguments?.getInt("chapter_id") ?: 0
            }

            19 -> {
                return fragment.arguments?.getBoolean("add_library") == true
            }

            20 -> {
                // Cases 20 and 21 both just exit the reader.
                fragment.exitReader()
                return Unit
            }

            21 -> {
                fragment.exitReader()
                return Unit
            }

            22 -> {
                // REPLACE under the unique name means a new AddToBookshelfWorker request replaces
                // one still queued or running, so rapid repeats leave one job. The cast assumes
                // createWorkRequest returns a OneTimeWorkRequest.
                workManager.beginUniqueWork(
                    "AddToBookshelfWorker", ExistingWorkPolicy.REPLACE, createWorkRequest(
                        "AddToBookshelfWorker", workDataOf("book_id" to fragment.bookId)
                    ) as OneTimeWorkRequest
                ).enqueue()
                // Tracks the add with the book id and the current selection's status as text; a
                // null selection sends the string "null".
                SensorsAnalytics.trackAddToLibrary(
                    fragment.bookId.toString(),
                    fragment.readerViewModel.currentSelection?.status.toString(),
                    "3",
                    true
                )
                // The reader exits only after the work is enqueued and the event is tracked.
                fragment.exitReader()
                return Unit
            }

            23 -> {
                // throttleFirst passes the first click and drops the rest for 500 ms. For example,
                // taps at 0, 200 and 600 ms give events at 0 and 600. The caller receives the
                // Disposable and must dispose it.
                return (fragment.binding as ReaderBinding).readerDownload.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        ReaderGroupConsumer(ReaderGroupDispatcher(fragment, 14), 12),
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION
                    )
            }

            24 -> {
                // Reading settingLazy and sourcePageLazy forces their initialization. The casts
                // require them to hold an Int and a Boolean.
                return ReaderGroupViewModelFactory(
                    fragment.bookId,
                    fragment.settingLazy.value as Int,
                    fragment.sourcePageLazy.value as Boolean
                )
            }

            25 -> {
                fragment.run {
                    val context = requireActivity()
                    val bookIdText = bookId.toString()
                    val isAuthor = readerViewModel.isBuyerOfBook()
                    val bookScore = readerViewModel.fontScale
                    // The book id travels as a string extra, and the other two extras are read
                    // from readerViewModel at the moment of the tap.
                    val intent = Intent(context, CommentActivity::class.java)
                    intent.putExtra("book_id", bookIdText)
                    intent.putExtra("is_author", isAuthor)
                    intent.putExtra("book_score", bookScore)
                    context.startActivity(intent)
                }
                return Unit
            }

            26 -> {
                fragment.trackLoadingEvent()
                return Unit
            }

            27 -> {
                val viewModel = fragment.readerViewModel
                val repository = viewModel.repository
                val bookId = viewModel.bookId
                // Fetches the info for the view model's book from the remote service and maps the
                // result before the success or error action runs.
                val tortBookInfo = repository.dataSource.remote.service.tortBookInfo(bookId)
                val mapped = io.reactivex.internal.operators.single.SingleMap(
                    tortBookInfo,
                    FunctionAdapter2(ModelMapper3(5), 24),
                )
                val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    mapped,
                    com.elritix.data.FunctionAdapter(ReaderViewModelAction(viewModel, 0), 8),
                )
                val disposable = io.reactivex.internal.operators.single.SingleDoOnError(
                    withSuccess,
                    com.elritix.data.FunctionAdapter(ReaderViewModelAction(viewModel, 1), 9),
                ).subscribe()
                // subscribe() adds no handlers, so results reach the view model only through the
                // two actions; the disposable is kept in viewModel.disposables.
                viewModel.disposables.b(disposable)
                return Unit
            }

            28 -> {
                val context = fragment.requireContext()
                val intent = AppUtils.createLoginIntent(context)
                intent.putExtra("source_page", "reader")
                // Request code 100 identifies this login when the result comes back to the
                // fragment.
                fragment.startActivityForResult(intent, 100)
                return Unit
            }

            else -> {
                // Every caseIndex not matched above lands here, including negatives and values
                // over 28. The loading dialog is shown before Facebook login starts through
                // reportFunctionLazy, so it is on screen while sign-in runs.
                fragment.run {
                    loadingDialog.setMessage(getString(R.string.sign_in_signing))
                    loadingDialog.show()
                    reportFunctionLazy.value.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
                }
                return Unit
            }
        }
    }
}
