package com.alvozo.app.ui.main

import androidx.fragment.app.DialogFragment

/**
 * The main screen's prompt to turn the app's notifications on: its buttons (DialogClickListener
 * kinds 0 and 1) close it, or close it and open the system's notification settings for the app.
 */
class NotificationSettingsDialog : DialogFragment()
