/*
 * Shows a dialog where the user writes an error report for a book, sees the book's cover image,
 * and submits the report through FeedbackViewModel. The book and cover URL are read lazily from
 * the fragment arguments, so the arguments must be set before initView runs or a click reads them.
 * Checkbox clicks write FeedbackApi.setReportErrorEnabled. Submit compares the checkbox with
 * FeedbackApi.getReportErrorEnabled before calling feedback. Results come back on the view model's
 * resultSubject, are observed on the main thread and are shown as toasts. Every subscription
 * except the text watcher goes into disposables.
 */
package com.alvozo.app.ui.web

import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.clicks
import r8.afterTextChanges
import app.ui.binding.ReportErrorBinding

@SensorsDataIgnoreTrackAppViewScreen
class ReportErrorDialog : BaseDialogFragment<ReportErrorBinding>() {
    /**
     * Read on first access. The !! throws if the dialog was created without arguments.
     */
    private val reportBookLazy = lazy { arguments!!.getString(IntentUtils.KEY_BOOK) }
    private val coverUrlLazy = lazy { arguments!!.getString(IntentUtils.KEY_COVER_URL) }
    /**
     * Scoped to this fragment, so the submit call and the result observer share one view model
     * instance.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }

    override fun onResume() {
        super.onResume()
        val metrics = requireContext().resources.displayMetrics;
        // The dialog takes 83% of the screen width. For example, 1080 px × 0.83 = 896.4, truncated
        // to 896 px; the height wraps the content.
        val width = (metrics.widthPixels * 0.83).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    override fun initView() {
        binding.run {
            // Not added to the disposables, so it lives as long as the input view
            errorInput.afterTextChanges()
                .doOnNext { errorCount.text = it.length.toString() }
                .map(Editable::length)
                .doOnNext { Log.d("ReportErrorDialog", "input length: $it") }
                .subscribe()
            Glide.with(screenshot)
                .load(coverUrlLazy.value)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(screenshot)
            disposables.add(errorCheckbox.clicks().subscribe {
                FeedbackApi.setReportErrorEnabled = errorCheckbox.isChecked
            })
            disposables.add(reportClose.clicks().subscribe {
                dismissAllowingStateLoss()
            })
            disposables.add(
                submit.clicks().subscribe {
                    with(errorCheckbox) {
                        // Feedback is sent only when the checkbox agrees with
                        // getReportErrorEnabled. Otherwise the checkbox is reset to that value and
                        // a failure toast is shown. In both cases the dialog then closes.
                        if (FeedbackApi.getReportErrorEnabled == isChecked){
                            viewModelLazy.value.feedback(
                                errorInput.text.toString(),
                                isChecked,
                                mapOf(IntentUtils.KEY_BOOK to reportBookLazy.value)
                            )
                        } else {
                            isChecked = FeedbackApi.getReportErrorEnabled
                            toast("Block developing,feedback failed!")
                        }
                    }
                    dismissAllowingStateLoss()
                }
            )
            disposables.add(
                viewModelLazy.value.resultSubject.hide().observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe {
                    // A success toasts the result's value. Any failure shows a fixed network-error
                    // message.
                    it.fold(
                        onSuccess = {
                            toast(it)
                        },
                        onFailure = {
                            toast("网络错误")
                        }
                    )
                }
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportErrorBinding {
        return ReportErrorBinding.bind(
            inflater.inflate(
                R.layout.dialog_web_report_error,
                container,
                false
            )
        )
    }
}
