package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.hotbuku.hotbuku.R

/**
 * The "loading an ad" dialog the ad delegate shows while no ad is ready; [dismissCallback] runs
 * when it is dismissed (by its timer or the user).
 */
class AdDialog(context: Context) : Dialog(context) {
    var dismissCallback: (() -> Unit)? = null

    /** The text under the loading indicator (the loading message when not set). */
    var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        findViewById<TextView>(R.id.dialog_loading_text).text = message ?: context.getString(R.string.loading_message)
        setCanceledOnTouchOutside(false)
    }
}
