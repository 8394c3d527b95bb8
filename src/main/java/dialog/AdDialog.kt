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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        findViewById<TextView>(R.id.dialog_loading_text).setText(R.string.loading_message)
        setCanceledOnTouchOutside(false)
    }
}
