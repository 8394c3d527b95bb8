/*
 * Error callback that only prints each received throwable's stack trace.
 */
package com.alvozo.app.ui.rewards.payment

internal object PrintStackTraceHandler : (Throwable) -> Unit {
	override fun invoke(p0: Throwable) {
		p0.printStackTrace()
	}
}
