package z5

import app.ui.ActionFunction
import com.alvozo.app.ui.splash.PrivacyAgreementDialog
import com.alvozo.app.ui.web.ExternalWebActivity

/**
 * The privacy dialog's link listener: the "terms" link opens the terms of service, any other the
 * privacy policy, in the in-app web page.
 */
class k_2(private val dialog: PrivacyAgreementDialog) : ActionFunction {
    override fun onAction(value: String) {
        if (value == "terms") {
            ExternalWebActivity.start(dialog.requireContext(), "https://h5.reader.example/v1/h5/common/termsService.html")
        } else {
            ExternalWebActivity.start(dialog.requireContext(), "https://h5.reader.example/v1/h5/common/privacyAgreement.html")
        }
    }
}
