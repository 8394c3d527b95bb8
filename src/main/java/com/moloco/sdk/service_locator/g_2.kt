package com.moloco.sdk.service_locator

import functions.ZeroArgFunction

/**
 * A no-argument job chosen by [kind]. Kind 18 has nothing to do and returns Unit: a plug-in's
 * default configuration, the follow-up of a login that only signs in, a dialog's close action.
 */
class g_2(@JvmField val kind: Int) : ZeroArgFunction {
    override fun invoke(): Any = Unit
}
