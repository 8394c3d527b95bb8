/*
 * A (Throwable) -> Unit callback that only prints the error's stack trace.
 */
package com.alvozo.app.ui.reader.end

class FetchBookErrorLogger : (Throwable) -> Unit {

  override fun invoke(p1: Throwable) {
    p1.printStackTrace()
  }
}
