/*
 * Handles the buttons of the reader settings panel, with action choosing the behaviour: brightness
 * mode, reader style codes, the catalog drawer, night theme, the more layout, book details, font
 * size steps, leaving auto reading and auto unlock. Most branches reach the reader fragment
 * through menuListener or settingChangeListener cast to ReaderEventListener, and they skip that
 * work when the listener is null. Each branch ends by reporting the click to analytics.
 */
package app.download

import android.content.Intent
import android.view.View

import app.framework.common.ui.reader_group.ReaderEventListener
import app.framework.common.ui.reader_group.ReaderGroupFragment

import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookDetailActivity
import com.alvozo.app.ui.reader.ReaderSettingView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.SensorsAnalytics

class ReaderSettingClickListener(
	val settingView: ReaderSettingView,
	val action: Int,
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			0 -> {
				// initialized serves here as the follow-system-brightness flag and is flipped on
				// each click.
				val currentState = settingView.initialized
				val sb = settingView.brightnessSeekBar
				val newState = !currentState
				settingView.initialized = newState

				val drawableRes = if (newState) R.drawable.ic_reader_brightness_selected else R.drawable.ic_reader_brightness_normal
				settingView.brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)

				// The manual bar is disabled while the system brightness is followed.
				sb.isEnabled = !newState

				settingView.settingChangeListener?.let { listener ->
					if (newState) {
						val window = (listener as ReaderEventListener).fragment.requireActivity().window
						val params = window.attributes
						// -1 hands brightness back to the system setting.
						params.screenBrightness = -1f
						window.attributes = params
					} else {
						// Leaving system mode restores the bar's value, so progress 51 gives 0.2.
						val progress = sb.progress
						val window = (listener as ReaderEventListener).fragment.requireActivity().window
						val params = window.attributes
						if (progress < 0) {
							params.screenBrightness = -1f
						} else {
							params.screenBrightness = progress / 255f
						}
						window.attributes = params
					}
				}

				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			// Actions 1, 2 and 3 and any unknown action only forward a style code to the reader
			// listener.
			1 -> {
				(settingView.settingChangeListener as ReaderEventListener?)?.onReaderStyleChanged(6)
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			2 -> {
				(settingView.settingChangeListener as ReaderEventListener?)?.onReaderStyleChanged(10)
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			3 -> {
				(settingView.settingChangeListener as ReaderEventListener?)?.onReaderStyleChanged(20)
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			4 -> {
				settingView.menuListener?.let { listener ->
					val fragment = (listener as ReaderEventListener).fragment
					// An empty adapter triggers a catalog load before the list is refreshed.
					if (fragment.mAdapter.isEmpty) {
						fragment.readerViewModel().loadCatalog(false)
					}
					fragment.mAdapter.notifyDataSetChanged()

					// The current chapter is marked in the adapter and scrolled to before the
					// drawer opens.
					val currentChapterId = fragment.readerViewModel().currentChapter().chapterId
					val index = fragment.findChapterIndex(currentChapterId)
					val adapter = fragment.mAdapter
					adapter.currentChapterId = currentChapterId
					adapter.notifyDataSetChanged()

					fragment.binding!!.readerCatalog.setSelection(index)
					fragment.catalogOpened = true

					val drawer = fragment.binding!!.readerRoot
					// Gravity.START
					val gravity = 8388611
					drawer.openDrawer(gravity)

					fragment.hideMenu()
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			5 -> {
				settingView.menuListener?.let { listener ->
					(listener as ReaderEventListener).fragment.run {
						// Acts as a toggle: from the night theme the last stored theme comes back,
						// and otherwise night_theme is applied.
						if (this.themeViewModel().repository.store.isNightTheme()) {
							binding!!.readerSettingView.setTheme(this.themeViewModel().repository.lastTheme)
						} else {
							binding!!.readerSettingView.setTheme("night_theme")
						}
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			6 -> {
				// Switches the panel to its more layout and changes the visibility of the
				// fragment's add-library text and auto-read entry.
				settingView.setMoreLayout(true)

				settingView.menuListener?.let { listener ->
					val fragment = (listener as ReaderEventListener).fragment
					fragment.binding.readerSettingAddLibraryText.setVisibility(8)

					fragment.binding.readerSettingAutoRead.setVisibility(8)
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			7 -> {
				settingView.menuListener?.let { listener ->
					val fragment = (listener as ReaderEventListener).fragment
					fragment.hideMenu()
					// The book id is passed as a string extra, and the result comes back under
					// request code 666.
					val intent = Intent(fragment.requireContext(), BookDetailActivity::class.java)
					intent.putExtra("book_id", fragment.bookId().toString())
					fragment.startActivityForResult(intent, 666)
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			8 -> {
				val progress = settingView.fontProgressBar.progress
				val maxProgress = settingView.fontProgressBar.progressMax
				// Steps the font bar up by one, clamped at its maximum, so progress 5 with max 5
				// stays 5.
				settingView.fontProgressBar.progress = if (progress < maxProgress) progress + 1 else maxProgress
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			9 -> {
				// Steps down by one but never below 1, so 1 stays 1.
				settingView.fontProgressBar.progress = if (settingView.fontProgressBar.progress > 1) settingView.fontProgressBar.progress - 1 else 1
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			10 -> {
				settingView.menuListener?.let { listener ->
					val fragment = (listener as ReaderEventListener).fragment
					// Auto reading stops before the chapter state is read for the quit event.
					fragment.stopAutoReading()

					val bookId = fragment.bookId().toString()
					val chapterId = fragment.readerViewModel().currentChapter().chapterId.toString()
					val code = fragment.readerViewModel().currentChapter().detail?.chapterCode ?: 0
					val lastFree = fragment.readerViewModel().isLastFree()
					val firstLocked = fragment.readerViewModel().isFirstLocked()
					// A missing detail counts as free and as the last chapter, because detail?.vip
					// == 1 is false and detail?.nextChapter == null is true on null; chapter_code
					// falls back to 0.
					val free = !(fragment.readerViewModel().currentChapter().detail?.vip == 1)
					val lastChapter = fragment.readerViewModel().currentChapter().detail?.nextChapter == null

					val properties = androidx.media3.exoplayer.emptyJsonObject(bookId, "bookId", chapterId, "chapterId")
					properties.put("is_last_chapter", lastChapter)
					properties.put("book_id", bookId)
					properties.put("chapter_id", chapterId)
					properties.put("chapter_code", code)
					properties.put(
						"is_last_free",
						lastFree
					)
					properties.put(
						"is_first_locked",
						firstLocked
					)
					properties.put(
						"free",
						free
					)

					// Tracking is skipped when the analytics api is null.
					SensorsAnalytics.sensorsApi?.track("quit_auto_reading", properties)
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			11 -> {
				settingView.menuListener?.let { listener ->
					val checked = settingView.autoUnlockSwitch.isChecked
					(listener as ReaderEventListener).fragment.readerViewModel().autoUnlockChanges.onNext(checked)
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
			else -> {
				(settingView.settingChangeListener as ReaderEventListener?)?.onReaderStyleChanged(2)
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
		}
	}
}
