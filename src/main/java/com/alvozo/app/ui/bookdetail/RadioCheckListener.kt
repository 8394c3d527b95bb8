/*
 * Handles radio-group selections for three screens, choosing the behaviour from `kind`. Kinds 0
 * and 1 make a report dialog's submit button usable once any reason is chosen. Other kinds apply a
 * reader font choice: the checked id becomes a `TextFontType`, the matching typeface is set and
 * logged, the settings are notified, and the choice is stored as an int. Every branch ends by
 * passing the check to auto-tracking.
 */
package com.alvozo.app.ui.bookdetail

import android.graphics.Typeface
import android.widget.RadioGroup
import app.framework.common.ui.reader_group.ReaderEventListener
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.comment.dialog.ReportDialogFragment
import com.alvozo.app.ui.reader.ReaderSettingView
import com.alvozo.app.ui.reader.TextFontType
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.SensorsAnalytics
import fonts.FontLoader

/**
 * `target` must be a `BookReportDialog` for kind 0, a `ReportDialogFragment` for kind 1, and a
 * `ReaderSettingView` otherwise.
 */
class RadioCheckListener(
    val target: Any,
    val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                val dialog = target as BookReportDialog
                // `pendingVisibility` acts as a one-shot flag, so the button background is swapped
                // only on the first check and later checks skip it.
                if (!dialog.pendingVisibility) {
                    dialog.mBinding.reportButton.setBackgroundResource(R.drawable.bg_common_btn_r_24)
                    dialog.pendingVisibility = true
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            // Enabling the report button on every check is harmless, because it only ever moves
            // from disabled to enabled here.
            1 -> {
                (target as ReportDialogFragment).mBinding.reportButton.isEnabled = true
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            else -> {
                val listener = (target as ReaderSettingView).settingChangeListener
                // With no settings listener attached, nothing is applied or saved, though the
                // check is still tracked below.
                if (listener != null) {
                    // Any checked id other than the two font buttons falls back to `SYSTEM`.
                    val type = when (checkedId) {
                        R.id.reader_setting_font_lato -> {
                            TextFontType.LATO
                        }
                        R.id.reader_setting_font_libre -> {
                            TextFontType.LIBRE
                        }
                        else -> TextFontType.SYSTEM
                    }
                    // This cast assumes the listener is a `ReaderEventListener`; any other
                    // implementation throws here.
                    val fragment = (listener as ReaderEventListener).fragment
                    when (type) {
                        TextFontType.LATO -> {
                            fragment.readerLayout.settings.typeface =
                                FontLoader.load(R.font.lato_font, fragment.requireContext())
                            SensorsAnalytics.checkTypeAndValue("font_style", fragment.getString(R.string.lato))
                        }
                        TextFontType.LIBRE -> {
                            fragment.readerLayout.settings.typeface =
                                FontLoader.load(R.font.librebaskerville_font, fragment.requireContext())
                            SensorsAnalytics.checkTypeAndValue("font_style", fragment.getString(R.string.libre_baskerville))
                        }
                        else -> {
                            fragment.readerLayout.settings.typeface = Typeface.DEFAULT
                            SensorsAnalytics.checkTypeAndValue("font_style", fragment.getString(R.string.system_default))
                        }
                    }
                    // Called once after the typeface is assigned, so anything observing the
                    // settings sees the new font.
                    fragment.readerLayout.settings.notifyChanged()
                    val repository = fragment.readerViewModel.repository
                    // Stored font type: 0 = system, 1 = Lato, 2 = Libre Baskerville.
                    val fontTypeValue = when (type) {
                        TextFontType.LATO -> {
                            1
                        }
                        TextFontType.LIBRE -> {
                            2
                        }
                        else -> 0
                    }
                    // The value comes first and the key second; for example, choosing Libre
                    // Baskerville stores 2 under "reader_text_font_type".
                    repository.store.local.saveInt(fontTypeValue, "reader_text_font_type")
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
        }
    }
}
