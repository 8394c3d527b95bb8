package app.adweb

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view an ad's landing page opens in; its page timer sends it back a page (goBack). */
class AdMediaWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
