package com.alvozo.app.ui.web

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ReportErrorBinding
import com.alvozo.app.BaseDialogFragment
import com.hotbuku.hotbuku.R
import kotlin.reflect.KClass

/**
 * The web page's error report dialog as ReportScreenHandler and WebArgumentProvider reach it: the
 * page's address and screenshot path from its arguments ("web_url", "photo_file", kinds 0 and 1)
 * and its FeedbackViewModel (kind 2).
 */
class WebReportDialog : BaseDialogFragment<ReportErrorBinding>() {
    val webUrl: Lazy<String> = lazy { WebArgumentProvider(this, 0).invoke() as String }
    val photoFile: Lazy<String> = lazy { WebArgumentProvider(this, 1).invoke() as String }
    val viewModel: Lazy<FeedbackViewModel> = lazy { WebArgumentProvider(this, 2).invoke() as FeedbackViewModel }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportErrorBinding =
        ReportErrorBinding.bind(inflater.inflate(R.layout.dialog_web_report_error, container, false))

    override fun initView() {
    }
}

/** ViewModelProvider's keyed get under the name WebArgumentProvider calls it by. */
@Suppress("UNCHECKED_CAST")
fun ViewModelProvider.getViewModel(key: String, modelClass: KClass<*>): ViewModel =
    get(key, (modelClass as KClass<ViewModel>).java)
