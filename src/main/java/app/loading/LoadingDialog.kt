/*
 * Shows a loading dialog whose optional text is stored by setMessage and applied only in show,
 * after onCreate has bound the text view.
 */
package app.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.hotbuku.hotbuku.R

class LoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {
    private lateinit var mTextView: TextView
    private var pendingMessage: CharSequence? = null

    init {
        // The back key dismisses it, but touches outside the dialog do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(message: String) {
        pendingMessage = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        mTextView = findViewById(R.id.dialog_loading_text)
        val rootView = findViewById<CardView>(R.id.card_root_view)
        window?.setGravity(Gravity.CENTER)
    }

    override fun show() {
        // The text is set after super.show so onCreate has run and mTextView is initialised.
        super.show()
        pendingMessage?.let { mTextView.text = it }
        // An unset or blank message hides the text; a message set after show appears only on the
        // next show.
        mTextView.visibility = if (pendingMessage.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
