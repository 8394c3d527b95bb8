/*
 * Runnable that applies one of ten view changes to the reader fragment's binding, chosen by mode.
 * Most modes show or hide the setting panel, its background, the add-to-library text, the
 * auto-read control and the bottom bar. Mode 7 clears keep-screen-on, and mode 4 shows a one-time
 * tip guide. Modes 0, 1, 4, 5, 7 and 8 first check isBindingReleased and do nothing once it is
 * released, while modes 2, 3, 6 and the fallback dereference binding with !! directly.
 */
package app.framework.common.ui.reader_group

import android.view.LayoutInflater
import android.view.View
import app.genre.models.SwitchedLambda
import com.hotbuku.hotbuku.R
import app.dispatch3.Dispatcher

class ReaderSettingVisibilityTask(
    val fragment: ReaderGroupFragment,
    val mode: Int
) : Runnable {
    override fun run() {
        // Hiding always uses GONE, so hidden views take no layout space.
        val defaultVisibility = View.GONE
        when (mode) {
            0 -> {
                ReaderGroupFragment.textSelectionRange
                if (!fragment.isBindingReleased()) {
                    fragment.binding!!.readerSettingPanel.visibility = View.GONE
                    fragment.binding!!.readerSettingBackground.visibility = View.GONE
                }
            }

            1 -> {
                ReaderGroupFragment.textSelectionRange
                if (!fragment.isBindingReleased()) {
                    fragment.binding!!.readerSettingAddLibraryText.visibility = defaultVisibility
                    fragment.binding!!.readerSettingAutoRead.visibility = defaultVisibility
                    fragment.binding!!.readerSettingBottomBar.visibility = defaultVisibility
                }
            }

            2 -> {
                ReaderGroupFragment.textSelectionRange
                fragment.binding!!.readerSettingPanel.visibility = View.VISIBLE
                fragment.binding!!.readerSettingBackground.visibility = View.VISIBLE
            }

            3 -> {
                ReaderGroupFragment.textSelectionRange
                // The add-to-library text stays hidden while the view model's isLocked is true;
                // the other bar controls are shown regardless.
                fragment.binding!!.readerSettingAddLibraryText.visibility =
                    if (fragment.getReaderViewModel().isLocked) defaultVisibility else View.VISIBLE
                fragment.binding!!.readerSettingAutoRead.visibility = View.VISIBLE
                fragment.binding!!.readerSettingView.setMoreLayout(false)
                fragment.binding!!.readerSettingBottomBar.visibility = View.VISIBLE
            }

            4 -> {
                ReaderGroupFragment.textSelectionRange
                // The reader_setting_pop_tip preference limits the tip to one showing. It defaults
                // to false and is set to true before the guide is built, so later runs skip this
                // branch.
                if (!fragment.isBindingReleased() &&
                    !fragment.getAutoReadingConfig().repository.localSource.preferences
                        .getBoolean("reader_setting_pop_tip", false)
                ) {
                    fragment.getAutoReadingConfig().repository.localSource.preferences
                        .putBoolean("reader_setting_pop_tip", true)
                    val inflate = LayoutInflater.from(fragment.requireContext()).inflate(
                        R.layout.layout_auto_reading_tip_pop,
                        null
                    )
                    val guide =
                        Dispatcher(fragment).apply {
                            addHighlightBlock(SwitchedLambda(5, fragment, inflate))
                            disableHighlight()
                            // The fragment keeps a reference to this guide in `highlightGuide`, so
                            // it can reach the guide after this task returns.
                            fragment.highlightGuide = this
                        }
                    // showHighlight runs only after the highlight block is added and
                    // disableHighlight has been called on the guide.
                    guide.showHighlight()
                }
            }

            // Mode 5 repeats mode 0, hiding panel and background. Mode 6 likewise repeats mode 2.
            5 -> {
                ReaderGroupFragment.textSelectionRange
                if (!fragment.isBindingReleased()) {
                    fragment.binding!!.readerSettingPanel.visibility = View.GONE
                    fragment.binding!!.readerSettingBackground.visibility = View.GONE
                }
            }

            6 -> {
                ReaderGroupFragment.textSelectionRange
                fragment.binding!!.readerSettingPanel.visibility = View.VISIBLE
                fragment.binding!!.readerSettingBackground.visibility = View.VISIBLE
            }

            7 -> {
                ReaderGroupFragment.textSelectionRange
                if (!fragment.isBindingReleased()) {
                    fragment.binding!!.readerContainer.setKeepScreenOn(false)
                }
            }

            // Mode 8 hides the panel and the three bar controls but leaves readerSettingBackground
            // as it is.
            8 -> {
                ReaderGroupFragment.textSelectionRange
                if (!fragment.isBindingReleased()) {
                    fragment.binding!!.readerSettingPanel.visibility = View.GONE
                    fragment.binding!!.readerSettingAddLibraryText.visibility = defaultVisibility
                    fragment.binding!!.readerSettingAutoRead.visibility = defaultVisibility
                    fragment.binding!!.readerSettingBottomBar.visibility = defaultVisibility
                }
            }

            else -> {
                // The fallback shows the panel with only the auto-reading view and the bottom bar
                // visible. It hides the current and display views inside the setting view, along
                // with the add-to-library text and the auto-read control.
                ReaderGroupFragment.textSelectionRange
                fragment.binding!!.readerSettingPanel.visibility = View.VISIBLE
                fragment.binding!!.readerSettingAddLibraryText.visibility = defaultVisibility
                fragment.binding!!.readerSettingAutoRead.visibility = defaultVisibility
                val settingView = fragment.binding!!.readerSettingView
                settingView.currentView.visibility = defaultVisibility
                settingView.displayRoot.visibility = defaultVisibility
                settingView.autoReadingView.visibility = View.VISIBLE
                fragment.binding!!.readerSettingBottomBar.visibility = View.VISIBLE
            }
        }
    }
}
