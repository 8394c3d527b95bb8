package app.common.util

/** AppUtils.maskEmail in the extension form the email screens call it in. */
fun CharSequence.maskEmail(): String = AppUtils.maskEmail(this)
