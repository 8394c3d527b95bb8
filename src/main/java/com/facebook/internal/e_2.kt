package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alvozo.app.ui.main.MainActivity

/**
 * The app's local broadcast receivers, by kind: 6 is the main screen's, which rebuilds it in the
 * language just chosen (elritix.intent.action.CHANGE_LOCAL).
 */
class e_2(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            6 -> (target as MainActivity).recreate()
        }
    }
}
