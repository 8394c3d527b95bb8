package navigation

import android.content.Context
import com.alvozo.app.ui.web.ExternalWebActivity

/** Opens url in the app's own web page. */
fun Context.openExternalWeb(url: String) = ExternalWebActivity.start(this, url)
