package com.alvozo.app.ui.settings

import app.model.AppVersionNew
import functions.ZeroArgFunction

/**
 * The update dialogs' "not now" button: the optional dialog (kind 0) just closes; declining a
 * forced update (any other kind) leaves the app, as this version may no longer be used.
 */
class UpdateDialogAction(
    private val fragment: SettingsFragment,
    private val version: AppVersionNew,
    private val kind: Int,
) : ZeroArgFunction {
    override fun invoke(): Any? {
        if (kind != 0) fragment.activity?.finishAffinity()
        return Unit
    }
}
